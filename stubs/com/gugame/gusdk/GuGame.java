// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
// It bills nothing: a payment answers unpaid unless a test's own call sets paying.
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GuGame {
	private static final GuGame INSTANCE = new GuGame();
	/** Set only by a test's own call: the stand-in then answers paid. */
	public static boolean paying = false;
	private Activity mActivity;

	public static GuGame getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, Context context, boolean a, boolean b, BuyInfoCallback callback) {
		mActivity = activity;
	}

	public void pay(String point, boolean isEgame, GuGameCallback callback, OtherSDKCallback other) {
		UnicomCommand(callback);
	}

	public void UnicomCommand(GuGameCallback callback) {
		if (paying) {
			callback.paySusses();
		} else {
			callback.payFaild();
		}
	}

	public void otherExit(OtherSDKCallback callback) {
		callback.orherExit();
	}

	public void GuGameExit() {
		mActivity.finish();
	}

	public void otherTj(int code) {
		Log.i("GuGame", "otherTj " + code);
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
