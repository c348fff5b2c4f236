/*
 * Keeps a list of Video entries and shows each one's Time formatted by DateUtils2.formatDateTime.
 * The list can be replaced, appended to, cleared or trimmed by index, and each change refreshes
 * the view.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.DateUtils2;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Video> videos;
	private Context context;

	public VideoAdapter(Context context) {
		this.context = context;
		videos = new ArrayList<>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the adapter's own list, not a copy. clear() already notifies once, so a replace
	 * sends two refreshes.
	 */
	public List<Video> replaceVideos(List<Video> data) {
		clear();
		videos.addAll(data);
		notifyDataSetChanged();
		return videos;
	}

	public void clear() {
		videos.clear();
		notifyDataSetChanged();
	}

	/**
	 * Later entries shift down one position. An index outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public void removeAt(int pos) {
		videos.remove(pos);
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list, so the caller's changes to it bypass notifyDataSetChanged.
	 */
	public List<Video> appendVideos(List<Video> data) {
		videos.addAll(data);
		notifyDataSetChanged();
		return videos;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class VideoViewHolder {
		TextView timeView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder holder;
		if (convertView == null) {
			holder = new VideoViewHolder();
			convertView = inflater.inflate(R.layout.item_videos, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.alarm_time);
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}

		Video video = videos.get(position);
		// Only the video's Time field is shown in the row.
		holder.timeView.setText(DateUtils2.formatDateTime(video.Time));
		return convertView;
	}

}
