/*
 * A row model for a stored multimedia message, mapped by @Table and @Column onto the
 * MultimediaRecord table, with every persisted column declared as varchar. isPlaying and object
 * carry no @Column, so they hold only in-memory state. Records sort by Addtime ascending. clone
 * returns a field-by-field copy that shares its Strings and its object reference with the
 * original.
 */
package com.example.Command.entity;

import com.galdeno.annotation.Column;
import com.galdeno.annotation.Table;

import java.io.Serializable;

/**
 * <p/>
 * 描述： 多媒体消息记录
 * <p/>
 */
@Table("MultimediaRecord")
public class MultimediaRecord implements Serializable, Comparable<MultimediaRecord>, Cloneable {
    /**
     * The String columns start as "" rather than null, so a fresh record prints and compares its
     * text without null checks until a setter passes null.
     */
    @Column(columnName = "Id", type = "varchar")
    private String Id = "";         //消息Id
    @Column(columnName = "UserId", type = "varchar")
    private String UserId = "";     //登陆的用户id
    @Column(columnName = "Target", type = "varchar")
    private String Target = "";     //目标用户id
    @Column(columnName = "Content", type = "varchar")
    private String Content = "";    //消息内容
    @Column(columnName = "InfoType", type = "varchar")
    private String InfoType = "";   //消息类型
    @Column(columnName = "IsUser", type = "varchar")
    private boolean IsUser;  //是否是用户发送
    /**
     * compareTo sorts on this timestamp.
     */
    @Column(columnName = "Addtime", type = "varchar")
    private long Addtime = 0L;  //添加时间戳
    @Column(columnName = "timeLen", type = "varchar")
    private String timeLen = "";
    private boolean isPlaying = false;  //是否正在播放(默认false)
    private Object object;//附加消息

    public String getId() {
        return Id;
    }

    public String getUserId() {
        return UserId;
    }

    public String getTarget() {
        return Target;
    }

    public String getContent() {
        return Content;
    }

    public String getInfoType() {
        return InfoType;
    }

    public boolean isUser() {
        return IsUser;
    }

    public long getAddtime() {
        return Addtime;
    }

    public String getTimeLen() {
        return timeLen;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public Object getObject() {
        return object;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setTarget(String target) {
        Target = target;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setInfoType(String infoType) {
        InfoType = infoType;
    }

    /**
     * The setter is named setUser to pair with the isUser getter, and together they read and write
     * the IsUser field.
     */
    public void setUser(boolean user) {
        IsUser = user;
    }

    public void setAddtime(long addtime) {
        Addtime = addtime;
    }

    public void setTimeLen(String timeLen) {
        this.timeLen = timeLen;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Long.compare avoids the overflow that subtracting timestamps could cause; for example, 1000
     * against 2000 gives a negative result, so the earlier message sorts first. Equal times give
     * 0.
     */
    @Override
    public int compareTo(MultimediaRecord o) {
        return Long.compare(this.getAddtime(), o.getAddtime());
    }

    @Override
    public String toString() {
        // An unset object prints as "null" in the concatenation.
        return "MultimediaRecord{" +
                "Id='" + Id + '\'' +
                ", UserId='" + UserId + '\'' +
                ", Target='" + Target + '\'' +
                ", Content='" + Content + '\'' +
                ", InfoType='" + InfoType + '\'' +
                ", IsUser=" + IsUser +
                ", Addtime=" + Addtime +
                ", timeLen='" + timeLen + '\'' +
                ", isPlaying=" + isPlaying +
                ", object=" + object +
                '}';
    }

    /**
     * 重写此克隆操作
     */
    @Override
    public Object clone() {
        MultimediaRecord o = null;
        try {
            // Because the class implements Cloneable, Object.clone succeeds here and makes a
            // shallow copy: primitives are duplicated, while the Strings and object point to the
            // same instances as the original.
            o = (MultimediaRecord) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
