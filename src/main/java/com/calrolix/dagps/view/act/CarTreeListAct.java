/*
 * Shows the logged-in user's organisation tree above an expandable car list. The list has a name
 * filter, an all/on/off radio group and a drag handle that resizes it. The tree's rows, root node,
 * a string cache and the selected row are static, so they outlive each instance. When
 * selectedIndex is 0, onCreateAct wipes them and seeds the tree with the user as root.
 * DeviceListPresenter loads data: showFirst posts a CarListUpdater to the UI thread, and
 * showSecond hands its list to a CarTreeListHandler. Adding equipment returns through
 * onActivityResult and reloads the list.
 */
package com.calrolix.dagps.view.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.PairListView;
import com.calrolix.dagps.view.view.ClearEditText;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnutilslib.dialog.ConfirmDialog;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.Bean;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;
import com.example.ZhongxingLib.tree.TreeNode;
import com.example.ZhongxingLib.utils.PinyinConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarTreeListAct extends BaseActMotionFinish implements View.OnClickListener, PairListView {
    private ClearEditText filterInput;
    List<DeviceListByCustomId> deviceGroups;
    /**
     * Static, so it is shared by every instance and is the list given to TreeListAdapter in
     * initView. clearCache swaps in a new list instead of emptying this one, so an adapter built
     * earlier keeps the old rows.
     */
    public static List<Bean> treeItems = new ArrayList<Bean>();
    private ListView treeListView;
    private PinyinConverter pinyinHelper;
    com.calrolix.dagps.ui.adapter.TreeListAdapter treeAdapter;
    com.calrolix.dagps.adapter.CarTreeAdapter carListAdapter;
    com.calrolix.dagps.presenter.DeviceListPresenter presenter;
    User currentUser = null;
    public static TreeNode userBean = null;
    public static HashMap<String, String> cacheMap = new HashMap<>();
    /**
     * The tree row last selected, restored in initView. A value of 0 means a fresh start:
     * onCreateAct clears the cache and initView calls queryDevice. Any other value keeps the
     * previous tree and skips that query.
     */
    public static int selectedIndex = 0;
    private ImageView dragHandle;
    private ExpandableListView carExpandList;
    RadioButton allRadio;
    private RadioButton onRadio;
    private RadioButton offRadio;
    RadioGroup onOffGroup;
    private Handler handler = new CarTreeListHandler(this);
    RadioGroup.OnCheckedChangeListener checkedListener = new CarTreeCheckListener(this);
    View rootView;
    /**
     * Attached to the drag handle in initView. It reads rootView and onOffGroup, which is why
     * those fields are package-private.
     */
    private View.OnTouchListener dragListener = new LayoutDragListener(this);
    ConfirmDialog rechargeDialog;

    /**
     * Replaces each static with a new or default value rather than mutating it, which resets the
     * whole tree state at once.
     */
    public static void clearCache() {
        treeItems = new ArrayList<>();
        userBean = null;
        cacheMap = new HashMap<>();
        selectedIndex = 0;
    }

    /**
     * Only the first device group is searched, and the adapter always gets a one-group list. The
     * copy shares that group's groups, key, records and car list. Empty text shows all its cars.
     * Otherwise a car stays if its user name contains s or its pinyin starts with s, so "ab" keeps
     * "xabc".
     */
    final void filterCars(String s) {
        if (deviceGroups != null && deviceGroups.size() > 0) {
            List<DeviceListByCustomId> k = new ArrayList<>();
            DeviceListByCustomId handle0 = deviceGroups.get(0);
            DeviceListByCustomId impl = new DeviceListByCustomId();
            impl.setGroups(handle0.getGroups());
            impl.setKey(handle0.getKey());
            impl.setRecords(handle0.getRecords());
            impl.setCarInfos(handle0.getCarInfos());
            if (TextUtils.isEmpty(s)) {
                k.clear();
            } else {
                k.clear();
                impl.getKey();
                List<CarInfo> list = impl.getCarInfos();
                List<CarInfo> list_ = new ArrayList<>();
                for (CarInfo cx : list) {
                    String name = cx.getUser_name();
                    if (name.indexOf(s.toString()) != -1 || pinyinHelper.toPinyin(name).startsWith(s.toString())) {
                        list_.add(cx);
                    }
                }
                // The filtered list goes onto the copy only, so deviceGroups still holds the full
                // car list for the next search.
                impl.setCarInfos(list_);
            }
            k.add(impl);
            carListAdapter.setData(k);
        }
    }

    @Override
    public void onRightClick(int id) {
        // The id is ignored. Request code 0 is the one onActivityResult checks before reloading.
        Intent itAdd = new Intent(this, AddEquipmentAct.class);
        startActivityForResult(itAdd, 0);
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        // Kept because the car adapter and the drag listener read its size and layout.
        rootView = setContentLayout(R.layout.act_car_tree_list);
        deviceGroups = new ArrayList<DeviceListByCustomId>();
        presenter = new com.calrolix.dagps.presenter.DeviceListPresenter(this, this);
        // With no saved login, the tree is not seeded and initView issues no queries.
        currentUser = LoginUtils.getLastLogin(this);
        if (currentUser != null) {
            if (selectedIndex == 0) {
                clearCache();
                // The root node uses the user id with parent "0" and level 0; the matching Bean
                // row is its first tree entry.
                userBean = new TreeNode(currentUser.getUserId(), "0", currentUser.getUserName(), 0, "0");
                treeItems.add(new Bean(currentUser.getUserId(), "0", currentUser.getUserName(), 0, "0"));
            }
        }
    }


    @Override
    public void initView() {
        showRightTitle();
        setTitleText(getString(R.string.str_car_list));
        getRightButton().setText(R.string.str_add_equipment);
        dragHandle = (ImageView) findViewById(R.id.iv_pull);
        dragHandle.setOnTouchListener(dragListener);
        treeListView = (ListView) findViewById(R.id.id_tree);
        pinyinHelper = PinyinConverter.getInstance();
        // If the adapter constructor throws, the trace is printed and initView carries on with
        // treeAdapter unset.
        try {
            treeAdapter = new com.calrolix.dagps.ui.adapter.TreeListAdapter<Bean>(treeListView, this, treeItems, 10);
            treeAdapter.setOnNodeClickListener(new CarTreeSelectCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        treeListView.setAdapter(treeAdapter);
        // Scrolls to and highlights the row saved in the static selectedIndex, which restores the
        // earlier selection.
        treeListView.setSelection(selectedIndex);
        treeAdapter.setSelectedPosition(selectedIndex);
        carExpandList = (ExpandableListView) findViewById(R.id.listView_select_car);
        rechargeDialog = new ConfirmDialog(this, getString(R.string.str_server_charge_title), getString(R.string.str_server_recharge_content));
        onOffGroup = (RadioGroup) findViewById(R.id.rg_onoff);
        allRadio = (RadioButton) findViewById(R.id.rb_all);
        onRadio = (RadioButton) findViewById(R.id.rb_on);
        offRadio = (RadioButton) findViewById(R.id.rb_off);
        onOffGroup.setOnCheckedChangeListener(checkedListener);
        carListAdapter = new com.calrolix.dagps.adapter.CarTreeAdapter(this, rootView);
        carExpandList.setAdapter(carListAdapter);
        carExpandList.setOnChildClickListener(new CarTreeChildClickListener(this));
        filterInput = (ClearEditText) findViewById(R.id.filter_edit);
        filterInput.clearFocus();
        filterInput.addTextChangedListener(new CarFilterWatcher(this));
        if (currentUser != null) {
            // The device query runs only on a fresh tree, while the car list query runs on every
            // initView.
            if (selectedIndex == 0) {
                presenter.queryDevice(currentUser.getUserId());
            }
            presenter.queryList(false);
        }
    }

    @Override
    public void showFirst(List<?> firstList) {
        runOnUiThread(new CarListUpdater(this, firstList));
    }

    @Override
    public void initData() {
    }

    @Override
    public void showSecond(List<?> secondList) {
        LogUtil.log("======", "" + secondList);
        // A null or empty list is ignored. A non-empty list rides in a new Message whose what
        // stays 0, so CarTreeListHandler does the work in its own handleMessage.
        if (secondList == null) {
            return;
        }
        if (secondList.size() != 0) {
            Message msg = new Message();
            msg.obj = secondList;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful AddEquipmentAct result reloads the car list, and only when a user is
        // logged in.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (currentUser != null) {
                presenter.queryList(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The buttons are bound on every call, so the positive listener always gets the charge id of
     * the car that asked for it.
     */
    public void showRechargeDialog(String carChargeId) {
        rechargeDialog.show();
        rechargeDialog.setPositiveButton(getString(R.string.str_ok), new CarTreeRechargeClickListener(this, carChargeId));
        rechargeDialog.setNegativeButton(getString(R.string.str_cancel), new CarTreeClickListener(this));
    }
}
