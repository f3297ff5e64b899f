// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
package com.gugame.gusdk;

public interface GuGameCallback {
	void paySusses();

	void payFaild();

	void payCancal();
}
