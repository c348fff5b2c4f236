package com.calrolix.dagps.callback2;

/**
 * The getters supply the profile values. setPhone is the only setter here.
 */
public interface ProfileView {
    void showLoading();

    void setPhone(String phone);

    String getPlate();

    String getOwner();

    String getModel();

    String getColor();

    String getAddress();
}
