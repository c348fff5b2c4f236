/*
 * Runs the platform-fee recharge flow. The button first shows a loading text while bindListeners
 * asks the presenter for config; showList then fills the fee list and turns the button into a
 * confirm button. Pressing it with a selected fee sends a balance query and order request, and
 * showOrder passes the returned payment fields to WxPay. onFail turns the button into a retry
 * prompt, and pressing it again with no usable selection reloads the config.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BalanceOrderView;
import com.calrolix.dagps.adapter.UtilizationFeeAdapter;
import com.calrolix.dagps.presenter.BalancePresenter;
import com.calrolix.dagps.util.AppConfig;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;
import com.example.ZhongxingLib.entity.cloudsmarttrip.DataAndPlaceOrder;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Payment;
import com.example.ZhongxingLib.entity.common.PlatFormUtilizationFee;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import pay.wechat.helper.WxConstants;
import pay.wechat.helper.WxPay;

public class RechargeAct extends BaseActMotionFinish implements View.OnClickListener, BalanceOrderView {
    private ListView feeList;
    private Button rechargeButton;
    private Payment payment;
    private IWXAPI wxApi;

    UtilizationFeeAdapter feeAdapter;
    BalancePresenter rechargePresenter;

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_recharge);
        // The app id is copied into WxConstants before createWXAPI, which is given that same
        // value.
        WxConstants.appId = AppConfig.wxAppId;
        wxApi = WXAPIFactory.createWXAPI(this, WxConstants.appId);
        rechargePresenter = new BalancePresenter(this, this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.str_recharge_title));
        rechargeButton = (Button) findViewById(R.id.btn_recharge);
        rechargeButton.setText(getString(R.string.str_getting_data));
        feeList = (ListView) findViewById(R.id.lv_platform_utilization_fee);
        feeAdapter = new UtilizationFeeAdapter(getActivityContext());
        feeList.setAdapter(feeAdapter);
        // Row clicks go to RechargeItemClickListener, which receives this activity and can reach
        // the package-private adapter and presenter.
        feeList.setOnItemClickListener(new RechargeItemClickListener(this));
    }

    @Override
    public void bindListeners() {
        rechargeButton.setOnClickListener(this);
        // Config loading starts here, once the button listener is in place.
        rechargePresenter.loadAppConfig();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_recharge) {
            final PlatFormUtilizationFee selected = feeAdapter.getSelectedFee();
            // Both a null selection and an empty feeValue fall to the reload branch.
            if (selected != null && !TextUtils.isEmpty(selected.feeValue)) {
                String strMacId = getIntent().getStringExtra("strMacId");
                // The chosen fee is stored in AppConfig.fraction before the query, and that same
                // field is then passed as the amount.
                AppConfig.fraction = selected.feeValue;
                rechargePresenter.queryBalance(strMacId, AppConfig.fraction, getString(R.string.platform_fee), "serviceFee");
            } else {
                rechargePresenter.loadAppConfig();
            }
        }
    }

    @Override
    public void showList(List<?> list) {
        // Once fees arrive, the button text changes from loading to confirm.
        feeAdapter.setFees(list);
        rechargeButton.setText(getString(R.string.str_confirm_recharge));
    }

    @Override
    public void showBalance(Balance balance) {
    }

    @Override
    public void showOrder(DataAndPlaceOrder dataAndPlaceOrder) {
        payment = dataAndPlaceOrder.payment;
        // With no payment in the order, nothing is paid and the method returns quietly.
        if (payment == null) {
            return;
        }
        // 调用微信支付
        WxPay.create(this, payment.partnerid, payment.prepayid, payment.noncestr, payment.timestamp, "Sign=WXPay", payment.sign, "", new RechargePayResultListener(this)).pay();
    }

    @Override
    public void onFail() {
        // 金额加载失败
        rechargeButton.setText(getString(R.string.str_getted_fail_click_retry));
    }

    @Override
    public void onProgress(int position) {
    }
}
