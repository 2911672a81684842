/*
 * Receives the outcome of Facebook login. On success it requests the user's id, name and picture
 * and leaves the reply to ProfileCallback, which sends it as loginCallBack. Cancel and error send
 * loginCallBack with an empty string, so Unity sees "" for any failed step.
 */
package com.privelix.facebookfun;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback<LoginResult> {
    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.i("LWJ", "fblogin   onSuccess");
        String userID = loginResult.getAccessToken().getUserId();
        Bundle params = new Bundle();
        params.putString("fields", "id,name,picture");
        // The Graph path is the bare user ID from the login result, while the token is the SDK's
        // current one, which a completed login sets.
        GraphRequest profile = new GraphRequest(AccessToken.getCurrentAccessToken(), userID, params, HttpMethod.GET, new ProfileCallback(this));
        profile.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.i("LWJ", "onCancel,");
        FcacebookFun.callCS("loginCallBack", "");
    }

    /**
     * 登录失败（如网络问题）
     */
    @Override
    public void onError(FacebookException e) {
        Log.i("LWJ", "onError," + e);
        FcacebookFun.callCS("loginCallBack", "");
    }
}
