/*
 * Lists driving trips, one row per Route.RouteData, showing the time range, distance, fuel, top
 * and average speed, score, driving type and counts of emergency speed-ups and brakes. Subclasses
 * supply onShareClick, which a row's history area reaches through ShareClickListener. The share
 * area goes through ShareRouteClickListener, which uses the static captureScreen and saveBitmap
 * helpers here. The routes list is kept without copying, so the adapter and its caller share the
 * same list.
 */
package com.calrolix.dagps.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public abstract class RouteListAdapter extends BaseAdapter {
    /**
     * 不保留小数
     */
    private DecimalFormat decimalFormat;
    private LayoutInflater inflater;
    Context context;
    private List<Route.RouteData> routes;

    public RouteListAdapter(Context context, List<Route.RouteData> routes) {
        this.context = context;
        this.routes = routes;
        inflater = LayoutInflater.from(context);
        // Pattern "0" prints no decimals and rounds half-even, so a score of "87.5" shows 88 but
        // "86.5" shows 86.
        decimalFormat = new DecimalFormat("0");
    }

    /**
     * Does nothing when routes is null; otherwise empties the very list given to the constructor,
     * then redraws.
     */
    public void clearRoutes() {
        if (routes != null) {
            routes.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the row's displayed "btime-etime" text and its route when that row's history area
     * is tapped.
     */
    public abstract void onShareClick(String time, Route.RouteData route);

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Route.RouteData getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RouteViewHolder holder;
        String typeStr = "";
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_route, null);
            holder = new RouteViewHolder();
            holder.layoutTop = (LinearLayout) convertView.findViewById(R.id.top_view);
            holder.layoutHistory = (LinearLayout) convertView.findViewById(R.id.history_view);
            holder.layoutShare = (RelativeLayout) convertView.findViewById(R.id.share_view);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_route_time_item);
            holder.tvRoute = (TextView) convertView.findViewById(R.id.tv_route);
            holder.tvOil = (TextView) convertView.findViewById(R.id.tv_oil);
            holder.tvMaxSpeed = (TextView) convertView.findViewById(R.id.tv_max_speed);
            holder.tvAvgSpeed = (TextView) convertView.findViewById(R.id.avg_speed);
            holder.tvSpeedAdd = (TextView) convertView.findViewById(R.id.tv_speed_add);
            holder.tvSpeedSub = (TextView) convertView.findViewById(R.id.tv_speed_sub);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvFraction = (TextView) convertView.findViewById(R.id.tv_fraction);
            holder.tvWin = (TextView) convertView.findViewById(R.id.tv_win);
            convertView.setTag(holder);
        } else {
            holder = (RouteViewHolder) convertView.getTag();
        }
        // Only the first row's top area keeps its space, as INVISIBLE; every other row's is GONE
        // and takes none.
        if (position == 0) {
            holder.layoutTop.setVisibility(View.INVISIBLE);
        } else {
            holder.layoutTop.setVisibility(View.GONE);
        }
        final Route.RouteData itemData = routes.get(position);
        holder.tvTime.setVisibility(View.VISIBLE);
        // This "btime-etime" text is what ShareClickListener later reads back from the holder.
        holder.tvTime.setText(itemData.btime + "-" + itemData.etime);
        holder.tvRoute.setText(itemData.distance + "KM");
        holder.tvOil.setText(itemData.totalfuelUsed + "L");
        holder.tvMaxSpeed.setText(itemData.maxspeed + "Km/h");
        holder.tvAvgSpeed.setText(itemData.speed + "Km/h");
        // A missing score shows as 100; any other text goes through Double.valueOf, which throws
        // NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(itemData.fraction)) {
            holder.tvFraction.setText(decimalFormat.format(Double.valueOf(itemData.fraction)) + context.getResources().getString(R.string.home_fen));
        } else {
            holder.tvFraction.setText(100 + context.getResources().getString(R.string.home_fen));
        }
        if (!TextUtils.isEmpty(itemData.jsType)) {
            typeStr = itemData.jsType;
        }
        // Codes "0" to "3" map to the four driving-type strings; any other non-empty code shows as
        // raw text, and a missing one as empty.
        if (typeStr.equals("0")) {
            typeStr = context.getResources().getString(R.string.stro_jixianfeng);
        } else if (typeStr.equals("1")) {
            typeStr = context.getResources().getString(R.string.stro_biaozhunxing);
        } else if (typeStr.equals("2")) {
            typeStr = context.getResources().getString(R.string.stro_wenzhongxing);
        } else if (typeStr.equals("3")) {
            typeStr = context.getResources().getString(R.string.stro_manyangyang);
        }
        holder.tvType.setText(typeStr);
        // stro_jibai1 is used as a format pattern with random as its single argument.
        holder.tvWin.setText(String.format(context.getResources().getString(R.string.stro_jibai1), itemData.random));
        holder.tvSpeedAdd.setText(itemData.emergencySpeedupTimes + context.getResources().getString(R.string.st_ci));
        holder.tvSpeedSub.setText(itemData.emergencyBrakeTimes + context.getResources().getString(R.string.st_ci));
        // Both listeners are replaced on every bind so a recycled row acts on the route it now
        // shows.
        holder.layoutHistory.setOnClickListener(new ShareClickListener(this, holder, itemData));
        final String finalTypeStr = typeStr;
        // The share listener gets the translated type text, not the raw jsType code.
        holder.layoutShare.setOnClickListener(new ShareRouteClickListener(this, finalTypeStr, itemData));
        return convertView;
    }

    /**
     * Copies the window's drawing cache and crops off the status bar. For example, a
     * 1920-pixel-high window with a 72-pixel status bar yields a 1848-pixel-high bitmap.
     */
    static Bitmap captureScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The cache must be enabled and built before getDrawingCache returns the window image.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = frame.top;
        LogUtil.log("TAG", statusBarHeight + "");
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(),
                bitmap.getHeight() - statusBarHeight);
        // The crop above runs before the cache is destroyed, while its bitmap is still usable.
        decorView.destroyDrawingCache();
        return bmp;
    }

    /**
     * Writes the bitmap as PNG. Open and write errors are only printed, so callers get no signal
     * of failure, and the stream is closed in finally either way.
     */
    static void saveBitmap(Bitmap bitmap, String file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Caches a route row's sub-views in its tag; tvTime is not private because ShareClickListener,
     * a separate class, reads it.
     */
    class RouteViewHolder {
        TextView tvTime;
        private LinearLayout layoutTop;
        private LinearLayout layoutHistory;
        private RelativeLayout layoutShare;
        private TextView tvRoute;
        private TextView tvOil;
        private TextView tvMaxSpeed;
        private TextView tvAvgSpeed;
        private TextView tvSpeedAdd;
        private TextView tvSpeedSub;
        private TextView tvType;
        private TextView tvFraction;
        private TextView tvWin;
    }
}
