/*
 * Lays out a product list two per row: getCount reports rows, and getView fills the left and right
 * halves of one recycled row with the products at indexes 2p and 2p+1 of the shared list. The
 * constructor reads the display width once to work out a column width, which becomes the height of
 * both image cells. On every bind, the "isHD" preference picks large or thumb photo URLs. Text
 * sizes and colors come from ThemeCenter only when a row is first inflated, and the views are
 * cached in a ViewHolder tag. Tapping a half posts a click message on the EventBus, then opens
 * that product's detail through BrariLia.
 */
package module.brarilia.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.BrariLia;

import brarilia.protocol.PRODUCT;

@SuppressWarnings("deprecation")
public class GoodsGridAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * The caller's list is kept as is, with no copy, and read directly on every getCount and
	 * getView call, so caller and adapter share one instance.
	 */
	public ArrayList<PRODUCT> list;
	private LayoutInflater inflater;
	/**
	 * User-data preferences; the only key read here is "isHD", which defaults to true when absent.
	 */
	public SharedPreferences shared;
	/**
	 * Column width in pixels, set once in the constructor and used as the height of both image
	 * views.
	 */
	private int mWidth;

	/**
	 * Caches the views of both halves of one row and is stored as the row view's tag, so recycled
	 * rows skip findViewById; each left field has a matching right field.
	 */
	public static class ViewHolder {
		private RelativeLayout mGoodLeft;
		private RelativeLayout mGoodsRight;
		private SimpleDraweeView mGoodsImageLeft;
		private SimpleDraweeView mGoodsImageRight;
		private TextView mGoodsNameLeft;
		private TextView mGoodsNameRight;
		private TextView mGoodsPriceLeft;
		private TextView mGoodsPriceRight;
		private TextView mReviewLeft;
		private TextView mReviewRight;
		private TextView mGoodsSaleLeft;
		private TextView mGoodsSaleRight;
		private TextView mResudeRight;
		private TextView mResudeLeft;
	}

	public GoodsGridAdapter(Context context, ArrayList<PRODUCT> list) {
		this.mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		shared = mContext.getSharedPreferences(UserAppConst.USER_DATA,
				Context.MODE_PRIVATE);
		// 获取屏幕分辨率，因此设置宽高
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Display.getWidth() is deprecated, hence the class-level suppression; it yields the full
		// display width in pixels.
		this.mWidth = wm.getDefaultDisplay().getWidth();
		// Subtracts Utils.dip2px(mContext, 40) and halves the rest, one share per column; e.g. a
		// 1080-pixel display with that call returning 120 gives (1080 - 120) / 2 = 480, and
		// integer division drops an odd remainder pixel.
		this.mWidth = (mWidth - Utils.dip2px(mContext, 40)) / 2;
	}

	@Override
	public int getCount() {
		// Counts rows, not products: the list size divided by two and rounded up. Sizes 4 and 5
		// give 2 and 3 rows, and an empty list gives 0.
		return (list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2);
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
			// Inflating with a null parent means the root's layout_* attributes from the XML are
			// not applied to the row.
			convertView = inflater.inflate(R.layout.goods_grid_item, null);
			holder.mGoodLeft = (RelativeLayout) convertView
					.findViewById(R.id.good_left);
			holder.mGoodsRight = (RelativeLayout) convertView
					.findViewById(R.id.good_right);
			holder.mGoodsImageLeft = (SimpleDraweeView) convertView
					.findViewById(R.id.goods_item_image_left);
			holder.mGoodsImageRight = (SimpleDraweeView) convertView
					.findViewById(R.id.goods_item_image_right);
			holder.mGoodsNameLeft = (TextView) convertView
					.findViewById(R.id.goods_item_name_left);
			holder.mGoodsNameRight = (TextView) convertView
					.findViewById(R.id.goods_item_name_right);
			holder.mGoodsPriceLeft = (TextView) convertView
					.findViewById(R.id.goods_item_price_left);
			holder.mGoodsPriceRight = (TextView) convertView
					.findViewById(R.id.goods_item_price_right);
			holder.mGoodsSaleLeft = (TextView) convertView
					.findViewById(R.id.goods_item_sales_left);
			holder.mGoodsSaleRight = (TextView) convertView
					.findViewById(R.id.goods_item_sales_right);
			holder.mReviewLeft = (TextView) convertView
					.findViewById(R.id.goods_item_review_left);
			holder.mReviewRight = (TextView) convertView
					.findViewById(R.id.goods_item_review_right);
			holder.mResudeLeft = (TextView) convertView
					.findViewById(R.id.goods_item_image_left_residue);
			holder.mResudeRight = (TextView) convertView
					.findViewById(R.id.goods_item_image_right_residue);
			// 重新设置布局的高度
			ViewGroup.LayoutParams params = holder.mGoodsImageLeft.getLayoutParams();
			// Both images share this one LayoutParams object, so both get the column width as
			// their height, and editing it later would change both.
			params.height = mWidth;
			holder.mGoodsImageLeft.setLayoutParams(params);
			holder.mGoodsImageRight.setLayoutParams(params);
			// 设置主题的默认属性
			holder.mGoodsNameLeft.setTextSize(ThemeCenter.getInstance()
					.getH5Size());
			holder.mGoodsNameLeft.setTextColor(ThemeCenter.getInstance()
					.getTextLightColor());
			holder.mGoodsNameRight.setTextSize(ThemeCenter.getInstance()
					.getH5Size());
			holder.mGoodsNameRight.setTextColor(ThemeCenter.getInstance()
					.getTextLightColor());
			holder.mGoodsPriceLeft.setTextSize(ThemeCenter.getInstance()
					.getH4Size());
			holder.mGoodsPriceLeft.setTextColor(ThemeCenter.getInstance()
					.getProminentColor());
			holder.mGoodsPriceRight.setTextSize(ThemeCenter.getInstance()
					.getH4Size());
			holder.mGoodsPriceRight.setTextColor(ThemeCenter.getInstance()
					.getProminentColor());
			holder.mGoodsSaleLeft.setTextSize(ThemeCenter.getInstance()
					.getH6Size());
			holder.mGoodsSaleLeft.setTextColor(ThemeCenter.getInstance()
					.getTextGrayColor());
			holder.mGoodsSaleRight.setTextSize(ThemeCenter.getInstance()
					.getH6Size());
			holder.mGoodsSaleRight.setTextColor(ThemeCenter.getInstance()
					.getTextGrayColor());
			holder.mReviewLeft.setTextSize(ThemeCenter.getInstance()
					.getH6Size());
			holder.mReviewLeft.setTextColor(ThemeCenter.getInstance()
					.getTextGrayColor());
			holder.mReviewRight.setTextSize(ThemeCenter.getInstance()
					.getH6Size());
			holder.mReviewRight.setTextColor(ThemeCenter.getInstance()
					.getTextGrayColor());
			holder.mResudeLeft.setTextSize(ThemeCenter.getInstance()
					.getH5Size());
			holder.mResudeLeft.setTextColor(ThemeCenter.getInstance()
					.getProminentColor());
			holder.mResudeRight.setTextSize(ThemeCenter.getInstance()
					.getH5Size());
			holder.mResudeRight.setTextColor(ThemeCenter.getInstance()
					.getProminentColor());
			// The holder must be stored here because the else branch casts getTag() back to a
			// ViewHolder on reuse.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// True for every row below getCount, since 2p < size whenever p < ceil(size / 2); e.g.
		// size 5 and p = 2 gives 4 < 5.
		if (position * 2 < list.size()) {
			final PRODUCT product_left = list.get(position * 2);
			// A missing "isHD" key counts as true, so the large URL is used by default and false
			// switches to thumb. No photos, a null first photo or an empty URL each fall back to
			// the theme's default icon, drawn CENTER_INSIDE.
			if (shared.getBoolean("isHD", true)) {
				if (product_left.photos.size() > 0
						&& product_left.photos.get(0) != null
						&& product_left.photos.get(0).large
								.length() > 0) {
					ImageLoaderUtils.getInstance().setImage(holder.mGoodsImageLeft,
                            product_left.photos.get(0).large);
				} else {
					holder.mGoodsImageLeft.setImageBitmap(ThemeCenter
							.getInstance().getDefaultPictureIcon());
					holder.mGoodsImageLeft
							.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
			} else {
				if (product_left.photos.size() > 0
						&& product_left.photos.get(0) != null
						&& product_left.photos.get(0).thumb
								.length() > 0) {
					ImageLoaderUtils.getInstance().setImage(holder.mGoodsImageLeft,
                            product_left.photos.get(0).thumb);
				} else {
					holder.mGoodsImageLeft.setImageBitmap(ThemeCenter
							.getInstance().getDefaultPictureIcon());
					holder.mGoodsImageLeft
							.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
			}
			holder.mGoodsNameLeft.setText(product_left.name);
			// The price text is the currency string followed by Utils.formatBalance of getPrice,
			// which prefers current_price over price.
			holder.mGoodsPriceLeft.setText(mContext.getResources().getString(
					R.string.RMB_one)
					+ Utils.formatBalance(getPrice(product_left)));
			holder.mReviewLeft.setText(product_left.review_rate + mContext.getResources().getString(R.string.account_review));
			holder.mGoodsSaleLeft.setText(mContext.getResources().getString(
					R.string.account_sales)
					+ product_left.sales_count);
			
			// Stock below 11 shows the residue badge: 0 shows the sold-out string, and any other
			// value shows only_left + count + a_unit, e.g. 3 gives only_left + "3" + a_unit. Stock
			// of 11 or more hides the badge with GONE.
			if (product_left.good_stock < 11) {
				holder.mResudeLeft.setVisibility(View.VISIBLE);
				if (product_left.good_stock == 0) {
					holder.mResudeLeft.setText(R.string.no_product_one);
					holder.mResudeLeft.setTextColor(ThemeCenter.getInstance().getTextLightColor());
				} else {
					holder.mResudeLeft.setText(mContext.getResources().getString(R.string.only_left) + product_left.good_stock + mContext.getResources().getString(R.string.a_unit));
					holder.mResudeLeft.setTextColor(ThemeCenter.getInstance().getTextLightColor());
				}
			} else {
				holder.mResudeLeft.setVisibility(View.GONE);
			}
			
			// Each bind installs a new listener that replaces the old one, so a recycled row opens
			// the product it now shows; product_left is final so the anonymous class can capture
			// it.
			holder.mGoodLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    // A Message with what 20003 and obj "click/product" goes to the default
                    // EventBus before toGoodsDetail is called.
                    Message msg = new Message();
                    msg.what = 20003;
                    msg.obj = "click/product";
                    EventBus.getDefault().post(msg);


					// Opens the detail screen by product id through the BrariLia singleton, using
					// the adapter's context.
					BrariLia.getInstance().toGoodsDetail(mContext,
							product_left.id);
				}
			});
		}
		// The right slot exists only for odd indices within range. On the last row of an odd-sized
		// list, mGoodsRight is hidden with INVISIBLE so a recycled view shows no stale product.
		if (position * 2 + 1 < list.size()) {
			final PRODUCT product_right = list.get(position * 2 + 1);
			// A right product without an id is made INVISIBLE rather than GONE, so the left half
			// keeps its place and width in the row.
			if (product_right.id == null) {
				holder.mGoodsRight.setVisibility(View.INVISIBLE);
			} else {
				// VISIBLE must be set again because either hiding branch may have left a recycled
				// row's right half invisible.
				holder.mGoodsRight.setVisibility(View.VISIBLE);
				if (shared.getBoolean("isHD", true)) {
					if (product_right.photos.size() > 0
							&& product_right.photos.get(0) != null
							&& product_right.photos.get(0).large
									.length() > 0) {
						ImageLoaderUtils.getInstance().setImage(holder.mGoodsImageRight,
                                product_right.photos.get(0).large);
					} else {
						holder.mGoodsImageRight.setImageBitmap(ThemeCenter
								.getInstance().getDefaultPictureIcon());
						holder.mGoodsImageRight
								.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					}
				} else {
					if (product_right.photos.size() > 0
							&& product_right.photos.get(0) != null
							&& product_right.photos.get(0).thumb
									.length() > 0) {
						ImageLoaderUtils.getInstance().setImage(holder.mGoodsImageRight,
                                product_right.photos.get(0).thumb);
					} else {
						holder.mGoodsImageRight.setImageBitmap(ThemeCenter
								.getInstance().getDefaultPictureIcon());
						holder.mGoodsImageRight
								.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					}
				}
				holder.mGoodsNameRight.setText(product_right.name);
				holder.mGoodsPriceRight.setText(mContext.getResources()
						.getString(R.string.RMB_one)
						+ Utils.formatBalance(getPrice(product_right)));
				holder.mReviewRight.setText(product_right.review_rate + mContext.getResources().getString(R.string.account_review));
				holder.mGoodsSaleRight.setText(mContext.getResources()
						.getString(R.string.account_sales)
						+ product_right.sales_count);
				
				if (product_right.good_stock < 20) {
					holder.mResudeRight.setVisibility(View.VISIBLE);
					if (product_right.good_stock == 0) {
						holder.mResudeRight.setText(R.string.no_product_one);
						holder.mResudeRight.setTextColor(ThemeCenter.getInstance().getTextLightColor());
					} else {
						holder.mResudeRight.setText(mContext.getResources().getString(R.string.only_left) + product_right.good_stock + mContext.getResources().getString(R.string.a_unit));
						holder.mResudeRight.setTextColor(ThemeCenter.getInstance().getProminentColor());
					}
				} else {
					holder.mResudeRight.setVisibility(View.GONE);
				}

				// 为右侧的控件设置监听
				holder.mGoodsRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

                        Message msg = new Message();
                        msg.what = 20003;
                        msg.obj = "click/product";
                        EventBus.getDefault().post(msg);

						BrariLia.getInstance().toGoodsDetail(mContext,
								product_right.id);
					}
				});
			}
		} else {
			holder.mGoodsRight.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Returns current_price when it is non-null and non-empty, otherwise price, which is not
	 * checked; e.g. current_price "" with price "99" yields "99".
	 */
	public String getPrice(PRODUCT product) {
		if (product.current_price == null || product.current_price.length() <= 0) {
			return product.price;
		} else {
			return product.current_price;
		}
	}
}
