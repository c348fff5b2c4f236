package com.calrolix.dagps.view.act;

import android.animation.Animator;

class PicViewAnimListener implements Animator.AnimatorListener{
    final PicViewActivity activity;

    PicViewAnimListener(PicViewActivity picViewActivity) {
        this.activity  = picViewActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When the animation ends, the activity finishes without its own exit animation. Passing
        // (0, 0) then stops any window transition from playing.
        this.activity.finishWithoutAnimation();
        this.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        
    }
}
