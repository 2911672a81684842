/*
 * Sends Kochava tracking events through one static Feature tracker built from an app key read from
 * the SDK.conf resource. onCreate or init builds the tracker. The event methods call init first
 * when it is still null, so they work in any order but then depend on UnityPlayer.currentActivity.
 * getkey scans the config's SDKConfig array for the entry whose SDKType is "passport" and takes
 * its KochavaKey.
 */
package com.privelix.kochava;

import android.content.Context;
import android.util.Log;

import com.kochava.android.tracker.EventParameters;
import com.kochava.android.tracker.EventType;
import com.kochava.android.tracker.Feature;
import com.unity.wydsdk.SdkUtils;
import com.unity3d.player.UnityPlayer;
import com.privelix.application.delegate.IActivityDelegate;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kochava implements IActivityDelegate{
	/**
	 * Shared by every static method; null until onCreate or init runs, and replaced each time
	 * either one runs.
	 */
	static Feature kTracker = null;
	@Override
    public void onCreate(Context mainActivity) {
    	Log.i("Kochava","onCreate");
		HashMap<String,Object> datamap = new HashMap<String, Object>();
		datamap.put(Feature.INPUTITEMS.KOCHAVA_APP_ID, getkey());
		datamap.put("request_attribution",true);
		kTracker = new Feature(mainActivity, datamap);
    }
	public static void init() {
		Log.i("Kochava", "init");
		HashMap<String, Object> datamap = new HashMap<String, Object>();
		datamap.put(Feature.INPUTITEMS.KOCHAVA_APP_ID, getkey());
		datamap.put("request_attribution",true);
		kTracker = new Feature(UnityPlayer.currentActivity, datamap);
	}
	@Override
    public void onOthers(Context mainActivity, String methodName, Object args[]) {

    }

	public static void KochavaEvent(String EventName, String EventValue) {
		Log.i("Kochava", "KochavaEvent,"+EventName + "," + EventValue);
		if(kTracker == null){
			init();
		}
		kTracker.event(EventName,EventValue);
	}

	public static void KochavaPurchaseEvent(String price,String currency_t) {
		Log.i("Kochava", "KochavaPurchaseEvent,"+price);
		EventParameters eventParameters = new EventParameters(EventType.Purchase);
		eventParameters.name("Purchase");
		// Float.valueOf throws NumberFormatException for a non-numeric price, while "4.99" becomes
		// 4.99f; the quantity is always one.
		eventParameters.price(Float.valueOf(price));
		eventParameters.quantity(1.0F);
		eventParameters.currency(currency_t);
		if(kTracker == null){
			init();
		}
		kTracker.eventStandard(eventParameters);
	}

	public static String getkey() {
		Log.i("Kochava", "getkey");
		String key = "", content = "";
		try {
			content = SdkUtils.getResFileContent("SDK.conf", UnityPlayer.currentActivity);
			JSONObject jsMsg = new JSONObject(content);
			JSONArray jsSDKArray = jsMsg.getJSONArray("SDKConfig");
			JSONObject jsSdkConfig, jsConfig;
			String sdkType;
			if (jsSDKArray != null && jsSDKArray.length() > 0) {
				// If several entries have SDKType "passport", the loop keeps the last one's key;
				// with no match, or when the JSON fails to parse or lacks SDKConfig or
				// SDKOtherConfig, the method returns the empty string.
				for (int i = 0; i < jsSDKArray.length(); i++) {
					jsSdkConfig = jsSDKArray.getJSONObject(i);
					sdkType = jsSdkConfig.optString("SDKType", "");
					if (sdkType.equals("passport")) {
						jsConfig = jsSdkConfig.getJSONObject("SDKOtherConfig");
						key = jsConfig.optString("KochavaKey");
						Log.i("Kochava", "key="+key);
					}
				}

			}
		} catch (JSONException e) {
			Log.i("Kochava", "getkey JSONException");
			e.printStackTrace();
		}
		return key;
	}
}
