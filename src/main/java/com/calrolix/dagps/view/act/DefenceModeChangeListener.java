/*
 * Reacts to a new choice in the defence-mode radio group. It refreshes the activity's defence
 * state, retitles the screen, and then sets the notice text and control visibility for the chosen
 * mode. It writes straight into DefenceCtrlAct's notifyText, setDefendView and setDefenceButton
 * fields and reads its deviceOffline flag, so those views must already be bound when the selection
 * changes.
 */
package com.calrolix.dagps.view.act;

import android.view.View;
import android.widget.RadioGroup;

import com.calrolix.dagps.R;

class DefenceModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final DefenceCtrlAct activity;

    DefenceModeChangeListener(DefenceCtrlAct defenceCtrlAct) {
        this.activity = defenceCtrlAct;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // refreshDefenceState runs first for every checked id, including ids that fall to the
        // default case.
        this.activity.refreshDefenceState();
        switch (checkedId) {
            case R.id.rb_set_defence:
                this.activity.setTitleText(this.activity.getString(R.string.title_shefangkongzhi));
                // The notice is changed only while the device is online; when it is offline,
                // whatever notifyText already shows is left alone.
                if (!this.activity.deviceOffline) {
                    this.activity.notifyText.setVisibility(View.VISIBLE);
                    this.activity.notifyText.setText(R.string.cont_shefanggongneng);
                }
                break;
            case R.id.rb_car_invisible:
                this.activity.setTitleText(this.activity.getString(R.string.cont_cheliangyinshen));
                if (!this.activity.deviceOffline) {
                    this.activity.notifyText.setVisibility(View.VISIBLE);
                    this.activity.notifyText.setText(R.string.cont_cheliangyinshenhou);
                }
                break;
            // This mode hides the notice and the set button but still shows setDefendView. It
            // returns early so the shared lines after the switch do not make the button visible
            // again.
            case R.id.rb_duan_oil_duan_dian:
                this.activity.setTitleText(this.activity.getString(R.string.duan_oil_duan_dian));
                if (!this.activity.deviceOffline) {
                    this.activity.notifyText.setVisibility(View.GONE);
                }
                this.activity.setDefendView.setVisibility(View.VISIBLE);
                this.activity.setDefenceButton.setVisibility(View.INVISIBLE);
                this.activity.setDefendView.setVisibility(View.VISIBLE);
                return;
            // Any other id returns without touching the views, after the refresh above has already
            // run.
            default:
                return;
        }
        // Reached only from the defence and invisibility cases, and both of them show the panel
        // and the button.
        this.activity.setDefendView.setVisibility(View.VISIBLE);
        this.activity.setDefenceButton.setVisibility(View.VISIBLE);
    }
}
