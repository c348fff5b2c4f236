package com.example.DXSocketLib;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xn.service.XNService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The push connection. After a login, start opens the push address of the platform the user logged
 * into (the saved user's server url + "push", through the server setting of NetworkClientBase),
 * sends the Push identity as one JSON line and keeps the connection open; the server then sends one
 * JSON object a line, {"flag":"1","message":[{"classify":"6","macid":"123456","fullName":"Car A"}]}
 * (message may also be that JSON as a string). Each one goes to XNService's listener on the main
 * thread.
 */
public class SocketManager {
    private static final String TAG = "SocketManager";
    private static final String PUSH_PATH = "push";
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static SocketManager instance;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binding only keeps XNService running; messages reach it through dispatchMessage.
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private Receiver receiver;

    private SocketManager() {
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * @return true when s is null or ""
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public ServiceConnection getConnection() {
        return connection;
    }

    /**
     * Opens the push connection for push, closing the one before.
     */
    public synchronized void start(Context context, Push push) {
        disconnect(context);
        User user = LoginUtils.getLastLogin(context);
        if (user == null || isEmpty(user.getServiceUrl())) {
            return;
        }
        String address = NetworkClientBase.toServer(user.getServiceUrl() + PUSH_PATH);
        receiver = new Receiver(address, new Gson().toJson(push));
        receiver.start();
    }

    public synchronized void disconnect(Context context) {
        if (receiver != null) {
            receiver.close();
            receiver = null;
        }
    }

    /**
     * Reads the push lines of one connection on its own thread.
     */
    private static class Receiver extends Thread {
        private final String address;
        private final String identity;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private volatile HttpURLConnection connection;
        private volatile boolean closed;

        Receiver(String address, String identity) {
            super("push-receiver");
            this.address = address;
            this.identity = identity;
        }

        void close() {
            closed = true;
            final HttpURLConnection c = connection;
            if (c != null) {
                // disconnect waits for the stream lock that a blocked read holds: not on the caller's thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        c.disconnect();
                    }
                }, "push-close").start();
            }
        }

        @Override
        public void run() {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
                connection = c;
                if (closed) {
                    return;
                }
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setConnectTimeout(CONNECT_TIMEOUT);
                c.setReadTimeout(0);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = c.getOutputStream();
                out.write((identity + "\n").getBytes(StandardCharsets.UTF_8));
                out.close();
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while (!closed && (line = in.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        handle(line);
                    }
                }
            } catch (Exception e) {
                if (!closed) {
                    Log.w(TAG, "push connection to " + address + " ended", e);
                }
            } finally {
                HttpURLConnection c = connection;
                if (c != null) {
                    c.disconnect();
                }
            }
        }

        private void handle(String line) {
            final String flag;
            final String message;
            try {
                JsonObject object = JsonParser.parseString(line).getAsJsonObject();
                flag = object.get("flag").getAsString();
                JsonElement content = object.get("message");
                if (content == null || content.isJsonNull()) {
                    message = "";
                } else if (content.isJsonPrimitive()) {
                    message = content.getAsString();
                } else {
                    message = content.toString();
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "unreadable push line: " + line, e);
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    XNService.dispatchMessage(flag, message);
                }
            });
        }
    }
}
