/*
 * Fragment that hosts the bridge WebView of the command page. initListeners sets up the WebView,
 * its two clients and the progress bar, starts a login whose listener loads the page URL, and
 * registers the "mobileTerminalCallback" bridge handler. The page calls that handler to send
 * commands, and the voice commands open SendVoiceAct. onDestroy detaches and destroys both the
 * main and the spare child WebView.
 */
package com.example.Command.view.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnnetlib.net.login.LoginManager;
import com.calrolix.ffb.jsbridge.CallBackFunction;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.example.Command.BaseFrag;
import com.example.Command.R;
import com.example.Command.dialog.AppInfo;
import com.example.Command.bean.Command;
import com.example.Command.view.act.SendVoiceAct;
import com.example.Command.view.act.WebpageRecordsAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebpageCmdFrag extends BaseFrag{
	private final String logTag = "WebpageIndexAct";
	BridgeWebView webView;
	/**
	 * Set in initViews; the chrome client checks it before posting its page-loaded runnable.
	 */
	boolean pageReady;
	ProgressBar progressBar;
	/**
	 * Callback from the latest bridge call, stored by ModuleCallback.
	 */
	CallBackFunction bridgeCallback;
	/**
	 * Spare WebView given to the chrome client for pages that open a new window; it is destroyed
	 * in onDestroy.
	 */
	WebView childView;

	@Override
	protected int getLayoutId() {
		// Returns 0; the page layout is added in initViews through addBottomView.
		return 0;
	}

	/**
	 * Reads only the first array element, and CommandId or MacId missing throws JSONException,
	 * which ModuleCallback catches. Ids "162" and "223" open SendVoiceAct with a TAPE Command
	 * carrying the parsed id; any other id, "253" included, does nothing.
	 */
	void handleCommand(JSONArray datas) throws JSONException {
		int dataLen = datas.length();
		if (dataLen > 0) {
			if (dataLen > 0) {
				JSONObject individualData = datas.getJSONObject(0);
				String cmdId = individualData.getString("CommandId");
				String macId = individualData.getString("MacId");
				Intent intent = null;
				if (cmdId.equals("162") || cmdId.equals("223")) {  // 固定值为语音段内容
					// With no stored last login, the voice screen is not opened.
					if(LoginUtils.getLastLogin(getContext())==null){
						return;
					}
					intent = new Intent(getContext(),SendVoiceAct.class);
					Command command = new Command();
					command.setCommandAction("TAPE");
					command.setCommandId(Integer.parseInt(cmdId));
					intent.putExtra("command", command);
					startActivity(intent);
				} else if (cmdId.equals("253")) {

				}
			}
		}
	}

	/**
	 * Falls back to a UserInfo of empty strings when none is stored, so the login listener always
	 * gets an object; LoginManager reports to UserQueryCallback, which builds the page URL from
	 * this info.
	 */
	final UserInfo fetchUserInfo() {
		UserInfo userInfo = AppInfo.getInstance().getUserInfo();
		if (userInfo == null) {
			userInfo = new UserInfo("", "", "", "", "");
		}
		UserQueryCallback callback = new UserQueryCallback(
				this,userInfo);
		LoginManager.login(getContext(),callback);
		return userInfo;
	}
	@Override
	public void onRefresh(int id_title) {
		// Opens WebpageRecordsAct with no extras.
		startActivityWithExtras(getContext(), WebpageRecordsAct.class, null);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		addBottomView(R.layout.act_web_page_index);
		pageReady = true;
	}

	
	@Override
	public void initListeners() {
		showTitle(getString(R.string.str_send_com_title));
		initCarButton().setText(getString(R.string.send_record));
		
		
		webView = (BridgeWebView) findView(R.id.bwv_mail_index);
		webView.setVisibility(View.VISIBLE);
		// Horizontal bar 7 pixels high, placed at 0,0 across the full width, added as a child of
		// the WebView through AbsoluteLayout params.
		progressBar = new ProgressBar(getContext(), null,android.R.attr.progressBarStyleHorizontal);// 实例化进度条
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 7, 0, 0);
		progressBar.setLayoutParams(lp);
		Drawable drawable = getResources().getDrawable(
				com.calrolix.ffb.baseacitylib.R.drawable.progress_bar_states);
		progressBar.setProgressDrawable(drawable);
		webView.addView(progressBar);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDatabaseEnabled(true);
		// Geolocation data goes in the app-private "database" directory.
		String dir = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setGeolocationDatabasePath(dir);
		webSettings.setGeolocationEnabled(true);
		// 设置缓存
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置优先级
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		// 支持多窗口
		webView.getSettings().setSupportMultipleWindows(true);
		// 开启 DOM storage API 功能
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// WebpageBridgeClient wraps this BridgeWebView and adds the error page and map-scheme
		// handling; the chrome client gets childView for new windows.
		webView.setWebViewClient(new WebpageBridgeClient(this,webView));
		childView = new WebView(getContext());
		webView.setWebChromeClient(new WebpageChromeClient(this,childView));
		// Appends " desn_android" to the default user agent so pages can detect this WebView.
		webSettings.setUserAgentString(webSettings.getUserAgentString()+" desn_android");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Starts the login whose listener loads the command page URL into webView.
		fetchUserInfo();
		// The page reaches ModuleCallback by calling this handler name.
		webView.registerHandler("mobileTerminalCallback",
				new ModuleCallback(this));
	}
	@Override
	public void loadData() {

	}

	@Override
	public void onDestroy() {
		// The WebView is removed from its parent and its children, the progress bar among them,
		// are removed before destroy.
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		// childView is set to null after destroy, so a repeated call skips it.
		if (childView != null) {
			ViewGroup childParent = (ViewGroup) childView.getParent();
			if (childParent != null) {
				childParent.removeView(childView);
			}
			childView.destroy();
			childView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
}
