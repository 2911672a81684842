/*
 * Checks that Kochava plug-in calls log events keyed kobombspeedtw both before and after the game
 * activity's onCreate. It also checks that only the early call logs an init of its own.
 */
package com.privelix.kochava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unity.wydsdk.FxUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.zenretro.bombspeedtw.GameTestBase;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class KochavaTest extends GameTestBase {
	static final String KOCHAVA = "com.privelix.kochava.Kochava";

	@Test
	public void eventsCarryTheKeyOfSdkConfBeforeAndAfterOnCreate() throws Exception {
		// The activity is built but not set up, so onCreate has not run yet. currentActivity is
		// set by hand, as Unity would set it.
		ActivityController<FxUnityPlayerActivity> game = Robolectric.buildActivity(FxUnityPlayerActivity.class);
		UnityPlayer.currentActivity = game.get();
		try {
			// A price that does not parse reaches the test as an InvocationTargetException
			// wrapping NumberFormatException. Nothing may be logged under KochavaTracker for it.
			callStatic(KOCHAVA, "KochavaPurchaseEvent", "free", "TWD");
			fail("non-numeric price accepted");
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof NumberFormatException);
		}
		assertTrue(ShadowLog.getLogsForTag("KochavaTracker").isEmpty());

		callStatic(KOCHAVA, "KochavaEvent", "Open", "1");
		awaitLog("KochavaTracker", "kobombspeedtw event Open=1");

		game.setup();
		awaitLog("Kochava", "onCreate");
		callStatic(KOCHAVA, "KochavaPurchaseEvent", "4.99", "TWD");
		awaitLog("KochavaTracker", "kobombspeedtw event Purchase Purchase price=4.99 quantity=1.0 currency=TWD");
		// Counts the init lines. The event sent before setup logged one, and the purchase after
		// onCreate must not log another.
		int inits = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Kochava")) {
			inits += item.msg.equals("init") ? 1 : 0;
		}
		assertEquals("only the call before onCreate builds its own tracker", 1, inits);
	}
}
