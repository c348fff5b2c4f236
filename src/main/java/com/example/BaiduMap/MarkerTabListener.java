/*
 * Tab listener for the picture marker A in PanoDemoMain; a tap shows a short toast saying that
 * marker was clicked.
 */
package com.example.BaiduMap;

import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.OnTabMarkListener;

/**
 * MarkerA点击事件
 */
class MarkerTabListener implements OnTabMarkListener {
    final PanoDemoMain activity;

    MarkerTabListener(PanoDemoMain activity) {
        this.activity = activity;
    }

    @Override
    public void onTab() {
        Toast.makeText(activity, "图片MarkerA标注已被点击", Toast.LENGTH_SHORT)
                .show();
    }
}
