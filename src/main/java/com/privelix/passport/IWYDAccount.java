package com.privelix.passport;

import android.content.Context;

/**
 * Account side of a passport; each call takes the game's text.
 */
public abstract class IWYDAccount {
	public IWYDAccount(Context context) {
	}

	public abstract void initSDK(String msg);

	/**
	 * PPHandler ignores the returned boolean.
	 */
	public abstract boolean login(String msg);

	public abstract boolean logout(String msg);

	public abstract void enterPlatform(String msg);

	public abstract void appUpdate(String msg);

	public abstract void ValidationResultCallback(String msg);

	/**
	 * Does nothing by default. PPHandler routes MSG_OTHERS here.
	 */
	public void others(String msg) {
	}
}
