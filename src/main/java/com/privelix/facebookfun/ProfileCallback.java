package com.privelix.facebookfun;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Sends the profile JSON (id, name, picture) to Unity as loginCallBack.
 */
class ProfileCallback implements GraphRequest.Callback {
    final LoginCallback loginCallback;

    ProfileCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        Log.i("LWJ", "---onCompleted---" + response);
        // If the request fails, getJSONObject() is null and Unity gets "", as for a failed login.
        JSONObject body = response.getJSONObject();
        FcacebookFun.callCS("loginCallBack", body == null ? "" : body.toString());
    }
}
