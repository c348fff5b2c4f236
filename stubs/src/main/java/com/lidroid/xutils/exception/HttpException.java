/*
 * Stand-in for xUtils' HttpException (xUtils is not served on Maven Central): the failure that the
 * small HttpURLConnection client in com.lidroid.xutils.HttpUtils hands to RequestCallBack.onFailure.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * HTTP status of the answer, or 0 when no answer came (connection or I/O failure).
     */
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
