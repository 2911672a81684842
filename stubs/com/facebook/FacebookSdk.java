// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): only logs that it was set up.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "initialized for " + context.getPackageName());
    }
}
