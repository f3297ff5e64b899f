/*
 * Creates one shared instance on first call; synchronized so racing callers still share one.
 */
package com.norlevik.statistics;

import android.content.Context;

public class UmengEvent implements Statistics {
	private static UmengEvent sInstance;

	public static synchronized UmengEvent getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new UmengEvent();
		}
		return sInstance;
	}
}
