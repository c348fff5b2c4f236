/*
 * On pull-down refresh, sets canLoadMore and requests 10 videos, passing tomorrow's date built as
 * a year, month and day string for DateUtils2.parseChineseDate.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.util.DateUtils2;
import com.handmark.pulltorefresh.library.swipemenulistview.PullToRefreshListView1;

import java.util.Calendar;

class VideosRefreshListener implements PullToRefreshListView1.a_2 {
    final VideosAct activity;

    VideosRefreshListener(VideosAct videosAct) {
        activity = videosAct;
    }

    @Override
    public void b() {
        activity.canLoadMore = true;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);//日期加1天
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // MONTH is zero-based, hence month + 1; on 31 December the string names 1 January of the
        // next year.
        activity.presenter.requestVideoList("10", DateUtils2.parseChineseDate(year + "年" + (month + 1) + "月" + day + "日"));
    }
}
