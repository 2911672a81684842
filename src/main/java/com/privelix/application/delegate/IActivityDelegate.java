package com.privelix.application.delegate;

import android.content.Context;

/**
 * An activity component listed in lifecycle.properties; gets the game activity's create, and its
 * other events (activity and permission results) by name.
 */
public interface IActivityDelegate {
	void onCreate(Context context);

	/**
	 * event is the activity method's name, such as onActivityResult.
	 */
	void onOthers(Context context, String event, Object[] args);
}
