/*
 * Shows the app's about page with the version name, website, customer-service and WeChat rows, and
 * an online-update row. initView finds the views and builds the two confirm dialogs once, and
 * bindListeners routes row taps to onClick. onClick turns each tap into a browser intent, the call
 * dialog, a clipboard copy followed by the copy dialog, or an update step. onResume and the update
 * row both read the cached IsLastAppVersion record and keep its download URL. onResume then posts
 * UPDATE unless the record's latest flag is 0. The update row posts code 2 when the flag is 0 and
 * otherwise runs the inherited checkUpdate.
 */
package com.calrolix.dagps.view.act;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.ffb.desnutilslib.dialog.ConfirmDialog;
import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

/**
 * 关于
 */
public class AboutAct extends BaseActMotionFinish implements View.OnClickListener {


    /**
     * Message code posted by onResume; the update row posts the literal 2 instead, and what each
     * code does is left to AboutHandler.
     */
    private static final int UPDATE = 1;
    private RelativeLayout websiteLayout; // 官网
    private RelativeLayout customerServiceLayout; // 客服电话
    private RelativeLayout wechatLayout; // 微信公众号
    private View onlineUpdateView; // 在线更新
    private View platformLayout; // 平台
    private TextView versionText;
    private TextView websiteText;
    TextView customerServiceText;
    private TextView wechatNumberText;
    ImageView visionNewImage;
    /**
     * Created during field initialisation, so it exists before any lifecycle callback posts to it.
     */
    private Handler updateHandler = new AboutHandler(this);
    /**
     * Refreshed from the cached version record in onResume and on every update-row click.
     */
    String downloadUrl;
    /**
     * Both dialogs are built once in initView and reused, but their buttons are attached again
     * each time they are shown.
     */
    ConfirmDialog callDialog;
    ConfirmDialog copyDialog;

    @Override
    public void onCodeReceived(int code) {

    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentLayout(R.layout.act_about);
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.about));
        websiteLayout = (RelativeLayout) findViewById(R.id.rl_website);
        customerServiceLayout = (RelativeLayout) findViewById(R.id.rl_customer_service_phone);
        wechatLayout = (RelativeLayout) findViewById(R.id.rl_wechat_number);
        onlineUpdateView = findViewById(R.id.View_online_update);
        visionNewImage = (ImageView) findViewById(R.id.img_vision_new);
        versionText = (TextView) findViewById(R.id.tv_vision);
        websiteText = (TextView) findViewById(R.id.tv_website);
        customerServiceText = (TextView) findViewById(R.id.tv_customer_service_phone);
        wechatNumberText = (TextView) findViewById(R.id.tv_wechat_number);
        platformLayout = findViewById(R.id.ll_platform);
        // The label is the installed version name prefixed with V, so a version name of 2.1 shows
        // as V2.1.
        versionText.setText("V"+ NotificationPermissionHelper.getVersionName(this));
        callDialog = new ConfirmDialog(this, getString(R.string.str_call_customer_service_title), getString(R.string.str_customer_service_content));
        copyDialog = new ConfirmDialog(this, getString(R.string.str_copy_success), getString(R.string.str_add_wechat_content));

        // The platform row appears only when AppConfig.isTestMode is set and takes no space
        // otherwise.
        platformLayout.setVisibility(AppConfig.isTestMode?View.VISIBLE:View.GONE);
    }

    @Override
    public void bindListeners() {
        websiteLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        onlineUpdateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_website:
                intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://tracker-site.example/");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.rl_customer_service_phone:
                showCallDialog();
                break;
            case R.id.rl_wechat_number:
                // Copies the WeChat number text as displayed, then computeVelocityX shows the copy
                // dialog, whose positive button goes to WechatOpenListener.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(wechatNumberText.getText());
                computeVelocityX();

                break;
            case R.id.View_online_update:
                // The cached record decides the branch: a latest flag of 0 posts message 2, and
                // any other value runs checkUpdate through showUpdate.
                IsLastAppVersion lastApp = IsLastAppVersionCache.getLastAppVersion(this);
                downloadUrl = lastApp.getDownloadUrl();
                if (lastApp.getIsLastest() == 0) {
                    updateHandler.sendEmptyMessage(2);
                } else {
                    showUpdate();
                }
                break;
        }
    }

    private void showUpdate() {
        checkUpdate();
    }

    public void showCallDialog(){
         // Returns early while the dialog is already on screen, so a second tap neither shows it
         // again nor re-attaches its buttons.
         if (callDialog != null && callDialog.isShowing()){
             return;
         }
         callDialog.show();
         callDialog.setPositiveButton(getString(R.string.str_call), new CallConfirmListener(this));//设置确定按钮
         callDialog.setNegativeButton(getString(R.string.str_cancel), new CallCancelListener(this));
    }
    public void computeVelocityX(){
        if (copyDialog != null && copyDialog.isShowing()){
            return;
        }
        copyDialog.show();
        copyDialog.setPositiveButton(getString(R.string.str_ok), new WechatOpenListener(this));//设置确定按钮
        copyDialog.setNegativeButton(getString(R.string.str_cancel), new CopyDialogDismissListener(this));//设置取消按钮
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a version record cached while the page was hidden is picked
        // up; a flag of 0 ends here without posting.
        IsLastAppVersion isLastAppVersion = IsLastAppVersionCache.getLastAppVersion(this);
        downloadUrl = isLastAppVersion.getDownloadUrl();
        if (isLastAppVersion.getIsLastest() == 0) {
            return;
        }
        updateHandler.sendEmptyMessage(UPDATE);
    }
}
