// Stand-in for the Kochava tracker SDK's install-referrer receiver: records the referrer in its
// preferences.
package com.kochava.android.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferralCapture extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        Log.i("KochavaTracker", "referrer " + referrer);
        context.getSharedPreferences("kochava", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
    }
}
