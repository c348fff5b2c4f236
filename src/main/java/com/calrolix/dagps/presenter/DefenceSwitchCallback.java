/*
 * Reacts to a successful defence command by toasting and speaking a confirmation. It then writes
 * the resulting state into the view's name slot, the same slot DefenceStatusCallback fills.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.ffb.voice.player.VoicePlayer;

import java.util.List;

class DefenceSwitchCallback extends DataListener.DataListenerAdapter {
	final DefencePresenter presenter;
	final String mode;

	DefenceSwitchCallback(DefencePresenter preis, String m) {
		presenter=preis;
		mode=m;
	}

	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context7,stringInfo);
	}
	@Override
	public void onList(List datas) {
		boolean isdefence;
		// Only the exact mode "SAFEOFF" counts as disarming; any other mode string is treated as
		// arming.
		if(mode.equals("SAFEOFF")){
			isdefence=false;
		}else{
			isdefence=true;
		}

		// The value written to the view is "0" after disarming and "1" after arming; the response
		// list itself is not read.
		String defencekey;
		if(isdefence==false){
			presenter.showMessage(presenter.context7,presenter.context7.getString(R.string.str_cont_content));
			VoicePlayer.getInstance(presenter.context7).speak(presenter.context7.getString(R.string.str_cont_content));
			defencekey = "0";
		}else{
			presenter.showMessage(presenter.context7,presenter.context7.getString(R.string.str_cont_shefang_content));
			VoicePlayer.getInstance(presenter.context7).speak(presenter.context7.getString(R.string.str_cont_shefang_content));
			defencekey = "1";
		}
		presenter.dataStore.setName(defencekey);
	}
}
