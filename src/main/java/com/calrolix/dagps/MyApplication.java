/*
 * Process-wide setup plus the sensor-triggered defence toggle and alarm notifications. onCreate
 * sets logging switches, initialises the map SDK and preferences, binds XNService, registers its
 * message listener, and sets up the image loader and sensor. A sensor trigger runs onTrigger: the
 * vehicle status is fetched, the opposite defence command is sent, and the outcome is posted to
 * handler, whose DefenceHandler speaks it and informs sensor and sensorListener. Alarms pushed
 * through ServiceMessageListener reach showAlarmNotification.
 */
package com.calrolix.dagps;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.baidu.mapapi.SDKInitializer;
import com.calrolix.dagps.enums.AlarmTypeEnum;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.act.AlarmCenterAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.ffb.baseacitylib.BaseApplication;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.DXSocketLib.SocketManager;
import com.example.ZhongxingLib.carcloud.SendCommandRequest2;
import com.example.ZhongxingLib.carcloud.VehicleStatusApi;
import com.ffb.sensor.SensorHelper;
import com.ffb.sensor.core.SensorController;
import com.ffb.sensor.listener.DefenceListener;
import com.ffb.sensor.listener.SensorListener;
import com.ffb.voice.player.VoicePlayer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.xn.service.XNService;

import java.util.List;

public class MyApplication extends BaseApplication implements SensorListener {
    private static MyApplication instance;
    private Looper mainLooper = Looper.getMainLooper();
    /**
     * Bound to the main looper, so DefenceHandler runs on the UI thread whatever thread posts to
     * it.
     */
    public Handler handler = new DefenceHandler(this, mainLooper);
    private StatusListener listener = null;
    private SensorHelper sensorHelper;
    /**
     * Package-private; DefenceHandler reads voice, sensor and sensorListener. sensor stays null
     * unless initSensor enables the sensor.
     */
    VoicePlayer voice;
    SensorController sensor;
    DefenceListener sensorListener;

    @Override
    public void onCreate() {
        super.onCreate();
        com.qihoo.linker.logcollector.a_2.a(true);
        com.qihoo.linker.logcollector.a_2.a(getApplicationContext(), "", null);
        disableLogCollector();
        LogUtil.enabled = false;
        SDKInitializer.initialize(getApplicationContext());
        AppPreferences.init(getApplicationContext());
        Intent serviceIntent = new Intent(this, XNService.class);
        // BIND_AUTO_CREATE starts XNService if needed; SocketManager's ServiceConnection receives
        // the binding.
        bindService(serviceIntent, SocketManager.getInstance().getConnection(), Context.BIND_AUTO_CREATE);
        instance = this;
        initXNService();
        initImageLoader(getApplicationContext());
        // false: the sensor is set up only when the stored preference enables it.
        initSensor(false);
        // Uses AppConfig.baseUrl as it stands at startup, before any screen copies a saved user's
        // URL into it.
        NetworkManager.setLoginConfig(AppConfig.baseUrl, LoginAct.class);
    }

    private void initXNService() {
        XNService.setMessageListener(new ServiceMessageListener(this));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * True only when the first task returned by getRunningTasks(1) has a base activity whose class
     * name equals cmdName; a null or empty list gives false.
     */
    public static boolean isTopActivity(Context context, String cmdName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0)
            return cmdName.equals(runningTaskInfo.get(0).baseActivity.getClassName());
        return false;
    }

    private void disableLogCollector() {
        com.qihoo.linker.logcollector.a_2.b(false);
    }

    /**
     * Matches this pid among the running processes; returns null when the list is null or nothing
     * matches.
     */
    private String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) return null;
        int pid = android.os.Process.myPid();
        String processName = null;
        for (ActivityManager.RunningAppProcessInfo info: processInfoList) {
            if (info.pid == pid && info.processName != null) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    @SuppressLint("NewApi")
    public void showAlarmNotification(String type, String prefix, String macid) {
        // For a saved user whose id isn't "-1", the server config is restored, the alarm flag
        // saved and "notify" broadcast before the notification is built.
        User user = LoginUtils.getLastLogin(this);
        if (user != null && !user.getUserId().equals("-1")) {
            AppConfig.appName = user.getServiceName();
            AppConfig.appCode = user.getServerPrefix();
            AppConfig.baseUrl = user.getServiceUrl() ;
            AppConfig.edition = user.getLoginType();
            AppPreferences.saveAlarmFlag(this, true);
            sendBroadcast(new Intent("notify"));
        }

        NotificationManager nm;
        nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        // Channel "0" is needed from Android 8 on; creating it again on later alarms does not
        // fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String id2 = "0";
            String name = "ALLEN_NOTIFICATION";
            NotificationChannel mChannel = new NotificationChannel(id2, name, NotificationManager.IMPORTANCE_LOW);

            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);

            NotificationManager mNotificationManager = (NotificationManager) this.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        String id2 = "0";
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this, id2);
        Intent intent;

        intent = new Intent(getApplicationContext(), AlarmCenterAct.class);
        intent.putExtra("macid", macid);
        intent.putExtra("isPush", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras hold the
        // latest alarm's macid.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        nb.setContentIntent(pendingIntent);

        nb.setSmallIcon(R.drawable.ic_logo1);

        long when = System.currentTimeMillis();

        nb.setWhen(when);
        nb.setAutoCancel(true);
        nb.setTicker(getApplicationContext().getString(R.string.app_name));
        // Example: prefix "Car 7:" and a type with a name resource gives "Car 7:" plus that
        // string. When getName returns -1, the type's remarks text is appended instead.
        String title = prefix;
        title += AlarmTypeEnum.getName(type) != -1 ? getApplicationContext().getString(
                AlarmTypeEnum.getName(type)) : AlarmTypeEnum.getRemarts(type);

        nb.setContentTitle(title);
        // The text, and the speech below, use getContent with the same remarks fallback.
        title = prefix;
        title += AlarmTypeEnum.getContent(type) != -1 ? getApplicationContext().getString(
                AlarmTypeEnum.getContent(type)) : AlarmTypeEnum.getRemarts(type);

        nb.setContentText(title);

        Notification n = nb.build();
        // This assignment leaves FLAG_AUTO_CANCEL as the only flag.
        n.flags = Notification.FLAG_AUTO_CANCEL;

        VoicePlayer.getInstance(getApplicationContext()).speak(AlarmTypeEnum.getContent(type) != -1 ? getApplicationContext().getString(
                AlarmTypeEnum.getContent(type)) : AlarmTypeEnum.getRemarts(type));

        // Fixed id 1, so a new alarm replaces the previous notification.
        nm.notify(1, n);
    }

    /**
     * Acts only in the main process (process name equals the package name), only when not logged
     * out, and only while voice, sensor or sensorHelper is missing. voice is always fetched then,
     * but sensor and sensorHelper only if the preference or isSensorScreen allows, so the result
     * can be null.
     */
    public SensorHelper initSensor(boolean isSensorScreen) {
        String mProcessName = getProcessName(this);
        if (mProcessName != null && !LoginUtils.isLogout(this) && mProcessName.equals(getPackageName())
                && (sensor == null || voice == null || sensorHelper == null)) {
            voice = VoicePlayer.getInstance(getApplicationContext());
            if (AppPreferences.isSensorEnabled(getApplicationContext()) || isSensorScreen) {
                sensor = SensorController.getInstance(getApplicationContext());
                sensor.setListener((SensorListener) this);
                sensorHelper = sensor.getHelper(getApplicationContext());
                sensorHelper.setSensorScreen(isSensorScreen);
            }
        }
        return sensorHelper;
    }

    public void setSensorListener(DefenceListener sensorListener) {
        this.sensorListener = sensorListener;
    }

    public void setSensorEnabled(boolean enable) {
        if (sensorHelper != null) {
            // enable true clears sensor-screen mode and false sets it; the helper is then
            // restarted and unmuted. Does nothing until initSensor has made a helper.
            sensorHelper.setSensorScreen(!enable);
            sensorHelper.restart();
            setSensorMute(false);
        }
    }

    @Override
    public void onTrigger(Context context) {
        loadDefenceStatus(context, handler);
    }

    @Override
    public void onTriggerEnd(Context context) {

    }

    public void loadDefenceStatus(Context context, Handler handler) {
        // The stored user value is the id for the status query; SafeToggleCallback then sends the
        // opposite command.
        final String userid = AppPreferences.getUserValue(getApplicationContext());
        VehicleStatusApi.fetchVehicleStatus(getApplicationContext(), userid, new SafeToggleCallback(this, context, handler));
    }

    public void setDefence(final Context context, final String status, final Handler handler) {
        // status is sent as the command and also given to DefenceResultCallback, which picks the
        // toast and arg1 from it.
        SendCommandRequest2.sendCommand(context, AppPreferences.getUserValue(context), status, new DefenceResultCallback(this, handler, status, context));
    }


    public void initImageLoader(Context context) {
        // LIFO task order, MD5 disc-cache names, one cached size per image in memory, thread
        // priority 3.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(config);
    }

    public void setSensorMute(boolean isMuteSensor) {
        // Uses SensorController.getInstance rather than the sensor field, so it works when that
        // field is null.
        SensorController.getInstance(getApplicationContext()).setMute(isMuteSensor);
    }

    public interface StatusListener {
    }
}
