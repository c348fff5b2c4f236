package com.calrolix.dagps.callback2;

/**
 * The new alarm phone number and its SMS code, read back as strings; onPhoneNumberChanged ends the
 * change.
 */
public interface AddressView {
    void onPhoneNumberChanged();

    String getSmsCode();

    String getPhoneNumber();
}
