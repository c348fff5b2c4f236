/*
 * Stand-in for xUtils' ResponseInfo (xUtils is not served on Maven Central): what the small
 * HttpURLConnection client in com.lidroid.xutils.HttpUtils hands to RequestCallBack.onSuccess.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /**
     * The answer: the body text, or for a download the path of the saved file.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
