/*
 * Value converter for the discrete seek bar that adds a fixed 200 to each value, so 0 becomes 200
 * and 50 becomes 250.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;

class DefenceRangeConverter extends DiscreteSeekBar.b_2 {
    final DefenceSettingAct activity;

    DefenceRangeConverter(DefenceSettingAct act) {
        super();
        this.activity = act;
    }

    @Override
    public int a(int value) {
        return value + 200;
    }
}
