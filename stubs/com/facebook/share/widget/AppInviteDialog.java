// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the app invite dialog.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookDialogBase<AppInviteContent, AppInviteDialog.Result> {
    public static final int REQUEST_INVITE = 64003;

    public static final class Result {
    }

    public AppInviteDialog(Activity activity) {
        super(activity, REQUEST_INVITE, "com.facebook.APP_INVITE");
    }

    @Override
    protected Bundle toExtras(AppInviteContent content) {
        Bundle extras = new Bundle();
        extras.putString("app_link_url", content.getApplinkUrl());
        extras.putString("preview_image_url", content.getPreviewImageUrl());
        return extras;
    }

    /**
     * The result's extras are dropped here, while the Facebook SDK's AppInviteDialog.Result keeps
     * them for getData.
     */
    @Override
    public Result parse(Bundle extras) {
        return new Result();
    }
}
