/*
 * Runs LauncherActivity against a local CDN on port 18081. The CDN serves version.xml from a temp
 * folder and two OBB parts, each sent as zeros the first time and whole after that. The tests
 * check that broken parts are fetched again and joined into one OBB file, that an OBB already
 * present is kept while older ones are deleted, and that another version skips the download. They
 * also check that a missing or broken version.xml leaves the launcher open with a toast. Each test
 * starts with an emptied OBB folder, and the server is stopped after each test.
 */
package com.zenretro.bombspeedtw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unity.wydsdk.FxUnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CdnDownloadTest extends GameTestBase {
	static final String OBB = "main.1.com.zenretro.bombspeedtw.obb";
	/**
	 * The part sizes add up to the 5000 bytes that versionXml announces. The joined file must hold
	 * the 3000 bytes of part0 followed by part1.
	 */
	final byte[] part0 = new byte[3000], part1 = new byte[2000];
	final AtomicInteger part0Requests = new AtomicInteger(), part1Requests = new AtomicInteger();
	File folder, obbDir;
	HttpServer server;

	@Before
	public void serveCdn() throws Exception {
		Random random = new Random();
		random.nextBytes(part0);
		random.nextBytes(part1);
		folder = Files.createTempDirectory("cdn").toFile();
		server = serveFolder(folder, 18081);
		server.createContext("/obb-000", exchange -> answer(exchange, part0, part0Requests));
		server.createContext("/obb-001", exchange -> answer(exchange, part1, part1Requests));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.addExternalDir("sdcard");
		obbDir = RuntimeEnvironment.getApplication().getObbDir();
		// Files left by an earlier test would otherwise count as an OBB that is already present.
		for (File file : obbDir.listFiles()) { // the external dir outlives a test
			file.delete();
		}
	}

	/** A part comes broken the first time, whole after that. */
	static void answer(HttpExchange exchange, byte[] part, AtomicInteger requests) throws IOException {
		// getAndIncrement returns 0 only on a part's first request, so only that reply is all
		// zeros. It has the right length but fails the MD5 check.
		byte[] body = requests.getAndIncrement() == 0 ? new byte[part.length] : part;
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	@After
	public void stopCdn() {
		server.stop(0);
	}

	void versionXml(String version) throws Exception {
		// md5s lists the part hashes in order, separated by commas. The launcher is expected to
		// fetch url with -000 and -001 appended.
		String xml = "<Main><Channel><ExtendPackage version=\"" + version + "\" url=\"http://127.0.0.1:18081/obb\" size=\"5000\" md5s=\""
				+ DigestUtils.md5Hex(part0) + "," + DigestUtils.md5Hex(part1) + "\"/></Channel></Main>";
		Files.write(new File(folder, "version.xml").toPath(), xml.getBytes());
	}

	static Activity launch() {
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// The layout is still hidden at 1.9 s and visible by 2.0 s, which pins the launcher's
		// delay between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(View.INVISIBLE, launcher.findViewById(R.id.layout_download).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.layout_download).getVisibility());
		return launcher;
	}

	static void assertGameStarted(Activity launcher) throws Exception {
		// First_CDN_Complete marks the end of the CDN step. The next started activity must then be
		// the game, and the launcher must be finishing.
		awaitLog("KochavaTracker", "kobombspeedtw event First_CDN_Complete");
		assertEquals(FxUnityPlayerActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void downloadsCheckedPartsJoinsThemAndStartsTheGame() throws Exception {
		versionXml("1.0.0");
		Activity launcher = launch();
		assertGameStarted(launcher);
		// Two requests per part: the broken first copy and the whole second one.
		assertEquals(2, part0Requests.get());
		assertEquals(2, part1Requests.get());
		assertArrayEquals(new String[]{OBB}, obbDir.list());
		byte[] joined = Files.readAllBytes(new File(obbDir, OBB).toPath());
		assertArrayEquals(part0, Arrays.copyOf(joined, 3000));
		assertArrayEquals(part1, Arrays.copyOfRange(joined, 3000, joined.length));
		// Progress ends at 100, and the count reads parts done over parts total.
		assertEquals(100, ((ProgressBar) launcher.findViewById(R.id.progressbar_download)).getProgress());
		assertEquals("2/2", ((TextView) launcher.findViewById(R.id.text_count)).getText().toString());
	}

	@Test
	public void withoutAVersionReplyTheLauncherStaysAndSaysSo() throws Exception {
		assertStaysWithMessage(launch(), 1); // no version.xml: HTTP 404
		// Clearing the CdnDownload singleton makes the second launch run its check afresh rather
		// than keep the first launch's state.
		setStatic(CdnDownload.class.getName(), "_instance", null);
		Files.write(new File(folder, "version.xml").toPath(), "<Main><Channel><ExtendPackage version=".getBytes());
		assertStaysWithMessage(launch(), 2); // cut short
	}

	static void assertStaysWithMessage(Activity launcher, int toasts) throws Exception {
		// Polls up to 500 × 20 ms, about 10 s, until the expected number of toasts has been shown.
		// The extra 200 ms and idle give a wrongly started activity time to appear before the
		// check.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() < toasts; i++) {
			Thread.sleep(20);
			idle();
		}
		Thread.sleep(200);
		idle();
		assertEquals("There is no download link", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void keepsTheObbThatIsThereDeletesOlderOnesAndStartsTheGame() throws Exception {
		versionXml("1.0.0");
		// The main.0 file must be deleted. The main.1 file is kept, with no part requested, even
		// though it holds only part0.
		File old = new File(obbDir, "main.0.com.zenretro.bombspeedtw.obb");
		Files.write(old.toPath(), part1);
		Files.write(new File(obbDir, OBB).toPath(), part0);
		Activity launcher = launch();
		assertFalse(old.exists());
		assertGameStarted(launcher);
		assertEquals(0, part0Requests.get());
		assertArrayEquals(part0, Files.readAllBytes(new File(obbDir, OBB).toPath()));
	}

	@Test
	public void anotherVersionStartsTheGameWithoutDownloading() throws Exception {
		// With 0.9.0 in the reply, no part is requested and the OBB folder stays empty, yet the
		// game still starts.
		versionXml("0.9.0");
		Activity launcher = launch();
		assertGameStarted(launcher);
		assertEquals(0, part0Requests.get());
		assertEquals(0, obbDir.list().length);
	}
}
