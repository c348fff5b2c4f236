package com.calrolix.dagps.callback2;

/**
 * Both methods receive the name concerned. Setting and clearing are reported through separate
 * calls.
 */
public interface NameCallback {
    void onNameSet(String name);

    void onNameClear(String name);
}
