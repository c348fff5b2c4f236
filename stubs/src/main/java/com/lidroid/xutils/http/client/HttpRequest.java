/*
 * Stand-in for xUtils' HttpRequest (xUtils is not served on Maven Central): only the request
 * methods that the small HttpURLConnection client in com.lidroid.xutils.HttpUtils sends.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
