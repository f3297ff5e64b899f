// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
package com.gugame.gusdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class MD5 {
	/** The hex MD5 of the app's signing certificate, of no bytes when it has none. */
	public static String getSign(Context context) throws Exception {
		Signature[] signatures = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
		byte[] cert = signatures == null || signatures.length == 0 ? new byte[0] : signatures[0].toByteArray();
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
