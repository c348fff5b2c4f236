/*
 * Loads and saves a user's alarm settings through the carcloud APIs, taking values from a
 * NotifyView. saveAlarmSwitch turns a numeric key into a request parameter name and a view value,
 * then setUserInfo sends them with DeleteAlarmCallback. loadNotifyAlarmInfo and
 * saveNotifyAlarmInfo use AlarmInfoCallback and RefreshAlarmCallback.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.NotifyView;
import com.example.ZhongxingLib.carcloud.SetUserInfoRequest;
import com.example.ZhongxingLib.carcloud.UserNotifyAlarmApi;

import java.util.HashMap;

public class SwitchRequest extends MessagePresenter {
    final Context context36;
    /**
     * Key-to-name and key-to-value tables. They are refilled on every saveAlarmSwitch call, so the
     * values reflect the view at that moment.
     */
    private HashMap<Integer, String> keyNames = new HashMap<>();
    private HashMap<Integer, String> keyValues = new HashMap<>();

    final NotifyView setting;

    public SwitchRequest(Context context,
                         NotifyView v) {
        this.context36 = context;
        this.setting = v;
    }

    public void loadNotifyAlarmInfo(String i) {
        UserNotifyAlarmApi.fetchUserNotifyAlarmInfo(context36, false, i, new AlarmInfoCallback(this));
    }
    /**
     * Key 0 sends the view's getPhoneNumber() under "isOpen" and key 1 sends its content under "isLowerOpen".
     * Any other key passes null as both name and value.
     */
    public void saveAlarmSwitch(int key,String carId) {
        // Both view values are read before the maps are updated, and the puts overwrite the
        // previous call's entries.
        String title = setting.getPhoneNumber();
        String content = setting.getContent();
        keyNames.put(0, "isOpen");
        keyNames.put(1, "isLowerOpen");

        keyValues.put(0, title);
        keyValues.put(1, content);
        // Example: key 1 while the view's content is "0" sends the name isLowerOpen and the value
        // "0" with carId.
        setUserInfo(keyNames.get(key), keyValues.get(key), carId);
    }

    public void saveNotifyAlarmInfo(String pushTipSettingId, String switch8)
    {
        UserNotifyAlarmApi.setUserNotifyAlarmInfo(context36 ,pushTipSettingId,switch8,false,new RefreshAlarmCallback(this));
    }
    public void setUserInfo( String key4, String keyValue, String car_id) {
        // Replies to every user-info update go to DeleteAlarmCallback with this presenter.
        SetUserInfoRequest.setUserInfo(context36, key4,keyValue,  car_id,new DeleteAlarmCallback(this));
    }

}
