// Stands in for Fresco's SimpleDraweeView (com.facebook.fresco:drawee, AARs with native code): an ImageView
// that loads the URI's image itself, http(s) off the main thread, file, content and asset:/// at once,
// showing the layout's picture (android:src) as its placeholder while there is no image.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SimpleDraweeView extends ImageView {
	/** The http(s) image being downloaded; any other image set meanwhile clears it, so the download is dropped. */
	private Uri mUri;
	private final Drawable mPlaceholder;

	public SimpleDraweeView(Context context) {
		super(context);
		mPlaceholder = null;
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPlaceholder = getDrawable();
	}

	@Override
	public void setImageURI(final Uri uri) {
		setImageDrawable(mPlaceholder);
		if (uri == null) {
			return;
		}
		if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
			Bitmap bitmap = decode(uri);
			if (bitmap != null) {
				setImageBitmap(bitmap);
			}
			return;
		}
		mUri = uri;
		final Handler main = new Handler(Looper.getMainLooper());
		// Each http(s) image is downloaded again on a new thread with no memory or disk cache,
		// unlike Fresco, which caches decoded and fetched images.
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(uri);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (uri == mUri && bitmap != null) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		mUri = null;
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		mUri = null;
		super.setImageResource(resId);
	}

	private Bitmap decode(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme == null || "file".equals(scheme)) {
			return BitmapFactory.decodeFile(uri.getPath());
		}
		try {
			InputStream in = "asset".equals(scheme) ? getContext().getAssets().open(uri.getPath().substring(1))
					: "content".equals(scheme) ? getContext().getContentResolver().openInputStream(uri)
					: new URL(uri.toString()).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
