/*
 * When the popup window is dismissed, resets the activity's background alpha to 1, fully opaque.
 */
package com.example.BaiduMap;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
       final PanoDemoMain owner;

       PopupDismissListener(PanoDemoMain panoDemoMain) {
           owner = panoDemoMain;
       }

       @Override
       public void onDismiss() {
           owner.setBackgroundAlpha(1f);  
       }
   }
