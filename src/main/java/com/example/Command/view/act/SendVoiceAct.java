/*
 * Activity that sends one command, taken from the "command" parcelable extra, and shows its
 * message history. parseTimes turns the command's parameter string into labelled entries for a
 * picker. Clicking the record button either sends the command with an empty parameter or opens a
 * bottom picker popup over a dimmed window. A ChatPresenter created in onInitData feeds records
 * through onList and onItem into MessageAdapter, and b is the head-refresh callback, which starts
 * a background load. onDestroy releases the adapter's player and detaches the presenter's
 * listener.
 */
package com.example.Command.view.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.loopview.popup.PickerPopup;
import com.calrolix.ffb.loopview.view.loopview.BaseContent;
import com.example.Command.DLBaseAct;
import com.example.Command.R;
import com.example.Command.bean.Command;
import com.example.Command.dialog.AppInfo;
import com.example.Command.db.dao.MessageRecordStore;
import com.example.Command.entity.MultimediaRecord;
import com.example.Command.chat.ChatPresenter;
import com.example.Command.callback2.DataCallback;
import com.example.Command.adapter.MessageAdapter;
import com.handmark.pulltorefresh.library.DropdownListView;
import com.galdeno.dao.factory.DaoFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于 语音命令发送 的Demo
 * <br />
 * 显示发送按钮和发送记录
 * <br />
 * 命令带参数时弹出参数选择后发送
 * <br />
 */
public class SendVoiceAct extends DLBaseAct implements DataCallback, View.OnClickListener, DropdownListView.a_2 {

    private TextView btnRecord;
    Command command;
    DropdownListView listView;
    ChatPresenter presenter;
    MessageAdapter adapter;
    MessageRecordStore recordDao;
    private List<BaseContent> contentList = new ArrayList<BaseContent>();
    int pickerType = 2;

    /**
     * Changes the opacity of the given activity's whole window through its layout params;
     * showPopup sets 0.5 while the picker is shown.
     */
    void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onRightClick(int i) {
        openActivity(this, HistoryVoiceAct.class, null);
    }

    public void showPopup(Activity context) {

        // The picker shows contentList, which parseTimes fills in onInitView; a command with an
        // empty parameter string leaves it empty, but onClick does not open the popup then.
        PopupWindow popupWindow = PickerPopup.create(context, pickerType, new SendVoiceWheelListener(this), contentList);
        setWindowAlpha(0.5f, context);
        popupWindow.showAtLocation(
                context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new SendVoiceDismissListener(this, context));
    }

    @Override
    public <T> void onItem(T content) {
        adapter.addRecord((MultimediaRecord) content);
    }

    @Override
    public void onList(List list) {
        adapter.setRecords(list);
    }

    @Override
    public void b() {
        // Each head pull starts a new thread running SendVoiceLoadRunnable.
        new Thread(new SendVoiceLoadRunnable(this)).start();
    }

    @Override
    public void onInit(Bundle arg0) {
        super.onInit(arg0);

        // getExtras() and its "command" entry must be present; parseTimes, onInitView and onClick
        // all read command.
        command = getIntent().getExtras().getParcelable("command");

        setLayout(R.layout.act_send_voice);
        UserInfo userInfo = AppInfo.getInstance().getUserInfo();
        // A record store is opened only when the user has a non-empty userId, so recordDao
        // otherwise stays null. Its key is userId and macId joined with no separator.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
            String account = userInfo.macId;
            String address = userInfo.userId;
            recordDao = DaoFactory.getInstance(this).getDao(MessageRecordStore.class, MultimediaRecord.class, address + account);
        }
    }

    @Override
    public void onInitView() {
        parseTimes();
        if (AppInfo.ready) {
            getRightButton().setText(getString(R.string.com_history_record));
        }

        btnRecord = (TextView) findViewById(R.id.btn_rcd);
        listView = (DropdownListView) findViewById(R.id.message_chat_listview);

        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        // Registering this activity as the head-refresh listener is what makes a pull-down call b.
        listView.setOnRefreshListenerHead(this);


        // 根据命令更新页面
        setTitleText(command.getCommandNameRes());//设置命令的名称
        // The button label is the tip_send_rec_cmd format string with the command's name put into
        // its placeholder.
        btnRecord.setText(String.format(getString(R.string.tip_send_rec_cmd), command.getCommandNameRes()));
    }

    @Override
    public void onInitData() {
        btnRecord.setOnClickListener(this);
        presenter = new ChatPresenter(this, this);
        presenter.syncRecords();
    }

    /**
     * 解析时间
     */
    public void parseTimes() {
        // Each numeric value is a count of seconds that becomes a label made of seconds, whole
        // minutes, or minutes plus seconds.
        String valueStr = command.getParameters();

        if (TextUtils.isEmpty(valueStr)) {
            return;
        }
        // 含冒号或不含逗号时按单个时间处理,否则按逗号分隔的多个时间处理
        if (valueStr.contains(":") || !valueStr.contains(",")) {
            // A value containing ":" is used unchanged as its own label, so "08:30" shows as
            // "08:30".
            String name = valueStr;
            if (!valueStr.contains(":")) {
                // Worked labels: "45" gives 45 plus the second string; "120" gives 2 plus
                // com_str_minute; "90" gives 1 plus str_minute, 30 and the second string; "0" is a
                // multiple of 60 and gives 0 plus com_str_minute. A non-numeric value throws
                // NumberFormatException.
                int value = Integer.parseInt(valueStr);
                name = value + getString(R.string.second);

                if (value % 60 == 0) {
                    name = value / 60 + getString(R.string.com_str_minute);
                } else if (value >= 60) {
                    name = value / 60 + getString(R.string.str_minute) + value % 60 + getString(R.string.second);
                }
            }

            BaseContent vid = new BaseContent(name);
            // id keeps the raw parameter string while name is only the display text, so the picked
            // entry still carries the original value.
            vid.id = valueStr;
            contentList.add(vid);

        } else {
            // "30,90" yields two entries, labelled as 30 seconds and as 1 minute 30 seconds, with
            // ids "30" and "90"; each piece goes through the same labelling as the single-value
            // case.
            String[] strips = valueStr.split(",");
            for (String string : strips) {
                int value = Integer.parseInt(string);

                String name = value + getString(R.string.second);

                if (value % 60 == 0) {
                    name = value / 60 + getString(R.string.com_str_minute);
                } else if (value >= 60) {
                    name = value / 60 + getString(R.string.str_minute) + value % 60 + getString(R.string.second);
                }

                BaseContent vid = new BaseContent(name);
                vid.id = string;
                contentList.add(vid);
            }
        }

    }

    //点击发送按钮，命令无参数时直接发送，否则弹出参数选择
    @Override
    public void onClick(View v) {

        if (v == btnRecord) {
            if (TextUtils.isEmpty(command.getParameters())) {
                presenter.sendCommand(command.getCommandAction(), "");
            } else {
                showPopup(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.releasePlayer();
        // Clearing the presenter's listener stops later results from being delivered to this
        // destroyed activity.
        presenter.setListener(null);
    }
}
