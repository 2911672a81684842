/*
 * Bound to the main looper, so handleMessage runs every passport call on the UI thread, in the
 * order the messages were sent. Each message's what selects the call and its obj carries the
 * game's text. An init goes to the account side before the purchase side, and unknown codes are
 * ignored.
 */
package com.privelix.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privelix.passport.IWYDAccount;
import com.privelix.passport.IWYDPurchase;

/**
 * Runs the game's passport calls on the main thread, whatever thread they come from.
 */
public class PPHandler extends Handler {
	public static final int MSG_INIT = 1;
	public static final int MSG_LOGIN = 2;
	public static final int MSG_LOGOUT = 3;
	public static final int MSG_OTHERS = 4;
	public static final int MSG_PURCHASE = 5;

	private final IWYDAccount account;
	private final IWYDPurchase purchase;

	public PPHandler(IWYDAccount account, IWYDPurchase purchase) {
		super(Looper.getMainLooper());
		this.account = account;
		this.purchase = purchase;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj must be a String or null; any other type throws ClassCastException here.
		String text = (String) msg.obj;
		switch (msg.what) {
		case MSG_INIT:
			account.initSDK(text);
			purchase.initSDK(text);
			break;
		case MSG_LOGIN:
			account.login(text);
			break;
		case MSG_LOGOUT:
			account.logout(text);
			break;
		case MSG_OTHERS:
			account.others(text);
			break;
		case MSG_PURCHASE:
			purchase.startPurchase(text);
			break;
		}
	}
}
