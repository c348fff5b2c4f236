/*
 * Listener on the draggable menu grid pager that passes each selected page index to the activity
 * to redraw its page dots; the scroll callbacks are empty.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.view.view.DraggableGridViewPager;

// 页面选择的监听事件
class MainMenuPageListener implements DraggableGridViewPager.OnPageChangeListener {

    final MainMenuAct activity;

    MainMenuPageListener(MainMenuAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(final int position) {
        activity.updatePageDots(position);
    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

    }
}
