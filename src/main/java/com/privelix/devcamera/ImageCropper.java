package com.privelix.devcamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * Takes a picture with the camera or picks one from the gallery, has it cropped, and hands the
 * cropped file's path to the callback. Results come back through onResult.
 */
public class ImageCropper {
	/**
	 * These codes come back through onResult, so they must not clash with other request codes the
	 * activity uses.
	 */
	static final int REQUEST_TAKE_PICTURE = 3001;
	static final int REQUEST_CHOOSE_PICTURE = 3002;
	static final int REQUEST_CROP = 3003;

	/**
	 * These are static, so all instances share what init set. init must run before any other call.
	 */
	private static Activity mActivity;
	private static ICropFinishCallback mCallback;

	public static void init(Activity activity, ICropFinishCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	private static File imageFile(String name) {
		// The names are fixed, so each new photo or crop overwrites the previous one.
		return new File(mActivity.getExternalCacheDir(), name);
	}

	/**
	 * The camera writes the full-size picture to a file of ours.
	 */
	public void takeBigPicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT, the picture is read back from photo.jpg, not from the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile("photo.jpg")));
		mActivity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
	}

	public void chooseBigPicture() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		mActivity.startActivityForResult(intent, REQUEST_CHOOSE_PICTURE);
	}

	private void crop(Uri image) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(image, "image/*");
		// Asks for a square crop. return-data false has the cropper write to EXTRA_OUTPUT instead
		// of returning a bitmap in the intent.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile("crop.jpg")));
		mActivity.startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Cancelled results and other request codes are ignored.
	 */
	public void onResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_TAKE_PICTURE) {
			crop(Uri.fromFile(imageFile("photo.jpg")));
		} else if (requestCode == REQUEST_CHOOSE_PICTURE && data != null && data.getData() != null) {
			crop(data.getData());
		} else if (requestCode == REQUEST_CROP) {
			// The path comes from the known output file, not from data.
			String path = imageFile("crop.jpg").getAbsolutePath();
			Log.i("ImageCropper", "cropped " + path);
			mCallback.OnCropFinish(path);
		}
	}
}
