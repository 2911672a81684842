/*
 * Implements the passport account on top of SDKManager. initSDK reads SDKOtherConfig into fields
 * and configures the SDK. login runs the SDK login, trades the returned code for a token and user
 * info over HTTP, and reports the outcome to the current passport's delegate as JSON. initSDK must
 * run first, since login builds its requests from the stored AppKey, AppSecret, ProductId and
 * GameServerUrl. The static username is read by WYDDNYPurchase, and token feeds bind and unbind.
 */
package com.privelix.passport.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.kochava.android.tracker.Feature;
import com.privelix.passport.ASynPassport;
import com.privelix.passport.IWYDAccount;
import com.zz.sdk2.SDKConfig;
import com.zz.sdk2.SDKManager;
import com.zz.sdk2.ThirdPlugin;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WYDDNYAccount extends IWYDAccount {
	/**
	 * Each config field starts empty; initSDK overwrites it from SDKOtherConfig and leaves it
	 * empty when the key is absent.
	 */
	private String AppKey = "";
	private String RSA64 = "";
	private String Prefix = "";
	private String ProjectId = "";
	private String ProductId = "";
	private String GameServerId = "";
	private String AppSecret = "";
	private String Email = "";
	private String HomePage = "";
	private String HotLine = "";
	private String SynKey = "";
	private String ChannelVertifyUrl = "";
	private String FacebookId = "";
	private String GameServerUrl = "";
	private String sign = "";
	private String KochavaKey = "";
	private static final String charset = "utf-8";
	private static final Pattern pattern = Pattern
			.compile("\\d+");
	/**
	 * Static so WYDDNYPurchase can read it; the login worker thread sets it from the user-info
	 * reply.
	 */
	static String username;

	public WYDDNYAccount(Context context) {
		super(context);
	}
	static String UID = "";
	/**
	 * Set on every login result before the state check, so a failed login also overwrites it; it
	 * is sent as fbid in the success message.
	 */
	String mfbid;
	/**
	 * Access token from the latest getToken reply; null until one succeeds, and passed as is to
	 * startBind and startUnbind.
	 */
	String token;
	@Override
	public void ValidationResultCallback(String msg) {

	}

	@Override
	public void initSDK(String msg) {
		// A msg that isn't JSON, or that lacks SDKOtherConfig, lands in the catch below before any
		// SDKManager setter runs.
		try {
			Log.i("kim","WYDAccount init");
			JSONObject jsMsg = new JSONObject(msg);
			JSONObject otherJSObj = jsMsg.getJSONObject("SDKOtherConfig");
			Prefix = otherJSObj.optString("Prefix","");
			AppKey = otherJSObj.optString("AppKey","");
			ProjectId = otherJSObj.optString("ProjectId","");
			ProductId= otherJSObj.optString("ProductId","");
			AppSecret= otherJSObj.optString("AppSecret","");
			SynKey = otherJSObj.optString("SynKey","");
			GameServerId = otherJSObj.optString("GameServerId","");
			FacebookId = otherJSObj.optString("FacebookId","");
			KochavaKey =  otherJSObj.optString("KochavaKey","");
			GameServerUrl =  otherJSObj.optString("GameServerUrl","");
			ChannelVertifyUrl =  otherJSObj.optString("ChannelVertifyUrl","");

			Email = otherJSObj.optString("Email","");
			HomePage = otherJSObj.optString("HomePage","");
			HotLine = otherJSObj.optString("HotLine","");
			RSA64 = otherJSObj.optString("RSA64","");

			Log.i("kim","SDK.conf loaded");

			SDKManager.setProjectId(ProjectId);
			SDKManager.setProductId(ProductId);
			SDKManager.setServerId(GameServerId);
			SDKManager.setAppKey(AppKey);

			SDKManager.setFacebookAppId(FacebookId);

			SDKManager.setServer(new String[]{GameServerUrl});

			// The Google Play pay config always reports itself valid and supplies RSA64 from the
			// config as its key.
			SDKManager.IPayConfGooglePlay PAY_CONF_GOOGLE_PLAY = new SDKManager.IPayConfGooglePlay() {
				@Override
				public boolean isValid() {
					return true;
				}

				@Override
				public String getAppKey() {
					return RSA64;
				}
			};
			SDKManager.setPayConfigGooglePlay(PAY_CONF_GOOGLE_PLAY);
			SDKConfig config =  SDKManager.getInstance(ASynPassport.getMainActivity()).getConfig();
			// Email takes precedence: with Email set, the home page is never set; otherwise
			// HomePage is used, or "" when it is missing too. The hot line follows the same
			// set-or-empty rule.
			if(Email != null && !Email.isEmpty()){
				config.setServerEmail(Email);
			}else{
				if(HomePage != null && !HomePage.isEmpty()){
					config.setHomePage(HomePage);
				}else{
					config.setHomePage("");
				}
			}
			if(HotLine != null && !HotLine.isEmpty()){
				config.setHotLine(HotLine);
			}else{
				config.setHotLine("");
			}
		 	config.setPhoneChannel(true);
			config.setAutoBackupAccount();

			SDKManager.initThirdPlugin(ASynPassport.getMainActivity(),new ThirdPlugin.CONFIG() {

				@Override
				public void onSDKEvent(ThirdPlugin.SDKEvent event, Intent data) {
					// Only the REGISTER event is acted on. It builds a new Kochava Feature from
					// KochavaKey and sends one SDK_Complete_Registration event, apart from the
					// static tracker in the Kochava class.
					if(event == ThirdPlugin.SDKEvent.REGISTER){
						HashMap<String,Object> datamap = new HashMap<String, Object>();
						datamap.put(Feature.INPUTITEMS.KOCHAVA_APP_ID, KochavaKey);
						datamap.put("request_attribution",true);
						new Feature(ASynPassport.getMainActivity(), datamap).event("SDK_Complete_Registration","");
					}
				}
			});

		} catch (JSONException e) {
			Log.i("LWJ","init JSONException");
			e.printStackTrace();
		}
	}

	@Override
	public void others(String msg) {
		super.others(msg);
		Log.i("LWJ","others,"+msg);
		// Only BindAccount and UnboundAccount are handled after the parent call; any other message
		// does nothing more here.
		if(msg.equals("BindAccount")){
			Log.i("LWJ","BindAccount");
			SDKManager.getInstance(ASynPassport.getMainActivity()).startBind(token);
		}else if(msg.equals("UnboundAccount")){
			Log.i("LWJ","UnboundAccount");
			SDKManager.getInstance(ASynPassport.getMainActivity()).startUnbind(token);
		}
		
	}

	@Override
	public void enterPlatform(String msg) {
	}

	@Override
	public void appUpdate(String msg) {
		
	}

	@Override
	public boolean login(String msg) {
		// Starts the SDK login and returns false at once; the outcome arrives later through
		// LoginSuccessCallBack or LoginFailedCallBack.
		SDKManager.getInstance(ASynPassport.getMainActivity()).startLogin(
			new SDKManager.IBaseListener() {
				@Override
				public void onResult(Intent data) {
					// A missing state extra defaults to Integer.MIN_VALUE, which is neither 0 nor
					// -1, so it ends in the branch that reports the code.
					int state = data.getIntExtra("state", Integer.MIN_VALUE);

					String code = data.getStringExtra("code");
					String fbId = data.getStringExtra("fbId");
					mfbid = fbId;
					Log.i("LWJ","fbId="+fbId);
					if (state == 0 && code != null) {
						Log.i("kim","validation");
						Map<String, String> map1 = new HashMap<String, String>();
						map1.put("productId", ProductId);
						map1.put("redirect_uri", "1");
						map1.put("grant_type", "authorization_code");
						map1.put("client_id", AppKey);
						map1.put("client_secret", AppSecret);
						map1.put("code", code);
						// Each login's worker thread has its own bodies, so two results close together
						// don't mix their code or token.
						final String body = getUrlByParams(map1);
						Log.i("kim","post body built");
						// The two HTTP posts run on a new thread because Android forbids network
						// calls on the main thread, so the delegate callbacks come from this
						// worker thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// The path is appended directly, so GameServerUrl needs its
									// trailing slash for the two to join.
									String url = GameServerUrl+"sdkcom/auth/getToken.lg";
									Log.i("kim","url="+url);
									// Step one trades the code for access_token; step two posts
									// that token with productId to fetch sdkuserid and username.
									String re = HttpUtils.post(url, body);
									Log.i("kim","re received");
									JSONObject jsRe = new JSONObject(re);
									String accessToken = jsRe.getString("access_token");
									token = accessToken;

									Map<String, String> map = new HashMap<String, String>();
									map.put("productId", ProductId);
									map.put("access_token", accessToken);
									String infoBody = getUrlByParams(map);
									Log.i("kim","post body built");
									url = GameServerUrl + "sdkcom/auth/getUserInfo.lg";
									Log.i("kim", "url=" + url);
									re = HttpUtils.post(url, infoBody);
									Log.i("kim","re2:"+re);
									jsRe = new JSONObject(re);
									int id = jsRe.getInt("sdkuserid");
									username = jsRe.getString("username");
									Log.i("kim","username:"+(username)+ " id:"+id+" prefix:"+Prefix);
									  LoginSuccessCallBack(username, id + "",Prefix);
								} catch (Exception e) {
									Log.i("kim","http error");
									LoginFailedCallBack("error");
									e.printStackTrace();
								}
							}
						}).start();
					}else {
						// State -1 means the user cancelled. Any other nonzero state, or state 0
						// without a code, reports the code string, which may be null.
						if (-1 == state) {
							Log.i("kim","V_STATE_CANCEL:");
							LoginFailedCallBack("cancel ");
						}else {
							// Log.i throws on a null message, so the code is logged with a label.
							Log.i("kim","code="+code);
							LoginFailedCallBack(code);
						}
					}
				}
			});
		return false;
	}
	/**
	 * A null accountName becomes "", while a null mfbid leaves fbid out, because JSONObject.put
	 * with a null value removes the key.
	 */
	private JSONObject buildLoginSuccessMsg(String accountName, String OpenId,String prefix) {
		JSONObject jsonReturn = new JSONObject();
		try {
			jsonReturn.put("uid", OpenId);
			jsonReturn.put("prefix", prefix);
			jsonReturn.put("fbid", mfbid);
			jsonReturn.put("return", "success");
			jsonReturn.put("accountName", accountName == null? "" : accountName);
			return jsonReturn;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	private JSONObject buildFaildMsg(String msg) {
		JSONObject jsonReturn = new JSONObject();
		try {
			jsonReturn.put("reason", msg);
			return jsonReturn;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Records the user id both in UID and as the passport's login uin before the delegate hears of
	 * the success.
	 */
	private void LoginSuccessCallBack(String accountName, String OpenId,String prefix) {
		UID = OpenId;
		ASynPassport.getCurrentPasspor().setLoginUin(OpenId);
		ASynPassport.getCurrentPasspor().getDelegate()
				.onLoginSuccess(buildLoginSuccessMsg(accountName, OpenId,prefix).toString());
	}

	private void LoginFailedCallBack(String msg) {
		ASynPassport.getCurrentPasspor().getDelegate()
				.onLoginFail(buildFaildMsg(msg).toString());
	}

	@Override
	public boolean logout(String msg) {
		Log.i("kim","logout");
		try {
			logoutSuccessCallBack("account logout");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	protected void logoutSuccessCallBack(String msg) {
		JSONObject jsonReturn = new JSONObject();
		try {
			jsonReturn.put("result", msg);
			jsonReturn.put("return", "success");
			ASynPassport.getCurrentPasspor().getDelegate()
					.onLogoutSuccess(jsonReturn.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swaps chars in index pairs and ignores an odd trailing index; 1, 13, 5, 17, 7, 23 swaps
	 * positions 1 and 13, 5 and 17, then 7 and 23.
	 */
	private static void swapArray(char[] chars, int... index) {
		char temp;
		for (int i = 1; i < index.length; i += 2) {
			int l = index[i - 1];
			int r = index[i];
			temp = chars[l];
			chars[l] = chars[r];
			chars[r] = temp;
		}
	}

	/**
	 * Returns the MD5 of the UTF-8 bytes as 32 uppercase hex digits with three fixed position
	 * pairs swapped, or null if hashing fails.
	 */
	public static String Helper_sign(String signStr) {
		String md5_str = null;
		try {
			byte[] bytes = signStr.getBytes(charset);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] bytes_e = md5.digest(bytes);

			char[] chars_md5 = new char[bytes_e.length * 2];
			char[] toDigits ="0123456789ABCDEF".toCharArray();
			for (int i = 0, j = 0; i < bytes_e.length; i++) {
				// The & 0x0f drops the sign extension that >>> gives a negative byte, so
				// (byte)0xA3 yields 'A' from the high nibble and '3' from the low one.
				chars_md5[j++] = toDigits[(bytes_e[i] >>> 4) & 0x0f];
				chars_md5[j++] = toDigits[bytes_e[i] & 0x0f];
			}

			if (chars_md5.length > 23) {
				swapArray(chars_md5, 1, 13, 5, 17, 7, 23);
			}

			md5_str = new String(chars_md5);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return md5_str;
	}

	private static String signParameter(Map<String, String> params, String appKey) {

		// Joins key=value& in sorted key order, leaving out sign, market and any null or empty
		// values, then appends appKey and hashes; {b=2, a=1, sign=x} with appKey K signs
		// "a=1&b=2&K".
		List<String> keys = new ArrayList<String>(params.keySet());
		keys.remove("sign");
		keys.remove("market");

		Collections.sort(keys);

		StringBuilder sb = new StringBuilder();
		for (int index = 0; index < keys.size(); index++) {
			String key = keys.get(index);
			String value = params.get(key);
			if (value != null && value.length() > 0) {
				sb.append(key).append("=").append(value).append('&');
			}
		}
		sb.append(appKey);


		return Helper_sign(sb.toString());
	}

	/**
	 * Builds a form-encoded body in the map's iteration order, which a HashMap leaves unspecified.
	 * Null or empty values are dropped, and & goes only between pairs, so a code of "a b" becomes
	 * code=a+b. An encoding failure returns whatever was built so far.
	 */
	private static String getUrlByParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();

		try {
			List<String> keys = new ArrayList<String>(params.keySet());

			for (int index = 0; index < keys.size(); index++) {
				String key = keys.get(index);
				String value = params.get(key);
				if (value != null && value.length() > 0) {
					if (sb.length() > 0) {
						sb.append('&');
					}
					sb.append(URLEncoder.encode(key, charset));
					sb.append("=");
					sb.append(URLEncoder.encode(value, charset));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

}
