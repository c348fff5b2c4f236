package com.calrolix.dagps.callback2;

/**
 * The new and the old password, as typed; the error of the old one, and the end of a change.
 */
public interface TimeView {
    String getNewPassword();

    String getOldPassword();

    void showOldPasswordError(String message);

    void onPasswordChanged();
}
