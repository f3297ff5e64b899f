// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
// It bills nothing: a payment always answers unpaid.
package com.gugame.othersdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class otherClass {
	private static final otherClass INSTANCE = new otherClass();

	public static otherClass getInstance() {
		return INSTANCE;
	}

	public void init(Context context, Activity activity) {
		Log.i("otherClass", "init");
	}

	public void pay(String arg0, String arg1, GuGameOtherCallback callback) {
		callback.payFaild("unpaid");
	}

	public void otherExit(GuGameOtherExitCallback callback) {
		callback.GuGameExit();
	}

	public void onResume() {
	}

	public void onPuase() {
	}

	public void onDestroy() {
	}
}
