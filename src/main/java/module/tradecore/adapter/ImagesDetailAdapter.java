/*
 * Builds one drawee view per photo when the pager asks for a page and removes it when the pager
 * drops it; the page view is itself the key object, which is why isViewFromObject compares by
 * identity. Every page shares this adapter as its click listener, so a tap on any photo posts the
 * same bus message.
 */
package module.tradecore.adapter;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.ImageLoaderUtils;

import brarilia.protocol.PHOTO;

/**
 * Full-screen photo pages of the photo viewer; a tap asks the viewer to show its title bar
 * (message 10026).
 */
public class ImagesDetailAdapter extends PagerAdapter implements View.OnClickListener {
	private Context mContext;
	private ArrayList<PHOTO> mPhotos;

	public ImagesDetailAdapter(Context context, ArrayList<PHOTO> photos) {
		mContext = context;
		mPhotos = photos;
	}

	@Override
	public int getCount() {
		return mPhotos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SimpleDraweeView image = new SimpleDraweeView(mContext);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		PHOTO photo = mPhotos.get(position);
		// Falls back to the thumbnail only when the large URL is null; an empty large URL is still
		// used as is.
		ImageLoaderUtils.getInstance().setImage(image, photo.large != null ? photo.large : photo.thumb);
		image.setOnClickListener(this);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 10026;
		EventBus.getDefault().post(msg);
	}
}
