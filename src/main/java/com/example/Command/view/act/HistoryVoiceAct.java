/*
 * History-record screen: the user picks a day in a date picker, and the records for that day are
 * shown in a pull-to-refresh list whose last row can load more. RecordLoader delivers each page
 * through onLoaded, which either replaces or appends records depending on loadingMore. It then
 * sets the pull mode and a footer message from the page size. initView must run before onLoadData,
 * because onLoadData opens the date picker that initView creates.
 */
package com.example.Command.view.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.Command.DLBaseAct;
import com.example.Command.R;
import com.example.Command.callback2.ListCallback;
import com.example.Command.adapter.MessageAdapter;
import com.example.Command.chat.RecordLoader;
import com.example.Command.dialog.AppInfo;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class HistoryVoiceAct extends DLBaseAct implements ListCallback, View.OnClickListener {
    RecordLoader voicePresenter;
    private PullToRefreshListView listView;
    MessageAdapter listAdapter;

    private TextView footerText;
    private LinearLayout footerView;
    /**
     * True while a pull-to-load-more page is expected, which makes onLoaded append instead of
     * replace.
     */
    boolean loadingMore = false;
    private View chooseTimeView;
    TextView recordVoiceText;
    CustomDatePicker datePicker;
    /**
     * Time used to preset the date picker each time it opens; it starts at the moment the activity
     * is created.
     */
    long lastTime = System.currentTimeMillis();

    /**
     * List row to scroll to after the adapter is set again in onLoaded.
     */
    public int scrollPosition = 0;

    /**
     * Sets the pull, refreshing and release labels for the two loading layouts of the list.
     */
    private void setupPullLabels(PullToRefreshListView listView) {
        ILoadingLayout topLabels = listView.getLoadingLayoutProxy(true, false);
        topLabels.setPullLabel(getString(R.string.str_pull_down_update));
        topLabels.setRefreshingLabel(getString(R.string.str_updating));
        topLabels.setReleaseLabel(getString(R.string.str_release_update));
        ILoadingLayout bottomLabels = listView.getLoadingLayoutProxy(false, false);
        bottomLabels.setPullLabel(getString(R.string.str_pull_up_load_more));
        bottomLabels.setRefreshingLabel(getString(R.string.str_loading));
        bottomLabels.setReleaseLabel(getString(R.string.str_release_load_more));
    }

    @Override
    public void onActCreate(Bundle savedInstanceState) {
        super.onActCreate(savedInstanceState);
        this.setContentLayout(R.layout.act_history_voice);

        UserInfo userInfo = AppInfo.getInstance().getUserInfo();
        if (userInfo != null && TextUtils.isEmpty(userInfo.token)) {
        }
    }

    @Override
    public void onRightButtonClick(int id) {
        // The title-bar button, the choose-time area and the first data load all open the picker
        // at lastTime.
        this.datePicker.show(DateUtils2.getInstance().formatDate(this.lastTime, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Date-only picker that wraps its scroll wheels, limited to years 1900 through 2064; the
     * chosen date goes to HistoryVoiceDateListener.
     */
    private void initDatePicker() {
        this.datePicker = new CustomDatePicker(this, new HistoryVoiceDateListener(this), "1900-01-01 00:00", "2064-12-31 23:59");
        this.datePicker.setDateFormat("yyyy-MM-dd");
        this.datePicker.setShowTime(false);
        this.datePicker.setLoop(true);
    }

    /**
     * Handles one loaded page: it appends or replaces the records, updates the footer and pull
     * mode, then sets the adapter again and restores the scroll position.
     */
    @Override
    public void onLoaded(List list) {
        this.listView.h();
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // For load-more, the old last row is remembered before appending: with 20 rows already
        // shown, scrollPosition becomes 19, so the user stays where the new page begins.
        if (this.loadingMore) {
            this.scrollPosition = this.listAdapter.getCount() - 1;
            this.listAdapter.addRecords(list);
        } else {
            this.scrollPosition = 0;
            if (list.size() == 0) {
                this.footerText.setText(this.getString(R.string.com_no_data_on_the_day));
            } else {
                this.footerText.setText(this.getString(R.string.load_full));
            }

            this.listAdapter.setRecords(list);
        }

        // A page of fewer than 20 records is taken as the end: pulling is disabled and the footer
        // is shown. Exactly 20 keeps pull-from-end enabled for another page.
        if (list.size() < 20) {
            this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            // Removing before adding keeps the list from holding the footer twice after repeated
            // loads.
            this.listView.getRefreshableView().removeFooterView(this.footerView);
            this.listView.getRefreshableView().addFooterView(this.footerView);
        } else {
            this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            this.footerText.setText(this.getString(R.string.load_full));
            this.listView.getRefreshableView().removeFooterView(this.footerView);
        }

        // Setting the adapter again resets the list position, which is why the selection is
        // restored next.
        this.listView.setAdapter(this.listAdapter);
        this.listView.getRefreshableView().setSelection(this.scrollPosition);
    }

    /**
     * Builds a centred text footer with 10-pixel margins, then starts the list with pulling
     * disabled until the first page arrives.
     */
    private void initListView() {
        this.footerView = new LinearLayout(this);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.footerText = new TextView(this);
        footerParams.setMargins(10, 10, 10, 10);
        footerParams.gravity = Gravity.CENTER;
        this.footerText.setText(this.getString(R.string.load_full));
        this.footerText.setGravity(Gravity.CENTER);
        this.footerText.setLayoutParams(footerParams);
        this.footerView.addView(this.footerText);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.ptplv_history_list);
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.setupPullLabels(this.listView);
        this.listAdapter = new MessageAdapter(this);
        this.listView.setAdapter(this.listAdapter);
        listView.setOnRefreshListener(new HistoryVoicePullListener(this));
    }

    @Override
    public void initView() {
        this.getRightButton().setText(this.getString(R.string.choose_time));
        this.loadingMore = false;
        this.setTitleText(this.getString(R.string.com_history_record));
        this.chooseTimeView = this.findViewById(R.id.rl_choose_record_time);
        this.recordVoiceText = (TextView) this.findViewById(R.id.tv_record_voice);
        this.initListView();
        this.initDatePicker();
    }

    /**
     * The loader is created here with this activity as its callback, and the picker opens at once
     * so the first load starts from a chosen date.
     */
    @Override
    public void onLoadData() {
        this.chooseTimeView.setOnClickListener(this);
        this.voicePresenter = new RecordLoader(this, this);
        this.datePicker.show(DateUtils2.getInstance().formatDate(this.lastTime, "yyyy-MM-dd HH:mm"));

    }

    @Override
    public void onClick(View v) {
        if (v == this.chooseTimeView) {
            this.datePicker.show(DateUtils2.getInstance().formatDate(this.lastTime, "yyyy-MM-dd HH:mm"));
        }

    }

    /**
     * Releases the adapter's player and detaches this activity from the loader so later results
     * are not delivered to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listAdapter.releasePlayer();
        this.voicePresenter.setListener(null);
    }
}
