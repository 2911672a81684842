/*
 * Starts a payment through SDKManager with the username stored by the latest successful login in
 * WYDDNYAccount and with fields parsed from the message. The result listener is empty, so payment
 * outcomes are not reported from this class.
 */
package com.privelix.passport.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privelix.passport.ASynPassport;
import com.privelix.passport.IWYDPurchase;
import com.zz.sdk2.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WYDDNYPurchase extends IWYDPurchase {

	public WYDDNYPurchase(Context context) {
		super(context);
	}

	@Override
	public void initSDK(String msg) {
		Log.i("LWJ","-----startPurchase,initSDK"+msg);
	}


	@Override
	public void startPurchase(String msg) {
		Log.i("LWJ","-----startPurchase,"+msg);
		String playerName = "",serverName = "",orderid = "", productId = "";
		// optString doesn't throw, so only an unparsable msg reaches the catch; then all four
		// values stay empty and the pay call still goes ahead.
		try {
			JSONObject js = new JSONObject(msg);
			playerName = js.optString("playerName","");
			serverName = js.optString("serverName","");
			orderid = js.optString("orderid","");
			productId = js.optString("productId","");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("LWJ","-----startPay,"+WYDDNYAccount.username+ ","+playerName+","+serverName+","+orderid+","+productId);
		SDKManager.getInstance(ASynPassport.getMainActivity()).
				startPay(new SDKManager.IBaseListener() {
					@Override
					public void onResult(Intent data) {

					}
				},
						WYDDNYAccount.username,
						playerName,
						serverName,
						orderid,
						productId,
						true);
	}
}
