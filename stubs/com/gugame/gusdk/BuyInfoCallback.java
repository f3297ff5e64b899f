// Stand-in for the carrier-billing SDK, which no registry serves: only the members the SDK calls.
package com.gugame.gusdk;

public interface BuyInfoCallback {
	void setKong(int kefu, int goumai, int huDong);

	void setSound(boolean isSound);

	void setMonth(int lt);

	void setMianFei(int mianFei);

	void setdrop(int a, int b, int c);
}
