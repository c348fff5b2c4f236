/*
 * Lists users, each with a name and a delete button. The adapter keeps the caller's list, and
 * DeleteClickListener changes that list directly through the package-visible fields, so a deletion
 * also removes the user from the caller's list. An optional OnUserDeleteListener is told about
 * each deletion along with the remaining count.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.entity.User;

import java.util.List;

public class UserListAdapter extends BaseAdapter
{
	Context context;
	List<User> users;
	private LayoutInflater inflater;
	OnUserDeleteListener listener;

	public interface OnUserDeleteListener
	{
		/**
		 * remainingCount is the adapter's count after the user has been removed.
		 */
		void onUserDeleted(User user, int remainingCount);
	}

	public UserListAdapter(List<User> users, Context context)
	{
		this.users = users;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setOnUserDeleteListener(OnUserDeleteListener l)
	{
		listener = l;
	}

	@Override
	public int getCount()
	{
		return users.size();
	}

	@Override
	public User getItem(int position)
	{
		return users.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final UserViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_pop_manage_user, null);
			holder = new UserViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name_pop_manager_user);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete_pop_manager_user);

			convertView.setTag(holder);
		}
		else
		{
			holder = (UserViewHolder) convertView.getTag();
		}

		User obj = users.get(position);
		holder.nameView.setText(obj.getUserName());
		// A new listener is attached on every bind because a recycled row may now stand at another
		// position.
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

		return convertView;
	}

	class UserViewHolder
	{
		TextView nameView;
		ImageView deleteButton;
	}
}
