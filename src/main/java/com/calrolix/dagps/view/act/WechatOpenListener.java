/*
 * Tries to launch the WeChat app by package name from the about screen's copy dialog. If that
 * throws, it shows a failure toast, and it closes the copy dialog in either case.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calrolix.dagps.R;

class WechatOpenListener implements View.OnClickListener {
    AboutAct activity;

    WechatOpenListener(AboutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launch intent, for
            // example when it is not installed. startActivity then throws, and the catch shows the
            // toast.
            Intent chatMessage = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            activity.startActivity(chatMessage);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.str_goto_wechat_fail), Toast.LENGTH_SHORT).show();
        }
        activity.copyDialog.dismiss();
    }
}
