/*
 * Holds one configuration record that Gson fills from JSON through the SerializedName keys and
 * that is also described as a table row through the Column annotations, with TableEntity as its
 * base. Each public field carries two separate names, a JSON key and a column name, which often
 * differ in case, so adding or renaming a field means editing both annotations together. Most
 * fields are ints defaulting to 0, four are booleans defaulting to false, and the three String
 * fields default to the empty string rather than null. toString prints every field except ExtData.
 */
package com.example.ZhongxingLib.entity;

import com.calrolix.ffb.desnnetlib.entity.TableEntity;
import com.google.gson.annotations.SerializedName;
import com.galdeno.annotation.Column;

import java.io.Serializable;
import java.util.HashMap;

public class UserTypeConfig extends TableEntity implements Serializable {
    @SerializedName("name")
    @Column(columnName = "name", type = "varchar")     /**用户设置名称*/
    public String name ="";

    /**
     * The JSON key is capitalised (WeightNumber) while the column is camel-case (weightNumber);
     * each field follows the exact pair of names in its own annotations rather than one shared
     * rule.
     */
    @SerializedName("WeightNumber")
    @Column(columnName = "weightNumber", type = "varchar")
    public int weightNumber =0;

    @SerializedName("MilNumber")
    @Column(columnName = "milNumber", type = "varchar")
    public int milNumber =0;

    @SerializedName("LatlngNumber")
    @Column(columnName = "latlngNumber", type = "varchar")
    public int latlngNumber =0;

    @SerializedName("OilNumber")
    @Column(columnName = "oilNumber", type = "varchar")
    public int oilNumber =0;

    @SerializedName("TempcNumber")
    @Column(columnName = "tempcNumber", type = "varchar")
    public int tempcNumber =0;

    /**
     * JSON key GpsCountNumber maps to the column gpscountNumber, whose "count" part is lower-case,
     * so anything that looks the column up by name must use that spelling.
     */
    @SerializedName("GpsCountNumber")
    @Column(columnName = "gpscountNumber", type = "varchar")
    public int gpscountNumber =0;

    @SerializedName("PowerVNumber")
    @Column(columnName = "powerVNumber", type = "varchar")
    public int powerVNumber =0;

    @SerializedName("BetteryVNumber")
    @Column(columnName = "betteryVNumber", type = "varchar")
    public int betteryVNumber =0;

    @SerializedName("GsmLevelNumber")
    @Column(columnName = "gsmlevelNumber", type = "varchar")
    public int gsmlevelNumber =0;

    @SerializedName("Door")
    @Column(columnName = "door", type = "varchar")
    public int door =0;

    @SerializedName("Acc")
    @Column(columnName = "acc", type = "varchar")
    public int acc =0;

    @SerializedName("Sim")
    @Column(columnName = "sim", type = "varchar")
    public int sim =0;

    @SerializedName("Guard")
    @Column(columnName = "guard", type = "varchar")
    public int guard =0;

    @SerializedName("OilElec")
    @Column(columnName = "oilElec", type = "varchar")
    public int oilElec =0;

    @SerializedName("Charger")
    @Column(columnName = "charger", type = "varchar")
    public int charger =0;

    /**
     * Unlike most neighbouring columns, this column name keeps the capital letter of the JSON key
     * and the field (Clockwise), so it differs in case from columns such as door or charger.
     */
    @SerializedName("Clockwise")
    @Column(columnName="Clockwise", type="varchar")
    public int Clockwise =0;

    @SerializedName("Vehicle")
    @Column(columnName = "vehicle", type = "varchar")
    public int vehicle =0;

    @SerializedName("Lockcnt")
    @Column(columnName = "lockcnt", type = "varchar")
    public int lockcnt =0;

    @SerializedName("Photo")
    @Column(columnName = "Photo", type = "varchar")
    public int Photo =0;

    @SerializedName("Video")
    @Column(columnName = "Video", type = "varchar")
    public int Video =0;

    @SerializedName("Cmd")
    @Column(columnName = "cmd", type = "varchar")
    public int cmd =0;

    /**
     * mactype is an int read from the key MacType, while mactypeId further down is a String read
     * from MacTypeId; they are separate columns, and nothing in this class keeps them in step.
     */
    @SerializedName("MacType")
    @Column(columnName = "mactype", type = "varchar")
    public int mactype =0;

    @SerializedName("type")
    @Column(columnName = "type", type = "varchar")
    public String type ="";

    @SerializedName("TimeZone")
    @Column(columnName = "timeZone", type = "varchar")
    public int timeZone =0;

    @SerializedName("HeightNumber")
    @Column(columnName = "heightNumber", type = "varchar")
    public int heightNumber =0;

    @SerializedName("IsOBDDevice")
    @Column(columnName = "isOBDDevice", type = "varchar")
    public int isOBDDevice =0;

    @SerializedName("Stroke")
    @Column(columnName = "stroke", type = "varchar")
    public int stroke =0;

    @SerializedName("Money")
    @Column(columnName = "money", type = "varchar")
    public int money =0;

    @SerializedName("SignalType")
    @Column(columnName = "SignalType", type = "varchar")
    public int SignalType =0;

    @SerializedName("MacTypeId")
    @Column(columnName = "mactypeId", type = "varchar")
    public String mactypeId ="";

    /**
     * The column annotation declares varchar for this boolean, as it does for the int fields, so
     * every one of these values is described to the table as a varchar column whatever its Java
     * type.
     */
    @SerializedName("SaveWifiData")
    @Column(columnName = "SaveWifiData", type = "varchar")
    public boolean SaveWifiData =false;

    @SerializedName("SaveLbsData")
    @Column(columnName = "SaveLbsData", type = "varchar")
    public boolean SaveLbsData =false;

    @SerializedName("CanFilter")
    @Column(columnName = "CanFilter", type = "varchar")
    public boolean CanFilter =false;

    /**
     * CanExplainLBS and CanSaveHisState are ints, while CanFilter just above is a boolean, so code
     * that reads them has to compare them with a number instead of testing true or false.
     */
    @SerializedName("CanExplainLBS")
    @Column(columnName = "CanExplainLBS", type = "varchar")
    public int CanExplainLBS =0;

    @SerializedName("Rental")
    @Column(columnName = "Rental", type = "varchar")
    public boolean Rental =false;

    @SerializedName("CanSaveHisState")
    @Column(columnName = "CanSaveHisState", type = "varchar")
    public int CanSaveHisState =0;

    @SerializedName("MactypeSecond")
    @Column(columnName = "MactypeSecond", type = "varchar")
    public int MactypeSecond =0;

    @SerializedName("MactypeDefaultPic")
    @Column(columnName = "MactypeDefaultPic", type = "varchar")
    public int MactypeDefaultPic =0;

    @SerializedName("Pressure") //胎压标识
    @Column(columnName = "Pressure", type = "varchar")
    public int Pressure =0;


    /**
     * ExtData is the only field whose column is declared as text with toBytes = 1, and it is a raw
     * HashMap, so its keys and values are untyped and callers have to cast whatever they read from
     * it.
     */
    @SerializedName("ExtData")
    @Column(columnName = "ExtData",type = "text", toBytes= 1)
    public HashMap ExtData =new HashMap<>();

    /**
     * Builds a one-line dump in declaration order; String fields are quoted, so a fresh object
     * shows name='' and type='', and ExtData is left out.
     */
    @Override
    public String toString() {
        return "UserTypeConfig{" +
                "name='" + name + '\'' +
                ", weightNumber=" + weightNumber +
                ", milNumber=" + milNumber +
                ", latlngNumber=" + latlngNumber +
                ", oilNumber=" + oilNumber +
                ", tempcNumber=" + tempcNumber +
                ", gpscountNumber=" + gpscountNumber +
                ", powerVNumber=" + powerVNumber +
                ", betteryVNumber=" + betteryVNumber +
                ", gsmlevelNumber=" + gsmlevelNumber +
                ", door=" + door +
                ", acc=" + acc +
                ", sim=" + sim +
                ", guard=" + guard +
                ", oilElec=" + oilElec +
                ", charger=" + charger +
                ", Clockwise=" + Clockwise +
                ", vehicle=" + vehicle +
                ", lockcnt=" + lockcnt +
                ", Photo=" + Photo +
                ", Video=" + Video +
                ", cmd=" + cmd +
                ", mactype=" + mactype +
                ", type='" + type + '\'' +
                ", timeZone=" + timeZone +
                ", heightNumber=" + heightNumber +
                ", isOBDDevice=" + isOBDDevice +
                ", stroke=" + stroke +
                ", money=" + money +
                ", SignalType=" + SignalType +
                ", mactypeId='" + mactypeId + '\'' +
                ", SaveWifiData=" + SaveWifiData +
                ", SaveLbsData=" + SaveLbsData +
                ", CanFilter=" + CanFilter +
                ", CanExplainLBS=" + CanExplainLBS +
                ", Rental=" + Rental +
                ", CanSaveHisState=" + CanSaveHisState +
                ", MactypeSecond=" + MactypeSecond +
                ", MactypeDefaultPic=" + MactypeDefaultPic +
                ", Pressure=" + Pressure +
                '}';
    }


}
