/*
 * Opens the alarm's location screen when an alarm row is tapped. The tapped alarm's coordinates,
 * name, time and group description go into a CarInfo, which is passed as the "carInfo" extra.
 */
package com.calrolix.dagps.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.util.DateUtils2;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.dagps.view.act.AlarmLocAct;
import com.calrolix.ffb.desngooglemapjs.view.act.GoogleJSAlarmLocAct;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

class AlarmItemClickListener implements AdapterView.OnItemClickListener{
    final AlarmExpandableAdapter owner;
    final AlarmItemAdapter childAdapter;
    final int groupPosition;

    AlarmItemClickListener(AlarmExpandableAdapter owner, AlarmItemAdapter childAdapter, int groupPosition) {
        this.owner = owner;
        this.childAdapter = childAdapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        AlarmItemAdapter alarmAdapter = childAdapter;
        // The position indexes the child adapter given at construction, the same adapter the list
        // view displays.
        Alarm alarm = (Alarm) alarmAdapter.getItem(position);
        CarInfo carInfo = new CarInfo();
        carInfo.setLat(alarm.lat);
        carInfo.setLng(alarm.lon);
        carInfo.setMore(false);
        carInfo.setUser_name(alarm.fullName);
        // The alarm's ptime is converted by DateUtils2.parseSecondTime to become the heart time.
        carInfo.setHeart_time(DateUtils2.parseSecondTime(alarm.ptime));
        // The group's explanation is looked up as a string resource name. It must name an existing
        // resource, because getString(0) throws.
        int id1 = owner.context
                .getResources()
                .getIdentifier(
                        owner.groups
                                .get(groupPosition).explanation,
                        "string", owner.context.getPackageName());
        carInfo.setMotionDescription(owner.context.getString(id1));
        Intent intent;
        AppPreferences.getBaseMapName(owner.context);
        // The static MapTypeManager.currentMapType picks the screen: the Google type opens
        // GoogleJSAlarmLocAct, and any other value opens AlarmLocAct.
        if (MapTypeManager.currentMapType.equals(MapTypeManager.MAP_TYPE_GOOGLE)) {
            intent = new Intent(owner.context,
                    GoogleJSAlarmLocAct.class);
        } else {
            intent = new Intent(owner.context,
                    AlarmLocAct.class);
        }
        // The cast selects the Parcelable overload of putExtra, so CarInfo must implement
        // Parcelable.
        intent.putExtra("carInfo", (Parcelable) carInfo);
        owner.context.startActivity(intent);
    }
}
