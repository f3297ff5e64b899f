/*
 * Receives the pay id when an order result comes back.
 */
package com.norlevik.callback;

public interface OrderCallback {
	void execute(String payId);
}
