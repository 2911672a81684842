// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): a result with RESULT_OK and no "error" extra is a success built from its extras, RESULT_CANCELED a
// cancel, anything else an error.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {
    public interface ResultParser<RESULT> {
        RESULT parse(Bundle extras);
    }

    private interface Callback {
        void onActivityResult(int resultCode, Bundle extras);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

    /**
     * The SDK's registerCallback takes a callback that is given the raw Intent. This one takes a
     * FacebookCallback and a parser, and itself decides between success, cancel and error.
     */
    public <RESULT> void registerCallback(int requestCode, final FacebookCallback<RESULT> callback,
                                          final ResultParser<RESULT> parser) {
        callbacks.put(requestCode, new Callback() {
            @Override
            public void onActivityResult(int resultCode, Bundle extras) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (resultCode != Activity.RESULT_OK || extras.containsKey("error")) {
                    callback.onError(new FacebookException(extras.getString("error", "result code " + resultCode)));
                } else {
                    callback.onSuccess(parser.parse(extras));
                }
            }
        });
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        Bundle extras = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
        callback.onActivityResult(resultCode, extras);
        return true;
    }
}
