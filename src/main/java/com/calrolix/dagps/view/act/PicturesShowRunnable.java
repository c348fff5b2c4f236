/*
 * Switches the pictures screen to its empty state by making the empty tip text visible after a
 * call on the grid.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class PicturesShowRunnable implements Runnable {
    final PicturesAct activity;

    PicturesShowRunnable(PicturesAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.gridView.h();
        activity.emptyTipText.setVisibility(View.VISIBLE);
    }
}
