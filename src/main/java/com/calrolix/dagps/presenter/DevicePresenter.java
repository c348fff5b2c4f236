/*
 * Drives an alarm screen for the selected device. Construction at once requests alarm counts
 * filtered by push types read from a bundled XML asset. The other methods list, handle or
 * reclassify alarms, and each request's callback reports back to the same view.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.AlarmCallback;
import com.calrolix.dagps.parser.PushTipParser;
import com.calrolix.dagps.entity.PushTipSettings;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.util.StreamBuffer;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.example.ZhongxingLib.alarm.AlarmCountRequest;
import com.example.ZhongxingLib.alarm.AlarmListRequest;
import com.example.ZhongxingLib.alarm.HandleAlarmRequest;
import com.example.ZhongxingLib.alarm.SetAlarmClassifyRequest;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class DevicePresenter extends MessagePresenter {

    final Context context;
    final AlarmCallback view;

    public DevicePresenter(Context context, AlarmCallback view) {
        this.context = context;
        this.view = view;
        loadDeviceConfig();
    }

    // comma-separated push types read from assets/PushTip.xml
    private String readPushTips(Context context) {
        String obdDevice = AppPreferences.getObdDevice(context);
        PushTipParser contentHandler = new PushTipParser(obdDevice);
        String tips = "";

        try {
            InputStream io = context.getAssets().open("PushTip.xml");
            StreamBuffer streamBuffer = new StreamBuffer(io);
            List<PushTipSettings> list = contentHandler.parse(streamBuffer.toInputStream());
            // Example: types 1, 3 and 5 give "1,3,5"; no separator follows the last item.
            for (int i = 0; i < list.size(); i++) {
                PushTipSettings tip = list.get(i);
                tips += tip.pushType;
                if (i != list.size() - 1)
                    tips += ",";
            }
        } catch (Exception e) {
            // Any failure returns whatever was joined so far, possibly an empty string, instead of
            // throwing.
            e.printStackTrace();
        }

        return tips;
    }

    private void loadDeviceConfig() {
        String selectedId = NotificationPermissionHelper.getUserValue(context);
        String tips = readPushTips(context);
        // The reply reaches view.onData through SettingsFetchCallback.
        AlarmCountRequest.requestAlarmCount(context, false, selectedId, tips, new SettingsFetchCallback(this));
    }

    public void processAlarm(Alarm alarm) {
        // Reads the id from AppPreferences.getUserValue, while the other requests here take it
        // from NotificationPermissionHelper.
        String userId = AppPreferences.getUserValue(context);
        String pushTime = "";
        try {
            // UTF-8 is a charset every Java platform must support, so the empty-string fallback is
            // not reached in practice.
            pushTime = URLEncoder.encode(alarm.ptime, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // On success, AlarmDeleteCallback notifies the view and shows a delete message.
        HandleAlarmRequest.handleAlarm(context, userId, alarm.id, pushTime, new AlarmDeleteCallback(this));
    }

    public void deleteAlarmGroup(String classify) {
        String selectedId = NotificationPermissionHelper.getUserValue(context);
        // A success reaches view.onEmpty through CarDeleteCallback.
        SetAlarmClassifyRequest.setAlarmClassify(context, selectedId, classify, new CarDeleteCallback(this));
    }

    public void loadAlarms(String classify, String startTime) {
        String selectedId = NotificationPermissionHelper.getUserValue(context);
        String mapType = MapTypeManager.currentMapType;
        // startTime + "" turns a null start into the text "null"; the result map reaches
        // view.onAlarms through ReportCallback.
        AlarmListRequest.requestAlarmList(context, false, selectedId, classify,
                mapType, startTime + "", "10", new ReportCallback(this));
    }
}
