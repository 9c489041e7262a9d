/*
 * Builds each pager page on demand from the banner at its position and returns that same view as
 * the page's key, which isViewFromObject compares by identity and destroyItem removes.
 */
package module.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bootstrap.router.deepLinking.DeepLinkingUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import java.util.ArrayList;

import module.ImageLoaderUtils;

import brarilia.protocol.BANNER;

/**
 * The home banner pages: each shows its banner's photo and opens the banner's link on a tap.
 */
public class BannerAdapter extends PagerAdapter {
	private Context mContext;
	/**
	 * The caller's list itself is kept, so after changing it the pager needs notifyDataSetChanged
	 * to read getCount again.
	 */
	private ArrayList<BANNER> mBanners;

	public BannerAdapter(Context context, ArrayList<BANNER> banners) {
		mContext = context;
		mBanners = banners;
	}

	@Override
	public int getCount() {
		return mBanners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final BANNER banner = mBanners.get(position);
		// Inflated without attaching, so the container supplies layout params while the explicit
		// addView below does the adding.
		SimpleDraweeView image = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.banner_item, container, false);
		// With no photo the page stays blank but still opens the link on a tap.
		if (banner.photo != null) {
			ImageLoaderUtils.getInstance().setImage(image, banner.photo.large);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeepLinkingUtils.showDeepLinking(mContext, banner.link);
			}
		});
		// The pager expects instantiateItem to add its page to the container; destroyItem undoes
		// exactly this.
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
