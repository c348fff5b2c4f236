/*
 * Cancel listener set by checkUpdate. onCancel is empty, so cancelling adds no effect here.
 */
package com.calrolix.ffb.baseacitylib;

class UpdateCancelListener implements com.allenliu.versionchecklib.a.f {
    final BaseActivity activity;

    UpdateCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }
}
