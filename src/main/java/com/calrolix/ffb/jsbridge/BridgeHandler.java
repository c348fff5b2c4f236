package com.calrolix.ffb.jsbridge;

/**
 * Handles the messages the page sends under one handler name.
 */
public interface BridgeHandler {

    /**
     * @param data     the data the page sent
     * @param function answers the page
     */
    void handle(String data, CallBackFunction function);
}
