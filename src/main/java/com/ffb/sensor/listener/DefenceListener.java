package com.ffb.sensor.listener;

/**
 * Told the result of a defence command sent after a shake.
 */
public interface DefenceListener {
    /**
     * @param state 1 when defence is now on, 0 when it is off
     */
    void onDefenceResult(int state);

    void onFail();
}
