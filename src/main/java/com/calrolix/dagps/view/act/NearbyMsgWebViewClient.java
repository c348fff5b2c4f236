/*
 * Scans the nearby-places web page's requests for coordinates and keeps navigation inside the web
 * view. Every intercepted request with a baidumap or https scheme is searched for latlng values.
 * Once two coordinate pairs are found, they are handed to the activity as start and end, and the
 * request itself is never replaced. URLs with a baidumap scheme are not loaded but go through the
 * same scan, while all other URLs load in this web view.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NearbyMsgWebViewClient extends SslWebViewClient {

	private final NearbyMsgAct activity;

	NearbyMsgWebViewClient(NearbyMsgAct act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

		if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
			String scheme = Uri.parse(url).getScheme().trim();

			if (scheme.equalsIgnoreCase("baidumap")
					|| scheme.equalsIgnoreCase("https")) {

				// The pattern captures the text between "latlng:" and the next "&". For example,
				// "latlng:39.9,116.4&" yields "39.9,116.4", which is split on a comma or pipe into
				// 39.9 and 116.4; a value with no "&" after it is not matched.
				Pattern p = Pattern.compile("(?<=latlng:).*?(?=&)");
				Matcher m = p.matcher(url);

				List<Double> doubles = new ArrayList<>();

				while (m.find()) {
					String result = m.group();
					String[] latlng = result.split("[,|]");

					if (latlng.length < 2) {
						continue;
					}

					// Only the first two parts of each match are used, and a non-numeric part
					// makes Double.valueOf throw.
					doubles.add(Double.valueOf(latlng[0]));
					doubles.add(Double.valueOf(latlng[1]));

					LogUtil.debug("latlng", result + "");
				}

				// 需要起点和终点两组坐标
				if (doubles.size() >= 4) {
					// Only the first two pairs are used; any further matches are ignored.
					activity.setLocation(doubles.get(0), doubles.get(1),
							doubles.get(2), doubles.get(3));
				}
			}
		}

		// Returning null lets the web view load the request normally.
		return null;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
			String scheme = Uri.parse(url).getScheme().trim();

			if (!scheme.equalsIgnoreCase("baidumap")) {
				view.loadUrl(url);
			} else {
				shouldInterceptRequest(view, url);
			}
		}

		// Returning true means the web view never loads the URL itself; non-baidumap URLs are
		// loaded by the loadUrl call above. Empty URLs and URLs without a scheme are dropped.
		return true;
	}
}
