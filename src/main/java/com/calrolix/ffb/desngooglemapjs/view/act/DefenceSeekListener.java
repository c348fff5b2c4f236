/*
 * Keeps the fence radius in step with a discrete seek bar, treating the bar's progress as an
 * offset above the activity's minRadius.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;

class DefenceSeekListener implements DiscreteSeekBar.c_2 {
    private final GoogleJSDefenceSettingBaseAct activity;

    DefenceSeekListener(GoogleJSDefenceSettingBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(DiscreteSeekBar seekBar) {
        // With minRadius 200 and progress 300, radius becomes 500, which is stored in defence and
        // used to redraw the fence through clearFenceJs.
        activity.radius = activity.minRadius + seekBar.getProgress();
        activity.defence.setDefenceRad(activity.radius);
        activity.clearFenceJs(activity.radius);
        LogUtil.debug("onStopTrackingTouch", activity.radius + "");
    }

    @Override
    public void b(DiscreteSeekBar seekBar) {

    }

    @Override
    public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Only the model is updated here; the page is not redrawn.
        activity.defence.setDefenceRad(activity.minRadius + value);
    }
}
