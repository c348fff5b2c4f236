/*
 * WebChromeClient for the command fragment's bridge WebView that handles new windows, geolocation
 * prompts, script dialogs, progress and titles. A page asking for a new window gets the spare
 * child WebView, whose client sends each URL back to the main view. JavaScript alert, confirm and
 * prompt calls become AlertDialogs whose listeners answer the JsResult. Progress drives the
 * fragment's bar, and below Android M an error-looking title swaps in a bundled 404 page.
 */
package com.example.Command.view.frag;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.Command.R;
import com.example.Command.dialog.AppInfo;

class WebpageChromeClient extends WebChromeClient {
	final WebpageCmdFrag frag;
	/**
	 * Spare WebView given to pages that open a new window; WebpageCmdFrag passes its childView
	 * here.
	 */
	final WebView view;

	WebpageChromeClient(WebpageCmdFrag frag, WebView view) {
		this.frag = frag;
		this.view = view;
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		// The child view gets a client that loads each of its URLs into the main webView, so popup
		// content opens in the main page.
		this.view.setWebViewClient(new UrlLoadClient(this));
		// Putting the child view into the transport and sending the message completes the
		// new-window request; returning true tells the WebView a window was supplied.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(this.view);
		resultMsg.sendToTarget();
		return true;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		// Access is granted only to an origin matching the configured server, and the false flag
		// keeps the choice from being remembered.
		callback.invoke(origin, isServerOrigin(origin), false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	/**
	 * Matches the origin's scheme and host, both ignoring case, and its port against the server
	 * URL; the same host in different case matches, while an explicit port and an omitted one (-1)
	 * differ even when the port is the scheme's default. Missing user info, server URL or origin
	 * gives false.
	 */
	private boolean isServerOrigin(String origin) {
		UserInfo userInfo = AppInfo.getInstance().getUserInfo();
		if (userInfo == null || TextUtils.isEmpty(userInfo.serverUrl)
				|| TextUtils.isEmpty(origin)) {
			return false;
		}
		Uri server = Uri.parse(userInfo.serverUrl);
		Uri requested = Uri.parse(origin);
		return server.getHost() != null && server.getScheme() != null
				&& server.getHost().equalsIgnoreCase(requested.getHost())
				&& server.getScheme().equalsIgnoreCase(requested.getScheme())
				&& server.getPort() == requested.getPort();
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// While the hosting activity is finishing, no dialog is shown and true is returned.
		if (view.getContext() instanceof Activity
				&& ((Activity) view.getContext()).isFinishing()) {
			return true;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext(),
				AlertDialog.THEME_HOLO_LIGHT);
		// OK has no listener because the result is confirmed right after showing, so the script
		// goes on without waiting for the click.
		dialog.setTitle(frag.getString(R.string.str_tip)).setMessage(message)
				.setPositiveButton(frag.getString(R.string.str_ok), null);
		// The key listener consumes every key, and with the dialog not cancelable only OK closes
		// it.
		dialog.setOnKeyListener(new AlertKeyListener(this));
		dialog.setCancelable(false);
		dialog.create().show();
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		return super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		if (view.getContext() instanceof Activity
				&& ((Activity) view.getContext()).isFinishing()) {
			return true;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext(),
				AlertDialog.THEME_HOLO_LIGHT);
		// OK confirms and the neutral button cancels through the listeners, so the script waits
		// for the user's choice.
		dialog.setTitle(frag.getString(R.string.str_tip))
				.setMessage(message)
				.setPositiveButton(frag.getString(R.string.str_ok),
						new ConfirmClickListener(this, result))
				.setNeutralButton(frag.getString(R.string.str_cancel),
						new CancelClickListener(this, result));
		// Covers cancelling without a button; Back is consumed by the key listener first, so it
		// does not trigger this.
		dialog.setOnCancelListener(new CancelListener(this, result));
		dialog.setOnKeyListener(new ConfirmKeyListener(this));
		dialog.create().show();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		if (view.getContext() instanceof Activity
				&& ((Activity) view.getContext()).isFinishing()) {
			return true;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext(),
				AlertDialog.THEME_HOLO_LIGHT);
		dialog.setTitle(frag.getString(R.string.str_tip)).setMessage(message);
		// Single-line field prefilled with the page's default value, read when OK is clicked.
		final EditText input = new EditText(view.getContext());
		input.setSingleLine();
		input.setText(defaultValue);
		dialog.setView(input)
				.setPositiveButton(frag.getString(R.string.str_ok),
						new PromptConfirmListener(this, result, input))
				.setNeutralButton(frag.getString(R.string.str_cancel),
						new PromptCancelListener(this, result));
		dialog.setOnCancelListener(new CancelListener(this, result));
		// Unlike the alert and confirm key listeners, this one consumes only Back, so typed keys
		// reach the field.
		dialog.setOnKeyListener(new PromptKeyListener(this));
		dialog.create().show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		LogUtil.log(("newProgress*100"),
				("" + newProgress));
		// At 100 the bar hides and the page shows; below 100 the bar reappears if hidden and
		// tracks the value.
		if (newProgress == 100) {
			frag.progressBar.setVisibility(View.GONE);
			frag.webView.setVisibility(View.VISIBLE);
			// pageReady is set in the fragment's initViews, and only then is the loaded runnable
			// posted.
			if (frag.pageReady) {
				frag.runOnUi(new PageLoadedRunnable(this));
			}
		} else {
			if (frag.progressBar.getVisibility() == View.GONE) {

				frag.progressBar.setVisibility(View.VISIBLE);
			}
			frag.progressBar.setProgress(newProgress);
		}
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// Below Android M a title containing "404", "500", "Error" or "cannot be found" loads the
		// bundled error page, whatever page set that title.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				&& ((title.contains("404")) || (title.contains("500"))
						|| (title.contains("Error")) || (title
							.contains("cannot be found")))) {
			// A blank page is loaded first, then the bundled error page.
			view.loadUrl("about:blank");
			view.loadUrl("file:///android_asset/404/404.html");
		}
	}
}
