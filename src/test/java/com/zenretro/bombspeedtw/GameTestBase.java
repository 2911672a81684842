package com.zenretro.bombspeedtw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.unity.wydsdk.FxUnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the game as Android and Unity would: the manifest's application, the game activity, static
 * plug-in calls by name, and replies read from the "Unity" log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * AuthServer is given this key and secret. A server with another secret refuses login.
	 */
	public static final String APP_KEY = "bombspeedtw-app";
	public static final String APP_SECRET = "bombspeedtw-secret";

	/** One process per test: the app's singletons start empty, as they would on a device. */
	@After
	public void resetProcessState() throws Exception {
		// Every static the app keeps must be reset here, or its value leaks into the next test.
		setStatic("com.privelix.application.delegate.AppLifecycleManager", "_this", null);
		setStatic("com.zenretro.bombspeedtw.CdnDownload", "_instance", null);
		setStatic("com.privelix.kochava.Kochava", "kTracker", null);
		setStatic("com.privelix.facebookfun.FcacebookFun", "callbackManager", null);
		setStatic("com.facebook.AccessToken", "currentAccessToken", null);
		// 0 is the state the tests assume; PassportTest sets -1.
		setStatic("com.zz.sdk2.SDKManager", "loginState", 0);
		setStatic("com.unity3d.player.UnityPlayer", "currentActivity", null);
		// The delegate lists are emptied in place rather than replaced.
		for (String list : new String[]{"delegates", "othersDelegates"}) {
			((java.util.List<?>) getStatic("wyd.adapter.WydDelegateManager", list)).clear();
		}
	}

	static Object getStatic(String className, String name) throws Exception {
		Field field = Class.forName(className).getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	static void setStatic(String className, String name, Object value) throws Exception {
		Field field = Class.forName(className).getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	public static FxUnityPlayerActivity startGame(Intent intent) {
		return Robolectric.buildActivity(FxUnityPlayerActivity.class, intent).setup().get();
	}

	/** A static call by name with string arguments, private methods included, as Unity makes it. */
	public static Object callStatic(String className, String method, String... args) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		java.util.Arrays.fill(types, String.class);
		// Finds only methods declared on that class, not inherited ones. The overload is chosen by
		// the number of String parameters.
		Method m = Class.forName(className).getDeclaredMethod(method, types);
		m.setAccessible(true);
		// An exception thrown by the method arrives wrapped in InvocationTargetException.
		return m.invoke(null, (Object[]) args);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the log holds a message of tag with the given start; returns it. */
	public static String awaitLog(String tag, String start) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about 10 s. The looper is idled each round so posted work can
		// log. The first match in log order wins.
		for (int i = 0; i < 500; i++) {
			idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
				if (item.msg.startsWith(start)) {
					return item.msg;
				}
			}
			Thread.sleep(20);
		}
		// fail throws, so null is never returned.
		fail("no log " + tag + ": " + start);
		return null;
	}

	/** Waits for a UnitySendMessage to object.method and returns its text. */
	public static String awaitUnity(String objectMethod) throws InterruptedException {
		String msg = awaitLog("Unity", objectMethod + "(");
		// "Main.OnPermission(true)" gives "true".
		return msg.substring(objectMethod.length() + 1, msg.length() - 1);
	}

	/** Serves a folder on loopback as python3 -m http.server would (index.html for a folder). */
	public static HttpServer serveFolder(final File root, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			if (file.isDirectory()) {
				file = new File(file, "index.html");
			}
			// A missing file gets a 404 with a small JSON body.
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "{\"error\":\"not found\"}".getBytes();
			// The length sent must be the body's exact byte count.
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		});
		server.start();
		return server;
	}
}
