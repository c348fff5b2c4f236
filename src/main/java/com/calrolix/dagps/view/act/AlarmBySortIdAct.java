/*
 * Lists alarms in a pull-to-refresh list with a footer that shows load status. onResume asks
 * QueryPresenter for alarms using tomorrow's date. The presenter hands the result back through
 * onList, which replaces or appends adapter rows and sets the footer text. onCodeReceived opens
 * AlarmReceiveSettingAct, and goBack always goes to AlarmCenterAct.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ListCallback;
import com.calrolix.dagps.adapter.AlarmSortAdapter;
import com.calrolix.dagps.presenter.QueryPresenter;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.view.view.PullToRefreshListView;
import com.example.ZhongxingLib.entity.AlarmBySortId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmBySortIdAct extends BaseActMotionFinish implements ListCallback {

    List<AlarmBySortId> alarmList;
    View footerView;

    /**
     * Read by onList to choose between replacing the rows and the empty-state footer; nothing in
     * this class changes it.
     */
    boolean hasMore = true;

    AlarmSortAdapter adapter;

    private TextView footerText;
    private ProgressBar footerProgress;
    PullToRefreshListView refreshListView;


    /**
     * The footer is added before setAdapter. Item clicks, scrolling and pull-to-refresh are each
     * handled by a separate listener that holds this activity.
     */
    private void initListView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.ptplv_alarm_list);
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        adapter = new AlarmSortAdapter(this);
        refreshListView.addFooterView(footerView);
        refreshListView.setAdapter(adapter);

        refreshListView.setOnItemClickListener(new AlarmItemClickListener(this));
        refreshListView.setOnScrollListener(new AlarmBySortIdScrollListener(this));

        // 设置拉动监听
        refreshListView.setOnRefreshListener(new AlarmBySortIdRefreshListener(this));

    }

    @Override
    public void onCodeReceived(int code) {
        startAct(AlarmBySortIdAct.this, AlarmReceiveSettingAct.class, null);
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentLayout(R.layout.activity_alarms);
        alarmList = new ArrayList<>();
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.str_alarm_list));

        Button rightButton = getRightButton();
        rightButton.setBackgroundResource(R.drawable.share_setup);
        // The right button is hidden only when AppConfig.edition is exactly USER and shown for
        // every other edition.
        rightButton.setVisibility(AppConfig.edition.equals("USER")? View.GONE:View.VISIBLE);

        initListView();
        presenter = new QueryPresenter(this, this);
    }

    @Override
    public void bindListeners() {

    }

    QueryPresenter presenter;

    @Override
    protected void onResume() {
        super.onResume();
        // The query date is tomorrow, written without zero padding. The month is Calendar's
        // zero-based month plus 1, so month 3 and day 5 give year-3-5.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DATE);
        presenter.query(curYear + "-" + curMonth + "-" + curDay);
    }

    @Override
    public void onList(List<?> items) {
        // 告诉它获取数据的时间
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        refreshListView.a(getString(R.string.pull_to_refresh_update) + format.format(new Date()));
        alarmList = (List<AlarmBySortId>) items;
        // A non-empty batch with hasMore set replaces all rows and scrolls to the top. The footer
        // reads load_full below 10 items, so 7 items give load_full and 10 give load_more.
        if (alarmList.size() > 0 && hasMore) {
            // 表示刷新.
            adapter.clear();
            // 展示加载出来的数据
            adapter.addAlarms(alarmList);
            refreshListView.setSelection(0);
            if (alarmList.size() < 10) {
                footerText.setText(R.string.load_full);
            } else {
                footerText.setText(R.string.load_more);
            }
            footerProgress.setVisibility(View.GONE);
            return;
        }

        // 加载全部完毕.
        if (adapter.addAlarms(alarmList).size() > 0
                && alarmList.size() == 0) {
            footerText.setText(R.string.load_full);
            footerProgress.setVisibility(View.GONE);
        }


        // An empty batch with hasMore set then shows load_empty, overwriting the load_full text
        // set just above when both conditions hold.
        if (alarmList.size() == 0 && hasMore) {
            footerText.setText(R.string.load_empty); //没有数据
            footerProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void goBack() {
        startAct(AlarmBySortIdAct.this,AlarmCenterAct.class,null);
    }
}
