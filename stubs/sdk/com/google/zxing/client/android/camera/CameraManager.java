// Stands in for the camera of the zxing Android client (com.google.zxing.client.android.camera.CameraManager):
// there is no camera device here. It hands out one frame, read from the image file that the system property
// "scanner.frame" names; with none set (or an unreadable file) the camera does not open.
package com.google.zxing.client.android.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;

public final class CameraManager {
	private Bitmap mFrame;

	public void openDriver() throws IOException {
		String path = System.getProperty("scanner.frame");
		mFrame = path == null ? null : BitmapFactory.decodeFile(path);
		if (mFrame == null) {
			throw new IOException("no camera");
		}
	}

	/** Sends the frame to the handler: what = message, arg1 = width, arg2 = height, obj = its ARGB pixels. */
	public void requestPreviewFrame(Handler handler, int message) {
		int width = mFrame.getWidth();
		int height = mFrame.getHeight();
		int[] pixels = new int[width * height];
		mFrame.getPixels(pixels, 0, width, 0, 0, width, height);
		// zxing's obj is the preview's YUV bytes; here ARGB ints.
		handler.obtainMessage(message, width, height, pixels).sendToTarget();
	}

	public void closeDriver() {
		mFrame = null;
	}
}
