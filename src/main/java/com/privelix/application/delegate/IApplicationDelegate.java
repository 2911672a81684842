package com.privelix.application.delegate;

import android.content.Context;

/**
 * An application component listed in lifecycle.properties; created by AppLifecycleManager.
 */
public interface IApplicationDelegate {
	/**
	 * Runs during Application.onCreate, before any activity has started.
	 */
	void onCreate(Context context);
}
