// Stand-in for the Kochava tracker SDK: a tracker that logs each event with its app id instead of
// sending it to Kochava.
package com.kochava.android.tracker;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Feature {
    public static class INPUTITEMS {
        public static final String KOCHAVA_APP_ID = "kochava_app_id";
    }

    private final Object appId;

    public Feature(Context context, Map<String, Object> datamap) {
        appId = datamap.get(INPUTITEMS.KOCHAVA_APP_ID);
    }

    public void event(String name, String value) {
        Log.i("KochavaTracker", appId + " event " + name + "=" + value);
    }

    public void eventStandard(EventParameters parameters) {
        Log.i("KochavaTracker", appId + " event " + parameters);
    }
}
