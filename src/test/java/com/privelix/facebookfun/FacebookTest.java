/*
 * Runs FcacebookFun and FBStatistical against a local HTTP server that serves a temporary folder
 * as the Graph API; the server's address reaches the plug-in through the facebook.graph.url system
 * property. Each case writes the JSON files a request should find, calls a static plug-in method
 * by reflection, answers any activity it started, and reads the reply sent to the
 * FacebookInstanceObj callback. Profiles, friends and likes sit under folders named by object id.
 */
package com.privelix.facebookfun;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;
import com.unity.wydsdk.FxUnityPlayerActivity;
import com.zenretro.bombspeedtw.GameTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

public class FacebookTest extends GameTestBase {
	private static final String FB = "com.privelix.facebookfun.FcacebookFun";
	private static final String PROFILE = "{\"id\":\"1001\",\"name\":\"Ann\"}";

	@Rule
	public TemporaryFolder graphDir = new TemporaryFolder();
	private HttpServer graph;
	private String graphUrl;
	private FxUnityPlayerActivity activity;

	@Before
	public void startGraphAndGame() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address to build the base URL.
		graph = serveFolder(graphDir.getRoot(), 0);
		graphUrl = "http://127.0.0.1:" + graph.getAddress().getPort();
		// Set before the game starts in each test; stopGraph clears it again.
		System.setProperty("facebook.graph.url", graphUrl);
		activity = startGame(new Intent());
	}

	@After
	public void stopGraph() {
		System.clearProperty("facebook.graph.url");
		graph.stop(0);
	}

	private File write(String path, String text) throws Exception {
		File file = new File(graphDir.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Calls the plug-in as Unity does, answers the activity it started (if any), returns the reply. */
	private String reply(String callback, int resultCode, Intent data, String method, String... args)
			throws Exception {
		// Replies show up in the log, so clearing it stops an earlier reply to the same callback
		// from being taken as this call's reply.
		ShadowLog.clear();
		callStatic(FB, method, args);
		// Null when the call started no activity; then nothing is answered and resultCode and data
		// go unused.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			shadowOf(activity).receiveResult(started, resultCode, data);
		}
		return awaitUnity("FacebookInstanceObj." + callback);
	}

	private String login() throws Exception {
		return reply("loginCallBack", RESULT_OK,
				new Intent().putExtra("user_id", "1001").putExtra("access_token", "tok"), "login");
	}

	@Test
	public void appEventsAreLoggedAndAnUnknownCurrencyThrows() throws Exception {
		String stat = "com.privelix.fbstatistical.FBStatistical";
		callStatic(stat, "FBEvent", "level_up");
		awaitLog("AppEventsLogger", "com.zenretro.bombspeedtw event level_up");
		callStatic(stat, "FBPurchaseEvent", "4.99", "EUR");
		awaitLog("AppEventsLogger", "com.zenretro.bombspeedtw purchase 4.99 EUR");
		try {
			// Reflection wraps whatever the plug-in throws in InvocationTargetException, so the
			// test checks the cause for the currency error.
			callStatic(stat, "FBPurchaseEvent", "1", "EURO");
			fail("no exception");
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
	}

	@Test
	public void loginSendsTheProfileOrEmptyOnCancelAndError() throws Exception {
		write("1001/index.html", PROFILE);
		assertEquals(PROFILE, login());
		// A cancelled login, a result carrying an error extra, and a login whose profile file is
		// gone all reply with an empty string.
		assertEquals("", reply("loginCallBack", RESULT_CANCELED, null, "login"));
		assertEquals("", reply("loginCallBack", RESULT_OK, new Intent().putExtra("error", "denied"), "login"));
		new File(graphDir.getRoot(), "1001/index.html").delete();
		assertEquals("", login()); // no profile
	}

	@Test
	public void friendsOfTheLoggedInUser() throws Exception {
		String friends = "{\"data\":[{\"id\":\"2002\",\"name\":\"Bo\"}]}";
		write("1001/index.html", PROFILE);
		write("1001/friends", friends);
		// Before any login there is no user, so the friend-list reply is empty. After login, the
		// reply holds the status line and the friends body.
		assertEquals("", reply("GetFriendListCallBack", 0, null, "getFriends")); // not logged in
		login();
		String text = reply("GetFriendListCallBack", 0, null, "getFriends");
		assertTrue(text, text.contains("responseCode: 200") && text.contains(friends));
	}

	@Test
	public void likeCountOfAnObjectOrZero() throws Exception {
		write("mypage/index.html", "{\"id\":\"3003\"}");
		write("3003/likes", "{\"summary\":{\"total_count\":42}}");
		// mypage resolves to id 3003, whose likes summary gives 42. A missing object, or one
		// without a likes file, gives 0.
		assertEquals("42", reply("GetLikeTotalNumCallBack", 0, null, "getLikeCount", "mypage"));
		assertEquals("0", reply("GetLikeTotalNumCallBack", 0, null, "getLikeCount", "nopage"));
		write("newpage/index.html", "{\"id\":\"4004\"}");
		assertEquals("0", reply("GetLikeTotalNumCallBack", 0, null, "getLikeCount", "newpage")); // no likes
	}

	@Test
	public void likeInviteAndShareReportTheirResults() throws Exception {
		Intent liked = new Intent().putExtra("completionGesture", "like").putExtra("like_count", 57);
		// Only a like gesture reports the new count; unlike, cancel and a result without a gesture
		// all reply false.
		assertEquals("57", reply("likeCallBack", RESULT_OK, liked, "like", "mypage"));
		Intent unliked = new Intent().putExtra("completionGesture", "unlike").putExtra("like_count", 56);
		assertEquals("false", reply("likeCallBack", RESULT_OK, unliked, "like", "mypage"));
		assertEquals("false", reply("likeCallBack", RESULT_CANCELED, null, "like", "mypage"));
		assertEquals("false", reply("likeCallBack", RESULT_OK, new Intent(), "like", "mypage")); // no gesture

		String link = "https://fb.me/app", image = "https://example.com/i.png";
		assertEquals("true", reply("inviteFriendCallBack", RESULT_OK, new Intent(), "invite", link, image));
		assertEquals("false", reply("inviteFriendCallBack", RESULT_CANCELED, null, "invite", link, image));

		// With invalid image data refused, decoding a missing file yields no bitmap. So sharing
		// the .gone path replies false, while the real 4x4 PNG replies true.
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no image, no bitmap
		File png = graphDir.newFile("shot.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals("true", reply("shareCallBack", RESULT_OK, new Intent(), "share", png.getPath()));
		assertEquals("false", reply("shareCallBack", RESULT_OK, new Intent(), "share", png.getPath() + ".gone"));
	}

	@Test
	public void httpgetGivesTheBodyOnlyOn200() throws Exception {
		write("page.txt", "caf\u00e9");
		// The spaces around the URL are trimmed and the body is decoded as UTF-8 to café. A
		// missing file, which the server does not answer with 200, gives null.
		assertEquals("caf\u00e9", FcacebookFun.Httpget(" " + graphUrl + "/page.txt "));
		assertNull(FcacebookFun.Httpget(graphUrl + "/missing.txt"));
	}
}
