/*
 * Keeps the banner indicator dots in step with the banner pager; of the pager callbacks, only page
 * selection has a body.
 */
package com.calrolix.dagps.view.act;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;

// banner切换监听事件
class MainMenuPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainMenuAct activity;

    MainMenuPageChangeListener(MainMenuAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is taken modulo the banner count. With 3 banners, page 4 lights dot 1 with
        // pager_n and gives the other dots page_p, so the indicator needs at least as many
        // children as there are banners.
        for (int i = 0; i < AppPreferences.banners.size(); i++) {
            ImageView indicator = (ImageView) activity.bannerIndicator.getChildAt(i);
            indicator.setImageResource(position
                    % AppPreferences.banners.size() == i ? R.drawable.pager_n : R.drawable.page_p);
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
