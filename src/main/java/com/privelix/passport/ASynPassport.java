package com.privelix.passport;

import android.app.Activity;
import android.util.Log;

import com.privelix.handler.PPHandler;
import com.unity.wydsdk.SdkUtils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a passport that the game creates; its calls run on the main thread through a PPHandler.
 * The newest passport is the current one.
 */
public abstract class ASynPassport {
	/**
	 * Set by every constructor call, so the latest instance is current even before its init runs.
	 */
	private static ASynPassport currentPassport = null;

	private PPHandler handler;
	private IPassportDelegate delegate;
	private String loginUin = "";

	public ASynPassport(long nPtr) {
		currentPassport = this;
	}

	public static ASynPassport getCurrentPasspor() {
		return currentPassport;
	}

	public static Activity getMainActivity() {
		return UnityPlayer.currentActivity;
	}

	public abstract void init();

	/**
	 * Keeps the handler and has it set up the account and purchase with SDK.conf's passport entry.
	 */
	protected void initSDK(PPHandler ppHandler) {
		handler = ppHandler;
		// Stays empty when SDK.conf is missing, can't be parsed, or has no passport entry.
		String passport = "";
		try {
			JSONArray jsSDKArray = new JSONObject(SdkUtils.getResFileContent("SDK.conf", getMainActivity()))
					.getJSONArray("SDKConfig");
			for (int i = 0; i < jsSDKArray.length(); i++) {
				JSONObject jsSdkConfig = jsSDKArray.getJSONObject(i);
				// When several entries are passport entries, the last one wins.
				if (jsSdkConfig.optString("SDKType", "").equals("passport")) {
					passport = jsSdkConfig.toString();
				}
			}
		} catch (JSONException e) {
			Log.e("ASynPassport", "SDK.conf JSONException");
		}
		// Sent even after a JSON error, so the account and purchase always get an init call.
		send(PPHandler.MSG_INIT, passport);
	}

	private void send(int what, String msg) {
		// initSDK must run first. handler is null until then, so login and the other calls would
		// throw.
		handler.sendMessage(handler.obtainMessage(what, msg));
	}

	public void login(String msg) {
		send(PPHandler.MSG_LOGIN, msg);
	}

	public void logout(String msg) {
		send(PPHandler.MSG_LOGOUT, msg);
	}

	public void others(String msg) {
		send(PPHandler.MSG_OTHERS, msg);
	}

	public void startPurchase(String msg) {
		send(PPHandler.MSG_PURCHASE, msg);
	}

	public void setLoginUin(String uin) {
		loginUin = uin;
	}

	public String getLoginUin() {
		return loginUin;
	}

	public void setDelegate(IPassportDelegate passportDelegate) {
		delegate = passportDelegate;
	}

	public IPassportDelegate getDelegate() {
		return delegate;
	}
}
