package com.privelix.devcamera;

/**
 * Gets the path of the cropped image.
 */
public interface ICropFinishCallback {
	/**
	 * message is an absolute path to crop.jpg in the external cache directory.
	 */
	void OnCropFinish(String message);
}
