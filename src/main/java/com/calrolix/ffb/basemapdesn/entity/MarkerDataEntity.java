/*
 * A Serializable bag of display values for one map marker; its private fields are reached from
 * outside only through getters, setters and reflection. Some fields have only a setter and some
 * only a getter. Those without setters keep their defaults unless a Gson conversion fills them
 * from a source with matching names. The nested ExpansionMarkerData carries optional extra popup
 * buttons and must stay Serializable for the whole entity to serialize.
 */
package com.calrolix.ffb.basemapdesn.entity;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * What a map marker shows for one vehicle or point. It is converted to and from CarInfo by a Gson
 * round-trip (EntityConverter), so the shared fields keep CarInfo's names.
 */
public class MarkerDataEntity implements Serializable {

    /**
     * Fixed so that serialized copies still read after compatible field changes; changing it makes
     * earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Of the four long times, datetime, heart_time and sys_time have getters, but server_time has
     * only a setter, so its value leaves this object only through Gson or serialization.
     */
    private long datetime;
    private long heart_time;
    private long server_time;
    private long sys_time;
    private double lat;
    private double lng;
    private float hangxiang;
    private String su;
    private String sim_id;
    /**
     * Like server_time, user_id, sale_type, iconType, group_id, expire_date, electric, statusStr,
     * left and addr have setters but no getters.
     */
    private String user_id;
    private String user_name;
    private String describe;
    private String product_type;
    private String sale_type;
    private String iconType;
    private String group_id;
    private String expire_date;
    private String electric;
    private String status;
    private String statusStr;
    private String statenumber;
    private String motionState;
    private String motionDescription;
    private String setSignalType;
    private String left;
    private String addr;
    private boolean enable;
    private boolean expire;
    /** The map bubble shows its track/playback/setting buttons; single-marker screens set false. */
    private boolean more = true;
    private boolean myLoc;
    /**
     * A marker can be selected unless it is turned off (the start and end of a track are).
     */
    private boolean choose = true;
    /**
     * The popup shows the address row unless this is turned off; nothing turns it off yet.
     */
    private boolean showAddr = true;
    /**
     * Has no setter and defaults to false, so only a conversion from data whose showHeartTime
     * field is true turns it on.
     */
    private boolean showHeartTime;
    /**
     * Extra popup buttons in place of the default ones; null when there are none.
     */
    private ExpansionMarkerData expansionMarkerData;

    /**
     * Popup button labels, ordered by key.
     */
    public static class ExpansionMarkerData implements Serializable {
        /**
         * The nested class has its own version id, since it is serialized as part of the outer
         * object.
         */
        private static final long serialVersionUID = 1L;
        /**
         * A TreeMap iterates its keys in ascending order, so buttons come out sorted by key
         * whatever order they were put in, and putting the same key twice keeps the last label.
         * Per MarkerInfoListener, a key is the index reported when that button is tapped.
         */
        public TreeMap<Integer, String> treeMap = new TreeMap<Integer, String>();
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

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public long getSys_time() {
        return sys_time;
    }

    public void setSys_time(long sys_time) {
        this.sys_time = sys_time;
    }

    /**
     * Latitude and longitude are stored exactly as given; no coordinate transform happens in this
     * class.
     */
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

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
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

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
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

    public void setLeft(String left) {
        this.left = left;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isShowAddr() {
        return showAddr;
    }

    public boolean isShowHeartTime() {
        return showHeartTime;
    }

    /**
     * There is no setter, so the value comes only from a Gson conversion or deserialization;
     * callers must check for null before reading treeMap.
     */
    public ExpansionMarkerData getExpansionMarkerData() {
        return expansionMarkerData;
    }

}
