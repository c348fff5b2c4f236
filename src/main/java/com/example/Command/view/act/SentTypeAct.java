/*
 * Activity that lists the values of one CommandContent, received as the "commandContent" extra,
 * and returns a choice by broadcasting the content under the "commandContent" action. onInitView
 * builds the values with ItemCommandEnum, keeps them in the static ContentAct.sharedCommands and
 * shows them in a ValueCommandAdapter. showConfirmDialog leads to onValuedCmd on confirm, while
 * showEditDialog hands the typed text to ParamConfirmListener. onValuedCmd copies the chosen entry
 * into content, broadcasts it and closes the page, and the right button broadcasts content with
 * its value unchanged.
 */
package com.example.Command.view.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.Command.DLBaseAct;
import com.example.Command.ItemCommandEnum;
import com.example.Command.R;
import com.example.Command.bean.CommandContent;
import com.example.Command.bean.ValueCommand;
import com.example.Command.adapter.ValueCommandAdapter;

public class SentTypeAct extends DLBaseAct {


    private ListView listView;
    ValueCommandAdapter adapter;
    CommandContent content;

    /**
     * The display value comes from the entry's name key and the real value from its value, so the
     * receiver gets a label and a raw value that may differ.
     */
    void onValuedCmd(ValueCommand vId) {
        content.setValue(vId.getNameResKey());
        content.setRealValue(vId.getValue());
        Intent intent = new Intent("commandContent");
        intent.putExtra("commandContent", content);
        context.sendBroadcast(intent);
        finishPage();
    }

    @Override
    public void onRightClick(int i) {
        Intent intent = new Intent("commandContent");
        intent.putExtra("commandContent", content);
        context.sendBroadcast(intent);
        finishPage();
    }

    //    修改参数值时候弹框
    public void showEditDialog(final ValueCommand vId) {

        View view = LayoutInflater.from(SentTypeAct.this).inflate(R.layout.et_modify_info_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_name);
        final EditText editContent = (EditText) view.findViewById(R.id.et_content);
        final EditText editReContent = (EditText) view.findViewById(R.id.et_re_content);
        // The name key doubles as the field hint and the dialog message.
        editText.setHint(vId.getNameResKey());
        final String value = vId.getValue();
        String viewType = vId.getViewType();
        editText.setText(value);
        // viewType is matched by substring and checked in the order pwd, num, phone; a type
        // containing several markers takes only the first branch that matches.
        if (viewType.contains("pwd")) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        } else if (viewType.contains("num")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The shown number is shifted against the marker: a "-1" type with stored "5" shows 6,
            // a "+1" type shows 4. viewType is passed on to ParamConfirmListener, and a
            // non-numeric stored value throws NumberFormatException here.
            if (viewType.contains("-1") && !TextUtils.isEmpty(value)) {
                editText.setText(Integer.parseInt(value) + 1 + "");
            } else if (viewType.contains("+1") && !TextUtils.isEmpty(value)) {
                editText.setText(Integer.parseInt(value) - 1 + "");
            }

        } else if (viewType.contains("phone")) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Only the first field is used; the content and repeat fields are hidden.
        editContent.setVisibility(View.GONE);
        editReContent.setVisibility(View.GONE);

        AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage(vId.getNameResKey())
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(R.string.xn_tishi)
                .setView(view)
                .setPositiveButton(getString(R.string.home_queding), null).create();
        dialog.show();

        // The listener is attached after show(), because the dialog's buttons exist only once it
        // is shown. Replacing the button's click listener this way skips the default dismiss on
        // click, so ParamConfirmListener is given the dialog and controls when it closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ParamConfirmListener(this, editText, dialog, vId, viewType));
    }

    // 选择参数值时确认后发送
    public void showConfirmDialog(final ValueCommand vId) {
        // Confirmation with two buttons; cancel closes the dialog without sending anything.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage(vId.getNameResKey())
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(R.string.xn_tishi)
                .setPositiveButton(getString(R.string.home_queding), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onValuedCmd(vId);
                    }
                })
                .setNegativeButton(getString(R.string.str_cancel), null).create().show();
    }

    @Override
    public void onInit(Bundle arg0) {
        super.onInit(arg0);
        setLayout(R.layout.sent_type_act);
        // The extra must be present, because onInitView reads content at once.
        content = getIntent().getParcelableExtra("commandContent");
    }

    @Override
    public void onInitView() {
        setTitleText(content.getNameResKey());

        listView = (ListView) findViewById(R.id.lv_sent_type);
        adapter = new ValueCommandAdapter(context);
        listView.setAdapter(adapter);
        ItemCommandEnum list = new ItemCommandEnum(getResources(), context);
        // The list is both shown and stored in the static ContentAct.sharedCommands, so it stays
        // reachable outside this activity after onInitView.
        ContentAct.sharedCommands = list.getCommandContent(content);
        adapter.replaceValues(ContentAct.sharedCommands);
        listView.setOnItemClickListener(new SentTypeItemClickListener(this));

    }

    @Override
    public void onInitData() {

    }
}
