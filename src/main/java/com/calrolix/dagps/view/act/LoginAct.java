/*
 * Login screen that reads a user name and password and passes normal and guest login to a
 * LoginPresenter. The presenter reports back through the UserView methods, which fill the fields,
 * set the login type and open the next screen once login succeeds. The login type lives in the
 * static AppConfig.edition and is mirrored on screen by updateLoginType. One popup offers the two
 * login types and another lists users stored through a local DAO. bindListeners uses views that
 * initViews looks up, so initViews has to run first. The register screen is started with request
 * code 1 and returns its values to onActivityResult.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.UserView;
import com.calrolix.dagps.adapter.UserListAdapter;
import com.calrolix.dagps.presenter.LoginPresenter;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.desnnetlib.dao.UserSignBuilder;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;
import com.galdeno.dao.base.Dao;
import com.galdeno.dao.factory.DaoFactory;

import java.util.List;

public class LoginAct extends BaseAct implements UserView, View.OnClickListener {

    /**
     * Rebuilt on each showUserListPopup call that gets a non-null list from the DAO, and null
     * until then.
     */
    UserListAdapter userListAdapter;

    private Button login;

    EditText userNameEdit;

    EditText passwordEdit;

    private TextView registerView;

    private TextView joinView;

    TextView loginTypeView;

    TextView serviceListView;

    private TextView touristView;

    private TextView versionView;

    /**
     * Built once from initViews through showLoginTypeMenu, and shown only when the login type view
     * is clicked.
     */
    PopupWindow loginTypePopup;

    private ImageView userListImage;

    LoginPresenter presenter;

    /**
     * Builds the login type popup without showing it. The account item is added before the IMEI
     * item, so it is listed first.
     */
    private void showLoginTypeMenu(View anchorView) {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.pop_show_user, null);
        loginTypePopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginTypePopup.setFocusable(true);
        // A non-null background drawable lets a focusable PopupWindow close on outside touches and
        // the back key on older Android versions.
        loginTypePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        ListView listView = (ListView) popupLayout.findViewById(R.id.listView_pop);

        ServiceSelectAdapter adapter = new ServiceSelectAdapter(this, R.layout.item_select_service);

        LoginTypeItem userItem = new LoginTypeItem(getString(R.string.str_imei_login), "USER");
        LoginTypeItem enterpriseItem = new LoginTypeItem(getString(R.string.str_account_login), "ENTERPRISE");
        adapter.add(enterpriseItem);
        adapter.add(userItem);

        // On a fresh screen the login type text is empty, so the type falls back to "ENTERPRISE"
        // and the account hint is shown. If setLoginType has already put text there, that type is
        // kept.
        if (TextUtils.isEmpty(loginTypeView.getText().toString().trim())) {
            AppConfig.edition = enterpriseItem.loginType;
            updateLoginType(enterpriseItem.loginType);
        }

        listView.setAdapter(adapter);
        // The item click handler is given both this activity and the adapter holding the two
        // items.
        listView.setOnItemClickListener(new LoginServerItemClick(this, adapter));
    }

    /**
     * Builds a new popup on each call. It is shown only when the query returns a non-null list, so
     * an empty list still shows an empty popup.
     */
    private void showUserListPopup(View anchorView) {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.pop_show_user, null);
        PopupWindow menuPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setFocusable(true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        ListView listView = (ListView) popupLayout.findViewById(R.id.listView_pop);
        listView.setOnItemClickListener(new LoginHistoryItemClick(this, menuPopup));

        DaoFactory daoMgr = DaoFactory.getInstance(this);
        Dao userDao = (Dao) daoMgr.getDao(UserSignBuilder.class, User.class);
        // The query passes a new User as its first argument and null for every other argument.
        List userLst = userDao.queryByColumns((Object) new User(), (String[]) null, (String[]) null, (String[]) null, (String) null, (String) null);
        if (userLst != null) {
            userListAdapter = new UserListAdapter(userLst, this);
            listView.setAdapter(userListAdapter);
            // Dropped 10 pixels below the anchor. The delete listener is attached after the popup
            // is already showing.
            menuPopup.showAsDropDown(anchorView, 0, 10);
            userListAdapter.setOnUserDeleteListener(new LoginUserSelectListener(this, menuPopup));
        }
    }

    /**
     * loginType must not be null, because equals is called on it. Any value other than "USER"
     * takes the account branch, and only that branch shows the register link.
     */
    final void updateLoginType(String loginType) {
        if (loginType.equals("USER")) {
            userNameEdit.setHint(getString(R.string.str_input_imei));
            loginTypeView.setText(getString(R.string.str_imei_login));
            registerView.setVisibility(View.GONE);
        } else {
            userNameEdit.setHint(getString(R.string.log_user));
            loginTypeView.setText(getString(R.string.str_account_login));
            registerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onStatus(int what) {

    }

    @Override
    public void onLoggedIn(User user) {
        // The logout flag is cleared before the next screen opens. openSettings runs after
        // MainMenuAct is started.
        LoginUtils.setLogoutFlag(this, false);
        startAct(this, MainMenuAct.class, null);
        openSettings();
    }

    @Override
    public void setLoginType(String loginType) {
        // The type is stored globally before the view is updated, so AppConfig.edition and the
        // label always show the same type.
        AppConfig.edition = loginType;
        updateLoginType(loginType);
    }

    @Override
    public void setServiceName(String serviceName) {
        serviceListView.setText(serviceName);
    }

    @Override
    public void setPassword(String password) {
        passwordEdit.setText(password);
    }

    @Override
    public void setUserName(String userName) {
        userNameEdit.setText(userName);
    }

    @Override
    public String getUserName() {
        // Trimmed, so an entry of only spaces comes back as an empty string.
        return userNameEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    @Override
    public void initViews() {
        userNameEdit = (EditText) findViewById(R.id.et_user_name);
        passwordEdit = (EditText) findViewById(R.id.et_psw);
        login = (Button) findViewById(R.id.btn_login);
        registerView = (TextView) findViewById(R.id.tv_user_register);
        serviceListView = (TextView) findViewById(R.id.et_service_lists);
        loginTypeView = (TextView) findViewById(R.id.tv_logintype);
        joinView = (TextView) findViewById(R.id.tv_application_to_join);
        touristView = (TextView) findViewById(R.id.tv_tourist);
        versionView = (TextView) findViewById(R.id.tv_version);
        // The version name gets a "V" in front, so a version name of 2.1 shows as "V2.1".
        versionView.setText("V" + NotificationPermissionHelper.getVersionName(this));

        userListImage = (ImageView) findViewById(R.id.img_user_list);
        AppPreferences.getInstance(this);
        presenter = new LoginPresenter(this, this);
        // The popup must exist before any click on the login type view, because onClick calls
        // showAsDropDown on it without a null check.
        showLoginTypeMenu(loginTypeView);

        passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    @Override
    public void bindListeners() {
        login.setOnClickListener(this);
        registerView.setOnClickListener(this);
        joinView.setOnClickListener(this);
        loginTypeView.setOnClickListener(this);
        serviceListView.setOnClickListener(this);
        userListImage.setOnClickListener(this);
        touristView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the register screen started in onClick. data is used without a
        // null check, so a RESULT_OK reply must carry an Intent with the extras "serviceType",
        // "userName" and "psw".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            serviceListView.setText(data.getStringExtra("serviceType"));
            userNameEdit.getText().clear();
            passwordEdit.getText().clear();
            userNameEdit.setText(data.getStringExtra("userName"));
            passwordEdit.setText(data.getStringExtra("psw"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            // The normal login button passes false. The tourist view at the end of this chain
            // passes true.
            presenter.login(false);
        } else if (id == R.id.tv_user_register) {
            //start RegisterActivity
            startActivityForResult(new Intent(this, RegisterAct.class), 1);
        } else if (id == R.id.et_service_lists) {
            // The presenter receives the clicked service list view.
            presenter.show2(v);

        } else if (id == R.id.img_user_list) {
            showUserListPopup(userListImage);

        } else if (id == R.id.tv_application_to_join) {
            startAct(this, JoinInAct.class, null);

        } else if (v.getId() == R.id.tv_logintype) {
            loginTypePopup.showAsDropDown(loginTypeView, 0, 0);

        } else if (v.getId() == R.id.tv_tourist) {
            presenter.login(true);
        }
    }

    /**
     * Pairs the label shown in the popup with the code that is written to AppConfig.edition,
     * either "USER" or "ENTERPRISE".
     */
    class LoginTypeItem {

        LoginTypeItem(String name, String value) {
            displayName = name;
            loginType = value;
        }

        String displayName;

        String loginType;
    }

    //登录方式选择列表的适配器
    class ServiceSelectAdapter extends ArrayAdapter<LoginTypeItem> {

        /**
         * Layout used for every row, taken from the constructor.
         */
        private int layoutResId;

        public ServiceSelectAdapter(Context context, int resource) {
            super(context, resource);
            layoutResId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LoginTypeItem item = getItem(position);
            // A new row is inflated for every position. Only the item's displayName is set on it.
            View myView = LoginAct.this.getLayoutInflater().inflate(layoutResId, null);
            TextView serviceNameTv = (TextView) myView.findViewById(R.id.item_tv_service_name);
            serviceNameTv.setText(item.displayName);
            return myView;
        }
    }

}
