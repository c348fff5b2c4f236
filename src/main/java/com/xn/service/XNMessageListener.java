package com.xn.service;

/**
 * Receives the push messages, on the main thread.
 */
public interface XNMessageListener {
    /**
     * @param flag    the kind of message ("1": alarms)
     * @param message its content (for alarms a JSON array of {classify, macid, fullName})
     */
    void onMessage(String flag, String message);
}
