/*
 * Holds one franchisee record: its type, name, contact number, address, coordinates and a facade
 * picture, with TableEntity as its base and Serializable support. Fields are private and reached
 * through matching getters and setters that do no checking. Only the address field has a
 * SerializedName, so it is read from the JSON key FranchiseeAddr; under Gson's default naming, the
 * other fields are filled only when the JSON keys match the field names exactly, including their
 * capital first letter.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

import com.calrolix.ffb.desnnetlib.entity.TableEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JoinIns extends TableEntity implements Serializable {
	private String FranchiseeType;   /**招商类型*/

	private String LinkNumber;        /** 联系号码*/

	private String FranchiseeName;     /**名称*/

	@SerializedName("FranchiseeAddr")
	private String Address;        /**地址*/

	/**
	 * Lat and Lon are primitives, so a missing coordinate reads as 0.0 rather than null and cannot
	 * be told apart from a real zero.
	 */
	private double Lat;          /**纬度*/

	private double Lon;          /**经度*/

	private String FacadePic;

	public String getAddress() {
		return Address;
	}

	public String getFacadePic() {
		return FacadePic;
	}

	public String getFranchiseeName() {
		return FranchiseeName;
	}

	public String getFranchiseeType() {
		return FranchiseeType;
	}

	public double getLat() {
		return Lat;
	}

	public String getLinkNumber() {
		return LinkNumber;
	}

	public double getLon() {
		return Lon;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setFacadePic(String facadePic) {
		FacadePic = facadePic;
	}

	public void setFranchiseeName(String franchiseeName) {
		FranchiseeName = franchiseeName;
	}

	public void setFranchiseeType(String franchiseeType) {
		FranchiseeType = franchiseeType;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public void setLinkNumber(String linkNumber) {
		LinkNumber = linkNumber;
	}

	public void setLon(double lon) {
		Lon = lon;
	}

	/**
	 * Lat and Lon are quoted here just like the strings, so the output looks like Lat='22.5'.
	 */
	@Override
	public String toString() {
		return "JoinIns{" +
				"FranchiseeType='" + FranchiseeType + '\'' +
				", LinkNumber='" + LinkNumber + '\'' +
				", FranchiseeName='" + FranchiseeName + '\'' +
				", Address='" + Address + '\'' +
				", Lat='" + Lat + '\'' +
				", Lon='" + Lon + '\'' +
				", FacadePic='" + FacadePic + '\'' +
				'}';
	}
}
