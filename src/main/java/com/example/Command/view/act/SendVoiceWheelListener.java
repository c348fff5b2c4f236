/*
 * When options are chosen in the picker, sends the current command's action with the first
 * option's id through the presenter. The second and third choices are ignored.
 */
package com.example.Command.view.act;

import com.calrolix.ffb.loopview.picker.OptionPicker;
import com.calrolix.ffb.loopview.view.loopview.BaseContent;

class SendVoiceWheelListener implements OptionPicker.OnOptionSelectListener {

    final SendVoiceAct activity;

    SendVoiceWheelListener(SendVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onContentSelected(BaseContent first, BaseContent second, BaseContent third) {
        activity.presenter.sendCommand(activity.command.getCommandAction(), first.id);
    }
}
