/*
 * Reads the SDK.conf resource as JSON when the delegate is created and schedules local
 * notifications from it. Only SDKConfig entries whose SDKType is passport and that carry an
 * SDKOtherConfig are used. For each such entry a fresh WydLocalNotification is built and cancelAll
 * is called on it before any notification is created. Each object in LocalNotificationConfigs is
 * then reduced to the recognized keys, serialized and passed to createNotification.
 */
package com.fendedor.unity.localnotification;

import android.content.Context;
import android.util.Log;

import com.thirdparty.localnotification.WydLocalNotification;
import com.unity.wydsdk.SdkUtils;
import com.privelix.application.delegate.IActivityDelegate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationActivity implements IActivityDelegate {

	@Override
	public void onCreate(Context context) {
		createLocalNotifications(context, "SDK.conf");
	}
	
	/**
	 * Both catches sit outside the loop, so a JSONException while reading an entry skips every SDK
	 * entry after it, not just the one that failed.
	 */
	private void createLocalNotifications(Context context, String sdkCfgName){
		try {
			String strSdkCfg = SdkUtils.getResFileContent(sdkCfgName, context);
			JSONArray jsSDKArray = new JSONObject(strSdkCfg).getJSONArray("SDKConfig");
			if (jsSDKArray == null || jsSDKArray.length() <= 0) {
				return;
			}
			for (int i = 0; i < jsSDKArray.length(); ++i) {
				JSONObject jsSdkConfig = jsSDKArray.getJSONObject(i);
				Log.e("jsSdkConfig", jsSdkConfig.toString());
				// Entries with no SDKType, or with any value other than passport, are skipped
				// without raising an error.
				if (!jsSdkConfig.has("SDKType") || !jsSdkConfig.getString("SDKType").equals("passport")) {
					continue;
				}
				if (!jsSdkConfig.has("SDKOtherConfig")) {
					continue;
				}
				JSONObject jsSdkOtherCfg = jsSdkConfig.getJSONObject("SDKOtherConfig");
				
				WydLocalNotification localNotif = new WydLocalNotification(0L);
				localNotif.cancelAll("");
				
				// Unlike SDKOtherConfig, this key is not checked with has first, so an entry that
				// lacks it throws and ends the outer loop.
				JSONArray jsLocalNotifs = jsSdkOtherCfg.getJSONArray("LocalNotificationConfigs");
				for (int k=0; k<jsLocalNotifs.length(); k++) {
					createLocalNotification(localNotif, jsLocalNotifs.getJSONObject(k), k);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch(IllegalArgumentException e) {
            e.printStackTrace();
		}
	}
	
	
	/**
	 * nIndex only tags the log line; keys missing from jsConfig are left out of the payload, and a
	 * JSONException here drops only this notification, not the rest.
	 */
	private void createLocalNotification(WydLocalNotification localNotif, JSONObject jsConfig, int nIndex) {
		
		JSONObject jsData = new JSONObject();
		try{
			if (jsConfig.has("Title")) {
				jsData.put("Title", jsConfig.getString("Title"));
			}
			if (jsConfig.has("Text")) {
				jsData.put("Text", jsConfig.getString("Text"));
			}
			if (jsConfig.has("Code")) {
				jsData.put("Code", jsConfig.getString("Code"));
			}
			if (jsConfig.has("Number")) {
				jsData.put("Number", jsConfig.getString("Number"));
			}
			if (jsConfig.has("Time")) {
				jsData.put("Time", jsConfig.getString("Time"));
			}
			if (jsConfig.has("CycleContent")) {
				jsData.put("CycleContent", jsConfig.getString("CycleContent"));
			}
			if (jsConfig.has("PushType")) {
				jsData.put("PushType", jsConfig.getString("PushType"));
			}
			if (jsConfig.has("Weekday")) {
				jsData.put("Weekday", jsConfig.getString("Weekday"));
			}
			
			Log.e("WydLocalNotification"+nIndex, jsData.toString());
			localNotif.createNotification(jsData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return;
	}
	
	@Override
	public void onOthers(Context context, String name, Object[] args) {
	}

}
