// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the like dialog; its result's extras (completionGesture, like_count) are the result data.
package com.facebook.share.internal;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;

public class LikeDialog extends FacebookDialogBase<LikeContent, LikeDialog.Result> {
    public static final int REQUEST_LIKE = 64002;

    public static final class Result {
        private final Bundle data;

        Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }

    public LikeDialog(Activity activity) {
        super(activity, REQUEST_LIKE, "com.facebook.LIKE");
    }

    @Override
    protected Bundle toExtras(LikeContent content) {
        Bundle extras = new Bundle();
        extras.putString("object_id", content.objectId);
        extras.putString("object_type", content.objectType);
        return extras;
    }

    @Override
    public Result parse(Bundle extras) {
        return new Result(extras);
    }
}
