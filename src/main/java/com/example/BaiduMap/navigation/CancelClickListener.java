/*
 * Closes the chooser popup; its dismiss listener then clears the dialog's popup field.
 */
package com.example.BaiduMap.navigation;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final NavChooseDialog dialog;

    CancelClickListener(NavChooseDialog navChooseDialog) {
        this.dialog = navChooseDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.popup.dismiss();
    }
}
