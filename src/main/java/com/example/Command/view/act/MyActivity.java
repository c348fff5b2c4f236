/*
 * Activity that shows the commands available to the current user. onInit builds the list view and
 * adapter, reads the user info, and creates the CommandEnum and AppUpdater with this activity as
 * their callback. onResult clears the shared CommandManager and ResourceLoader state and the
 * enum's commands, reloads them, and sets localized title and button text. Commands come from the
 * cached jsonTreeList or from JsonTreeRequester, and lists reach the screen through display.
 * onDestroy clears the same shared state.
 */
package com.example.Command.view.act;

import android.os.Bundle;
import android.widget.ListView;

import com.calrolix.dynamicload.entity.UserInfo;
import com.example.Command.CommandEnum;
import com.example.Command.DLBaseAct;
import com.example.Command.ListCallback;
import com.example.Command.R;
import com.example.Command.dialog.AppInfo;
import com.example.Command.dialog.ResourceLoader;
import com.example.Command.manager.CommandManager;
import com.example.Command.entity.JsonTreeByUserType;
import com.example.Command.net.JsonTreeRequester;
import com.example.Command.chat.AppUpdater;
import com.example.Command.callback2.BooleanCallback;
import com.example.Command.adapter.CommandListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于 活动 的Demo
 * <br />
 * 初始化并创建命令枚举对象
 * <br />
 * 获得可显示的命令列表
 * <br />
 * 进行 列表的展示(UI交互)
 * <br />
 *
 * @see com.example.Command.CommandEnum
 * 命令枚举对象用户命令列表的获取
 */
public class MyActivity extends DLBaseAct implements ListCallback, BooleanCallback {

    private ListView listView;
    CommandListAdapter adapter;
    CommandEnum commandEnum;
    /**
     * Cache of the user-type tree; loadCommands skips the network request whenever it holds any
     * entry.
     */
    List<JsonTreeByUserType> jsonTreeList = new ArrayList<>();
    private UserInfo userInfo;
    private AppUpdater presenter;

    /**
     * Reads userInfo, so this must run after onInit. A non-empty cached tree is reused with no
     * request. Otherwise the tree is fetched by productType and commandTypes is passed on to the
     * callback.
     */
    private void loadCommands() {
        String userCode = userInfo.productType;
        String commandType = userInfo.commandTypes;
        if (jsonTreeList.size() > 0) {
            commandEnum.getCommands(jsonTreeList, commandType);
            return;
        }
        JsonTreeRequester.requestJsonTree(context, userCode, new MyActivityQueryCallback(this, commandType));
    }

    @Override
    public void onRightClick(int pos) {
        openActivity(context, SendRecordAct.class, null);
    }

    @Override
    public void onInit(Bundle arg0) {
        super.onInit(arg0);
        setLayout(R.layout.main_command);
        listView = (ListView) findViewById(R.id.lv_command_list);
        adapter = new CommandListAdapter(context);
        userInfo = AppInfo.getInstance().getUserInfo();
        // With no user in AppInfo, a UserInfo built from five empty strings is used, so
        // loadCommands always has a non-null userInfo to read.
        if (userInfo == null) {
            userInfo = new UserInfo("", "", "", "", "");
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyActivityItemClickListener(this));
        // This activity is passed in as the callback, which is how CommandEnum hands command lists
        // back to display.
        commandEnum = new CommandEnum(getResources(), context, this, "");
        presenter = new AppUpdater(this, context);
    }

    @Override
    public void onResult(boolean isExit) {
        // If onInit has not yet created commandEnum, nothing is reset or loaded.
        if (commandEnum == null) {
            return;
        }
        // The shared singletons and the enum's command list are emptied before reloading, so the
        // new list starts from empty state rather than adding to a previous load.
        CommandManager.getInstance().clear();
        ResourceLoader.getInstance().reset();
        commandEnum.clearCmds();
        loadCommands();

        setTitleText(ResourceLoader.getInstance().getLocalizedString(context, "str_send_com_title"));
        // The right button text is set only while AppInfo.enabled is true; otherwise the button
        // keeps its current text.
        if (AppInfo.enabled) {
            getRightButton().setText(ResourceLoader.getInstance().getLocalizedString(context, "send_record"));
        }
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitData() {

    }

    @Override
    public <T> void display(List<T> list) {
        // The update is posted with runOnUiThread, so the adapter and ListView are touched only on
        // the main thread, whichever thread calls display.
        runOnUiThread(new MyActivityUpdateRunnable(this, list));
    }

    @Override
    public void onDestroy() {
        // Mirrors the reset in onResult; commandEnum must be non-null here, which holds once
        // onInit has run.
        CommandManager.getInstance().clear();
        ResourceLoader.getInstance().reset();
        commandEnum.clearCmds();
        super.onDestroy();
    }
}
