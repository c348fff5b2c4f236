/*
 * Stand-in for xUtils' HttpUtils (xUtils 2 is not served on Maven Central): a small working HTTP
 * client on HttpURLConnection. Each request runs on a background thread; the RequestCallBack calls
 * (onStart, onLoading, onSuccess, onFailure) are delivered on the main thread. GET and POST hand on
 * the body text (POST is multipart/form-data); download saves the body to a file and hands on its
 * path. An answer with an HTTP status of 300 or more is a failure.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request opens its own HttpURLConnection on an unbounded cached thread pool, whereas xUtils'
 * HttpUtils runs requests on a pool of three threads; send and download here return nothing,
 * whereas xUtils hands back an HttpHandler that can cancel the request.
 */
public class HttpUtils {

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sends a GET (params are ignored) or a multipart POST of params, and hands on the body text.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        start(callBack);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = open(url);
                    if (method == HttpRequest.HttpMethod.POST) {
                        // Every POST goes out as multipart/form-data, even when no file is added,
                        // whereas xUtils sends plain fields as a url-encoded form and uses
                        // multipart only when a file is added.
                        writeMultipart(conn, params);
                    }
                    InputStream in = answer(conn);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(in, body, -1, null);
                    succeed(callBack, body.toString(charset(conn.getContentType())));
                } catch (HttpException e) {
                    fail(callBack, e);
                } catch (Exception e) {
                    fail(callBack, new HttpException(e));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    /**
     * GETs url into the file target (replacing it) and hands on the file's path.
     */
    public void download(final String url, final String target, final RequestCallBack<String> callBack) {
        start(callBack);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                File file = new File(target);
                try {
                    conn = open(url);
                    InputStream in = answer(conn);
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // onLoading comes only once, after the whole body is written, whereas
                        // xUtils reports progress repeatedly while loading; send passes no
                        // callback to copy, so a send gets no onLoading at all.
                        copy(in, out, conn.getContentLength(), callBack);
                    } finally {
                        out.close();
                    }
                    // The callback gets the path as a String, whereas xUtils' download takes a
                    // RequestCallBack<File> and hands on the File itself.
                    succeed(callBack, file.getAbsolutePath());
                } catch (HttpException e) {
                    file.delete();
                    fail(callBack, e);
                } catch (Exception e) {
                    file.delete();
                    fail(callBack, new HttpException(e));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    private void start(final RequestCallBack<String> callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private void succeed(final RequestCallBack<String> callBack, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<String>(result));
            }
        });
    }

    private void fail(final RequestCallBack<String> callBack, final HttpException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(encodeIllegal(url)).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        return conn;
    }

    /**
     * The body stream of a successful answer; a status of 300 or more throws HttpException.
     */
    private static InputStream answer(HttpURLConnection conn) throws IOException, HttpException {
        int status = conn.getResponseCode();
        if (status >= 300) {
            throw new HttpException(status, status + " " + conn.getResponseMessage());
        }
        return conn.getInputStream();
    }

    private void copy(InputStream in, OutputStream out, final long total, final RequestCallBack<String> callBack)
            throws IOException {
        byte[] buffer = new byte[8192];
        long current = 0;
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
            }
        } finally {
            in.close();
        }
        if (callBack != null) {
            final long done = current;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(total < 0 ? done : total, done, false);
                }
            });
        }
    }

    private static void writeMultipart(HttpURLConnection conn, RequestParams params) throws IOException {
        String boundary = "----xutils" + System.nanoTime();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        try {
            if (params != null) {
                for (Object[] param : params.getBodyParams()) {
                    out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                    if (param[1] instanceof File) {
                        File file = (File) param[1];
                        out.write(("Content-Disposition: form-data; name=\"" + param[0] + "\"; filename=\""
                                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        InputStream in = new FileInputStream(file);
                        byte[] buffer = new byte[8192];
                        int n;
                        try {
                            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                        } finally {
                            in.close();
                        }
                    } else {
                        out.write(("Content-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n").getBytes("UTF-8"));
                        out.write(String.valueOf(param[1]).getBytes("UTF-8"));
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /**
     * The charset named in a Content-Type header, UTF-8 when none is named.
     */
    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    /**
     * Percent-encodes (as UTF-8) the characters that may not stand in a URL as written, such as
     * spaces and non-ASCII text; everything else, "%" escapes included, is kept as it is.
     */
    static String encodeIllegal(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                sb.append(c);
                continue;
            }
            int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
            try {
                for (byte b : url.substring(i, end).getBytes("UTF-8")) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            i = end - 1;
        }
        return sb.toString();
    }
}
