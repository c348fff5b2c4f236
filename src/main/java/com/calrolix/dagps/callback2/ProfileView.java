package com.calrolix.dagps.callback2;

/**
 * The getters supply the profile values. setServiceName is the only setter here.
 */
public interface ProfileView {
    void onRegistered();

    void setServiceName(String serviceName);

    String getPhone();

    String getPassword();

    String getCarNumber();

    String getConfirmPassword();

    String getDeviceNumber();
}
