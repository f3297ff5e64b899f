// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
package com.gugame.othersdk;

public interface GuGameOtherExitCallback {
	void GuGameExit();
}
