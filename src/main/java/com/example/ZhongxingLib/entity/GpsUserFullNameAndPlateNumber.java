/*
 * Carries one device's name, plate number and contact details from a read reply to an update
 * request, and implements Serializable so it can travel as an intent extra. macId and MactypePic
 * have getters only, so code can read them but not change them; name, plate, contact name and
 * phone have setters.
 */
package com.example.ZhongxingLib.entity;

import java.io.Serializable;

/**
 * 设备名称、车牌与联系人. Read from GetGpsUserByMacId and sent back by
 * SetGpsUserFullNameAndPlateNumber; passed to ModifyCarInfoAct as an extra.
 */
public class GpsUserFullNameAndPlateNumber implements Serializable {

	/**
	 * A fixed id lets a serialized copy be read back after fields are added, instead of failing on
	 * a mismatched generated id.
	 */
	private static final long serialVersionUID = 1L;
	private String macId;
	/** URL-encoded */
	private String fullName;
	/** URL-encoded */
	private String plateNumber;
	private String LinkName;
	private String LinkTel;
	private String MactypePic;

	public String getMacId() {
		return macId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getLinkName() {
		return LinkName;
	}

	public void setLinkName(String linkName) {
		LinkName = linkName;
	}

	public String getLinkTel() {
		return LinkTel;
	}

	public void setLinkTel(String linkTel) {
		LinkTel = linkTel;
	}

	public String getMactypePic() {
		return MactypePic;
	}

}
