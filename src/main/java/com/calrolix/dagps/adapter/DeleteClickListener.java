/*
 * Handles a click on a user row's delete button. It deletes that user through the DAO and from the
 * adapter's list, refreshes the list, then reports the user and the remaining count to the
 * listener, if one is set.
 */
package com.calrolix.dagps.adapter;

import android.view.View;

import com.calrolix.ffb.desnnetlib.dao.UserSignBuilder;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.galdeno.dao.factory.DaoFactory;

class DeleteClickListener implements View.OnClickListener
{
	final UserListAdapter adapter;
	/**
	 * Row index captured when the row was bound; it is read again at click time.
	 */
	final int position;

	DeleteClickListener(UserListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		User deleteObj = adapter.getItem(position);
		DaoFactory.getInstance(adapter.context).getDao(UserSignBuilder.class, User.class).delete(deleteObj);
		adapter.users.remove(deleteObj);
		adapter.notifyDataSetChanged();

		if (adapter.listener != null)
		{
			adapter.listener.onUserDeleted(deleteObj, adapter.getCount());
		}
	}
}
