package com.calrolix.ffb.basemapdesn.search;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One blocking GET whose reply is plain text (the POI address service). getResult must run off the
 * main thread; PoiSearchTask calls it from doInBackground.
 */
public class HttpGetTask {

    private static final int TIMEOUT = 15 * 1000;

    private final String url;

    private HttpGetTask(String url) {
        this.url = url;
    }

    /**
     * The url goes through the server setting, so the POI host can be pointed at another server.
     */
    public static HttpGetTask create(Context context, String url) {
        return new HttpGetTask(NetworkClientBase.toServer(url));
    }

    /**
     * @return the reply body as UTF-8 text, or "" when the request fails or the status is not 200
     */
    public String getResult() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            is.close();
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
