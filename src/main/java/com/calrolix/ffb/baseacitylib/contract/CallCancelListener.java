/*
 * Wraps a Context behind the release callback. Instances come only from create, and release does
 * nothing here, so releasing one has no effect.
 */
package com.calrolix.ffb.baseacitylib.contract;

import android.content.Context;

public class CallCancelListener implements CallConfirmListener {
    private CallCancelListener(Context context) {
        this.context = context;
    }

    public static CallCancelListener create(Context context) {
        return new CallCancelListener(context);
    }

    public Context context;

    @Override
    public void release() {

    }
}
