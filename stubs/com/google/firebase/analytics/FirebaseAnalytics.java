// Stand-in for Firebase Analytics (not served): each event is logged with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static class Event {
        public static final String ADD_PAYMENT_INFO = "add_payment_info";
    }

    private final String packageName;

    private FirebaseAnalytics(Context context) {
        packageName = context.getPackageName();
    }

    /**
     * Each call builds a new object here, while Firebase's getInstance returns the same instance
     * every time.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context);
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder sb = new StringBuilder(packageName).append(" event ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                sb.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", sb.toString());
    }
}
