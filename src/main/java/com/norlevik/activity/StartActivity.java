/*
 * Shows the events page in a JavaScript-enabled WebView and registers a Bridge under the name
 * kindness. Through it the page reads the game's addresses and product id and sends prize results
 * back, all to the WebActivityBase that start stored in a static field.
 */
package com.norlevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 活动界面:在应用内打开活动首页,活动页通过JavaScript桥读取游戏参数并返回奖品结果
 */
public class StartActivity extends Activity {
	/**
	 * Static because an Intent cannot carry the object; onCreate and the bridge read it, so start
	 * must run before the screen is built, and a later start replaces it.
	 */
	private static WebActivityBase sWebActivity;

	public static void start(Activity activity, WebActivityBase webActivity) {
		sWebActivity = webActivity;
		activity.startActivity(new Intent(activity, StartActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps page links inside this WebView instead of opening a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new Bridge(), "kindness");
		setContentView(webView);
		webView.loadUrl(sWebActivity.getWEB_URL());
	}

	/**
	 * 活动页的JavaScript桥;桥调用来自其他线程,奖品结果在主线程处理
	 */
	public class Bridge {
		@JavascriptInterface
		public String getZJD_URL() {
			return sWebActivity.getZJD_URL();
		}

		@JavascriptInterface
		public String getDH_URL() {
			return sWebActivity.getDH_URL();
		}

		@JavascriptInterface
		public String getZP_URL() {
			return sWebActivity.getZP_URL();
		}

		@JavascriptInterface
		public String getProID() {
			return sWebActivity.getProID();
		}

		@JavascriptInterface
		public void sendPrizeZaJinDan(final String status) {
			// The game's prize handlers show toasts, so the call moves to the UI thread; the
			// getters above only read strings.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sWebActivity.sendPrizeZaJinDan(status);
				}
			});
		}

		@JavascriptInterface
		public void sendPrizeDuiHuan(final String status) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sWebActivity.sendPrizeDuiHuan(status);
				}
			});
		}

		@JavascriptInterface
		public void sendPrizeZhuanPan(final String status) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sWebActivity.sendPrizeZhuanPan(status);
				}
			});
		}
	}
}
