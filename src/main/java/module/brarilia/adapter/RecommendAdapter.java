/*
 * Renders home page product cells, one per `PRODUCT` in `mDatas`, from `home_recommend_item`. Each
 * bind reads the "isHD" preference (default true) to choose between the first photo's large and
 * thumb URL, and falls back to a theme placeholder. It then writes the price from `getPrice`, the
 * name, sales count, review rate and a low-stock notice. A click posts a message on the `EventBus`
 * and then opens the product detail screen. Products with a null id are hidden.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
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
import module.tradecore.BrariLia;

import brarilia.protocol.PRODUCT;

/**
 * 首页商品adapter
 */
public class RecommendAdapter extends BaseAdapter {
    /**
     * Public and read on every `getCount`/`getView` call, so the adapter shows this list's current
     * contents.
     */
    public ArrayList<PRODUCT> mDatas;
    private Context mContext;
    /**
     * The `USER_DATA` preferences; "isHD" is read from them on every bind, so a changed setting
     * shows on the next bind without a new adapter.
     */
    private SharedPreferences shared;

    public RecommendAdapter(Context context, ArrayList<PRODUCT> datas) {
        mContext = context;
        mDatas = datas;
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflated against `parent` with `attachToRoot` false, so the parent's layout params
            // apply while the list itself adds the view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_recommend_item, parent, false);
            vh = new ViewHolder();
            vh.mItem = (LinearLayout) convertView.findViewById(R.id.home_recommend_item);
            vh.mImageView = (SimpleDraweeView) convertView.findViewById(R.id.home_recommend_img);
            vh.mTextView_des = (TextView) convertView.findViewById(R.id.home_recommend_des);
            vh.mTextView_price = (TextView) convertView.findViewById(R.id.home_recommend_price);
            vh.mTextView_payment_num = (TextView) convertView.findViewById(R.id.home_recommend_payment_num);
            vh.mTextView_favorable_rate = (TextView) convertView.findViewById(R.id.home_recommend_favorable_rate);
            vh.mResude = (TextView) convertView.findViewById(R.id.home_recommend_bottom_residue);

            vh.mTextView_des.setTextSize(ThemeCenter.getInstance().getH5Size());
            vh.mTextView_des.setTextColor(ThemeCenter.getInstance().getTextColor());
            vh.mTextView_price.setTextSize(ThemeCenter.getInstance().getH4Size());
            vh.mTextView_price.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
            vh.mTextView_payment_num.setTextSize(ThemeCenter.getInstance().getH6Size());
            vh.mTextView_payment_num.setTextColor(ThemeCenter.getInstance().getTextColor());
            vh.mTextView_favorable_rate.setTextSize(ThemeCenter.getInstance().getH6Size());
            vh.mTextView_favorable_rate.setTextColor(ThemeCenter.getInstance().getTextColor());
            vh.mResude.setTextSize(ThemeCenter.getInstance().getH5Size());
            vh.mResude.setTextColor(ThemeCenter.getInstance().getProminentColor());

            // The holder is stored as the tag so recycled rows skip inflation, lookups and theme
            // styling.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final PRODUCT product = mDatas.get(position);
        // A null id collapses the cell with `GONE`. The else branch restores `VISIBLE` because a
        // recycled cell may have been hidden by an earlier entry.
        if (product.id == null) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            if (shared.getBoolean("isHD", true)) {
                // Needs a non-empty photo list, a non-null first photo and a non-empty URL;
                // otherwise it uses the placeholder scaled `CENTER_INSIDE`. `product.photos`
                // itself is dereferenced, so a null photo list throws `NullPointerException`.
                if (product.photos.size() > 0 && product.photos.get(0) != null && !TextUtils.isEmpty(product.photos.get(0).large)) {
                    ImageLoaderUtils.getInstance().setImage(vh.mImageView, product.photos.get(0).large);
                } else {
                    vh.mImageView.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                    vh.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            } else {
                // Same checks as the HD branch, but on the first photo's thumb URL.
                if (product.photos.size() > 0 && product.photos.get(0) != null && !TextUtils.isEmpty(product.photos.get(0).thumb)) {
                    ImageLoaderUtils.getInstance().setImage(vh.mImageView, product.photos.get(0).thumb);
                } else {
                    vh.mImageView.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                    vh.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }

            // The currency string followed by `Utils.formatBalance` applied to the current price,
            // or to the base price when the current one is empty.
            vh.mTextView_price.setText(mContext.getResources().getString(R.string.RMB_one)+Utils.formatBalance(getPrice(product)));

            vh.mTextView_des.setText(product.name + "");
            vh.mTextView_payment_num.setText(mContext.getResources().getString(R.string.account_sales) + product.sales_count);     //销量
            vh.mTextView_favorable_rate.setText(product.review_rate + mContext.getResources().getString(R.string.good_evaluate));    //好评率
            // Below 11 the notice is shown. Zero gives the out-of-stock string. Any other value
            // below 11, for example 3, gives `only_left` + "3" + `a_unit`. A stock of 11 or more
            // hides the notice.
            if (product.good_stock < 11) {
                vh.mResude.setVisibility(View.VISIBLE);
                if (product.good_stock == 0) {
                    vh.mResude.setText(R.string.no_product_one);
                    vh.mResude.setTextColor(ThemeCenter.getInstance().getTextLightColor());
                } else {
                    vh.mResude.setText(mContext.getResources().getString(R.string.only_left) + product.good_stock+ mContext.getResources().getString(R.string.a_unit));
                    vh.mResude.setTextColor(ThemeCenter.getInstance().getTextLightColor());
                }
            } else {
                vh.mResude.setVisibility(View.GONE);
            }

            // A new listener on each bind captures this position's `final` product, replacing the
            // one a recycled cell had.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A `Message` with what 20006 and obj "click/product" is posted to the default
                    // `EventBus` before navigation.
                    Message msgs = new Message();
                    msgs.what = 20006;
                    msgs.obj = "click/product";
                    EventBus.getDefault().post(msgs);

                    BrariLia.getInstance().toGoodsDetail(mContext, product.id);
                }
            });
        }
        return convertView;
    }

    /**
     * 获取商品价格
     *
     * @param product 商品
     */
    public String getPrice(PRODUCT product) {
        String priceStr = "";
        // `current_price` wins when it is non-null and non-empty; otherwise `price` is returned as
        // is, so it may be null. Example: `current_price` "" and `price` "99" gives "99".
        if (product.current_price != null && product.current_price.length() > 0) {
            priceStr = product.current_price;
        } else {
            priceStr = product.price;
        }
        return priceStr;
    }

    /**
     * Filled once at inflation and reused through the row's tag.
     */
    private class ViewHolder {
        private LinearLayout mItem;
        private SimpleDraweeView mImageView;
        private TextView mTextView_des;
        private TextView mTextView_price;
        private TextView mTextView_payment_num;
        private TextView mTextView_favorable_rate;
        private TextView mResude;
    }
}
