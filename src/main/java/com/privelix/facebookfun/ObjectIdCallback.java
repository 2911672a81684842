/*
 * Middle step of the like-count chain: takes the id resolved for the requested object, asks for
 * its likes with a summary, and hands the reply to LikeCountCallback.
 */
package com.privelix.facebookfun;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

// 再根据这个id去获取点赞人数
class ObjectIdCallback implements GraphRequest.Callback {
    @Override
    public void onCompleted(GraphResponse response) {
        Log.i("LWJ", "onClick  onCompleted，" + response.getJSONObject());
        try {
            // With no JSON body, getJSONObject() is null and the resulting NullPointerException
            // falls into the catch, which sends "0". A body without id yields an empty id.
            String id = response.getJSONObject().optString("id");
            Log.i("LWJ", "  onCompleted，id = " + id);
            // For example, id 123 gives "/123/likes?summary=true".
            GraphRequest graphLike = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(),
                    "/" + id + "/likes?summary=true",
                    new LikeCountCallback(this));
            graphLike.executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
            FcacebookFun.callCS("GetLikeTotalNumCallBack", "" + 0);
        }
    }
}
