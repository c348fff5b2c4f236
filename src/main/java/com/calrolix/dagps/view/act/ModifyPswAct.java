/*
 * Password change screen with an old and a new password field, a show/hide checkbox, inline error
 * tips and an OK button. initView binds the views and creates the UserInfoController, and
 * initListener then attaches listeners to those views, so initView must run first. On OK the
 * trimmed input is checked locally, then the last login's type decides which change call goes to
 * the controller, and getOldPassword and getNewPassword hand the stored values to callers. A
 * reported success clears both fields, and an old-password error is shown through
 * showOldPasswordError.
 */
package com.calrolix.dagps.view.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.TimeView;
import com.calrolix.dagps.presenter.UserInfoController;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

public class ModifyPswAct extends BaseActMotionFinish implements TimeView, View.OnClickListener, TextWatcher {
    /**
     * Built with this activity when the field is initialised; it only takes effect once
     * initListener attaches it to cbShowPsw.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new PasswordVisibilityListener(this);
    Drawable drawableShow;
    Drawable drawableHide;
    private EditText etOldPsw;
    private EditText etNewPsw;
    private TextView tvOldPswTip;
    private TextView tvNewPswTip;
    private Button btnOk;
    /**
     * Null until the first OK click fills it; the next OK click overwrites it, and clearing the
     * fields after success leaves it unchanged.
     */
    private String oldPsw;
    private String newPsw;
    private UserInfoController presenter;
    CheckBox cbShowPsw;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentLayout(R.layout.act_modify_psw1);
    }


    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void initView() {
        initTitleBar();
        setTitleText(getString(R.string.main_xiugaimima));

        cbShowPsw = (CheckBox) findViewById(R.id.rb_show_psw);

        drawableShow = getResources().getDrawable(R.drawable.gzi);
        // setCompoundDrawables draws a drawable at its own bounds, so both icons are given their
        // minimum size by hand before use.
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide = getResources().getDrawable(R.drawable.gzj);
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
        // The checkbox starts with the "show" icon, matching the fields below, which start with
        // their text visible.
        cbShowPsw.setCompoundDrawables(drawableShow, null, null, null);
        etOldPsw = (EditText) findViewById(R.id.et_old_psw);
        etNewPsw = (EditText) findViewById(R.id.et_new_psw);

        // HideReturnsTransformationMethod shows characters as typed, so both fields start
        // unmasked.
        etOldPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        tvOldPswTip = (TextView) findViewById(R.id.tv_old_psw_tip);
        tvNewPswTip = (TextView) findViewById(R.id.tv_new_psw_tip);
        btnOk = (Button) findViewById(R.id.btn_ok);
        // Created last, after every view it could touch is bound.
        presenter = new UserInfoController(this, this);
    }

    @Override
    public void initListener() {
        // Both fields share this one watcher, so typing in either hides both tips in
        // onTextChanged.
        etOldPsw.addTextChangedListener(this);
        etNewPsw.addTextChangedListener(this);
        btnOk.setOnClickListener(this);
        cbShowPsw.setOnCheckedChangeListener(checkedListener);
    }


    @Override
    public void showOldPasswordError(String message) {
        tvOldPswTip.setVisibility(View.VISIBLE);
        tvOldPswTip.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Values are trimmed, so input of only spaces counts as empty. They are kept in
                // fields because getNewPassword and getOldPassword return them later.
                oldPsw = etOldPsw.getText().toString().trim();
                newPsw = etNewPsw.getText().toString().trim();
                // Checks run in order and stop at the first failure, each showing one tip: with
                // old "abc" and new "abc", both empty checks pass and the same-password tip
                // appears.
                if (oldPsw.length() <= 0) {
                    tvOldPswTip.setVisibility(View.VISIBLE);
                    tvOldPswTip.setText(R.string.str_empty_old_psw);
                } else if (newPsw.length() <= 0) {
                    tvNewPswTip.setVisibility(View.VISIBLE);
                    tvNewPswTip.setText(R.string.str_empty_psw);
                } else if (oldPsw.equals(newPsw)) {
                    tvNewPswTip.setVisibility(View.VISIBLE);
                    tvNewPswTip.setText(R.string.str_do_not_same_psw);
                } else {
                    User user = LoginUtils.getLastLogin(this);//得到当前最新用户
                    if (null == user) return;//为空返回
                    // Login type "USER" calls changeUserPassword; any other type calls
                    // changeEnterprisePassword.
                    if (user.getLoginType().equals("USER")) {//用户方式登陆
                        presenter.changeUserPassword();
                    } else {
                        presenter.changeEnterprisePassword();
                    }
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only non-empty text hides the tips; deleting a field down to empty leaves any visible
        // tip in place.
        if (!TextUtils.isEmpty(s)) {
            tvOldPswTip.setVisibility(View.GONE);
            tvNewPswTip.setVisibility(View.GONE);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPasswordChanged() {
        ToastUtil.show(this, getString(R.string.up_success));
        // Both fields are emptied after a success.
        etOldPsw.getText().clear();
        etNewPsw.getText().clear();
    }


    @Override
    public String getNewPassword() {
        return newPsw;
    }

    @Override
    public String getOldPassword() {
        return oldPsw;
    }


    /**
     * apply the selected transformation method to both password EditTexts
     */
    void applyTransformation(TransformationMethod transformationMethod) {
        // Each field gets the same method, is redrawn, and then has its cursor placed at the end
        // of its text.
        etOldPsw.setTransformationMethod(transformationMethod);
        etOldPsw.postInvalidate();
        Editable text1 = etOldPsw.getText();
        // The cursor is moved only when the text is a Spannable, which Selection.setSelection
        // needs.
        if (text1 instanceof Spannable) {
            Selection.setSelection(text1, text1.length());
        }

        etNewPsw.setTransformationMethod(transformationMethod);
        etNewPsw.postInvalidate();

        Editable text2 = etNewPsw.getText();
        if (text2 instanceof Spannable) {
            Selection.setSelection(text2, text2.length());
        }
    }
}
