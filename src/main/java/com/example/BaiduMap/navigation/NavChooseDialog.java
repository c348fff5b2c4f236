/*
 * Shows a bottom popup that offers three external map apps and a cancel button, and builds the
 * view intents that launch them. showNavChooser wires one listener per button; each map listener
 * calls back into an open method here, and every listener then dismisses the shared popup field.
 * DismissListener sets that field to null, so each later show creates and configures a new
 * PopupWindow. The open methods throw when no activity handles the intent, and the listeners turn
 * that into a toast.
 */
package com.example.BaiduMap.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.BaiduMap.R;
import com.example.BaiduMap.entity.NaviEntityLatLng;

public class NavChooseDialog {
    private Button baiduButton;
    private Button naviButton;
    PopupWindow popup;
    private Button tencentButton;
    private Button cancelButton;

    /**
     * Builds a qqmap route-plan URI for driving to the pair "lat,lng" with coord_type=1;
     * destination goes into the to= field as given.
     */
    public static void openTencentMap(Context context, String destination, double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + destination + "&tocoord=" + lat + "," + lng + "&policy=0&referer=appName&coord_type=1"));
        context.startActivity(intent);
    }

    public void showNavChooser(Context context, NaviEntityLatLng naviEntityLatLng) {
        View linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_nav_choose, null);
        this.baiduButton = linearLayout.findViewById(R.id.btn_bd_map);
        this.naviButton = linearLayout.findViewById(R.id.btn_navi);
        this.tencentButton = linearLayout.findViewById(R.id.btn_tengxu);
        this.cancelButton = linearLayout.findViewById(R.id.btn_cancel);
        // A popup is configured only when none exists; after a dismissal the field is null, so
        // this branch runs again.
        if (this.popup == null) {
            this.popup = new PopupWindow(context);
            // The background drawable is what lets outside touches and back dismiss a focusable
            // PopupWindow on older platform versions.
            this.popup.setBackgroundDrawable(new BitmapDrawable());
            this.popup.setOutsideTouchable(true);
            this.popup.setFocusable(true);
            this.popup.setContentView(linearLayout);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, and the height of
            // the button list.
            this.popup.setWidth(-1);
            this.popup.setHeight(-2);
        }
        // The chooser sits along the bottom edge.
        this.popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // update() is skipped on API level 24 only; every other level refreshes the shown popup.
        if (Build.VERSION.SDK_INT != 24) {
            this.popup.update();
        }
        this.popup.setOnDismissListener(new DismissListener(this));
        this.baiduButton.setOnClickListener(new BaiduMapClickListener(this, context, naviEntityLatLng));
        this.naviButton.setOnClickListener(new GaodeMapClickListener(this, context, naviEntityLatLng));
        this.tencentButton.setOnClickListener(new TencentMapClickListener(this, context, naviEntityLatLng));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Converts the GPS coordinate into Baidu's coordinate system before building the baidumap navi
     * URI.
     */
    public void openBaiduMap(Context context, String destination, double lat, double lng) {
        CoordinateConverter coordinateConverter = new CoordinateConverter();
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        coordinateConverter.coord(new LatLng(lat, lng));
        LatLng converted = coordinateConverter.convert();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location=" + converted.latitude + "," + converted.longitude + "&destination=" + destination + "&mode=driving"));
        context.startActivity(intent);
    }

    public void openGaodeMap(Context context, String sourceApplication, String poiName, String lat, String lon, String dev, String style) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=");
        stringBuffer.append(sourceApplication);
        if (!TextUtils.isEmpty(poiName)) {
            stringBuffer.append("&poiname=");
            stringBuffer.append(poiName);
        }
        stringBuffer.append("&lat=").append(lat).append("&lon=").append(lon).append("&dev=").append(dev).append("&style=").append(style);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // Limiting the intent to one package makes startActivity throw when that app is absent,
        // instead of opening another handler.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
}
