// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the answer to a Graph request; its JSON is null when the request failed.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphResponse {
    private final int responseCode;
    private JSONObject graphObject = null;
    private String error;

    GraphResponse(int responseCode, String body, String error) {
        this.responseCode = responseCode;
        this.error = error;
        if (responseCode == 200) {
            try {
                graphObject = new JSONObject(body);
            } catch (JSONException e) {
                this.error = e.toString();
            }
        } else if (error == null) {
            this.error = body;
        }
    }

    public JSONObject getJSONObject() {
        return graphObject;
    }

    @Override
    public String toString() {
        return "{Response: responseCode: " + responseCode + ", graphObject: " + graphObject + ", error: " + error + "}";
    }
}
