/*
 * Supplies banner views to a ViewPager and makes two or more banners loop: the count is reported
 * as Integer.MAX_VALUE, and each position wraps onto the view list by modulo. Every page gets a
 * BannerClickListener, which calls back into openBanner with the wrapped index. openBanner starts
 * BannerDetailAct with that banner's content URL from AppPreferences.banners. setViews replaces
 * the whole list and refreshes the pager.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.act.BannerDetailAct;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {


    List<View> views = new ArrayList<>();
    private Context context;


    public BannerPagerAdapter2(Context context) {
        super();
        this.context = context;
    }

    /**
     * The index into AppPreferences.banners is the same one used for views, so both lists must be
     * in the same order. An empty URL opens nothing.
     */
    void openBanner(int indexInViews) {
        String contentUrl = AppPreferences.banners.get(indexInViews).getContentUrl();
        if (TextUtils.isEmpty(contentUrl)) {
            return;
        }
        Intent intent = new Intent(context, BannerDetailAct.class);
        intent.putExtra("url", contentUrl);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // With two or more views the pager can be swiped almost without end. For example, position
        // 7 with 3 views shows view 1.
        if (views.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return views.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // One view serves many positions, so it may still be attached from an earlier
            // position. It is then removed from its old parent before being added again at index
            // 0.
            if (views.get(position % views.size()).getParent() == null) {
                ((ViewPager) container).addView(views.get(position % views.size()), 0);
            } else {
                ((ViewGroup) views.get(position % views.size()).getParent()).removeView(views.get(position % views.size()));
                ((ViewPager) container).addView(views.get(position % views.size()), 0);// 就像ListView
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = views.get(position % views.size());
        view.setOnClickListener(new BannerClickListener(this, position));
        return view;
    }

    /**
     * Left empty, so views are never removed here; instantiateItem detaches and re-adds them when
     * needed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public void setViews(List<View> views) {
        clearViews();
        this.views.addAll(views);
        notifyDataSetChanged();
    }

    public void clearViews() {
        views.clear();
    }

}
