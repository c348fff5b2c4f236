/*
 * Click handler for PicViewActivity that plays the standard click sound on its pinch image view
 * and then finishes the activity.
 */
package com.calrolix.dagps.view.act;

import android.view.SoundEffectConstants;
import android.view.View;

class PicViewCloseListener implements View.OnClickListener {
    final PicViewActivity activity;

    PicViewCloseListener(PicViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pinchImage.playSoundEffect(SoundEffectConstants.CLICK);
        activity.finish();
    }
}
