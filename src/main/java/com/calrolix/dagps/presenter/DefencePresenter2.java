/*
 * Loads and saves a device's defence record and its speed limit. loadDefenceInfo fills the static
 * defence field through DefenceFetchCallback, and saveDefenceStatus edits that object and sends
 * it. The speed limit comes from a numeric dialog whose confirm button reads timeInput and calls
 * saveSpeedLimit.
 */
package com.calrolix.dagps.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.UserDefenceView;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.example.ZhongxingLib.gpsconfig.DefenceRequest;
import com.example.ZhongxingLib.gpsconfig.SetGpsUserDefenceRequest;
import com.example.ZhongxingLib.gpsconfig.SpeedLimitRequest;
import com.example.ZhongxingLib.entity.GpsUserDefence;

public class DefencePresenter2 extends MessagePresenter {

    /**
     * Static, so every instance shares it; each constructor replaces it with an empty record until
     * a fetch completes.
     */
    static GpsUserDefence defence;
    final Context context;
    /**
     * Also static and overwritten by each constructor, so callbacks report to the most recently
     * built view.
     */
    static UserDefenceView settings;
    EditText timeInput;

    public DefencePresenter2(Context context, UserDefenceView settings) {
        defence = new GpsUserDefence();
        this.context = context;
        this.settings = settings;
    }

    public void saveSpeedLimit(String timeStr) {
        String selectedId = AppPreferences.getUserValue(context);
        // timeStr travels unparsed to the request and to SpeedSettingCallback.
        SpeedLimitRequest.setSpeedLimit(context, selectedId, timeStr, new SpeedSettingCallback(this, timeStr));
    }

    public void saveDefenceStatus(boolean flag) {
        // The status is 1 only when flag is true; the rest of the record is sent as it was last
        // fetched.
        if (defence != null && flag) {
            defence.setDefenceStatus(1);
        } else {
            defence.setDefenceStatus(0);
        }
        SetGpsUserDefenceRequest.setGpsUserDefence(context, defence, new DefenceSaveCallback(this));
    }

    public void loadDefenceInfo() {
        String selectedId = AppPreferences.getUserValue(context);
        AppPreferences.getBaseMapName(context);
        String mapType = MapTypeManager.currentMapType;
        DefenceRequest.getGpsUserDefence(context, selectedId, mapType, new DefenceFetchCallback(this, mapType, selectedId));
    }

    public void showTimeInputDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.editor_time, null);
        // Assigned before the finishing check, so the field is replaced even when no dialog
        // appears.
        timeInput = (EditText) v.findViewById(R.id.et_time);
        timeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        timeInput.setHint(context.getString(R.string.str_jianyi));

        // A dialog cannot be shown for a finishing Activity, so the method stops here.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.str_danweikmh)).setView(v)
                .setPositiveButton(context.getResources().getString(R.string.home_queding), new ConfirmClickListener(this))
                .setNegativeButton(context.getResources().getString(R.string.home_quxiao), new DefenceCancelListener(this)).show();
    }
}
