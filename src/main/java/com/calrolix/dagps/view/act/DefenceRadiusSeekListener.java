/*
 * Turns the radius seek bar's offset value into an absolute radius, which is activity.minRadius
 * plus the bar value. It stores that radius on the defence entity and redraws the circle at
 * activity.defenceLatLng through the map helper.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;
import com.example.ZhongxingLib.entity.GpsUserDefence;

class DefenceRadiusSeekListener implements DiscreteSeekBar.c_2 {
    final DefenceSettingAct activity;
    final GpsUserDefence defence;

    DefenceRadiusSeekListener(DefenceSettingAct act, GpsUserDefence defence) {
        this.activity = act;
        this.defence = defence;
    }

    @Override
    public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Example: with minRadius 200 and value 50, the defence radius becomes 250. The (int) cast
        // on the next line drops any fraction.
        defence.setDefenceRad(activity.minRadius + value);
        activity.mapHelper.showAt(activity.defenceLatLng, (int) defence.getDefenceRad());
    }

    @Override
    public void b(DiscreteSeekBar seekBar) {
    }

    @Override
    public void a(DiscreteSeekBar seekBar) {
        // The absolute radius is also kept in activity.defaultRadius. showAt runs before
        // setDefenceRad, so it draws with the radius stored by the last value change.
        activity.defaultRadius = activity.minRadius + seekBar.getProgress();
        activity.mapHelper.showAt(activity.defenceLatLng, (int) defence.getDefenceRad());
        defence.setDefenceRad(activity.defaultRadius);
        LogUtil.log("onStopTrackingTouch", activity.defaultRadius+"");
    }
}
