/*
 * Bridges a Unity game to the Facebook SDK. Static entry points start login, like, invite and
 * photo-share dialogs or Graph requests. Each outcome goes back to the Unity object
 * "FacebookInstanceObj" through callCS, as a method name plus a string. All dialogs and the login
 * manager register against the one static callbackManager, which onCreate sets up after
 * initializing the SDK. Dialog results return through the host activity's onActivityResult, which
 * must be passed into onOthers so the manager can route them to the registered callbacks. Like
 * counts use a chain of two Graph requests through ObjectIdCallback and LikeCountCallback.
 */
package com.privelix.facebookfun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.internal.LikeContent;
import com.facebook.share.internal.LikeDialog;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.unity3d.player.UnityPlayer;
import com.privelix.application.delegate.IActivityDelegate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * The host drives onCreate and onOthers through the activity delegate interface. The static
 * methods need no instance but rely on UnityPlayer.currentActivity being set.
 */
public class FcacebookFun implements IActivityDelegate {

    /**
     * Shared by every dialog, the login manager and onOthers. Each entry point creates it if it is
     * still null, so calls made before onCreate still have a manager, while onCreate always
     * replaces it with a fresh one.
     */
    static CallbackManager callbackManager = null;

    public FcacebookFun() {
    }

    //used to like objects on Facebook.
    public static void like(final String objUrl) {
        // Opens a Like dialog for the page whose ID is objUrl. The outcome reaches Unity as
        // likeCallBack, carrying the page's like count as text on a completed like and "false"
        // otherwise.
        Log.i("LWJ", "FcacebookFun like," + objUrl + "");
        Log.i("LWJ", "===callbackManager===" + (callbackManager == null));
        if(callbackManager == null){
            callbackManager = CallbackManager.Factory.create();
        }
        LikeContent lc = new LikeContent.Builder()
                .setObjectType(LikeView.ObjectType.PAGE.toString())
                .setObjectId(objUrl)
                .build();
        // The dialog is bound to the current Unity activity, so its result comes back through that
        // activity's onActivityResult and then onOthers.
        final LikeDialog lvd = new LikeDialog(UnityPlayer.currentActivity);
        lvd.registerCallback(callbackManager, new FacebookCallback<LikeDialog.Result>() {

            @Override
            public void onSuccess(LikeDialog.Result likeResult) {
                // The result bundle carries like_count and completionGesture; Bundle.getInt yields
                // 0 when like_count is absent.
                Bundle result = likeResult.getData();
                //获取点赞页面likes总数
                int like_count = result.getInt("like_count");
                Log.i("LWJ", "like_count=" + like_count);
                //获取手势操作
                String completionGesture = result.getString("completionGesture");
                Log.i("LWJ", "completionGesture=" + completionGesture);
                // Any gesture other than "like", or none, is reported as "false".
                if ("like".equals(completionGesture)) {
                    // The count is read from the bundle again: a bundle with like_count 42 sends
                    // the string "42", and a missing count sends "0".
                    callCS("likeCallBack", "" + result.getInt("like_count"));
                } else {
                    callCS("likeCallBack", "false");
                }
            }

            @Override
            public void onError(FacebookException exception) {
                callCS("likeCallBack", "false");
            }

            @Override
            public void onCancel() {
                callCS("likeCallBack", "false");
            }

        });

        lvd.show(lc);
    }

    //invite friends Start this app
    public static void invite(String urlAppLink, String urlPreviewImage) {
        // Shows an App Invite dialog built from an App Link URL and a preview image URL.
        // inviteFriendCallBack gets "true" on success and "false" on error or cancel, with no
        // detail from the result.
        Log.i("LWJ", "FcacebookFun invite," + urlAppLink + "" + "    " + urlPreviewImage);
        Log.i("LWJ", "===callbackManager===" + (callbackManager == null));
        if(callbackManager == null){
            callbackManager = CallbackManager.Factory.create();
        }
        AppInviteContent content = new AppInviteContent.Builder()
                .setApplinkUrl(urlAppLink)
                .setPreviewImageUrl(urlPreviewImage)
                .build();
        AppInviteDialog iDialog = new AppInviteDialog(UnityPlayer.currentActivity);
        //on success or faild will invoke this
        iDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
            @Override
            public void onSuccess(AppInviteDialog.Result result) {
                callCS("inviteFriendCallBack", "true");
            }

            @Override
            public void onError(FacebookException e) {
                callCS("inviteFriendCallBack", "false");
            }

            @Override
            public void onCancel() {
                callCS("inviteFriendCallBack", "false");
            }
        });
        iDialog.show(content);
    }

    //share image tu Facebook.
    public static void share(String strPath) {
        // Decodes the image file at strPath into a bitmap and offers it in a Share dialog as a
        // single-photo post. shareCallBack gets "true" only on success.
        Log.i("LWJ", "FcacebookFun share," + strPath + "");
        Log.i("LWJ", "===callbackManager===" + (callbackManager == null));
        if(callbackManager == null){
            callbackManager = CallbackManager.Factory.create();
        }

        Log.i("LWJ", "imgPath=" + strPath);
        // decodeFile returns null if the file is missing or cannot be decoded; the next log line
        // records which case occurred.
        Bitmap bmap = BitmapFactory.decodeFile(strPath);
        Log.i("LWJ", "bmap is null? " + (bmap == null));

        // Create content for sharing
        // A photo for the content of the post. The bmap that you want to post
        SharePhoto sp = new SharePhoto.Builder().setBitmap(bmap).build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                // Put array of photos to the content. sp is the instance of the SharePhoto class when the bmap is added.
                .addPhoto(sp).
                        build();

        ShareDialog sd = new ShareDialog(UnityPlayer.currentActivity);
        //call back when share is complete or get error
        sd.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i("LWJ", "FcacebookFun share,onSuccess");
                callCS("shareCallBack", "true");
            }

            @Override
            public void onError(FacebookException error) {
                Log.i("LWJ", "FcacebookFun share,FacebookException," + error);
                callCS("shareCallBack", "false");
            }

            @Override
            public void onCancel() {
                Log.i("LWJ", "FcacebookFun share,onCancel");
                callCS("shareCallBack", "false");
            }
        });

        sd.show(content);
    }

    static public void login() {
        // Starts login asking for public_profile, email and user_friends. The result arrives later
        // through onActivityResult, so LoginCallback, registered after the login starts, still
        // receives it; it then fetches the profile and reports loginCallBack.
        Log.i("LWJ", "FcacebookFun---login---");
        Log.i("LWJ", "===callbackManager===" + (callbackManager == null));
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        LoginManager .getInstance().logInWithReadPermissions(UnityPlayer.currentActivity,
                Arrays.asList("public_profile", "email", "user_friends"));

        //回调接口设置
        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback());
    }

    public static void getFriends() {
        // Fetches the logged-in user's friends with id, name and picture fields. The whole
        // GraphResponse text, not only its JSON body, goes to GetFriendListCallBack.
        Log.i("LWJ", "FcacebookFun getFriends,");
        Log.i("LWJ", "===callbackManager===" + (callbackManager == null));
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // Needs a logged-in user: without a current token Unity gets "".
        if (AccessToken.getCurrentAccessToken() == null) {
            callCS("GetFriendListCallBack", "");
            return;
        }
        String userID = AccessToken.getCurrentAccessToken().getUserId();

        Log.i("LWJ", "LIVE---AccessToken.getCurrentAccessToken()!=null---" + userID);
        Bundle params = new Bundle();
        params.putString("fields", "id,name,picture");
        // The path is built from the user ID, e.g. user 123 gives "/123/friends". executeAsync
        // runs the request off the calling thread, and onCompleted handles the response.
        GraphRequest friends = new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/" + userID + "/friends", params, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                Log.i("LWJ", "onClick LIVE onCompleted，" + response);
                callCS("GetFriendListCallBack", response.toString());
            }
        });
        friends.executeAsync();
    }

    public static void getLikeCount(String objId) {
        // Starts a two-step lookup. This request resolves objId as a Graph path, ObjectIdCallback
        // takes the returned id and requests its likes summary, and LikeCountCallback sends the
        // total to GetLikeTotalNumCallBack.
        Log.i("LWJ", "FcacebookFun getLikeCount,"+objId);

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        GraphRequest graphLogin = GraphRequest.newGraphPathRequest(accessToken, objId, new ObjectIdCallback());
        graphLogin.executeAsync();
    }

    public static void callCS(String callbackFunc, String json) {
        // Delivers one string to the method named callbackFunc on the Unity object
        // "FacebookInstanceObj". Each call starts a new thread that makes the UnitySendMessage
        // call, with both values carried in the fields MyRunnable's constructor sets.
        Log.i("LWJ", "callCS,"+"callbackFunc = " + callbackFunc + "    json = " + json);
        new Thread(new MyRunnable(callbackFunc, json) {
            @Override
            public void run() {
                Log.i("LWJ", "callCS,"+"run callbackFunc = " + MyRunnable_callbackFunc + "    json = " + MyRunnable_json);
                UnityPlayer.UnitySendMessage("FacebookInstanceObj", MyRunnable_callbackFunc, MyRunnable_json);
            }
        }).start();
    }

    public static String Httpget(String sUrl) throws Exception {
        // Returns the body of a GET on the trimmed URL as UTF-8 text. It returns null when the
        // status is not 200 or an IOException occurs, and finally disconnects the connection on
        // every path.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(sUrl.trim());
            connection = (HttpURLConnection) url.openConnection();
            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                InputStream is = connection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len = -1;
                byte[] buf = new byte[1024];
                // Each read takes at most 1024 bytes until read returns -1, so a 2500-byte body
                // needs at least three reads.
                while (-1 != (len = is.read(buf))) {
                    baos.write(buf, 0, len);
                    baos.flush();
                }
                // Decoding happens once, after all bytes are collected, so UTF-8 characters split
                // across chunk borders still come out whole.
                return baos.toString("utf-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }

    public void onCreate(Context context) {
        // Initializes the SDK with the current Unity activity rather than the passed context, then
        // replaces callbackManager. After this, onOthers no longer reaches registrations made on
        // an earlier manager.
        Log.i("LWJ", " =====onCreate has Context==== ");

        FacebookSdk.sdkInitialize(UnityPlayer.currentActivity);
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Expects args to be {requestCode Integer, resultCode Integer, data Intent}. The log line
     * reads those entries whatever the event is, so args must always have at least three entries.
     */
    public void onOthers(Context context, String event, Object[] args) {
        // callback activity onActivityResult

        Log.i("LWJ","onOthers,"+"arg1 = " + event + "   "+(event.equals("onActivityResult"))+"  "+(Integer) args[0]+"  "+(Integer) args[1]+"  "+(Intent) args[2]);

        // Only onActivityResult is acted on. The three args go unchanged to the manager, which
        // hands each result to the dialog or login callback registered for that request code.
        if (event.equals("onActivityResult")) {
            Log.i("LWJ", "callbackManager.onActivityResult");
            Log.i("LWJ", "===callbackManager===" + (callbackManager == null));
            if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create();
            }
            callbackManager.onActivityResult((Integer) args[0], (Integer) args[1], (Intent) args[2]);
        }
    }

    /**
     * Carries a Unity method name and a message into a Runnable whose run a subclass supplies, as
     * callCS does.
     */
    static public abstract class MyRunnable implements Runnable {
        String MyRunnable_json = "";
        String MyRunnable_callbackFunc = "";

        public MyRunnable(String callbackFunc, String json) {
            MyRunnable_callbackFunc = callbackFunc;
            MyRunnable_json = json;
        }
    }

    /**
     * Holds one string, taken from the constructor argument named callbackFunc, for a subclass's
     * run to use.
     */
    static public abstract class MyRunnable2 implements Runnable {
        String MyRunnable2_arg = "";

        public MyRunnable2(String callbackFunc) {
            MyRunnable2_arg = callbackFunc;
        }
    }
}
