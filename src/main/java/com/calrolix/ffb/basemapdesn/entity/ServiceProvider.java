package com.calrolix.ffb.basemapdesn.entity;

/**
 * A service provider shown on the map. Filled from JoinIns by cloneTo, which matches fields by
 * name, so the names stay the same as JoinIns's.
 */
public class ServiceProvider {
    private String FranchiseeName;
    private String LinkNumber;
    private String Address;
    private String FacadePic;

    public String getFranchiseeName() {
        return FranchiseeName;
    }

    public String getLinkNumber() {
        return LinkNumber;
    }

    public String getAddress() {
        return Address;
    }

    public String getFacadePic() {
        return FacadePic;
    }
}
