package com.zenretro.bombspeedtw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.privelix.passport.IPassportDelegate;
import com.privelix.passport.impl.Passport_dny;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The example: does Unity's part and no more. Launches the launcher as Android would, runs the CDN
 * check until the game activity starts, starts it, then makes the calls of -Dcalls, separated by
 * ";", each "plug-in class.method|arg|arg..." or "passport.method|arg" (on one Passport_dny after
 * init()). Not part of the normal test run; see README.
 */
public class GameExample extends GameTestBase {

	@Test
	public void run() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.addExternalDir("sdcard");
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
		Intent game = null;
		// Up to 300 rounds, each of 20 ms sleep plus 100 ms of looper time, for the launcher to
		// start the game.
		for (int i = 0; i < 300 && game == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			game = shadowOf(launcher).getNextStartedActivity();
		}
		System.out.println("== game activity: " + game);
		startGame(game);
		Passport_dny passport = null;
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isEmpty()) {
				continue;
			}
			// Limit -1 keeps trailing empty arguments, so "x.m|" passes one empty string.
			String[] parts = call.split("\\|", -1);
			String[] args = java.util.Arrays.copyOfRange(parts, 1, parts.length);
			// Class and method split at the last dot, so class names keep their package.
			int dot = parts[0].lastIndexOf('.');
			System.out.println("== call " + call);
			if (parts[0].startsWith("passport.")) {
				if (passport == null) {
					passport = new Passport_dny(0L);
					passport.setDelegate(new IPassportDelegate() {
						public void onLoginSuccess(String msg) {
							System.out.println("== onLoginSuccess " + msg);
						}

						public void onLoginFail(String msg) {
							System.out.println("== onLoginFail " + msg);
						}

						public void onLogoutSuccess(String msg) {
							System.out.println("== onLogoutSuccess " + msg);
						}
					});
					passport.init();
				}
				// A passport method takes exactly one string. Arguments after the first are
				// ignored.
				Passport_dny.class.getMethod(parts[0].substring(dot + 1), String.class).invoke(passport, args[0]);
			} else {
				System.out.println("== returned " + callStatic(parts[0].substring(0, dot), parts[0].substring(dot + 1), args));
			}
			// About 1 s of looper time after each call, so that its replies print before the next
			// call.
			for (int i = 0; i < 50; i++) {
				Thread.sleep(20);
				idle();
			}
		}
	}
}
