package com.privelix.passport;

import android.content.Context;

/**
 * Payment side of a passport; each call takes the game's text.
 */
public abstract class IWYDPurchase {
	protected Context mContext;

	public IWYDPurchase(Context context) {
		mContext = context;
	}

	public abstract void initSDK(String msg);

	public abstract void startPurchase(String msg);
}
