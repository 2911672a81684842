// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the share dialog; a photo without a bitmap can't be shared.
package com.facebook.share.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog extends FacebookDialogBase<SharePhotoContent, Sharer.Result> {
    public static final int REQUEST_SHARE = 64004;

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_SHARE, "com.facebook.SHARE");
    }

    @Override
    protected Bundle toExtras(SharePhotoContent content) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        // An empty photo list passes here, while the Facebook SDK rejects a SharePhotoContent
        // without any photo with a FacebookException.
        for (SharePhoto photo : content.getPhotos()) {
            if (photo.getBitmap() == null) {
                throw new FacebookException("SharePhoto has no bitmap");
            }
            bitmaps.add(photo.getBitmap());
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("photos", bitmaps);
        return extras;
    }

    @Override
    public Sharer.Result parse(Bundle extras) {
        return new Sharer.Result();
    }
}
