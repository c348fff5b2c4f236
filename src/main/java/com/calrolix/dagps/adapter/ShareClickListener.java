/*
 * Forwards a tap on a route row's history area to the adapter's onShareClick, passing the time
 * text shown in that row's holder at the moment of the click.
 */
package com.calrolix.dagps.adapter;

import android.view.View;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

class ShareClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;
    final RouteListAdapter.RouteViewHolder holder;
    final Route.RouteData route;

    ShareClickListener(RouteListAdapter adapter, RouteListAdapter.RouteViewHolder holder, Route.RouteData route) {
        this.adapter = adapter;
        this.holder = holder;
        this.route = route;
    }

    @Override
    public void onClick(View v) {
        adapter.onShareClick(holder.tvTime.getText().toString(), route);
    }
}
