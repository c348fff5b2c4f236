/*
 * A Parcelable bundle of fifteen string fields describing a login and a device. writeToParcel
 * flattens the fields, and CREATOR rebuilds the object through the package-private Parcel
 * constructor, so both must list the fields in the same order.
 */
package com.calrolix.dynamicload.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user, server and device that the command screens work for. Passed between screens as the
 * "userInfo" extra and kept in DynamicUserHolder.
 */
public class UserInfo implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild a UserInfo from a Parcel, for example
     * when a receiving screen reads the extra.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String serverUrl;
    public String domain;
    public String webpageAddress;
    public String userName;
    public String psw;
    public String macId;
    public String mds;
    public String userId;
    public String productType;
    public String guid;
    public String commandTypes;
    public String carNum;
    public String deviceId;
    public String ip;
    public String token;

    /**
     * Sets only five fields; the other ten stay null until assigned and travel through a Parcel as
     * null.
     */
    public UserInfo(String serverUrl, String userName, String psw, String macId, String mds) {
        this.serverUrl = serverUrl;
        this.userName = userName;
        this.psw = psw;
        this.macId = macId;
        this.mds = mds;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    UserInfo(Parcel in) {
        serverUrl = in.readString();
        domain = in.readString();
        webpageAddress = in.readString();
        userName = in.readString();
        psw = in.readString();
        macId = in.readString();
        mds = in.readString();
        userId = in.readString();
        productType = in.readString();
        guid = in.readString();
        commandTypes = in.readString();
        carNum = in.readString();
        deviceId = in.readString();
        ip = in.readString();
        token = in.readString();
    }

    /**
     * To add a field, write it here and read it in the Parcel constructor at the same position; a
     * mismatch shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverUrl);
        dest.writeString(domain);
        dest.writeString(webpageAddress);
        dest.writeString(userName);
        dest.writeString(psw);
        dest.writeString(macId);
        dest.writeString(mds);
        dest.writeString(userId);
        dest.writeString(productType);
        dest.writeString(guid);
        dest.writeString(commandTypes);
        dest.writeString(carNum);
        dest.writeString(deviceId);
        dest.writeString(ip);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }
}
