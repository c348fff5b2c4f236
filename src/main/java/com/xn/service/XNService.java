package com.xn.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The push service. The application binds it for its whole life and registers the listener that
 * the push connection (com.example.DXSocketLib.SocketManager) hands each message to.
 */
public class XNService extends Service {
    private static XNMessageListener messageListener;
    private final IBinder binder = new Binder();

    public static void setMessageListener(XNMessageListener listener) {
        messageListener = listener;
    }

    /**
     * Hands a received message to the listener; call on the main thread.
     */
    public static void dispatchMessage(String flag, String message) {
        XNMessageListener listener = messageListener;
        if (listener != null) {
            listener.onMessage(flag, message);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
