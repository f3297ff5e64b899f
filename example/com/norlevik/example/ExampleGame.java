/*
 * Wires a KindnessSDK into a plain screen: a customer-service text line, then Pay, Events and Exit
 * buttons. Pay and Exit post a message to the handler from getKindnessHandler, and Events calls
 * the SDK's startActivity. Callback logs the switches the SDK reports and routes order results
 * back through the SDK to the OrderCallback. Web supplies the events page's path and product id
 * and toasts prizes, and resume and pause are forwarded to the SDK.
 */
package com.norlevik.example;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlevik.activity.WebActivityBase;
import com.norlevik.callback.KindnessCallbackBase;
import com.norlevik.callback.OrderCallback;
import com.norlevik.kindness.KindnessSDK;

import java.util.Map;

/**
 * A short example game doing the host's part of the SDK: pay, events and exit buttons.
 */
public class ExampleGame extends Activity {
	static final String TAG = "ExampleGame";
	final KindnessSDK sdk = new KindnessSDK() {
	};
	/**
	 * Logs the pay id the SDK hands back; after a Pay click the tests see order 5.
	 */
	final OrderCallback order = new OrderCallback() {
		@Override
		public void execute(String payId) {
			log("order " + payId);
		}
	};
	final Callback callback = new Callback();
	final Web web = new Web();
	TextView info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		info = new TextView(this);
		layout.addView(info);
		// Children go info at index 0, then Pay, Events and Exit at 1 to 3, which are the indexes
		// ExampleGameTest clicks; -1 is no handler command and marks Events.
		addButton(layout, "Pay", KindnessSDK.HANDLER_ORDER);
		addButton(layout, "Events", -1);
		addButton(layout, "Exit", KindnessSDK.HANDLER_EXIT);
		setContentView(layout);
		setTitle("Example game");
		sdk.setBack_url("http://localhost:9448/complain/link.php");
		// Passing web is what brings the events entry; the test's init without it ends in
		// hideActivity.
		sdk.init(this, callback, web);
	}

	private void addButton(LinearLayout layout, String text, final int command) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(v -> {
			if (command < 0) {
				sdk.startActivity();
			} else {
				// Setting the pay id first makes the order callback report 5; the message's obj
				// carries the same 5 for the order command.
				sdk.setPayId("5");
				sdk.getKindnessHandler().obtainMessage(command, "5").sendToTarget();
			}
		});
		layout.addView(button);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdk.onPause();
	}

	static void log(String message) {
		Log.i(TAG, message);
	}

	void toast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	class Callback extends KindnessCallbackBase {
		public void setKefuInfo(String kefuInfo) { info.setText(kefuInfo); }
		public void closeSound() { log("closeSound"); }
		public void openSound() { log("openSound"); }
		public void controlComplaint(int i) { log("controlComplaint " + i); }
		public void controlBuy(int i) { log("controlBuy " + i); }
		public void controlClose(int i) { log("controlClose " + i); }
		public void controlScreen(int i) { log("controlScreen " + i); }
		public void showTip(int i) { log("showTip " + i); }
		public void showHDTip(int i) { log("showHDTip " + i); }
		public void showActivity() { log("showActivity"); }
		public void hideActivity() { log("hideActivity"); }
		public void setDropGiftFree(int i) { log("setDropGiftFree " + i); }
		public void setDropGiftExit(int i) { log("setDropGiftExit " + i); }
		public void setDropGiftA(int i) { log("setDropGiftA " + i); }
		public void setDropGiftB(int i) { log("setDropGiftB " + i); }
		public void setDropGiftC(int i) { log("setDropGiftC " + i); }
		public void setDropGiftD(int i) { log("setDropGiftD " + i); }
		public void setDropGiftE(int i) { log("setDropGiftE " + i); }
		public void initFinish() { log("initFinish"); }
		/**
		 * Order results go back through the SDK, which calls order.execute with the pay id it
		 * holds at that moment, as the test's order 7 lines show.
		 */
		public void orderSuccess() { sdk.orderSuccess(order); }
		public void orderFail() { sdk.orderFail(order); }
		public void orderCancel() { sdk.orderCancel(order); }
	}

	class Web extends WebActivityBase {
		/**
		 * Passes the page path and the product id that the bridge's getProID returns; tests wait
		 * for the log line before they start.
		 */
		public void init(Context context) { init(context, "game1/", "1001"); log("web init"); }
		protected void getZaJinDanProp(int status) { toast("egg prize " + status); }
		protected void getDuiHuanProp(Map<String, String> props) { toast("exchange prize " + props); }
		protected void getZhuanPanProp(int status) { toast("wheel prize " + status); }
	}
}
