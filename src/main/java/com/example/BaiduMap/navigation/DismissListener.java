/*
 * Clears the dialog's popup reference on dismissal, so the next showNavChooser call builds a fresh
 * popup.
 */
package com.example.BaiduMap.navigation;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final NavChooseDialog dialog;

    DismissListener(NavChooseDialog navChooseDialog) {
        this.dialog = navChooseDialog;
    }

    @Override
    public void onDismiss() {
        if (this.dialog.popup != null) {
            this.dialog.popup = null;
        }
    }
}
