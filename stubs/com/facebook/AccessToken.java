// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the token of the signed-in user, set by a successful login.
package com.facebook;

public class AccessToken {
    private static AccessToken currentAccessToken = null;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Unlike the SDK, nothing is persisted here.
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
