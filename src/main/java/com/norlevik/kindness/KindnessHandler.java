package com.norlevik.kindness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the SDK's commands on the main thread, so that a game thread can order and exit.
 */
public class KindnessHandler extends Handler {
	private final KindnessSDK mSDK;

	public KindnessHandler(KindnessSDK sdk) {
		super(Looper.getMainLooper());
		mSDK = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case KindnessSDK.HANDLER_ORDER:
			mSDK.pay((String) msg.obj);
			break;
		case KindnessSDK.HANDLER_EXIT:
			mSDK.exit();
			break;
		}
	}
}
