package com.ffb.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ffb.sensor.core.SensorController;

/**
 * Listens to the accelerometer and reports a shake to its SensorController. Two readings at least
 * MIN_INTERVAL apart are compared: when the change of x + y + z per 0.1 ms exceeds the stored
 * threshold (SensorSettings), the phone was shaken.
 */
public class SensorHelper implements SensorEventListener {
    private static final long MIN_INTERVAL = 100;
    private final Context context;
    private final SensorController controller;
    private final SensorManager sensorManager;
    private boolean sensorScreen;
    private int threshold;
    private boolean hasLast;
    private long lastTime;
    private float lastX, lastY, lastZ;

    public SensorHelper(Context context, SensorController controller) {
        this.context = context;
        this.controller = controller;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * @param isSensorScreen true while a screen needs the shake even when the setting is off
     */
    public void setSensorScreen(boolean isSensorScreen) {
        sensorScreen = isSensorScreen;
    }

    /**
     * Stops, then listens again (with the stored threshold) when the shake setting is on or a
     * screen needs it.
     */
    public void restart() {
        stop();
        SensorSettings settings = SensorSettings.getInstance(context);
        if (!settings.isEnabled(context) && !sensorScreen) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            threshold = settings.getValue(context);
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        hasLast = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long time = event.timestamp / 1000000L;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (hasLast) {
            long diff = time - lastTime;
            if (diff < MIN_INTERVAL) {
                return;
            }
            float speed = Math.abs(x + y + z - lastX - lastY - lastZ) / diff * 10000;
            if (speed > threshold) {
                controller.onShake();
            }
        }
        hasLast = true;
        lastTime = time;
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
