/*
 * Shows stop entries with vehicle name, contact, stop duration and address. Addresses are filled
 * in lazily. The adapter registers itself as the ListView's scroll listener and tracks the visible
 * range. When the list first shows rows or comes to rest, it finds each visible row's address
 * TextView by its stop tag and resolves missing addresses through BaiduMapController. Any scroll
 * movement cancels pending PoiSearchTask work.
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
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.GpsUserStopList;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StopListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	List<GpsUserStopList> stops;
	private BaiduMapController addressResolver;
	/**
	 * Held per instance. It is set by the constructor and setStops, and cleared by the first
	 * onScroll that reports visible rows.
	 */
	private boolean needLoad;
	/**
	 * Used to find each row's address TextView through the stop object set as its tag.
	 */
	private ListView listView;
	/**
	 * firstVisible is inclusive and lastVisible is exclusive. For example, onScroll(first 4, count
	 * 6) gives the range 4 to 9.
	 */
	private int firstVisible;
	private int lastVisible;
	final Context context;

	public StopListAdapter(Context context, ListView listView) {
		this.context = context;
		stops = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		addressResolver = new BaiduMapController();
		addressResolver.initContext(context);
		needLoad = true;
		this.listView = listView;
		// Replaces any scroll listener the list already had, so the list must be the one this
		// adapter feeds.
		listView.setOnScrollListener(this);
	}

	public void clear() {
		stops.clear();
	}

	/**
	 * The cast is unchecked, so non-GpsUserStopList elements are not caught here. Setting needLoad
	 * makes the next onScroll that has visible rows resolve addresses again.
	 */
	public void setStops(List<?> data) {
		needLoad = true;
		clear();
		stops.addAll((Collection<? extends GpsUserStopList>) data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stops.size();
	}

	@Override
	public Object getItem(int position) {
		return stops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private LayoutInflater inflater;

	class StopViewHolder {
		TextView carNumView; // 当前最新一次停留报警车辆名称
		TextView timeView; // 停留时长
		TextView addrView; // 当前最新一次停留报警地址
		ImageView callIcon; // 拨号图标
		TextView nameView; // 联系人姓名
	}

	/**
	 * Takes milliseconds and shows only the two largest units, each padded to two digits. For
	 * example, 90061000 is 1 day plus 3661000, which gives "01天01小时", and 125000 gives "02分05秒".
	 */
	public static String formatDuration(long time) {

		long day = time / (60 * 60 * 24 * 1000);
		long hour = (time - day * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);
		long minute = (time - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
		long second = (time - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / (1000);
		long milliSecond = (time - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)
				- second * 1000);
		String day_s = (day < 10) ? "0" + day : "" + day;
		String hour_s = (hour < 10) ? "0" + hour : "" + hour;
		String minute_s = (minute < 10) ? "0" + minute : "" + minute;
		String second_s = (second < 10) ? "0" + second : "" + second;
		String milliSecond_s = (milliSecond < 10) ? "0" + milliSecond : "" + milliSecond;
		String milliSecond_sss = (milliSecond < 100) ? "0" + milliSecond_s : "" + milliSecond_s;

		if (day > 0) {
			return day_s + "天" + hour_s + "小时";
		} else if (hour > 0) {
			return hour_s + "小时" + minute_s + "分";		
		} else {
			return minute_s + "分" + second_s + "秒";
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StopViewHolder holder;
		if (convertView == null) {
			holder = new StopViewHolder();
			convertView = inflater.inflate(R.layout.item_alarm_total, null);
			holder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call_phone);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.carNumView = (TextView) convertView.findViewById(R.id.tv_car_num);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.addrView = (TextView) convertView.findViewById(R.id.tv_alarm_addr);
			convertView.setTag(holder);
		} else {
			holder = (StopViewHolder) convertView.getTag();
		}

		GpsUserStopList stop = stops.get(position);
		// fullName为空时用macid代替显示
		if (AppPreferences.isEmptyString(stop.getFullName())) {
			holder.carNumView.setText(stop.getMacid());
		} else {
			holder.carNumView.setText(stop.getFullName());
		}
		// The tag is the stop object itself, which lets loadVisibleAddresses reach this row's
		// address view with findViewWithTag.
		holder.addrView.setTag(stop);

		// 根据是否有联系电话选择拨号图标
		if (AppPreferences.isEmptyString(stop.getLinkTel()) || stop.getLinkTel().equals(" ")) {
			holder.callIcon.setImageResource(R.drawable.ic_call_phone_gray);
		} else {
			holder.callIcon.setImageResource(R.drawable.ic_call_phone);
		}
		// A fresh StopDialClickListener for this row's stop, because the view may be recycled.
		holder.callIcon.setOnClickListener(new StopDialClickListener(this, stop));

		// 联系人姓名为空时显示为空
		if(AppPreferences.isEmptyString(stop.getLinkName())){
			holder.nameView.setText("");
		} else {
			holder.nameView.setText("" + stop.getLinkName());
		}
		// latstoptime is a decimal number of seconds, converted to milliseconds. For example,
		// "125.5" becomes 125500 and shows "02分05秒". Text that is not a number throws here.
		holder.timeView.setText(formatDuration((long) (Double.parseDouble(stop.getLatstoptime()) * 1000)));
		// May be empty until the address is resolved. loadVisibleAddresses fills it in later.
		holder.addrView.setText(stop.getAddr());
		return convertView;
	}

	/*
	 * 解析当前可见条目的地址
	 */
	private void loadVisibleAddresses() {
		// Uses the range saved by the latest onScroll. Stops that already have an address are
		// shown directly, and the rest are resolved.
		for (int i = firstVisible; i < lastVisible; i++) {
			GpsUserStopList stop = stops.get(i);
			TextView tv = (TextView) listView.findViewWithTag(stop);
			if (!AppPreferences.isEmptyString(stop.getAddr())) {
				tv.setText(stop.getAddr());
			} else {
				// Resolution is asynchronous. The callback is a StopAddressCallback tied to this
				// adapter.
				addressResolver.showAddressWithCallback(stop.getLat(), stop.getLng(), tv, new StopAddressCallback(this));
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisible = firstVisibleItem;
		lastVisible = firstVisibleItem + visibleItemCount;

		// The first layout of the list gives no idle state change, so this one-time load covers
		// the rows shown right after construction or setStops.
		if (needLoad && visibleItemCount > 0) {
			needLoad = false;
			loadVisibleAddresses();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Resolves the addresses once the list is at rest. Every other state cancels all pending
		// PoiSearchTask work while rows move past.
		if (scrollState == SCROLL_STATE_IDLE) {
			loadVisibleAddresses();
		} else {
			PoiSearchTask.cancelAll();
		}
	}

}
