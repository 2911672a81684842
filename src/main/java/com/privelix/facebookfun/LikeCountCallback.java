/*
 * Final step of the like-count chain: reads the likes-summary reply and sends its total as text to
 * Unity's GetLikeTotalNumCallBack.
 */
package com.privelix.facebookfun;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LikeCountCallback implements GraphRequest.Callback {
    /**
     * The ObjectIdCallback argument is not stored; the instance keeps no state.
     */
    LikeCountCallback(ObjectIdCallback objectIdCallback) {

    }

    @Override
    public void onCompleted(GraphResponse response) {
        Log.i("LWJ", "onClick likes onCompleted，" + response.getJSONObject());
        try {
            // summary.total_count is read, and a failed request (no body) or a missing count falls
            // back to 0.
            JSONObject body = response.getJSONObject();
            // getJSONObject("summary") throws JSONException when summary is absent, and the catch
            // sends "0". optInt returns 0 when total_count is absent or not numeric.
            int totalLike = body == null ? 0 : body.getJSONObject("summary").optInt("total_count");
            FcacebookFun.callCS("GetLikeTotalNumCallBack", "" + totalLike);
        } catch (JSONException e) {
            e.printStackTrace();
            FcacebookFun.callCS("GetLikeTotalNumCallBack", "" + 0);
        }
    }
}
