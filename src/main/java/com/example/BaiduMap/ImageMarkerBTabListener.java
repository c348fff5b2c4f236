/*
 * Shows a short confirmation toast, with the activity as context, each time the panorama SDK
 * reports a tap on image marker B.
 */
package com.example.BaiduMap;

import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.OnTabMarkListener;

class ImageMarkerBTabListener implements OnTabMarkListener {
       final PanoDemoMain owner;

       ImageMarkerBTabListener(PanoDemoMain panoDemoMain) {
           owner = panoDemoMain;
       }

       @Override
       public void onTab() {
           Toast.makeText(owner, "图片MarkerB标注已被点击", Toast.LENGTH_SHORT).show();

       }
   }
