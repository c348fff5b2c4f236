/*
 * Handles messages posted to the about screen by their what value. Value 1 shows or hides the
 * new-version image, and value 2 shows a long toast saying the app is already up to date. Any
 * other value is ignored.
 */
package com.calrolix.dagps.view.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calrolix.dagps.R;

class AboutHandler extends Handler {
    AboutAct activity;

    AboutHandler(AboutAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 更新应用
                activity.visionNewImage.setVisibility(TextUtils.isEmpty(activity.downloadUrl) ? View.GONE : View.VISIBLE);
                break;
            case 2:
                // 已是最新版本
                Toast.makeText(activity, activity.getResources().getString(R.string.soft_update_no), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
