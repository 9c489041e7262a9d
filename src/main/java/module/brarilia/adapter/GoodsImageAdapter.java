/*
 * Supplies a product's photos to an ElephantViewPager, one page per PHOTO. instantiateItem
 * inflates a banner page, loads the photo's large URL, adds the page to the pager and returns that
 * same view as the page key. isViewFromObject matches pages against that key, and destroyItem
 * removes it. Tapping a page opens ImagesDetailActivity with the full list and the tapped index.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import java.io.Serializable;
import java.util.List;

import module.ImageLoaderUtils;
import module.tradecore.activity.ImagesDetailActivity;

import brarilia.protocol.PHOTO;

import uikit.component.viewPager.ElephantViewPager;

public class GoodsImageAdapter extends PagerAdapter {
	public SharedPreferences mShared;

	private LayoutInflater mInflater;
	private Context mContext;
	private List<PHOTO> list;

	class ViewHolder {
		private SimpleDraweeView image;
	}

	public GoodsImageAdapter(Context context, List<PHOTO> list) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.list = list;
		mShared = mContext.getSharedPreferences(UserAppConst.USER_DATA,
				Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * The cast requires the container to be an ElephantViewPager, the same cast instantiateItem
	 * makes when adding pages.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ElephantViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup view, final int position) {
		// A fresh holder is made for every page; nothing is recycled, so it only groups the view
		// lookup.
		ViewHolder holder = new ViewHolder();
		View imageLayout = mInflater.inflate(R.layout.banner_item, null);
		holder.image = (SimpleDraweeView) imageLayout
				.findViewById(R.id.banner_image);
		if (list.size() > 0) {
			PHOTO mImage = list.get(position);
			// A null entry shows the details default icon, drawn CENTER_INSIDE, instead of loading
			// a URL.
			if (mImage != null) {
				ImageLoaderUtils.getInstance().setImage(holder.image,
                        mImage.large);
			} else {
				holder.image.setImageBitmap(ThemeCenter.getInstance()
						.getDefaultPictureDetailsIcon());
				holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							ImagesDetailActivity.class);
					// The cast needs the passed List to be Serializable, e.g. an ArrayList, or a
					// tap throws ClassCastException; "POSITION" carries the tapped page index.
					intent.putExtra("images", (Serializable) list);
					intent.putExtra("POSITION", position);
					mContext.startActivity(intent);
				}
			});
			((ElephantViewPager) view).addView(imageLayout, 0);
		} else {
			holder.image.setImageBitmap(ThemeCenter.getInstance()
					.getDefaultPictureDetailsIcon());
			holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		return imageLayout;
	}
}
