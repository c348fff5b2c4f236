package com.calrolix.dagps.util;

import android.content.Context;
import android.util.Base64;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class AuthImageDownloader extends BaseImageDownloader {
    String TAG = "CustomImageDownloader";

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        String userName = "username";
        String password = "password";
        // NO_WRAP keeps the Base64 on one line, as a header value must be.
        String encodedAuth = Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP);
        HttpURLConnection conn = super.createConnection(url, extra);
        conn.setRequestProperty("Authorization", "Basic " + encodedAuth);
        return conn;
    }
}
