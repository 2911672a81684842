// Stand-in for the zz SDK (sign-in and billing service, not rebuilt): its install-referrer receiver records the referrer in its preferences.
package com.zz.sdk2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        Log.i("zzsdk", "referrer " + referrer);
        context.getSharedPreferences(SDKManager.PREFS, Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
    }
}
