/*
 * Command-editing screen: it loads a Command from the launching intent, turns it into an editable
 * row list through CommandContentEnum, and shows that list in a CommandContentAdapter. A broadcast
 * receiver keeps the rows in step with edits made elsewhere, adding or removing optional rows as
 * values change. Tapping the title-bar button gathers the rows into one SendCommandEntity and
 * hands it to SendCommandApi. The lifecycle order matters: onActCreate sets command, userInfo and
 * the receiver; initView needs both fields; onLoadData may ask CommandSender for server values,
 * which return through onResult; onDestroy unregisters the receiver and empties the shared static
 * list.
 */
package com.example.Command.view.act;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.Command.CommandContentEnum;
import com.example.Command.DLBaseAct;
import com.example.Command.R;
import com.example.Command.bean.Command;
import com.example.Command.bean.CommandContent;
import com.example.Command.bean.ValueCommand;
import com.example.Command.callback2.ValueCallback;
import com.example.Command.adapter.CommandContentAdapter;
import com.example.Command.chat.CommandSender;
import com.example.Command.dialog.AppInfo;
import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.example.Command.net.CommandResultRequester;
import com.example.Command.net.SendCommandApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContentAct extends DLBaseAct implements View.OnClickListener, ValueCallback {
    private ListView listView;
    /**
     * Static list shared by every instance; onDestroy sets it to null, so any code reading it
     * after one ContentAct is destroyed must cope with null.
     */
    public static List<ValueCommand> sharedCommands = new ArrayList<ValueCommand>();
    /**
     * Checked parameter values, keyed by integer; it is passed to getCommandContents and the
     * adapter, and in onRightButtonClick all its values together become the checkbox parameters.
     */
    HashMap<Integer, String> paramValues = new HashMap<Integer, String>();
    CommandContentAdapter contentAdapter;
    private Command command;
    private ContentReceiver receiver;
    Handler handler = new ContentHandler(this);
    private UserInfo userInfo;
    private CommandSender commandSender;
    private CommandContentEnum commandEnum;

    private String userCode = "";
    int position = 0;
    private TextView tipText;


    /**
     * Handles "commandContent" broadcasts carrying one edited CommandContent, copies its values
     * into the matching row, and adjusts the optional rows that depend on it.
     */
    public class ContentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommandContent commonContent = (CommandContent) intent.getParcelableExtra("commandContent");
            if (commonContent != null) {
                List<CommandContent> contents = ContentAct.this.contentAdapter.getContents();
                // Rows are matched by content id, and only the first match is updated.
                for (CommandContent content : contents) {
                    if (content.getContentId() == commonContent.getContentId()) {
                        content.setValue(commonContent.getValue());
                        content.setRealValue(commonContent.getRealValue());
                        break;
                    }
                }
                // Content id 1 switches the send-time row (id -1) at index 2: value "0" inserts it
                // unless index 2 already holds it, and value "1" removes it if present.
                if (contents.size() > 2) {
                    if (commonContent.getContentId() == 1 && commonContent.getRealValue().equals("0") && contents.get(2).getContentId() != -1) {
                        contents.add(2, ContentAct.this.commandEnum.getSendTimeCommandConten(-1));
                    } else if (commonContent.getContentId() == 1 && commonContent.getRealValue().equals("1") && contents.get(2).getContentId() == -1) {
                        contents.remove(2);
                    }
                } else if (contents.size() == 2 && commonContent.getContentId() == 1 && commonContent.getRealValue().equals("0")) {
                    // With exactly two rows, index 2 is the end of the list, so the send-time row
                    // is appended.
                    contents.add(2, ContentAct.this.commandEnum.getSendTimeCommandConten(-1));
                }

                // Content id 69 controls a trailing id-70 row: "AQ01" or "AQ03" appends it when
                // the last row is not already id 70, and "AQ02" or "AQ04" removes it when it is.
                if (commonContent.getContentId() == 69) {
                    if ((commonContent.getRealValue().equals("AQ02") || commonContent.getRealValue().equals("AQ04")) && contents.get(contents.size() - 1).getContentId() == 70) {
                        contents.remove(contents.size() - 1);
                    } else if ((commonContent.getRealValue().equals("AQ01") || commonContent.getRealValue().equals("AQ03")) && contents.get(contents.size() - 1).getContentId() != 70) {
                        contents.add(contents.size(), ContentAct.this.commandEnum.getSendTimeCommandConten(70));
                    }

                }
                // The list was changed in place; passing it back lets the adapter show the new
                // rows.
                ContentAct.this.contentAdapter.setContents(contents);
            }
        }
    }

    /**
     * Builds and sends the command from the current rows. Rows 0 and 1 are skipped. A value-type-1
     * row is the password and must not be empty. The id -1 row supplies the send time. Checkbox
     * rows draw on paramValues. Every other row adds its encoded value, with an empty value kept
     * as "".
     */
    @Override
    public void onRightButtonClick(int id) {
        this.userCode = this.userInfo.macId;
        this.position = 0;
        List<CommandContent> contentList = this.contentAdapter.getContents();
        List<String> params = new ArrayList();
        int count = contentList.size();
        String password = "";
        String sendTime = "";
        boolean resort = false;
        for (int i = 0; i < count; i++) {
            CommandContent content = contentList.get(i);
            if (content.getContentId() != 0 && content.getContentId() != 1) {
                if (content.getValueType() == 1) {
                    password = content.getRealValue();
                    if (password == null || password.length() == 0) {
                        ToastUtil.show(this.context, getString(R.string.str_input_pwd));
                        return;
                    }
                } else if (content.getContentId() == -1) {
                    sendTime = content.getRealValue();
                } else if (content.getViewType().equals("checkbox")) {
                    if (this.paramValues.size() == 0) {
                        ToastUtil.show(this.context, getString(R.string.str_params_can_not_empty));
                        return;
                    } else if (!resort) {
                        for (String param : this.paramValues.values()) {
                            params.add(this.encodeParam(param));
                        }
                        // The sort covers the whole params list, so parameters from rows before
                        // the checkbox row are reordered along with the checked values.
                        Collections.sort(params);
                        resort = true;
                    }
                } else {
                    String param = content.getRealValue();
                    if (TextUtils.isEmpty(param)) {
                        param = "";
                    }
                    params.add(this.encodeParam(param));
                }
            }
        }
        String contentText = "";
        // Joins with commas and drops the trailing one: params ["a", "b"] give "a,b," and then
        // "a,b". Each value is URL-encoded first, so a comma inside a value becomes "%2C" and
        // cannot be taken for a separator.
        if (params.size() > 0) {
            for (String param : params) {
                contentText = contentText + param + ",";
            }
            contentText = contentText.subSequence(0, contentText.length() - 1).toString();
        }
        // The device id from userInfo goes in as the user code, next to the command action, the
        // joined content, the password and the send time.
        SendCommandEntity requestData = new SendCommandEntity(this.userCode, this.command.getCommandAction(), contentText, password, sendTime);
        SendCommandApi.send(this.context, requestData, new ContentSendResultCallback(this));
    }

    /**
     * Shows a modal info dialog that cannot be cancelled; only its OK button, through
     * ContentDismissListener, closes it.
     */
    public void showTipDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setIcon(android.R.drawable.ic_dialog_info).setCancelable(false).setTitle(context.getString(R.string.xn_tishi)).setMessage(msg)
                .setPositiveButton(R.string.home_queding, new ContentDismissListener(this)).create().show();
    }

    /**
     * Asks for the results of a command already sent; ContentQueryCallback keeps requestData so it
     * can refer back to that request.
     */
    public void sendCommand(SendCommandEntity requestData) {
        CommandResultRequester.requestCommandResults(this.context, requestData, new ContentQueryCallback(this, requestData));
    }

    /**
     * The launching intent must carry extras with a "command" parcelable, because initView reads
     * the command without a null check.
     */
    @Override
    public void onActCreate(Bundle savedInstanceState) {
        super.onActCreate(savedInstanceState);
        this.setContentLayout(R.layout.command_super_layout);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        this.command = bundle.getParcelable("command");
        this.userInfo = AppInfo.getInstance().getUserInfo();
        registerReceiver(this.context);

    }

    /**
     * Registers for the "commandContent" action; onDestroy unregisters this same receiver
     * instance.
     */
    public void registerReceiver(Context context) {
        this.receiver = new ContentAct.ContentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("commandContent");
        context.registerReceiver(this.receiver, filter);
    }

    /**
     * data must be a String: the cast fails for any other type. The rows are rebuilt from it and
     * the checked map is reapplied so checkbox state survives the rebuild.
     */
    @Override
    public <T> void onResult(T data) {
        this.contentAdapter.replaceContents(this.commandEnum.getCommandContents(this.command, (String) data, this.paramValues));
        this.contentAdapter.setCheckedMap(this.paramValues);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Runs after onActCreate, because it needs both command and userInfo. The title is stretched
     * between the back button and the car-number view, and the list starts with rows built from an
     * empty value string.
     */
    @Override
    public void initView() {
        this.commandEnum = new CommandContentEnum(this.getResources(), this.context);
        TextView titleView = this.setTitleText(this.command.getCommandNameRes());
        this.getRightButton().setText(R.string.str_send);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleView.setGravity(Gravity.CENTER);
        params.addRule(RelativeLayout.RIGHT_OF, com.calrolix.dynamicload.R.id.btn_back_title1);
        params.addRule(RelativeLayout.LEFT_OF, com.calrolix.dynamicload.R.id.tv_car_num);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView.setLayoutParams(params);
        this.listView = (ListView) this.findViewById(R.id.lv_command_content_list);
        this.listView.addFooterView(new ViewStub(this));
        this.tipText = (TextView) this.findViewById(R.id.tv_command_tip);
        String tipStr = this.command.getTip();
        if (TextUtils.isEmpty(tipStr)) {
            this.tipText.setText("");
        } else {
            this.tipText.setText(tipStr);
        }

        String carNum = this.userInfo.carNum;
        this.contentAdapter = new CommandContentAdapter(this.context, carNum);
        this.listView.setAdapter(this.contentAdapter);
        this.contentAdapter.replaceContents(this.commandEnum.getCommandContents(this.command, "", this.paramValues));
        this.listView.setOnItemClickListener(new ContentItemClickListener(this));
    }

    /**
     * Server values are requested only when AppInfo.enabled is set; this activity is the callback,
     * so they come back through onResult.
     */
    @Override
    public void onLoadData() {
        this.commandSender = new CommandSender(this.context, this);
        if (AppInfo.enabled) {
            this.commandSender.sendCommand(this.command.getCommandAction());
        }
    }

    /**
     * Clears the shared static list, unregisters the receiver and drops any pending handler
     * messages with what 2.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharedCommands != null) {
            sharedCommands.clear();
            sharedCommands = null;
        }
        this.context.unregisterReceiver(this.receiver);
        this.handler.removeMessages(2);
    }

    /**
     * URL-encodes the value as UTF-8, so "a b,c" becomes "a+b%2Cc". If encoding throws, the raw
     * value is returned unchanged.
     */
    public String encodeParam(String paramValue) {
        try {
            return URLEncoder.encode(paramValue, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }

        return paramValue;
    }
}
