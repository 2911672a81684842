// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): a dialog starts its activity for result with the content as extras; content that can't be shown
// is an error at once.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public abstract class FacebookDialogBase<CONTENT, RESULT> implements CallbackManagerImpl.ResultParser<RESULT> {
    private final Activity activity;
    private final int requestCode;
    private final String action;
    private FacebookCallback<RESULT> callback = null;

    protected FacebookDialogBase(Activity activity, int requestCode, String action) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.action = action;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
        ((CallbackManagerImpl) callbackManager).registerCallback(requestCode, callback, this);
    }

    public void show(CONTENT content) {
        Bundle extras;
        try {
            extras = toExtras(content);
        } catch (FacebookException e) {
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        activity.startActivityForResult(new Intent(action).putExtras(extras), requestCode);
    }

    protected abstract Bundle toExtras(CONTENT content);
}
