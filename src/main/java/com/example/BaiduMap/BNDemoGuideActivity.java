/*
 * An activity that registers as its own click listener, but its click handler takes no action.
 */
package com.example.BaiduMap;

import android.app.Activity;
import android.view.View;

public class BNDemoGuideActivity extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
