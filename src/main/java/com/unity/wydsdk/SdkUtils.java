package com.unity.wydsdk;

import android.content.Context;
import android.util.Log;

import cn.wyd.httpdown.Utils;

import java.io.IOException;
import java.io.InputStream;

public class SdkUtils {

	/**
	 * Returns the whole text of an asset as UTF-8, or "" when it can't be read.
	 */
	public static String getResFileContent(String name, Context context) {
		try {
			InputStream is = context.getAssets().open(name);
			String text = Utils.readText(is);
			is.close();
			return text;
		} catch (IOException e) {
			Log.e("SdkUtils", "unable read " + name);
			// Returns "" rather than null. Parsing "" as JSON still throws.
			return "";
		}
	}
}
