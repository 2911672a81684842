// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): login starts the sign-in activity for result; its result carries "user_id" and "access_token",
// which become the current token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Unlike the Facebook SDK, which throws a FacebookException when a publish or manage permission is
 * asked for in a read login, this stub passes every permission on unchecked.
 */
public class LoginManager {
    public static final int REQUEST_LOGIN = 64001;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_LOGIN, callback,
                new CallbackManagerImpl.ResultParser<LoginResult>() {
                    @Override
                    public LoginResult parse(Bundle extras) {
                        AccessToken token = new AccessToken(extras.getString("access_token"), extras.getString("user_id"));
                        AccessToken.setCurrentAccessToken(token);
                        return new LoginResult(token);
                    }
                });
    }
}
