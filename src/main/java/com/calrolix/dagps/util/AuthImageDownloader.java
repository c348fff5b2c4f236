/*
 * Extends the image loader's downloader so that connections to the logged-in user's platform
 * server carry an HTTP Basic Authorization header. The base class opens the connection. This class
 * then compares the URL's host with the host of the stored login's server, adds the header on a
 * match, and returns the connection.
 */
package com.calrolix.dagps.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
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
        // Base64 of "user:password" with NO_WRAP, because a Basic token must be one line with no
        // line breaks.
        String encodedAuth = Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP);
        HttpURLConnection conn = super.createConnection(url, extra);
        // The credentials go only to the platform server of the stored login, not to other hosts.
        User user = LoginUtils.getLastLogin(context);
        // A URL with no host, or no stored login, leaves the connection without the header.
        String host = Uri.parse(url).getHost();
        // Compares hosts case-insensitively against the host of toServer(serviceUrl), so
        // differences in scheme, port or path do not stop the match.
        if (user != null && user.getServiceUrl() != null && host != null
                && host.equalsIgnoreCase(Uri.parse(NetworkClientBase.toServer(user.getServiceUrl())).getHost())) {
            conn.setRequestProperty("Authorization", "Basic " + encodedAuth);
        }
        return conn;
    }
}
