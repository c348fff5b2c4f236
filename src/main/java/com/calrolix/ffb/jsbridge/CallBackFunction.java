package com.calrolix.ffb.jsbridge;

/**
 * Answers one message of the page: the data is handed to the page's callback for that message.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
