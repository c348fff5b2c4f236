/*
 * Shows a short toast saying textMark1 was clicked whenever the panorama SDK reports a tap on that
 * text mark.
 */
package com.example.BaiduMap;

import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.OnTabMarkListener;

class TextMark1TabListener implements OnTabMarkListener {
       final PanoDemoMain owner;

       TextMark1TabListener(PanoDemoMain panoDemoMain) {
           owner = panoDemoMain;
       }

       @Override
       public void onTab() {
           Toast.makeText(owner, "textMark1标注已被点击", Toast.LENGTH_SHORT).show();

       }
   }
