/*
 * Links an ImageCropper to Unity. onCreate builds it and registers a callback that sends each crop
 * message to the Unity object "UnityPlayerMessgeReceiver". onOthers passes "onActivityResult"
 * arguments (request code, result code, Intent) on to it. onCreate must run before onOthers or
 * TakePhoto, which both use the static instance.
 */
package com.privelix.devcamera;

import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;
import com.privelix.application.delegate.IActivityDelegate;

public class ImageCropperActivity implements IActivityDelegate {
	private static ImageCropper mIc;

	@Override
	public void onCreate(Context context) {
		mIc = new ImageCropper();
		ImageCropper.init(UnityPlayer.currentActivity, new ICropFinishCallback() {

			@Override
			public void OnCropFinish(String message) {
				UnityPlayer.UnitySendMessage("UnityPlayerMessgeReceiver", "MessageReceive", message);
			}

		});
	}

	@Override
	public void onOthers(Context context, String event, Object[] args) {
		if (event.equals("onActivityResult")) {
			int nRequestCode = (Integer) args[0];
			int nResultCode = (Integer) args[1];
			Intent data = (Intent) args[2];
			mIc.onResult(nRequestCode, nResultCode, data);
		}
	}

	private static void TakePhoto(String args) {
		// Any argument other than "takePhoto" picks chooseBigPicture.
		if (args.equals("takePhoto")) {
			mIc.takeBigPicture();
		} else {
			mIc.chooseBigPicture();
		}
	}

}
