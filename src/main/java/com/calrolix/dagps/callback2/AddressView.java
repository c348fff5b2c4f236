package com.calrolix.dagps.callback2;

/**
 * refresh takes no data. Location and address are both read back as strings.
 */
public interface AddressView {
    void refresh();

    String getLocation();

    String getAddress();
}
