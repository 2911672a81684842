/*
 * Static bridge methods that Unity code calls to read the locale, the SDK level, permission state
 * and a hashed device id, and to ask for one runtime permission. getPermission stores the target
 * game object, callback method and permission in static fields, then asks through the current
 * Unity activity. When this delegate later gets the "onRequestPermissionsResult" event with the
 * same request code, onOthers sends "true" or "false" back to that game object via
 * UnitySendMessage. getPermission must run before the result event, and a second request replaces
 * the first one's callback target.
 */
package com.privelix.androidFun;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.privelix.application.delegate.IActivityDelegate;

import java.util.Locale;

public class AndroidFuntion implements IActivityDelegate {

	@Override
	public void onCreate(Context context) {

	}

	@Override
	public void onOthers(Context context, String event, final Object[] objs) {
		if (event.equals("onRequestPermissionsResult")) {
			Log.i("LWJ", "onRequestPermissionsResult ");
			// The arguments are read by position: request code at 0, permission string at 1, grant
			// result at 2. For example, {50004, m_sPermission, PERMISSION_GRANTED} sends "true",
			// while a different permission string or a denied result sends "false".
			int iCode = ((int) objs[0]);
			if (iCode == CODE_FOR_READ_EXTERNAL_STORAGE) {
				if (objs[1].equals(m_sPermission)
						&& (int) objs[2] == PackageManager.PERMISSION_GRANTED) {
					Log.i("LWJ", "onRequestPermissionsResult m_sPermission = "
							+ m_sPermission + ", true");
					new Thread(new Runnable() {
						public void run() {
							UnityPlayer.UnitySendMessage(sGameObjectName,
									sCallFun, "true");
						}
					}).start();
				} else {
					Log.i("LWJ", "onRequestPermissionsResult m_sPermission = "
							+ m_sPermission + ", false");
					new Thread(new Runnable() {
						public void run() {
							UnityPlayer.UnitySendMessage(sGameObjectName,
									sCallFun, "false");
						}
					}).start();
				}
			}
		}
	}

	/**
	 * This request code is used for whatever permission getPermission asks for, not only storage,
	 * and onOthers matches replies on it.
	 */
	static int CODE_FOR_READ_EXTERNAL_STORAGE = 50004;
	static String m_sPermission = "";
	static String sGameObjectName = "";
	static String sCallFun = "";

	public static String getSystemLanguage() {
		Log.i("LWJ", "getSystemLanguage " + Locale.getDefault().toString());
		// The locale's toString form, for example "en_US".
		return Locale.getDefault().toString();
	}

	public static String getAndroidSystemVersion() {
		Log.i("LWJ", "getAndroidSystemVersion "+ Build.VERSION.SDK_INT);
		// The API level as a decimal string, for example "28".
		return ""+Build.VERSION.SDK_INT;
	}

	
	
	/**
	 * Returns the strings "true" or "false" rather than a boolean, so the Unity side compares
	 * text.
	 */
	public static String getHavePermission(String sPermission) {

		String sResult = "false";
		int permission = ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, sPermission);
		if(permission == PackageManager.PERMISSION_GRANTED){
			sResult = "true";
		}

		Log.i("LWJ", "getHavePermission sPermission= "+sPermission+"," + sResult);
		return sResult;
	}
	
	public static void getPermission(String sGameObjectNameCur, String sCallFunCur, String sPermissionPare) {

		Log.i("LWJ", "getPermission "+ sGameObjectNameCur + " , "+ sCallFunCur + " , "+ sPermissionPare);
		m_sPermission = sPermissionPare;
		sGameObjectName = sGameObjectNameCur;
		sCallFun = sCallFunCur;

		ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[] { sPermissionPare },
				CODE_FOR_READ_EXTERNAL_STORAGE);
	}

	public static String getDeviceId() {
		String deviceId = "";

		try {
			TelephonyManager manager = (TelephonyManager) UnityPlayer.currentActivity
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Any Throwable from the service lookup or the hashing is swallowed, so the caller
			// gets the empty string instead of an error.
			deviceId = MD5.md5Digest(manager.getDeviceId());
		} catch (Throwable e) {

		}
		return deviceId;
	}
}
