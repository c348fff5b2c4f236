/*
 * Handles a tap on a car row in the expandable car list. An expired car that is also enabled is
 * refused, with a toast in normal builds or a recharge dialog in debug builds. Any other car is
 * cached, dispatched, saved as the current car and broadcast as a map marker, and then the page
 * closes.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.cache.DataCache;
import com.calrolix.dagps.entity.EntityConverter;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.utils.CarInfoCache;

import java.util.ArrayList;
import java.util.List;

// 树形控件二级节点的点击
class CarTreeChildClickListener implements ExpandableListView.OnChildClickListener {

    final CarTreeListAct activity;

    CarTreeChildClickListener(CarTreeListAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        if (activity.carListAdapter.getData() == null)
            return false;

        CarInfo car = (CarInfo) activity.carListAdapter.getChild(groupPosition, childPosition);
        // A car is refused only when it is both expired and enabled. An expired car that is not
        // enabled falls through and is selected like any other.
        if (car.isExpire() && car.isEnable()) {
            if (!AppConfig.isDebug) {
                ToastUtil.show(activity, activity.getString(R.string.str_expired));
            } else if (!activity.rechargeDialog.isShowing()) {
                activity.showRechargeDialog(car.getSim_id());
            }
            return false;
        }

        CarInfoCache.saveCarInfo(activity, car);
        DataCache dataCache = DataCache.getInstance(activity.getActivityContext());
        List<CarInfo> cars = new ArrayList<>();
        cars.add(car);
        dataCache.dispatch(cars);

        AppPreferences.saveUserValue(activity, car.getSim_id());
        activity.carListAdapter.notifyDataSetChanged();

        MarkerDataEntity md = EntityConverter.toMarker(car);
        // The action string and the extra key are both "markerDataEntity", so a receiver must
        // register for that action to get the chosen car.
        Intent intent = new Intent("markerDataEntity");
        intent.putExtra("markerDataEntity", md);
        activity.sendBroadcast(intent);

        activity.exitPage();

        // Every path returns false, so this listener never reports the click as consumed.
        return false;
    }
}
