/*
 * Checks that the game activity reports its dynamic link under WYDFirebaseEvent, or null when
 * started without one. It also checks that static plug-in calls by name log analytics events under
 * FirebaseAnalytics.
 */
package com.privelix.firebase;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.zenretro.bombspeedtw.GameTestBase;

import org.junit.Test;

public class FirebaseTest extends GameTestBase {
	static final String FIREBASE = "com.privelix.firebase.WYDFirebase";

	@Test
	public void gameActivityReadsItsDynamicLinkAndEventsAreLogged() throws Exception {
		startGame(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://bombspeed.page.link/?link=https%3A%2F%2Fzenretro.example%2Finvite%3Ffrom%3D7")));
		awaitLog("WYDFirebaseEvent", "onSuccess----https://zenretro.example/invite?from=7");
		startGame(new Intent());
		awaitLog("WYDFirebaseEvent", "onSuccess----null");

		callStatic(FIREBASE, "FirebaseEvent", "level_up");
		awaitLog("FirebaseAnalytics", "com.zenretro.bombspeedtw event level_up");
		callStatic(FIREBASE, "FirebasePurchaseEvent", "4.99", "TWD");
		// The purchase is logged as add_payment_info, so only that start is matched. Price and
		// currency are then looked for anywhere in the rest of the message.
		String msg = awaitLog("FirebaseAnalytics", "com.zenretro.bombspeedtw event add_payment_info ");
		assertTrue(msg, msg.contains(" price=4.99") && msg.contains(" currency=TWD"));
	}
}
