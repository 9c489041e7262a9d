/*
 * Binds one product per list row, reusing rows through a ViewHolder stored as the row's tag. Theme
 * text sizes and colors are applied once, when a row is inflated; after that, each bind rewrites
 * the image, stock badge, texts and optional sections for the current product. On every bind, the
 * "isHD" preference, with true as its default, picks the large or thumb photo URL. A tap on the
 * row posts a click message on the EventBus, then starts GoodsDetailActivity with the product id.
 */
package module.brarilia.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.activity.GoodsDetailActivity;

import brarilia.protocol.PRODUCT;

@SuppressWarnings("deprecation")
public class GoodsListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Shared with the caller without a copy; each index from 0 to size - 1 is one row.
	 */
	public ArrayList<PRODUCT> list;
	private LayoutInflater inflater;
	public SharedPreferences shared;

	/**
	 * Holds one row's views and is stored as the row's tag, so reuse skips findViewById; mListView
	 * is the part hidden for products without an id.
	 */
	public static class ViewHolder {
		private TextView mResidue;
		private SimpleDraweeView mImage;
		private TextView mName;
		private TextView mReview;
		private TextView mPrice;
		private TextView mSellernote;
		private TextView mMypromote;
		private TextView mCommentCount;
		private View mLine;
		private LinearLayout mListView;
		private LinearLayout mPromotionlayout;
		private TextView mPromotionlabel;
		private TextView mPromotion;
	}

	public GoodsListAdapter(Context context, ArrayList<PRODUCT> list) {
		this.mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		shared = mContext.getSharedPreferences(UserAppConst.USER_DATA,
				Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.goods_list_item, null);
			holder.mResidue = (TextView) convertView
					.findViewById(R.id.goods_item_image_residue);
			holder.mImage = (SimpleDraweeView) convertView
					.findViewById(R.id.goods_item_image);
			holder.mName = (TextView) convertView
					.findViewById(R.id.goods_item_name);
			holder.mReview = (TextView) convertView
					.findViewById(R.id.goods_item_review);
			holder.mPrice = (TextView) convertView
					.findViewById(R.id.goods_item_price);
			holder.mSellernote = (TextView) convertView
					.findViewById(R.id.goods_item_sellernote);
			holder.mMypromote = (TextView) convertView
					.findViewById(R.id.goods_item_mypromote);
			holder.mPromotionlabel = (TextView) convertView
					.findViewById(R.id.goods_promotion_label);
			holder.mPromotion = (TextView) convertView.findViewById(R.id.goods_promotion_content);
			holder.mCommentCount = (TextView) convertView
					.findViewById(R.id.goods_item_comment_count);
			holder.mLine = (View) convertView
					.findViewById(R.id.goods_list_item_line);
			holder.mListView = (LinearLayout) convertView
					.findViewById(R.id.list_view);

			holder.mPromotionlayout = (LinearLayout) convertView.findViewById(R.id.promotion_layout);

			// Only the residue, name, price, review and comment-count views get theme styling
			// here; the residue color is overwritten on every bind below.
			holder.mResidue.setTextSize(ThemeCenter.getInstance().getH5Size());
			holder.mResidue.setTextColor(ThemeCenter.getInstance()
					.getProminentColor());
			holder.mName.setTextSize(ThemeCenter.getInstance().getH2Size());
			holder.mName.setTextColor(ThemeCenter.getInstance().getTextColor());
			holder.mPrice.setTextSize(ThemeCenter.getInstance().getH2Size());
			holder.mPrice.setTextColor(ThemeCenter.getInstance()
					.getProminentColor());
			holder.mReview.setTextSize(ThemeCenter.getInstance().getH5Size());
			holder.mReview.setTextColor(ThemeCenter.getInstance()
					.getTextGrayColor());
			holder.mCommentCount
					.setTextSize(ThemeCenter.getInstance().getH5Size());
			holder.mCommentCount.setTextColor(ThemeCenter.getInstance()
					.getTextGrayColor());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// No bounds check is made; position comes from the list view and stays below getCount,
		// which is list.size().
		final PRODUCT product = list.get(position);
		// A null id collapses the content with GONE and skips the rest of the binding, including
		// the click listener.
		if (product.id == null) {
			holder.mListView.setVisibility(View.GONE);
		} else {
			// Reset to VISIBLE because a recycled row may have been collapsed by the null-id
			// branch.
			holder.mListView.setVisibility(View.VISIBLE);

			// With "isHD" absent or true the large URL is loaded, otherwise thumb; no photos, a
			// null first photo or an empty URL fall back to the default icon, drawn CENTER_INSIDE.
			if (shared.getBoolean("isHD", true)) {
				if (product.photos.size() > 0
						&& product.photos.get(0) != null
						&& product.photos.get(0).large.length() > 0) {
					ImageLoaderUtils.getInstance().setImage(holder.mImage,
                            product.photos.get(0).large);
				} else {
					holder.mImage.setImageBitmap(ThemeCenter.getInstance()
							.getDefaultPictureIcon());
					holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
			} else {
				if (product.photos.size() > 0
						&& product.photos.get(0) != null
						&& product.photos.get(0).thumb.length() > 0) {
					ImageLoaderUtils.getInstance().setImage(holder.mImage,
                            product.photos.get(0).thumb);
				} else {
					holder.mImage.setImageBitmap(ThemeCenter.getInstance()
							.getDefaultPictureIcon());
					holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
			}


			// Stock below 11 shows the badge: 0 gives the sold-out string, and other values give
			// only_left + count + a_unit, e.g. 7 shows "7" between them; 11 or more hides it.
			if (product.good_stock < 11) {
				holder.mResidue.setVisibility(View.VISIBLE);
				if (product.good_stock == 0) {
					holder.mResidue.setText(R.string.no_product_one);
					holder.mResidue.setTextColor(ThemeCenter.getInstance().getTextLightColor());
				} else {
					holder.mResidue.setText(mContext.getResources().getString(R.string.only_left) + product.good_stock + mContext.getString(R.string.a_unit));
					holder.mResidue.setTextColor(ThemeCenter.getInstance().getTextLightColor());
				}
			} else {
				holder.mResidue.setVisibility(View.GONE);
			}
			
			holder.mName.setText(product.name);
			// Only a mypromote value of exactly 1 shows the promote tag; any other value hides it.
			if (product.mypromote == 1) {
				holder.mMypromote.setVisibility(View.VISIBLE);
			} else {
				holder.mMypromote.setVisibility(View.GONE);
			}
			holder.mPrice.setText(mContext.getResources().getString(
					R.string.RMB_one)
					+ Utils.formatBalance(getPrice(product)));
			// Null and empty seller notes both hide the view, so a recycled row never keeps
			// another product's note.
			if (product.sellernote != null && product.sellernote.length() > 0) {
				holder.mSellernote.setText(product.sellernote);
				holder.mSellernote.setVisibility(View.VISIBLE);
			} else {
				holder.mSellernote.setVisibility(View.GONE);
			}
			holder.mReview.setText(product.review_rate + mContext.getResources().getString(R.string.account_review));
			holder.mCommentCount.setText(mContext.getResources().getString(
					R.string.account_sales)
					+ product.sales_count);


			// The promotion layout shows only when promotion is non-empty; its label gets
			// promotion and its content gets promotiontext, which is not checked.
			if (product.promotion != null && product.promotion.length() > 0) {
				holder.mPromotionlayout.setVisibility(View.VISIBLE);
				holder.mPromotionlabel.setText(product.promotion);
				holder.mPromotion.setText(product.promotiontext);
			} else {
				holder.mPromotionlayout.setVisibility(View.GONE);
			}


			// The listener is set on the whole row view and replaced on every bind, so it always
			// opens the product now shown.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


                    // Posts a Message with what 20003 and obj "click/product" on the default
                    // EventBus before the detail activity is started.
                    Message msg = new Message();
                    msg.what = 20003;
                    msg.obj = "click/product";
                    EventBus.getDefault().post(msg);

					Intent intent = new Intent(mContext,
							GoodsDetailActivity.class);
					// The detail activity receives the id under the "product_id" extra.
					intent.putExtra("product_id", product.id);
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * Returns current_price when it is non-null and non-empty, otherwise price unchanged, the same
	 * rule as the grid adapter's getPrice.
	 */
	public String getPrice(PRODUCT product) {
		if (product.current_price == null || product.current_price.length() <= 0) {
			return product.price;
		} else {
			return product.current_price;
		}
	}
}
