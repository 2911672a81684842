/*
 * Checks DevicesInfo's readings against values Robolectric is told to report or that the host
 * itself has. These are the locale codes, free and total memory, CPU frequency and count, the
 * names of running services, tasks and processes, and the package signature hash. Each reading is
 * taken by name through callStatic, as Unity would call it.
 */
package com.privelix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;

import com.zenretro.bombspeedtw.GameTestBase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPackageManager;

public class DevicesInfoTest extends GameTestBase {
	static final String INFO = "com.privelix.utils.DevicesInfo";

	@Test
	public void localeMemoryAndCpu() throws Exception {
		Activity game = startGame(new Intent());
		Locale.setDefault(Locale.TAIWAN); // Robolectric resets it after the test
		// Under Locale.TAIWAN, localeCurrencyCode is expected to give the country code TW, and
		// localeLanguageCode gives zh.
		assertEquals("TW", callStatic(INFO, "localeCurrencyCode"));
		assertEquals("zh", callStatic(INFO, "localeLanguageCode"));
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 123456789L;
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		assertEquals(123456789L, callStatic(INFO, "getFreeMemory"));
		// Total memory comes from the host's /proc/meminfo: the first line's digits are kB. For
		// example, 8000000 kB gives 8000000 × 1024 = 8192000000 bytes.
		String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0); // "MemTotal: N kB"
		assertEquals(Long.parseLong(memTotal.replaceAll("\\D", "")) * 1024, callStatic(INFO, "getTotalMemory"));
		assertEquals(0, callStatic(INFO, "getCPUFreq")); // the host has no /system/bin/cat
		int cpus = 0;
		// Counts cpu0, cpu1 and so on under /sys until a directory is missing; getCPUCount must
		// give that count on the host.
		while (new File("/sys/devices/system/cpu/cpu" + cpus).isDirectory()) {
			cpus++;
		}
		assertEquals(cpus, callStatic(INFO, "getCPUCount"));
	}

	@Test
	public void runningNamesAndSignatureHash() throws Exception {
		Activity game = startGame(new Intent());
		ShadowActivityManager am = shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE));
		ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
		service.service = new ComponentName("a", "a.Sync");
		am.setServices(Collections.singletonList(service));
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName("b", "b.Main");
		am.setTasks(Collections.singletonList(task));
		// The test expects system and com.android.phone to be left out. a.Sync shows up both as a
		// service and as a process, yet must be listed once.
		am.setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("system", 1, null),
				new ActivityManager.RunningAppProcessInfo("com.android.phone", 2, null),
				new ActivityManager.RunningAppProcessInfo("a.Sync", 3, null),
				new ActivityManager.RunningAppProcessInfo("c.proc", 4, null)));
		String names = (String) callStatic(INFO, "getSrs");
		// Each name is six characters, so 18 allows exactly the three names. A duplicate, a
		// dropped name or any added text would change the length.
		assertEquals(18, names.length()); // a.Sync, b.Main and c.proc once each, no separator
		assertTrue(names.contains("a.Sync") && names.contains("b.Main") && names.contains("c.proc"));

		ShadowPackageManager pm = shadowOf(game.getPackageManager());
		Signature signature = new Signature("30820122");
		pm.getInternalMutablePackageInfo(game.getPackageName()).signatures = new Signature[]{signature};
		// The result is the hashCode of the signature set above. Once the package is removed the
		// lookup fails, and the call gives 0 instead of throwing.
		assertEquals(signature.hashCode(), callStatic(INFO, "getSigns"));
		pm.removePackage(game.getPackageName());
		assertEquals(0, callStatic(INFO, "getSigns"));
	}
}
