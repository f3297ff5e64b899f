// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public class PhoneUtils {
	/** The events switch; a test may set another. */
	public static String huoDong = "1";

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, else 0, by the SIM's operator. */
	public static int getProvidersType(Context context) {
		String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if (Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(op)) {
			return 1;
		}
		if (Arrays.asList("46001", "46006", "46009").contains(op)) {
			return 2;
		}
		return Arrays.asList("46003", "46005", "46011").contains(op) ? 3 : 0;
	}

	public static String showHuoDong(Activity activity) {
		return huoDong;
	}
}
