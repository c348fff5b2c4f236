/*
 * Resets the given activity's window alpha to 1, fully opaque, when a popup on the voice sending
 * screen closes.
 */
package com.example.Command.view.act;

import android.app.Activity;
import android.widget.PopupWindow;

class SendVoiceDismissListener implements PopupWindow.OnDismissListener {

    final SendVoiceAct activity2;
    final Activity activity;

    SendVoiceDismissListener(SendVoiceAct activity2, Activity activity) {
        this.activity2 = activity2;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity2.setWindowAlpha(1f, activity);
    }
}
