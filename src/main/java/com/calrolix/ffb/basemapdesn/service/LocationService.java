/*
 * Runs a started Android service that listens to the GPS and network location providers and passes
 * the results on as local broadcasts. A "startListening" intent registers for updates and arms a
 * two-second timer. A live fix in onLocationChanged cancels the timer; if the timer fires first,
 * LastLocationTask sends the newer last-known fix instead. Either way the fix goes out as
 * "EXTRA_ONLOCATIONCHANGE", and the service then sends itself "stopListening" to remove the
 * updates. When the service is destroyed, LocationRestartTask is posted on the main handler to
 * send stop and then start again.
 */
package com.calrolix.ffb.basemapdesn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LocationService extends Service implements LocationListener {
    public static LocationManager locationManager;
    public static boolean isRunning;
    /**
     * True from a successful startLocationUpdates until stopLocationUpdates runs. Both methods
     * check it, so repeated start or stop intents do not register or remove the listener twice.
     */
    public static boolean isUpdating;//是否启动了位置定时更新服务
    public static boolean isListening= true;
    private boolean gpsEnabled, networkEnabled;//gps或network是否被开启了
    /**
     * Bound to the main looper, so the restart task runs on the main thread. LocationRestartTask
     * clears every callback on this same handler.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    private Timer timer;
    private int timerDelaySeconds = 2;
    private float lastBearing = 0f;

    public static void enableListening(){
        isListening = true;
    }

    /**
     * On Android O and later this creates channel "0" with high importance and promotes the
     * service with an empty notification under id 1. On older versions it does nothing. It runs on
     * every start command because a service started through startForegroundService must call
     * startForeground soon afterwards.
     */
    private void startForegroundNotification(Service _this) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String CHANNEL_ONE_ID = "0";
            String CHANNEL_ONE_NAME = "Channel One";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID).build();
            _this.startForeground(1, notification);
        }
    }

    /**
     * Synchronized because it is reached both from onLocationChanged and from LastLocationTask on
     * the Timer thread. After sending, it only queues a stopListening intent; the updates are
     * removed once onStartCommand handles that intent.
     */
    private synchronized void broadcastLocation(Location location) {
        LogUtil.debug("sendBroacast",""+location);
        Intent intent = new Intent("EXTRA_ONLOCATIONCHANGE");
        intent.putExtra("location",location);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        //发送广播后停止定位监听
        sendStopListening(this);
    }

    private void logMessage(String istr) {
        LogUtil.info("mine",istr);
    }

    /**
     * Cancelling the timer keeps a pending LastLocationTask from broadcasting after listening has
     * stopped.
     */
    private synchronized void stopLocationUpdates() {
        if(isUpdating) {
            locationManager.removeUpdates(this);
            if (timer != null) {
                timer.cancel();
            }
            logMessage("Remove location update");
            isUpdating= false;
        }
    }

    /**
     * The provider flags are read again on each call. If a check throws, that flag keeps its
     * previous value.
     */
    private synchronized void startLocationUpdates() {
        //获取GPS信息
        try{
            gpsEnabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch(Exception e){
            e.printStackTrace();
        }

        //获取网络位置信息
        try{
            networkEnabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch(Exception e){
            e.printStackTrace();
        }

        //如果GPS或网络位置定时服务未开启
        if (!isUpdating) {
            try{
                // With no provider enabled it returns before isUpdating is set, so no timer is
                // scheduled and a later start tries again.
                if(!(gpsEnabled||networkEnabled)) {
                    return;
                }

                if(gpsEnabled){
                    // GPS sends updates at most every 1500 ms and only after 2 m of movement. The
                    // network provider below uses 1000*10 = 10000 ms and the same 2 m.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1500, 2, this);
                }
                if (networkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000*10, 2, this);
                }
                logMessage("start update");
                // If a request throws, the catch leaves isUpdating false and no timer is made.
                isUpdating=true;
                timer= new Timer();
                // A new Timer is built on each start because a cancelled java.util.Timer cannot
                // schedule again.
                timer.schedule(new LastLocationTask(), 2000);//2sec后广播最新位置
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The stop goes out as a start command to this same service, so onStartCommand handles it. On
     * O and later that command comes through startForegroundService.
     */
    public void sendStopListening(Context mContext) {
        Intent stopListening = new Intent(mContext, LocationService.class);
        stopListening.setAction("stopListening");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(stopListening);
        }else {
            mContext.startService(stopListening);
        }
    }

    public void sendStartListening(Context mContext) {
        enableListening();

        Intent startListening = new Intent(mContext, LocationService.class);
        startListening.setAction("startListening");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(startListening);
        }else {
            mContext.startService(startListening);
        }
    }

    /**
     * Returning null means clients cannot bind to the service; only start intents drive it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logMessage("Location service create");

        locationManager= (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        startForegroundNotification(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        // Removing first leaves a single pending restart task.
        mainHandler.removeCallbacks(restartTask);
        mainHandler.post(restartTask);

        stopSelf();
    }

    /**
     * Built with this instance, so after destruction the restart sends its intents through it and
     * the system creates a new service.
     */
    Runnable restartTask = new LocationRestartTask(this);

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // Promoting the service and then calling stopForeground(true) right away meets the
        // startForeground requirement and removes the notification at once.
        startForegroundNotification(this);
        stopForeground(true);
        // A null intent arrives when the system restarts this sticky service, and it is handled
        // like startListening.
        if(intent != null){
            if(intent.getAction().equals("startListening")){
                isListening = true;
                startLocationUpdates();
            }else if(intent.getAction().equals("stopListening")){
                stopLocationUpdates();
                isListening = false;
                isRunning = false;
            }
        }else{
            isListening =true;
            startLocationUpdates();
        }

        return START_STICKY;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        // Stops the two-second fallback from also broadcasting a last-known location for this
        // start.
        timer.cancel();
        broadcastLocation(location);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Passes the status change on as a local broadcast with the provider, the status code and
        // the extras.
        Intent intent = new Intent("EXTRA_ONSTATUSCHANGED");
        intent.putExtra("provider",s);
        intent.putExtra("status",i);
        intent.putExtra("extras",bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onProviderEnabled(String s) {
        Intent intent = new Intent("EXTRA_ONPROVIDERENABLED");
        intent.putExtra("provider",s);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onProviderDisabled(String s) {
        Intent intent = new Intent("EXTRA_ONPROVIDERDISABLEED");
        intent.putExtra("provider",s);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Runs once on the Timer thread two seconds after updates start, unless a live fix cancels it
     * first.
     */
    class LastLocationTask extends TimerTask {

        @Override
        public void run() {
            Location gpsLoc = null, networkLoc = null, finalLoc = null;

            if (gpsEnabled) {
                gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (networkEnabled) {
                networkLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if(networkLoc!=null)
                    networkLoc.setBearing(0);
            }
            LogUtil.debug("GetLastLocation","GetLastLocation");

            // When both fixes exist the newer one by getTime wins, and a tie goes to network. For
            // example, GPS time 1000 and network time 1500 picks network. If neither exists,
            // nothing is sent and the service waits for onLocationChanged.
            if (gpsLoc != null && networkLoc != null) {
                //取较新的位置
                if (gpsLoc.getTime() > networkLoc.getTime()) {
                    finalLoc = gpsLoc;
                } else {
                    finalLoc = networkLoc;
                }

            } else {

                if (gpsLoc != null) {
                    finalLoc = gpsLoc;
                } else if (networkLoc != null) {
                    finalLoc = networkLoc;
                }
            }
            if(finalLoc!=null) {
                broadcastLocation(finalLoc);
            }
        }
    }

}
