/*
 * Fills the shared AppPreferences.banners list with three fixed image banners each time an
 * instance is built.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.EmptyCallback;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Banner;

public class BannerInitializer extends MessagePresenter {

    private final EmptyCallback view;
    private final Context context;

    public BannerInitializer(Context context, EmptyCallback view) {
        this.context = context;
        this.view = view;
        // The list is static and shared, so clearing it first keeps repeated construction from
        // stacking duplicates; afterwards it holds exactly these three, in the order they are
        // added.
        AppPreferences.banners.clear();

        Banner banner = new Banner();
        banner.setImgUrl("drawable://2131231108");//设置图片
        Banner banner1 = new Banner();
        banner1.setImgUrl("drawable://2131231109");//设置图片
        Banner banner3 = new Banner();
        banner3.setImgUrl("drawable://2131231110");//设置图片

        AppPreferences.banners.add(banner);
        AppPreferences.banners.add(banner1);
        AppPreferences.banners.add(banner3);
    }
}
