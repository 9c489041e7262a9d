package module;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image helpers: loading a URL into a drawee view and cutting a bitmap round.
 */
public class ImageLoaderUtils {
	private static ImageLoaderUtils instance = new ImageLoaderUtils();

	public static ImageLoaderUtils getInstance() {
		return instance;
	}

	/**
	 * Loads http(s), file:// and assets:// URLs (the built-in theme's); a null URL clears the view.
	 */
	public void setImage(SimpleDraweeView view, String url) {
		if (url != null && url.startsWith("assets://")) {
			url = "asset:///" + url.substring("assets://".length());
		}
		view.setImageURI(url == null ? null : Uri.parse(url));
	}

	/** Returns the bitmap's centred square cut to a circle. */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int size = Math.min(width, height);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps the bitmap only where the circle was drawn, so the circle must be drawn
		// first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Offsets centre the bitmap: a 200x100 bitmap is drawn at x -50 in the 100 px square.
		canvas.drawBitmap(bitmap, (size - width) / 2f, (size - height) / 2f, paint);
		return output;
	}
}
