// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
package com.gu.game.sdk;

import android.content.Context;
import android.os.Handler;

public class CasgameInterface {
	/** The buy info handed back; a test may set other JSON. */
	public static String buyInfo = "{}";

	public static void getShowBuyInfo(Context context, Handler handler, String sign) {
		handler.obtainMessage(0, buyInfo).sendToTarget();
	}
}
