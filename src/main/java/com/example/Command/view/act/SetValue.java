/*
 * Free-text editor for one CommandContent received as the "commandContent" extra. onInitView sets
 * the EditText's masking or keyboard from the content's view type and fills in the current value.
 * The right button copies the typed text into both the value and the real value, broadcasts the
 * content under the "commandContent" action and closes the page.
 */
package com.example.Command.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.example.Command.DLBaseAct;
import com.example.Command.R;
import com.example.Command.bean.CommandContent;

public class SetValue extends DLBaseAct {
    EditText editText;
    CommandContent content;

    @Override
    public void onRightClick(int i) {
        Intent intent = new Intent("commandContent");
        content.setValue(editText.getText().toString());
        content.setRealValue(editText.getText().toString());
        intent.putExtra("commandContent", content);
        context.sendBroadcast(intent);
        finishPage();
    }

    @Override
    public void onInit(Bundle arg0) {
        super.onInit(arg0);
        setLayout(R.layout.editor);
        content = getIntent().getParcelableExtra("commandContent");
    }

    @Override
    public void onInitView() {
        setTitleText(content.getNameResKey());
        getRightButton().setText(getString(R.string.home_queding));
        editText = (EditText) findViewById(R.id.et_value);
        // View types are compared exactly here, not by substring, so a type such as "num-1" gets
        // the default text input; getViewType must not return null.
        if (content.getViewType().equals("pwd")) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (content.getViewType().equals("num")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (content.getViewType().equals("phone")) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        editText.setText(content.getValue());
        editText.setOnEditorActionListener(new SendCommandEditorListener(this));
    }

    @Override
    public void onInitData() {

    }
}
