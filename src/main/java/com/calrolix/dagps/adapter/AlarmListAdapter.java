/*
 * Lists alarms with car name, contact name, time and address, and marks the call icon as active
 * when a contact phone exists. Addresses absent from the data are resolved from coordinates for
 * visible rows only. That happens once on the first scroll callback with visible rows after new
 * data, and again each time scrolling stops. While the list scrolls, pending PoiSearchTask work is
 * cancelled. Each row's address view is tagged with its alarm object, so the loader can find that
 * view.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.AlarmByCustidAndClassify;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 报警数据适配器
 *
 */
public class AlarmListAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener {

    final Context context;
    List<AlarmByCustidAndClassify> alarms;
    private LayoutInflater inflater;
    private String keyword = "";
    private ListView listView;

    /**
     * Index of the first visible row, inclusive.
     */
    private int firstVisible;

    /**
     * One past the last visible row; with 3 first and 5 visible, the loader reads rows 3 to 7.
     */
    private int lastVisible;

    /**
     * Per instance, so each list keeps its own flag. It is set on construction and in setAlarms
     * so that the next onScroll with visible rows starts one address load.
     */
    private boolean loadPending;

    private BaiduMapController addressResolver;

    public AlarmListAdapter(Context context, ListView listView) {
        this.context = context;
        alarms = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        addressResolver = new BaiduMapController();
        addressResolver.initContext(context);
        loadPending = true;
        this.listView = listView;
        // The adapter registers itself as the list's scroll listener, which replaces any scroll
        // listener set on it before.
        this.listView.setOnScrollListener(this);
    }

    // 为可见行填充地址,没有地址时按经纬度解析
    private void loadVisibleAddresses() {
        // Rows from firstVisible up to but not including lastVisible, the window recorded in
        // onScroll.
        for (int i = firstVisible; i < lastVisible; i++) {
            AlarmByCustidAndClassify info = alarms.get(i);
            // findViewWithTag matches the alarm object that getView set as the address view's tag.
            TextView view = (TextView) listView.findViewWithTag(info);
            if(!AppPreferences.isEmptyString(info.getAddr())){
                view.setText(info.getAddr());
            }else{
                // With no stored address, the controller resolves one from the alarm's latitude
                // and longitude, given the target view and an AddressResolvedHandler for this
                // adapter.
                addressResolver.showAddressWithCallback(info.getLat(), info.getLon(), view, new AddressResolvedHandler(this));
            }
        }
    }

    /**
     * Empties the data without notifying the list; setAlarms notifies after refilling.
     */
    public void clear() {
        alarms.clear();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The cast is unchecked: every element must be an AlarmByCustidAndClassify, or reading it in
     * getView throws ClassCastException.
     */
    public void setAlarms(List<?> alarms) {
        // Setting the flag first makes the next onScroll with visible rows resolve addresses for
        // the new data.
        loadPending = true;
        clear();
        this.alarms.addAll((Collection<? extends AlarmByCustidAndClassify>) alarms);
        notifyDataSetChanged();
    }

    /**
     * 返回报警数
     * */
    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmViewHolder viewHolder;
        View inflate = convertView;
        if (convertView == null) {
            viewHolder = new AlarmViewHolder();
            inflate = inflater.inflate(R.layout.item_alarm_total, null);
            viewHolder.callIcon = (ImageView) inflate
                    .findViewById(R.id.iv_call_phone);
            viewHolder.nameView = (TextView) inflate.findViewById(R.id.tv_name);
            viewHolder.carNumView = (TextView) inflate
                    .findViewById(R.id.tv_car_num);
            viewHolder.timeView = (TextView) inflate.findViewById(R.id.tv_time);
            viewHolder.addressView = (TextView) inflate
                    .findViewById(R.id.tv_alarm_addr);
            inflate.setTag(viewHolder);
        } else {
            viewHolder = (AlarmViewHolder) convertView.getTag();
        }
        AlarmByCustidAndClassify info = alarms.get(position);

        // 设置车牌号码
        if (AppPreferences.isEmptyString(info.getFullName())) {
            viewHolder.carNumView.setText(info.getMacid());
        } else {
            viewHolder.carNumView.setText(info.getFullName());
        }
        // This tag is how loadVisibleAddresses finds the address view for this alarm.
        viewHolder.addressView.setTag(info);
        // 拨打电话
        if (!AppPreferences.isEmptyString(info.getLinkTel())&&!info.getLinkTel().equals(" ")) {
            viewHolder.callIcon.setImageResource(R.drawable.ic_call_phone);
        } else {
            viewHolder.callIcon.setImageResource(R.drawable.ic_call_phone_gray);
        }
        viewHolder.callIcon.setOnClickListener(new CallClickListener(this, info));
        // 设置车主姓名
        StringBuffer name = new StringBuffer();
        // An empty contact name sets empty text, so a recycled row drops its old name.
        if (AppPreferences.isEmptyString(info.getLinkName())) {
            name.append("");
        } else {
            name.append(info.getLinkName());
        }
        viewHolder.nameView.setText(name);

        // 设置时间
        viewHolder.timeView.setText(info.getPtime());
        // 设置报警位置
        viewHolder.addressView.setText(info.getAddr());
        return inflate;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = firstVisibleItem + visibleItemCount;

        // Only one load per data set happens here; later loads come from onScrollStateChanged.
        if (loadPending && visibleItemCount > 0) {
            loadPending = false;
            loadVisibleAddresses();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stopping the scroll loads the visible rows; any other state cancels all pending POI
        // searches.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadVisibleAddresses();
        } else {
            PoiSearchTask.cancelAll();
        }
    }

    /**
     * 存放控件的ViewHolder
     * */
    class AlarmViewHolder {
        ImageView callIcon;
        TextView nameView;
        TextView carNumView;
        TextView timeView;
        TextView addressView;
    }


}
