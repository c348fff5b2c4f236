/*
 * Activity that lists previously sent commands in a pull-to-refresh list. onInitView finds the
 * list and sets its item-click and refresh listeners and its adapter. onInitData creates a
 * CommandLoader with this activity as its ListResultCallback. onSuccess hands the loaded list to
 * the adapter and onFail leaves the rows as they are; both then call h on the list view.
 * showResultDialog shows a given result text in a dialog.
 */
package com.example.Command.view.act;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewStub;

import com.example.Command.DLBaseAct;
import com.example.Command.R;
import com.example.Command.dialog.ResourceLoader;
import com.example.Command.chat.CommandLoader;
import com.example.Command.callback2.ListResultCallback;
import com.example.Command.adapter.SendRecordAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 适用于 发送记录 的Demo
 * <br />
 * 获得用户以往发送过的记录,显示在页面上,支持下拉刷新
 * <br />
 *
 * @see com.example.Command.chat.CommandLoader
 * 发送记录的获取
 * @see com.example.Command.ui.adapter.SendRecordAdapter
 * 发送记录的数据适配器
 */
public class SendRecordAct extends DLBaseAct implements ListResultCallback {

    private PullToRefreshListView refreshListView;
    CommandLoader presenter;
    SendRecordAdapter adapter;

    /**
     * 历史结果的显示,弹出窗口
     */
    public void showResultDialog(Context context, String content) {
        // The localized "str_returns_results" string is a format pattern with content put in its
        // placeholder; setCancelable(false) means the back key and outside touches do not close
        // the dialog, so only the positive button does.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setIcon(android.R.drawable.ic_dialog_info).setCancelable(false)
                .setTitle(context.getString(R.string.xn_tishi))
                .setMessage(String.format(ResourceLoader.getInstance().getLocalizedString(context, "str_returns_results"), content))
                .setPositiveButton(R.string.home_queding, new SendRecordDismissListener(this))
                .create().show();
    }

    @Override
    public void onRightClick(int i) {

    }

    @Override
    public void onInit(Bundle arg0) {
        super.onInit(arg0);
        setLayout(R.layout.act_send_record);
    }

    @Override
    public void onInitView() {
        setTitleText(ResourceLoader
                .getInstance()
                .getLocalizedString(context, "send_record"));

        initListView();
    }

    private void initListView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_send_record);
        refreshListView.setOnItemClickListener(new SendRecordItemClickListener(this));
        adapter = new SendRecordAdapter(context);
        refreshListView.a(new ViewStub(context));
        // Only a pull from the top of the list starts a refresh; there is no pull at the bottom
        // for loading more.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        setupRefresh();
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new SendRecordPullListener(this));
    }

    private void setupRefresh() {
        refreshListView.getLoadingLayoutProxy(true, false);
        refreshListView.getLoadingLayoutProxy(false, true);
    }

    @Override
    public void onInitData() {
        // Results come back through onSuccess and onFail, which use adapter and refreshListView,
        // so onInitView must already have set both up.
        presenter = new CommandLoader(context, this);
    }

    @Override
    public void onSuccess(List list) {
        // setRecords is given the full result list from the loader.
        adapter.setRecords(list);
        refreshListView.h();
    }

    @Override
    public void onFail() {
        // On failure the rows already in the adapter stay; only h is called, the same call that
        // ends the success path.
        refreshListView.h();
    }
}
