/*
 * Drives ImageCropperActivity's TakePhoto through both sources, with Robolectric answering the
 * started activities. A gallery pick must be cropped from the picked uri. A camera shot must write
 * to the content uri the media provider hands out, and be cropped from the path the provider was
 * given. The crop's output path must then reach Unity's MessageReceive.
 */
package com.privelix.devcamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zenretro.bombspeedtw.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ImageCropperTest extends GameTestBase {
	static final Uri SCANNED = Uri.parse("content://media/external/images/media/8");
	/**
	 * Filled in by MediaProvider.call, so the test can check that the crop reads the same file the
	 * camera wrote.
	 */
	static String scannedPath;

	/** The device's media provider, which Android asks for a content uri of the camera's output file. */
	public static class MediaProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// arg is the path of the output file being asked about; the returned bundle carries
			// SCANNED under EXTRA_STREAM as its content uri.
			scannedPath = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void photoOrPickedImageIsCroppedAndItsPathSentToUnity() throws Exception {
		// Registered under the media authority, so calls to MediaStore's provider reach
		// MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		ShadowActivity game = shadowOf((Activity) startGame(new Intent()));
		callStatic("com.privelix.devcamera.ImageCropperActivity", "TakePhoto", "gallery");
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A pick answered with RESULT_OK and a data uri must start the crop on that same uri.
		game.receiveResult(game.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, game.getNextStartedActivity().getData());

		callStatic("com.privelix.devcamera.ImageCropperActivity", "TakePhoto", "takePhoto");
		Intent camera = game.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertEquals(SCANNED, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		game.receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = game.getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(scannedPath, crop.getData().getPath());

		game.receiveResult(crop, Activity.RESULT_OK, new Intent());
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(cropped.getPath(), awaitUnity("UnityPlayerMessgeReceiver.MessageReceive"));
	}
}
