/*
 * When the pager asks for a page, instantiateItem decodes that file at a power-of-two reduction so
 * both sides stay at least the screen size, and destroyItem removes the view when it leaves. The
 * path list is kept as given, not copied.
 */
package imagepicker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One full-screen page per local image file.
 */
public class SendImagePreviewAdapter extends PagerAdapter {
	private Context mContext;
	private ArrayList<String> mPaths;

	public SendImagePreviewAdapter(Context context, ArrayList<String> paths) {
		mContext = context;
		mPaths = paths;
	}

	@Override
	public int getCount() {
		return mPaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's object is its own ImageView.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(mContext);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		String path = mPaths.get(position);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// At least 1 so the halving loop ends; an unreadable file reports -1 sizes and keeps
		// sample 1.
		options.inSampleSize = calculateSampleSize(options,
				Math.max(1, mContext.getResources().getDisplayMetrics().widthPixels),
				Math.max(1, mContext.getResources().getDisplayMetrics().heightPixels));
		options.inJustDecodeBounds = false;
		view.setImageBitmap(BitmapFactory.decodeFile(path, options));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int sample = 1;
		// Example: a 4000x3000 image on a 720x1280 screen halves to 2 (2000 and 1500 both fit),
		// then stops since 750 < 1280.
		while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		return sample;
	}
}
