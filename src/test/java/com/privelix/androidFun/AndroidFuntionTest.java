/*
 * Calls AndroidFuntion's static methods by reflection while the game runs, and checks the strings
 * they return or send to Unity. The first test covers locale, system version and device id. The id
 * is empty without phone-state permission and the lowercase MD5 hex of the raw id with it. The
 * second test covers permission checks and the answer to a permission request.
 */
package com.privelix.androidFun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.zenretro.bombspeedtw.GameTestBase;

import java.util.Locale;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

public class AndroidFuntionTest extends GameTestBase {
	static final String FUN = "com.privelix.androidFun.AndroidFuntion";

	@Test
	public void languageSystemVersionAndHashedDeviceId() throws Exception {
		Activity activity = startGame(new Intent());
		Locale.setDefault(Locale.TAIWAN); // Robolectric resets it after the test
		assertEquals("zh_TW", callStatic(FUN, "getSystemLanguage"));
		assertEquals("35", callStatic(FUN, "getAndroidSystemVersion"));
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setDeviceId("356938035643809");
		telephony.setReadPhoneStatePermission(false);
		// With READ_PHONE_STATE refused, the result is an empty string rather than an exception.
		assertEquals("", callStatic(FUN, "getDeviceId"));
		telephony.setReadPhoneStatePermission(true);
		assertEquals(DigestUtils.md5Hex("356938035643809"), callStatic(FUN, "getDeviceId"));
	}

	@Test
	public void permissionCheckAndDeniedRequestAnswerUnity() throws Exception {
		Activity activity = startGame(new Intent());
		String camera = Manifest.permission.CAMERA;
		assertEquals("false", callStatic(FUN, "getHavePermission", camera));
		shadowOf(activity.getApplication()).grantPermissions(camera);
		assertEquals("true", callStatic(FUN, "getHavePermission", camera));

		callStatic(FUN, "getPermission", "Main", "OnPermission", camera);
		// Both results go through FxUnityPlayerActivity, which forwards the first permission and
		// grant. The granted result under request code 7 must get no answer; the denied one under
		// 50004 must answer OnPermission with "false".
		activity.onRequestPermissionsResult(7, new String[]{camera}, new int[]{PackageManager.PERMISSION_GRANTED});
		activity.onRequestPermissionsResult(50004, new String[]{camera}, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("false", awaitUnity("Main.OnPermission"));
		Thread.sleep(300); // an answer to the other request code would come by now
		idle();
		assertEquals(1, ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.startsWith("Main.OnPermission(")).count());
	}
}
