package com.privelix.passport;

import android.content.Context;

/**
 * Payment side of a passport; each call takes the game's text.
 */
public abstract class IWYDPurchase {
	public IWYDPurchase(Context context) {
	}

	/**
	 * Receives the same passport text as the account's initSDK, right after it.
	 */
	public abstract void initSDK(String msg);

	public abstract void startPurchase(String msg);
}
