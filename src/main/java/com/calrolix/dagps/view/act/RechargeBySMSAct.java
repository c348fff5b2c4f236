/*
 * Runs the alarm-notification recharge flow. The user picks an amount in a radio group whose
 * choice listener can change selectedNumber, and the recharge button strips that text to a plain
 * number and asks BalancePresenter for an order. showOrder starts WxPay with the returned payment
 * fields. The two tip texts are formatted from AppConfig.stateTime and AppConfig.obsTime, both in
 * initViews and again in showBalance. Amount suggestions arrive through showSuggestions and are
 * applied on the UI thread.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BalanceOrderView;
import com.calrolix.dagps.callback2.SearchView;
import com.calrolix.dagps.presenter.BalancePresenter;
import com.calrolix.dagps.presenter.ItemListPresenter;
import com.calrolix.dagps.util.AppConfig;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;
import com.example.ZhongxingLib.entity.cloudsmarttrip.DataAndPlaceOrder;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Payment;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import pay.wechat.helper.WxConstants;
import pay.wechat.helper.WxPay;

public class RechargeBySMSAct extends BaseActMotionFinish implements View.OnClickListener, BalanceOrderView, SearchView {
    private RadioGroup rechargeGroup;
    private Payment payment;
    private IWXAPI wxApi;
    RadioButton firstRadio, secondRadio, thirdRadio;
    private TextView smsTipText, phoneTipText;
    TextView numberText;
    private Button rechargeButton;
    BalancePresenter rechargePresenter;
    ItemListPresenter alarmPresenter;
    /**
     * Holds the amount text used by the recharge button; it starts as "20".
     */
    String selectedNumber = "20";

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_recharge_by_sms);
        WxConstants.appId = AppConfig.wxAppId;
        wxApi = WXAPIFactory.createWXAPI(this, WxConstants.appId);
        rechargePresenter = new BalancePresenter(this, this);
        alarmPresenter = new ItemListPresenter(this, this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.str_i_need_recharge));
        // The right title button is relabelled with the billing text.
        getRightButton().setText(R.string.str_billing);
        rechargeGroup = (RadioGroup) findViewById(R.id.rg_recharge_number);
        firstRadio = (RadioButton) findViewById(R.id.rb_first);
        secondRadio = (RadioButton) findViewById(R.id.rb_second);
        thirdRadio = (RadioButton) findViewById(R.id.rb_third);
        smsTipText = (TextView) findViewById(R.id.tv_sms_recharge_tip);
        numberText = (TextView) findViewById(R.id.tv_recharge_number);
        phoneTipText = (TextView) findViewById(R.id.tv_phone_recharge_tip);
        smsTipText.setText(String.format(getString(R.string.str_sms_rechrge_tip), AppConfig.stateTime));
        phoneTipText.setText(String.format(getString(R.string.str_phone_recharge_tip), AppConfig.obsTime));
        // The first radio button starts checked.
        firstRadio.setChecked(true);
        rechargeButton = (Button) findViewById(R.id.btn_recharge);
    }

    @Override
    public void bindListeners() {
        rechargeGroup.setOnCheckedChangeListener(checkedListener);
        rechargeButton.setOnClickListener(this);
    }

    RadioGroup.OnCheckedChangeListener checkedListener = new RechargeChoiceListener(this);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_recharge) {
            // Strip the currency sign or the unit to get the plain amount
            String amount;
            // replace removes every "￥", so "￥30" becomes "30".
            if (selectedNumber.contains("￥")) {
                amount = selectedNumber.replace("￥", "");
            } else {
                // Otherwise the text is cut at the first unit string, and if there is no unit it
                // is used whole, so the default "20" stays "20".
                int unitIndex = selectedNumber.indexOf(getString(R.string.str_yuan_unit));
                amount = unitIndex >= 0 ? selectedNumber.substring(0, unitIndex) : selectedNumber;
            }
            // An empty string is passed where RechargeAct passes the device id, along with the
            // alarm-notification label and "alarmNotify".
            rechargePresenter.queryBalance( "", amount, getString(R.string.alarm_notification), "alarmNotify");
        }
    }

    @Override
    public void showBalance(Balance balance) {
        // The tips are re-read from AppConfig each time, so they show whatever values that class
        // holds now.
        smsTipText.setText(String.format(getString(R.string.str_sms_rechrge_tip), AppConfig.stateTime));
        phoneTipText.setText(String.format(getString(R.string.str_phone_recharge_tip), AppConfig.obsTime));
    }

    @Override
    public void showOrder(DataAndPlaceOrder dataAndPlaceOrder) {
        payment = dataAndPlaceOrder.payment;
        // With no payment in the order, nothing is paid.
        if (payment == null) {
            return;
        }
        // 调用微信支付
        WxPay.create(this, payment.partnerid, payment.prepayid, payment.noncestr, payment.timestamp, "Sign=WXPay", payment.sign, "", new RechargePayCallback(this, dataAndPlaceOrder)).pay();
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onProgress(int position) {
        // Any progress value opens BillingInquiryAct with no extras.
        startAct(this, BillingInquiryAct.class, null);
    }

    @Override
    public void showList(List<?> list) {
    }

    @Override
    public void clearResults() {
    }

    @Override
    public void showSuggestions(List<String> list) {
        // The suggestion list is applied to the amount buttons on the UI thread by
        // RechargeAmountsUpdater.
        runOnUiThread(new RechargeAmountsUpdater(this, list));
    }
}
