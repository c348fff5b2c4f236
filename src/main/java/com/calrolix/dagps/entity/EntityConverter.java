/*
 * Converts vehicle records between the library's CarInfo and the map module's MarkerDataEntity.
 * toMarker copies values one by one through getters and setters. toCarInfo and toMarkerList
 * instead write the input to JSON with Gson and parse it back as the other type, so they depend on
 * the serialized field names matching. They use the package's TypeToken subclasses to name the
 * target type. When parsing throws, they print the error and return null.
 */
package com.calrolix.dagps.entity;

import android.text.TextUtils;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class EntityConverter {
    /**
     * The car must be non-null, since its getters are called directly. A field added to both types
     * is not carried over until a line for it is added here.
     */
    public static MarkerDataEntity toMarker(CarInfo car) {
        MarkerDataEntity markerDataEntity = new MarkerDataEntity();
        markerDataEntity.setMotionDescription(car.getMotionDescription());
        markerDataEntity.setStatenumber(car.getStatenumber());
        markerDataEntity.setStatus(car.getStatus());
        markerDataEntity.setAddr(car.getAddr());
        markerDataEntity.setDatetime(car.getDatetime());
        markerDataEntity.setElectric(car.getElectric());
        markerDataEntity.setExpire_date(car.getExpire_date());
        markerDataEntity.setExpire(car.isExpire());
        markerDataEntity.setEnable(car.isEnable());
        markerDataEntity.setGroup_id(car.getGroup_id());
        markerDataEntity.setServer_time(car.getServer_time());
        markerDataEntity.setHangxiang(car.getHangxiang());
        markerDataEntity.setHeart_time(car.getHeart_time());
        markerDataEntity.setIconType(car.getIconType());
        markerDataEntity.setLat(car.getLat());
        markerDataEntity.setLng(car.getLng());
        markerDataEntity.setLeft(car.getLeft());
        // The marker stores motion state as text, so whatever getMotionState returns is converted
        // with String.valueOf.
        markerDataEntity.setMotionState(String.valueOf(car.getMotionState()));
        markerDataEntity.setProduct_type(car.getProduct_type());
        markerDataEntity.setSale_type(car.getSale_type());
        markerDataEntity.setSetSignalType(car.getSetSignalType());
        markerDataEntity.setUser_name(car.getUser_name());
        markerDataEntity.setUser_id(car.getUser_id());
        markerDataEntity.setSu(car.getSu());
        markerDataEntity.setSys_time(car.getSys_time());
        markerDataEntity.setStatusStr(car.getStatusStr());
        markerDataEntity.setSim_id(car.getSim_id());
        markerDataEntity.setMore(car.isMore());
        markerDataEntity.setDescribe(car.getDescribe());


        return markerDataEntity;
    }

    /**
     * Only properties whose serialized names match CarInfo's fields carry over. Gson ignores JSON
     * keys that have no matching field.
     */
    public static CarInfo toCarInfo(MarkerDataEntity data) {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        CarInfo car = null;
        // For a null input, Gson writes the text "null", which passes this check and parses back
        // to null, so the result is null either way.
        if (!TextUtils.isEmpty(json)) {
            try {
                // The token's getType supplies CarInfo as the type for fromJson.
                Type type = new CarInfoToken().getType();
                car = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return car;
    }

    /**
     * Unlike toMarker, this relies on Gson matching names and types rather than explicit setters,
     * so the two conversion paths can give different results for the same fields.
     */
    public static List<MarkerDataEntity> toMarkerList(List<CarInfo> markerList) {
        List<MarkerDataEntity> list = null;
        Gson gson = new Gson();
        String json = gson.toJson(markerList);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The token keeps the element type, which is otherwise lost at runtime. Without
                // it, Gson would build generic maps instead of MarkerDataEntity objects.
                Type type = new MarkerListToken().getType();
                list = gson.fromJson(json, type);
            } catch (Exception e) {
                // Errors are printed and null is returned, so callers must handle a null list.
                e.printStackTrace();
            }
        }
        return list;
    }
}
