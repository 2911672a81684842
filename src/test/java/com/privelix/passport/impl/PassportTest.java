/*
 * Drives Passport_dny as the game would, against a local AuthServer on port 18080: binding before
 * login, login, unbind and rebind, purchase and logout. It also covers refused logins and the
 * install-referrer broadcast. Replies come back through a delegate that logs under Game, and each
 * step waits for that log or the zzsdk log before going on. The server is stopped in finally, so
 * the next test can bind the same port.
 */
package com.privelix.passport.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privelix.passport.IPassportDelegate;
import com.zenretro.bombspeedtw.GameTestBase;
import com.zz.sdk2.SDKManager;

import gameserver.AuthServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PassportTest extends GameTestBase {

	/** As the game does: a passport with a delegate that logs each reply under "Game". */
	static Passport_dny startPassport() {
		Passport_dny p = new Passport_dny(0L);
		p.setDelegate(new IPassportDelegate() {
			public void onLoginSuccess(String msg) {
				Log.i("Game", "loginSuccess " + msg);
			}

			public void onLoginFail(String msg) {
				Log.i("Game", "loginFail " + msg);
			}

			public void onLogoutSuccess(String msg) {
				Log.i("Game", "logoutSuccess " + msg);
			}
		});
		p.init();
		return p;
	}

	@Test
	public void loginBindPayAndLogoutThroughTheZzSdkAndGameServer() throws Exception {
		startGame(new Intent());
		AuthServer server = new AuthServer(18080, APP_KEY, APP_SECRET);
		try {
			Passport_dny p = startPassport();
			p.others("BindAccount");
			// Binding before any login is expected to log a null token.
			assertEquals("bind token=null", awaitLog("zzsdk", "bind token="));

			p.login("");
			// substring(13) drops "loginSuccess " (13 characters), leaving the JSON reply.
			JSONObject login = new JSONObject(awaitLog("Game", "loginSuccess ").substring(13));
			// Login is expected to store the account name in the zzsdk preferences, and the reply
			// must carry the same name.
			String account = RuntimeEnvironment.getApplication().getSharedPreferences("zzsdk", Context.MODE_PRIVATE)
					.getString("account", null);
			assertEquals("10001", login.get("uid"));
			assertEquals("zr", login.get("prefix"));
			assertEquals(account, login.get("accountName"));
			assertEquals("10001", p.getLoginUin());
			awaitLog("KochavaTracker", "kobombspeedtw event SDK_Complete_Registration=");

			p.others("UnboundAccount");
			// Cutting the 13 characters of "unbind token=" leaves the token. Rebinding must log
			// that same token, and the server must map it back to the stored account.
			String token = awaitLog("zzsdk", "unbind token=").substring(13);
			p.others("BindAccount");
			awaitLog("zzsdk", "bind token=" + token);
			String info = HttpUtils.post("http://127.0.0.1:18080/sdkcom/auth/getUserInfo.lg", "access_token=" + token);
			assertEquals(account, new JSONObject(info).get("username"));

			p.startPurchase("{\"playerName\":\"Hero\",\"serverName\":\"S1\",\"orderid\":\"o-7\",\"productId\":\"gem_60\"}");
			// The pay log joins account, player, server, order and product with commas, in that
			// order.
			awaitLog("zzsdk", "pay " + account + ",Hero,S1,o-7,gem_60");

			p.logout("");
			// 14 is the length of "logoutSuccess ", so the rest is the JSON reply.
			JSONObject logout = new JSONObject(awaitLog("Game", "logoutSuccess ").substring(14));
			assertEquals("account logout", logout.get("result"));
			assertEquals("success", logout.get("return"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void cancelledOrRefusedLoginFails() throws Exception {
		startGame(new Intent());
		// With a secret that differs from APP_SECRET, a login that the SDK lets through is
		// expected to fail with reason error.
		AuthServer server = new AuthServer(18080, APP_KEY, "another-secret");
		try {
			Passport_dny p = startPassport();
			// A login state of -1 is expected to give a cancel. The reason text keeps its trailing
			// space exactly as logged.
			SDKManager.setLoginState(-1);
			p.login("");
			assertEquals("{\"reason\":\"cancel \"}", awaitLog("Game", "loginFail ").substring(10));
			SDKManager.setLoginState(0);
			p.login("");
			awaitLog("Game", "loginFail {\"reason\":\"error\"}");
		} finally {
			server.stop();
		}
	}

	@Test
	public void installReferrerReachesKochavaAndZz() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// idle() lets the receivers run. The referrer must then be stored under "referrer" in both
		// the kochava and zzsdk preferences.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ads"));
		idle();
		for (String prefs : new String[]{"kochava", "zzsdk"}) {
			assertEquals(prefs, "utm_source=ads",
					app.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString("referrer", null));
		}
	}
}
