// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
package com.gugame.gusdk;

public interface OtherSDKCallback {
	void pay(String arg0, String arg1);

	void orherExit();
}
