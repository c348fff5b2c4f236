/*
 * Collects a franchise join-in form: a user type picked in JoinInPopup, a shop location returned
 * by ChooseShopLocAct, phone and shop-name fields, and a one-column photo grid backed by the
 * static PictureStore selection. A send click hands off to joinInPopup.submit(), which reads the
 * values back through the getters. The location and its coordinates arrive only through
 * onActivityResult with request code 100. PictureStore is cleared when the activity is destroyed,
 * so each new form starts with no photos.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.CarInfoView;
import com.calrolix.dagps.presenter.JoinInPopup;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.testpic.BitmapSaver;
import com.example.testpic.PhotoGridAdapter;
import com.example.testpic.PictureStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Join-in form. JoinInPopup reads the form through the CarInfoView getters below.
 */
public class JoinInAct extends BaseActMotionFinish implements View.OnClickListener, CarInfoView {

    TextView tvUserType, tvShopLocation;

    private JoinInPopup joinInPopup;

    EditText etPhone, etShopName;

    private RelativeLayout rlUserType, rlShopLocation;

    GridView gridView;

    private PhotoGridAdapter photoAdapter;

    private String destination;  //门店地址
    /**
     * Set only in onActivityResult. Until a location is picked they keep Java's default 0.0.
     */
    private double latitude;
    private double longitude;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_join_in);
        joinInPopup = new JoinInPopup(this, this);
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(getString(R.string.title_join_in));
        getRightButton().setText(getString(R.string.home_queding));
        rlUserType = (RelativeLayout) findViewById(R.id.rl_user_type);
        rlShopLocation = (RelativeLayout) findViewById(R.id.rl_shop_location);
        tvUserType = (TextView) findViewById(R.id.tv_user_type);
        tvShopLocation = (TextView) findViewById(R.id.tv_shop_location);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etShopName = (EditText) findViewById(R.id.et_shop_name);
        gridView = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector hides the grid's pressed highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoGridAdapter(this);
        gridView.setNumColumns(1);
        // onRestart calls update() again, so the grid is refreshed each time the activity comes
        // back to the front.
        photoAdapter.update();
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new JoinInItemClickListener(this));
    }

    @Override
    public void initListeners() {
        rlUserType.setOnClickListener(this);
        rlShopLocation.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used in onClick. A cancelled or unrelated result keeps the
        // previous location and coordinates.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            destination = data.getStringExtra("destination");
            tvShopLocation.setText(destination);
            // Fixed fallback coordinates are used when the result has no lat or lng extra.
            latitude = data.getDoubleExtra("lat", 22.53705);
            longitude = data.getDoubleExtra("lng", 114.08284);
            LogUtil.log("destination", "   destination" + destination + "   latDes" + latitude + "    lngDes" + longitude);

        }

    }

    @Override
    public void onClick(View view) {
        // Compares view identity, so only the two rows registered in initListeners react.
        if (view == rlUserType) {
            joinInPopup.show(rlUserType);
        } else if (view == rlShopLocation) {
            Intent intent = new Intent();
            intent.setClass(this, ChooseShopLocAct.class);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onDestroy() {
        // PictureStore is static and shared, so the selection is cleared before the activity goes
        // away.
        PictureStore.clear();
        super.onDestroy();
    }

    @Override
    public void setFranchiseeType(String franchiseeType) {
        tvUserType.setText(franchiseeType);
    }

    @Override
    public void onSendClick(int position) {
        // The position is ignored. Any send click submits the whole form.
        joinInPopup.submit();
    }

    @Override
    public String getFacadePicture() {
        List<String> items = new ArrayList<String>();
        // Takes each selected path's file name between the last "/" and the last "." and rebuilds
        // it under BitmapSaver.savePath with ".JPEG". For example, "/x/a1.png" becomes savePath +
        // "a1.JPEG".
        for (int i = 0; i < PictureStore.selectedPaths.size(); i++) {
            String str = PictureStore.selectedPaths.get(i).substring(
                    PictureStore.selectedPaths.get(i).lastIndexOf("/") + 1,
                    PictureStore.selectedPaths.get(i).lastIndexOf("."));
            items.add(BitmapSaver.savePath
                    + str
                    + ".JPEG");
        }
        // Only the first built path is returned, and an empty string means no photo was selected.
        if(items.size()==0){
            return "";
        }else{
            return items.get(0).toString();
        }
    }

    @Override
    public void clearForm() {
        // JoinInCallback calls this after a successful submission, off the UI thread.
        runOnUiThread(new JoinInClearRunnable(this));
    }

    @Override
    public String getFranchiseeName() {
        // The text fields are trimmed, so input made only of spaces comes back as "".
        return etShopName.getText().toString().trim();
    }

    @Override
    public String getLinkNumber() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        // Reads the displayed label, which holds the picked destination, or the layout's initial
        // text if nothing was picked.
        return tvShopLocation.getText().toString().trim();
    }

    @Override
    public String getFranchiseeType() {
        // Maps the shown type label to a code: four-s shop "0", beauty "1", repair "2", anything
        // else "". It compares against localized resources, so setFranchiseeType must use the
        // same strings.
        String sn = tvUserType.getText().toString().trim();
        return sn.equals(getString(R.string.str_fours_shop)) ? "0" : sn.equals(getString(R.string.str_auto_beauty_shop)) ? "1"
                : sn.equals(getString(R.string.str_auto_repair_shop)) ? "2" : "";
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    protected void onRestart() {
        // Refreshes the adapter before super.onRestart so returning from another screen shows the
        // current PictureStore contents.
        photoAdapter.update();
        super.onRestart();

    }
}
