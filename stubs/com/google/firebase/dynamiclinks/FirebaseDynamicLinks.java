// Stand-in for Firebase Dynamic Links (not served): the deep link is the "link" parameter of the
// intent's data URI, read without asking a server.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    /**
     * A finished task whose result is null when the intent carries no deep link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        return new Task<PendingDynamicLinkData>(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
