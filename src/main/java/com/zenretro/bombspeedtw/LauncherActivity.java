package com.zenretro.bombspeedtw;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the splash and the download screen; the game activity starts once the CDN check is done.
 */
public class LauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before startCdnDownload, which receives this activity.
		setContentView(R.layout.cdn_download);
		CdnDownload.getInstance(this).startCdnDownload();
	}
}
