/*
 * Shows offline GPS users in a ListView, each with a name or device id, a contact, a call icon,
 * the time offline and an address. The adapter registers itself as the list's scroll listener and
 * fills in addresses only for visible rows: on the first scroll callback with visible rows after
 * data is set, and again whenever scrolling stops. getView tags each address view with its item,
 * and loadVisibleAddresses uses that tag to find the view for a row. A stored address is shown
 * directly; otherwise the coordinates are passed to the map controller with a callback.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.GpsUserOffline;

import java.util.ArrayList;
import java.util.List;

public class OfflineUserAdapter extends BaseAdapter implements OnScrollListener
{
	final Context context;
	List<GpsUserOffline> items;
	private LayoutInflater inflater;
	private ListView listView;
	private BaiduMapController geoCoder;
	/**
	 * Held per instance; the constructor and setItems set it, and the first onScroll with
	 * visible rows clears it.
	 */
	private boolean needLoad;
	/**
	 * Visible range from the latest onScroll; lastVisible is exclusive.
	 */
	private int firstVisible;
	private int lastVisible;

	public OfflineUserAdapter(Context context, ListView listView)
	{
		this.context = context;
		items = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		geoCoder = new BaiduMapController();
		geoCoder.initContext(context);
		needLoad = true;
		this.listView = listView;
		listView.setOnScrollListener(this);
	}

	/**
	 * Splits a millisecond duration into days, hours, minutes and seconds, pads each to two
	 * digits, and returns only the two largest units that apply. For example, 90061000 gives day 1
	 * and hour 1 and returns 01天01小时, while 125000 returns 02分05秒.
	 */
	public static String formatDuration(long nd)
	{
		long day = nd / (24 * 60 * 60 * 1000);
		long hour = (nd / (60 * 60 * 1000) - day * 24);
		long min = ((nd / (60 * 1000)) - day * 24 * 60 - hour * 60);
		long s = (nd / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
		long ms = (nd - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000 - s * 1000);

		String dayStr = day < 10 ? "0" + day : "" + day;
		String hourStr = hour < 10 ? "0" + hour : "" + hour;
		String minStr = min < 10 ? "0" + min : "" + min;
		String sStr = s < 10 ? "0" + s : "" + s;
		String msStr = ms < 10 ? "0" + ms : "" + ms;
		msStr = ms < 100 ? "0" + msStr : "" + msStr;
		if (day > 0)
		{
			return dayStr + "天" + hourStr + "小时";
		}
		else if (hour > 0)
		{
			return hourStr + "小时" + minStr + "分";
		}
		else
		{
			return minStr + "分" + sStr + "秒";
		}
	}

	private void loadVisibleAddresses()
	{
		// lastVisible is exclusive, so only the rows reported visible are visited.
		for (int i = firstVisible; i < lastVisible; i++)
		{
			GpsUserOffline item = items.get(i);
			// getView tags each address view with its item, so this lookup finds the row now
			// showing that item.
			TextView addrView = (TextView) listView.findViewWithTag(item);
			if (!AppPreferences.isEmptyString(item.getAddr()))
			{
				addrView.setText(item.getAddr());
			}
			else
			{
				// With no stored address, the row's view and an AddressCallback are handed over
				// together with the coordinates.
				geoCoder.showAddressWithCallback(item.getLat(), item.getLng(), addrView, new AddressCallback(this));
			}
		}
	}

	/**
	 * 清除所有数据
	 */
	public void clearItems()
	{
		items.clear();
	}

	/**
	 * 设置新的数据
	 * 
	 * @param items
	 *            The new items.
	 */
	public void setItems(List<?> items)
	{
		// Setting needLoad makes the next onScroll with visible rows fill in addresses for the new
		// data.
		needLoad = true;
		clearItems();
		// The cast is unchecked, so a list of another type fails only when an element is read as
		// GpsUserOffline.
		this.items.addAll((List<GpsUserOffline>) items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AlarmViewHolder holder;
		if (convertView == null)
		{
			holder = new AlarmViewHolder();
			convertView = inflater.inflate(R.layout.item_alarm_total, null);
			holder.callPhoneIcon = (ImageView) convertView.findViewById(R.id.iv_call_phone);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.carNumView = (TextView) convertView.findViewById(R.id.tv_car_num);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.addrView = (TextView) convertView.findViewById(R.id.tv_alarm_addr);
			convertView.setTag(holder);
		}
		else
		{
			holder = (AlarmViewHolder) convertView.getTag();
		}

		GpsUserOffline gps = items.get(position);

		if (AppPreferences.isEmptyString(gps.getFullName()))
		{
			// Falls back to the device id when no full name is set.
			holder.carNumView.setText(gps.getMacid());
		}
		else
		{
			holder.carNumView.setText(gps.getFullName());
		}

		holder.addrView.setTag(gps);

		// A number that is empty or a single space gets the gray icon; the click listener is
		// attached either way.
		if (!AppPreferences.isEmptyString(gps.getLinkTel()) && !gps.getLinkTel().equals(" "))
		{
			holder.callPhoneIcon.setImageResource(R.drawable.ic_call_phone);
		}
		else
		{
			holder.callPhoneIcon.setImageResource(R.drawable.ic_call_phone_gray);
		}

		holder.callPhoneIcon.setOnClickListener(new DialClickListener(this, gps));

		if (AppPreferences.isEmptyString(gps.getLinkName()))
		{
			holder.nameView.setText("");
		}
		else
		{
			holder.nameView.setText("" + gps.getLinkName());
		}

		// latoffline is parsed as seconds and scaled to milliseconds, so "125" shows 02分05秒.
		holder.timeView.setText(formatDuration((long) (Double.parseDouble(gps.getLatoffline()) * 1000)));

		// Shows whatever address is stored; loadVisibleAddresses fills in the missing ones for
		// visible rows.
		holder.addrView.setText(gps.getAddr());

		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		firstVisible = firstVisibleItem;
		lastVisible = firstVisibleItem + visibleItemCount;
		// visibleItemCount is 0 until rows are laid out, so the first load waits until rows exist.
		if (needLoad && visibleItemCount > 0)
		{
			needLoad = false;
			loadVisibleAddresses();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Addresses are requested only once scrolling is idle; while the list moves,
		// PoiSearchTask.cancelAll is called instead.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
		{
			loadVisibleAddresses();
		}
		else
		{
			PoiSearchTask.cancelAll();
		}
	}

	class AlarmViewHolder
	{
		ImageView callPhoneIcon;
		TextView nameView;
		TextView carNumView;
		TextView timeView;
		TextView addrView;
	}
}
