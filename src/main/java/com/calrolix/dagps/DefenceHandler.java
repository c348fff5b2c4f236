/*
 * Main-looper handler from MyApplication that turns defence command outcomes into feedback.
 * Messages with what 20 or 21, posted by DefenceResultCallback and SafeToggleCallback, report
 * success or failure to the sensor controller, speak a matching string and forward the result to
 * the optional sensorListener.
 */
package com.calrolix.dagps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DefenceHandler extends Handler {
    final MyApplication application;

    DefenceHandler(MyApplication application, Looper mainLooper) {
        super(mainLooper);
        this.application = application;
    }

    // 20: defence command succeeded, 21: it failed
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 21:
                application.sensor.notifyFail();
                application.voice.speak(application.getString(R.string.str_defence_fail));
                if (application.sensorListener != null) {
                    application.sensorListener.onFail();
                }
                break;
            case 20:
                application.sensor.notifySuccess();
                // arg1 1 means the sent command was not SAFEOFF, and 0 means SAFEOFF. The value
                // picks the spoken string and is passed to onDefenceResult.
                int isDefence = msg.arg1;
                if (isDefence == 1) {
                    application.voice.speak(application.getString(R.string.str_cont_shefang_content));
                } else {
                    application.voice.speak(application.getString(R.string.str_cont_content));
                }

                if (application.sensorListener != null) {
                    application.sensorListener.onDefenceResult(isDefence);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
