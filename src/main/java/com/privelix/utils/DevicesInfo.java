/*
 * Static helpers that report device details, through the Android ActivityManager and the current
 * Unity activity or by reading files under /proc and /sys. Memory figures come back in bytes and
 * CPU frequency in MHz. getCPUFreq and getCPUCount print any exception and return 0 and 1
 * respectively. The helpers that use UnityPlayer.currentActivity need it set before they are
 * called, and the two constants cap the ActivityManager list queries.
 */
package com.privelix.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class DevicesInfo {

	static final int MAX_TASKS_COUNT = 999;
	static final int MAX_SERVER_COUNT = 999;

	/**
	 * Returns the default locale's country code, such as US, not a currency code.
	 */
	public static String localeCurrencyCode() {
		return Locale.getDefault().getCountry();
	}

	public static String localeLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * availMem is the number of bytes the system currently reports as available.
	 */
	public static long getFreeMemory() {
		ActivityManager activityMgr = (ActivityManager) UnityPlayer.currentActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo memInfo = new MemoryInfo();
		activityMgr.getMemoryInfo(memInfo);
		return memInfo.availMem;
	}

	/**
	 * Only the first line of /proc/meminfo is read; the number between the colon and the k of kB
	 * is taken as kilobytes and multiplied by 1024, so "MemTotal: 3915772 kB" gives 4009750528.
	 */
	public static long getTotalMemory() {
		String path = "/proc/meminfo";// 系统内存信息文件
		String strTemp = null;
		long totalMem = 0;
		BufferedReader bufReader = null;
		try {
			bufReader = new BufferedReader(new FileReader(path), 8);
			strTemp = bufReader.readLine();
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		totalMem = Integer.parseInt(strTemp.substring(strTemp.indexOf(':') + 1,
				strTemp.indexOf('k')).trim());
		return totalMem * 1024;
	}

	public static int getCPUFreq() {
		int iResult = 0;
		String strTemp = "";
		Process process = null;
		try {
			String[] args = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };

			ProcessBuilder procBuilder = new ProcessBuilder(args);
			process = procBuilder.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while (-1 != in.read(re)) {
				strTemp += new String(re);
			}
			in.close();
			// trim removes the newline and the zero bytes left in the unused part of the buffer
			// before parsing.
			iResult = Integer.parseInt(strTemp.trim());
			// The file reports kHz, so dividing by 1000 gives MHz, for example 1804800 becomes
			// 1804.
			iResult /= 1000;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (process != null)
				process.destroy();
		}
		return iResult;
	}

	/**
	 * Counts entries under /sys/devices/system/cpu whose names are cpu followed by digits, so cpu0
	 * to cpu7 give 8 while cpufreq does not match; if listFiles returns null, the exception is
	 * caught and the default of 1 is returned.
	 */
	public static int getCPUCount() {
		int iResult = 1;
		try {
			// Gets the number of cores available in this device, across all
			// processors.
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					// Check if filename is "cpu", followed by a number
					return Pattern.matches("cpu[0-9]+", pathname.getName());
				}
			});
			iResult = files.length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iResult;
	}

	/**
	 * Service class names, task base activity class names and process names all go into one set,
	 * so a name found by more than one query appears once. They are joined with no separator, in
	 * the set's iteration order.
	 */
	public static String getSrs() {
		Set<String> packageNames = new HashSet<String>();
		ActivityManager manager = (ActivityManager) UnityPlayer.currentActivity
				.getSystemService(Context.ACTIVITY_SERVICE);

		// services
		List<ActivityManager.RunningServiceInfo> list = manager
				.getRunningServices(MAX_SERVER_COUNT);
		for (int i = 0; i < list.size(); i++) {
			ActivityManager.RunningServiceInfo service = list.get(i);
			String pkg = service.service.getClassName();
			if (!packageNames.contains(pkg))
				packageNames.add(pkg);
		}

		// tasks
		List<ActivityManager.RunningTaskInfo> tasks = manager
				.getRunningTasks(MAX_TASKS_COUNT);
		for (int i = 0; i < tasks.size(); i++) {
			ActivityManager.RunningTaskInfo task = tasks.get(i);
			String pkg = task.baseActivity.getClassName();
			if (!packageNames.contains(pkg))
				packageNames.add(pkg);
		}

		// processes
		List<RunningAppProcessInfo> processes = manager
				.getRunningAppProcesses();
		for (RunningAppProcessInfo process : processes) {
			// The process names "system" and "com.android.phone" are left out.
			if (!process.processName.equals("system")
					&& !process.processName.equals("com.android.phone")) {
				String pkg = process.processName;
				if (!packageNames.contains(pkg))
					packageNames.add(pkg);
			}
		}

		StringBuilder sb = new StringBuilder();
		Iterator<String> iterator = packageNames.iterator();
		while (iterator.hasNext()) {
			sb.append(iterator.next());
		}
		return sb.toString();
	}

	/**
	 * Returns the hashCode of the first signing signature, or 0 when the package lookup throws.
	 */
	public static int getSigns() {
		int i = 0;
		PackageInfo pis = null;
		try {
			pis = UnityPlayer.currentActivity.getPackageManager()
					.getPackageInfo(
							UnityPlayer.currentActivity.getPackageName(),
							PackageManager.GET_SIGNATURES);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		if (pis != null) {
			Signature sigs = pis.signatures[0];
			i = sigs.hashCode();
		}
		return i;

	}
}
