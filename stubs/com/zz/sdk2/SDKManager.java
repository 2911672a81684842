// Stand-in for the zz SDK (sign-in and billing service, not rebuilt): signs the device's own account in (made and saved at its first sign-in, which reports REGISTER)
// and answers with state 0 and the account's code, or with the state that a test set; payments
// always answer unpaid.
package com.zz.sdk2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class SDKManager {
    public interface IBaseListener {
        void onResult(Intent data);
    }

    public interface IPayConfGooglePlay {
        boolean isValid();

        String getAppKey();
    }

    static final String PREFS = "zzsdk";
    static String projectId, productId, serverId, appKey, facebookAppId;
    static String[] servers;
    static IPayConfGooglePlay payConfGooglePlay;
    private static ThirdPlugin.CONFIG thirdPluginConfig = null;
    private static final SDKConfig config = new SDKConfig();
    private static int loginState = 0;

    private final Context context;

    private SDKManager(Context context) {
        this.context = context;
    }

    public static SDKManager getInstance(Context context) {
        return new SDKManager(context);
    }

    public static void setProjectId(String id) {
        projectId = id;
    }

    public static void setProductId(String id) {
        productId = id;
    }

    public static void setServerId(String id) {
        serverId = id;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setFacebookAppId(String id) {
        facebookAppId = id;
    }

    public static void setServer(String[] urls) {
        servers = urls;
    }

    public static void setPayConfigGooglePlay(IPayConfGooglePlay conf) {
        payConfGooglePlay = conf;
    }

    public static void initThirdPlugin(Context context, ThirdPlugin.CONFIG pluginConfig) {
        thirdPluginConfig = pluginConfig;
    }

    /**
     * For tests: the state that the next sign-ins answer with (0 signs in, -1 cancels).
     */
    public static void setLoginState(int state) {
        loginState = state;
    }

    public SDKConfig getConfig() {
        return config;
    }

    public void startLogin(final IBaseListener listener) {
        final Intent data = new Intent().putExtra("state", loginState);
        if (loginState == 0) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String account = prefs.getString("account", null);
            if (account == null) {
                account = "zz" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                prefs.edit().putString("account", account).apply();
                Log.i("zzsdk", "registered " + account);
                if (thirdPluginConfig != null) {
                    thirdPluginConfig.onSDKEvent(ThirdPlugin.SDKEvent.REGISTER, new Intent().putExtra("account", account));
                }
            }
            data.putExtra("code", account);
        }
        answer(listener, data);
    }

    public void startPay(IBaseListener listener, String userName, String playerName, String serverName,
                         String orderId, String productId, boolean isGooglePlay) {
        Log.i("zzsdk", "pay " + userName + "," + playerName + "," + serverName + "," + orderId + "," + productId);
        answer(listener, new Intent().putExtra("orderId", orderId).putExtra("paid", false));
    }

    public void startBind(String token) {
        Log.i("zzsdk", "bind token=" + token);
    }

    public void startUnbind(String token) {
        Log.i("zzsdk", "unbind token=" + token);
    }

    private static void answer(final IBaseListener listener, final Intent data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(data);
            }
        });
    }
}
