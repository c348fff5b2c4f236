/*
 * Item click handler for the alarm list. It turns the tapped AlarmBySortId into a CarInfo and
 * opens a map screen that shows it. It copies the coordinates, heading, full name, a text made of
 * the alarm type and speed, and the alarm time in epoch milliseconds. It then opens
 * GoogleJSAlarmLocAct or AlarmLocAct, depending on MapTypeManager's current map type.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.enums.AlarmTypeEnum;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desngooglemapjs.view.act.GoogleJSAlarmLocAct;
import com.example.ZhongxingLib.entity.AlarmBySortId;
import com.example.ZhongxingLib.entity.CarInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    final AlarmBySortIdAct activity;

    AlarmItemClickListener(AlarmBySortIdAct act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps at position 0 or on the footer view are ignored. Other items are fetched from the
        // adapter by id rather than by position.
        if (position == 0 || view == activity.footerView) return;
        AlarmBySortId alarmBySortId = (AlarmBySortId) activity.adapter.getItem((int) id);
        CarInfo carInfo = new CarInfo();
        carInfo.setLat(alarmBySortId.getLat());
        carInfo.setLng(alarmBySortId.getLon());
        try {
            // If the type lookup or the heading parse throws, the catch stores the enum's remark
            // text as the type instead. A failing heading parse therefore also overwrites a type
            // name that was already set.
            String alarmetype = activity.getString(AlarmTypeEnum.getName(alarmBySortId.getClassify() + ""));
            alarmBySortId.setClassifyType(alarmetype);
            carInfo.setHangxiang(Float.parseFloat(alarmBySortId.getDir()));
        } catch (Exception e) {
            String alarmRemarks = AlarmTypeEnum.getRemarts(alarmBySortId.getClassify() + "");
            alarmBySortId.setClassifyType(alarmRemarks);
            e.printStackTrace();
        }
        carInfo.setMore(false);
        carInfo.setUser_name(alarmBySortId.getFullname());
        // For example, a type text of X and a speed of 60 give "X 60km/h".
        carInfo.setMotionDescription(alarmBySortId.getClassifyType() + " " + alarmBySortId.getSpeed() + "km/h");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A time that does not match the pattern leaves heart_time unset; the stack trace is
        // printed and the screen still opens.
        try {
            Date date = formatter.parse(alarmBySortId.getPtime());
            carInfo.setHeart_time(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("carInfo", carInfo);
        // The returned name is not used; the choice below reads MapTypeManager.currentMapType.
        AppPreferences.getBaseMapName(activity);
        if (MapTypeManager.currentMapType.equals(MapTypeManager.MAP_TYPE_GOOGLE)) {
            activity.openActivity(activity, GoogleJSAlarmLocAct.class, intent);
        } else {
            activity.openActivity(activity, AlarmLocAct.class, intent);
        }
    }
}
