package foundation.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

	public static int Dp2Px(Context context, int dp) {
		// The +0.5f rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Returns the path of a JPEG copy whose longer side is at most maxSize (halved until it
	 * fits), written to the temp dir; the path itself when it already fits or cannot be read.
	 */
	public static String zoomImage(String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		// An unreadable file leaves both sizes at -1, so scale stays 1. For example, 3000 px with
		// maxSize 1000 goes 1500, then 750, so scale is 4.
		while (Math.max(options.outWidth, options.outHeight) / scale > maxSize) {
			scale *= 2;
		}
		if (scale == 1) {
			return path;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			File out = File.createTempFile("zoom", ".jpg");
			FileOutputStream fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
			return out.getPath();
		} catch (Exception e) {
			return path;
		}
	}
}
