// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
package com.gugame.gusdk;

public class ParamTool {
	private static String sValue;

	public static void setValue(String value) {
		sValue = value;
	}

	/** Gives the key back unchanged. */
	public static String getValue(String key) {
		return key;
	}
}
