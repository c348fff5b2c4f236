/*
 * Supplies Command rows, inflated from item_command_list, for a list grouped by command type, with
 * a catalog header on the first row of each group. Groups are keyed by the first character of each
 * command's type. getView asks findPositionForChar for the first position with that character and
 * shows the header only when that position is the current row. Rows must arrive ordered by type
 * for each group to be contiguous.
 */
package com.example.Command.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Command.R;
import com.example.Command.bean.Command;

import java.util.ArrayList;
import java.util.List;

public class CommandListAdapter extends BaseAdapter {

	private List<Command> commands;
	private final Context context;
	private final LayoutInflater inflater;

	public CommandListAdapter(Context context) {
		this.context = context;
		commands = new ArrayList<>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Scans from the start and returns the first row whose type begins with charType, or -1 when
	 * none does; for example, with types set, set, control, 'c' gives 2.
	 */
	public int findPositionForChar(int charType) {
		for (int i = 0; i < this.getCount(); i++) {
			char firstChar = commands.get(i).getCommandType().charAt(0);
			if (firstChar == charType) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Empties the list without notifying observers; setCommands notifies after refilling it.
	 */
	public void clear() {
		commands.clear();
	}

	public void setCommands(List<Command> commands) {
		// A null list is ignored and the current rows stay as they are.
		if (commands == null)
			return;
		clear();
		this.commands.addAll(commands);
		this.notifyDataSetChanged();
	}

	public int getCharAt(int position) {
		Command command = commands.get(position);
		return command.getCommandType().charAt(0);
	}

	@Override
	public int getCount() {
		return commands.size();
	}

	@Override
	public Object getItem(int position) {
		return commands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommandViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CommandViewHolder();
			convertView = inflater.inflate(R.layout.item_command_list, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_commandname);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.tv_catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommandViewHolder) convertView.getTag();
		}

		Command command = commands.get(position);
		// Only a group's first row shows the header; "set" and "control" have their own strings,
		// and every other type gets the query string.
		if (position == findPositionForChar(getCharAt(position))) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			if(command.getCommandType().equals("set")){
				viewHolder.catalogView.setText(context.getResources().getString(R.string.str_set_command));
			}else if(command.getCommandType().equals("control")){
				viewHolder.catalogView.setText(context.getResources().getString(R.string.str_control_command));
			}else{
				viewHolder.catalogView.setText(context.getResources().getString(R.string.str_query_command));
			}
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}

		viewHolder.nameView.setText(command.getCommandNameRes());

		return convertView;
	}

	class CommandViewHolder {
		TextView nameView;
		TextView catalogView;
	}
}
