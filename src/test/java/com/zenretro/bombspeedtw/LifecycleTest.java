/*
 * Starts the game activity and checks that each delegate logs its onCreate and that a local
 * notification is scheduled. It then checks that activity results and permission replies are
 * passed on, the permission reply reaching Unity as Main.OnPermission. Picking a photo must start
 * an ACTION_PICK activity.
 */
package com.zenretro.bombspeedtw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.unity.wydsdk.FxUnityPlayerActivity;

import org.junit.Test;

public class LifecycleTest extends GameTestBase {

	@Test
	public void gameActivityCreatesTheDelegatesAndHandsThemResults() throws Exception {
		FxUnityPlayerActivity activity = startGame(new Intent());
		awaitLog("WydFBStatistical", "onCreate");
		awaitLog("LWJ", " =====onCreate has Context==== ");
		awaitLog("Kochava", "onCreate");
		awaitLog("WYDFirebaseEvent", "onCreate----");
		awaitLog("WydLocalNotification", "scheduled 101");

		shadowOf(activity).callOnActivityResult(7, 0, new Intent());
		awaitLog("LWJ", "onOthers,arg1 = onActivityResult");

		callStatic("com.privelix.androidFun.AndroidFuntion", "getPermission", "Main", "OnPermission",
				"android.permission.CAMERA");
		// The permission result comes back under request code 50004 with the permission granted.
		// The reply sent to Unity must be the string true.
		activity.onRequestPermissionsResult(50004, new String[]{"android.permission.CAMERA"},
				new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals("true", awaitUnity("Main.OnPermission"));

		callStatic("com.privelix.devcamera.ImageCropperActivity", "TakePhoto", "choose");
		assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
