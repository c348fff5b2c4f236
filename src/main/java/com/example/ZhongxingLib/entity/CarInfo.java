/*
 * Carries one vehicle's state (times, position, heading, speed, identity, type, status text and
 * display flags) and moves it between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must walk the fields in exactly the same order and with the same types, because a
 * Parcel holds no field names. Any field added to one must be added at the same position in the
 * other. deepCopy makes a detached copy through a Gson round-trip instead of the Parcel.
 */
package com.example.ZhongxingLib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * One vehicle of the device list, or one point of a track. Built by hand from the device-list
 * records and the track points; cached as JSON and converted to and from MarkerDataEntity by a
 * Gson round-trip, so the field names here must stay the same as MarkerDataEntity's.
 */
public class CarInfo implements Parcelable {

	/**
	 * Android's Parcelable contract requires a public static field named CREATOR; it is what
	 * rebuilds a CarInfo from a Parcel.
	 */
	public static final Creator<CarInfo> CREATOR = new CarInfoCreator();

	/** 定位时间 (ms) */
	private long datetime;
	/** 心跳时间 (ms) */
	private long heart_time;
	private long server_time;
	private long sys_time;
	private double lat;
	private double lng;
	/** 方向 */
	private float hangxiang;
	/** 速度 km/h */
	private String su;
	/** 设备号 (macid) */
	private String sim_id;
	private String user_id;
	private String user_name;
	private String describe;
	/** 设备类型，UserTypeConfig 的键 */
	private String product_type;
	private String sale_type;
	private String iconType;
	private String group_id;
	/** 到期时间 (ms, 文本) */
	private String expire_date;
	/** 电量, 如 "85%" */
	private String electric;
	private String status;
	private String statusStr;
	private String statenumber;
	/** "0" 离线/未启用, "1" 静止, "2" 运动 */
	private String motionState;
	private String motionDescription;
	/** "GPS"/"LBS", 轨迹点中为第7项 */
	private String setSignalType;
	/** 剩余天数文字 */
	private String left;
	private String addr;
	private boolean enable;
	private boolean expire;
	/** The map bubble shows its track/playback/setting buttons; single-marker screens set false. */
	private boolean more = true;
	private boolean myLoc;
	private String sortLetters;
	private long totleTime;
	private String totleTimeDescription;

	/**
	 * Leaves every field at its Java default except more, whose initializer sets it to true.
	 */
	public CarInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	CarInfo(Parcel in) {
		// Four longs, two doubles and a float come first. A Parcel is read by position and type
		// alone, so swapping any two of these lines would silently load one field's bytes into
		// another.
		datetime = in.readLong();
		heart_time = in.readLong();
		server_time = in.readLong();
		sys_time = in.readLong();
		lat = in.readDouble();
		lng = in.readDouble();
		hangxiang = in.readFloat();
		// Nineteen strings follow, from su through addr, in the same order writeToParcel uses.
		su = in.readString();
		sim_id = in.readString();
		user_id = in.readString();
		user_name = in.readString();
		describe = in.readString();
		product_type = in.readString();
		sale_type = in.readString();
		iconType = in.readString();
		group_id = in.readString();
		expire_date = in.readString();
		electric = in.readString();
		status = in.readString();
		statusStr = in.readString();
		statenumber = in.readString();
		motionState = in.readString();
		motionDescription = in.readString();
		setSignalType = in.readString();
		left = in.readString();
		addr = in.readString();
		// Booleans travel as single bytes: 0 reads as false and any other byte as true, so the 1
		// written for true comes back as true.
		enable = in.readByte() != 0;
		expire = in.readByte() != 0;
		more = in.readByte() != 0;
		myLoc = in.readByte() != 0;
		// The tail after the four flag bytes is sortLetters, totleTime and totleTimeDescription,
		// matching the end of writeToParcel.
		sortLetters = in.readString();
		totleTime = in.readLong();
		totleTimeDescription = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each field is written once with its own primitive type. A null String field survives,
		// because writeString and readString carry null through.
		dest.writeLong(datetime);
		dest.writeLong(heart_time);
		dest.writeLong(server_time);
		dest.writeLong(sys_time);
		dest.writeDouble(lat);
		dest.writeDouble(lng);
		dest.writeFloat(hangxiang);
		dest.writeString(su);
		dest.writeString(sim_id);
		dest.writeString(user_id);
		dest.writeString(user_name);
		dest.writeString(describe);
		dest.writeString(product_type);
		dest.writeString(sale_type);
		dest.writeString(iconType);
		dest.writeString(group_id);
		dest.writeString(expire_date);
		dest.writeString(electric);
		dest.writeString(status);
		dest.writeString(statusStr);
		dest.writeString(statenumber);
		dest.writeString(motionState);
		dest.writeString(motionDescription);
		dest.writeString(setSignalType);
		dest.writeString(left);
		dest.writeString(addr);
		// Example: enable true and expire false become the bytes 1 and 0, which the constructor
		// turns back into true and false.
		dest.writeByte((byte) (enable ? 1 : 0));
		dest.writeByte((byte) (expire ? 1 : 0));
		dest.writeByte((byte) (more ? 1 : 0));
		dest.writeByte((byte) (myLoc ? 1 : 0));
		dest.writeString(sortLetters);
		dest.writeLong(totleTime);
		dest.writeString(totleTimeDescription);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	/**
	 * Returns an independent copy of car, made through a JSON round-trip.
	 */
	public Object deepCopy(CarInfo car) {
		// Copies the argument, not this instance, and returns it typed as Object, so callers must
		// cast. Gson writes instance fields only, so the static CREATOR plays no part, and the
		// result shares no mutable state with car.
		Gson gson = new Gson();
		return gson.fromJson(gson.toJson(car), CarInfo.class);
	}

	public long getDatetime() {
		return datetime;
	}

	public void setDatetime(long datetime) {
		this.datetime = datetime;
	}

	public long getHeart_time() {
		return heart_time;
	}

	public void setHeart_time(long heart_time) {
		this.heart_time = heart_time;
	}

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}

	public long getSys_time() {
		return sys_time;
	}

	public void setSys_time(long sys_time) {
		this.sys_time = sys_time;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public float getHangxiang() {
		return hangxiang;
	}

	public void setHangxiang(float hangxiang) {
		this.hangxiang = hangxiang;
	}

	public String getSu() {
		return su;
	}

	public void setSu(String su) {
		this.su = su;
	}

	public String getSim_id() {
		return sim_id;
	}

	public void setSim_id(String sim_id) {
		this.sim_id = sim_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public String getSale_type() {
		return sale_type;
	}

	public void setSale_type(String sale_type) {
		this.sale_type = sale_type;
	}

	public String getIconType() {
		return iconType;
	}

	public void setIconType(String iconType) {
		this.iconType = iconType;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getExpire_date() {
		return expire_date;
	}

	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}

	public String getElectric() {
		return electric;
	}

	public void setElectric(String electric) {
		this.electric = electric;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	/**
	 * Keeps the raw status flags as the status text that is handed on to the marker.
	 */
	public void setStatuses(String statuses) {
		// This writes statusStr, not status; setStatus is the setter for status itself.
		this.statusStr = statuses;
	}

	public String getStatenumber() {
		return statenumber;
	}

	public void setStatenumber(String statenumber) {
		this.statenumber = statenumber;
	}

	public String getMotionState() {
		return motionState;
	}

	public void setMotionState(String motionState) {
		this.motionState = motionState;
	}

	public String getMotionDescription() {
		return motionDescription;
	}

	public void setMotionDescription(String motionDescription) {
		this.motionDescription = motionDescription;
	}

	public String getSetSignalType() {
		return setSignalType;
	}

	public void setSetSignalType(String setSignalType) {
		this.setSignalType = setSignalType;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	/**
	 * addr has no setter in this class, so here it is only filled by the Parcel constructor or by
	 * Gson.
	 */
	public String getAddr() {
		return addr;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isExpire() {
		return expire;
	}

	public void setExpire(boolean expire) {
		this.expire = expire;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public boolean isMyLoc() {
		return myLoc;
	}

	public void setMyLoc(boolean myLoc) {
		this.myLoc = myLoc;
	}

	/**
	 * sortLetters, totleTime and totleTimeDescription can be set but have no getters; they are
	 * still parcelled and still written by Gson.
	 */
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setTotleTime(long totleTime) {
		this.totleTime = totleTime;
	}

	public void setTotleTimeDescription(String totleTimeDescription) {
		this.totleTimeDescription = totleTimeDescription;
	}

}
