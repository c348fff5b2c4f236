/*
 * Supplies a location as latitude and longitude plus text fields as strings, and can clear the
 * form or set the franchisee type.
 */
package com.calrolix.dagps.callback2;

public interface CarInfoView {
    void clearForm();

    double getLatitude();

    double getLongitude();

    String getFacadePicture();

    String getAddress();

    String getFranchiseeType();

    String getLinkNumber();

    String getFranchiseeName();

    void setFranchiseeType(String franchiseeType);
}
