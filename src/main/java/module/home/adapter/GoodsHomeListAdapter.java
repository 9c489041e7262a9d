/*
 * Binds a list of PRODUCT records to the rows of a home product list. Row views are reused through
 * a ViewHolder kept in each row's tag. getView styles a row from ThemeCenter only when the row is
 * first inflated. On every bind it fills the image, name, price, seller note, review rate, sales
 * count and promotion from the product at that position. The "isHD" flag in the USER_DATA
 * preferences picks the large or the thumb photo, and getPrice prefers current_price over price.
 * Tapping a bound row posts a Message on the EventBus and opens GoodsDetailActivity for that
 * product.
 */
package module.home.adapter;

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

/**
 * 首页商品列表的适配器
 */

public class GoodsHomeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so edits made by the owner of this list show up only after
     * the adapter is notified of a data change.
     */
    public ArrayList<PRODUCT> list;
    private LayoutInflater inflater;
    /**
     * Read on every bind rather than cached as a boolean, so a change to "isHD" takes effect on
     * rows bound after it.
     */
    public SharedPreferences shared;

    public GoodsHomeListAdapter(Context context, ArrayList<PRODUCT> list) {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // One row per list entry, including entries whose id is null; those entries get a hidden
        // row rather than being skipped.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // child views are looked up once and cached in a holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.goods_list_item, null);
            holder.mResidue = ((TextView) convertView.findViewById(R.id.goods_item_image_residue));
            holder.mImage = ((SimpleDraweeView) convertView.findViewById(R.id.goods_item_image));
            holder.mName = ((TextView) convertView.findViewById(R.id.goods_item_name));
            holder.mReview = ((TextView) convertView.findViewById(R.id.goods_item_review));
            holder.mPrice = ((TextView) convertView.findViewById(R.id.goods_item_price));
            holder.mSellernote = ((TextView) convertView.findViewById(R.id.goods_item_sellernote));
            holder.mMypromote = ((TextView) convertView.findViewById(R.id.goods_item_mypromote));
            holder.mPromotionlabel = ((TextView) convertView.findViewById(R.id.goods_promotion_label));
            holder.mPromotion = ((TextView) convertView.findViewById(R.id.goods_promotion_content));
            holder.mCommentCount = ((TextView) convertView.findViewById(R.id.goods_item_comment_count));
            holder.mLine = convertView.findViewById(R.id.goods_list_item_line);
            holder.mListView = (LinearLayout) convertView.findViewById(R.id.list_view);
            holder.mPromotionlayout = (LinearLayout) convertView.findViewById(R.id.promotion_layout);
            // Text sizes and colours are applied only here, at inflation, so a recycled row keeps
            // the styling it got when it was created.
            holder.mResidue.setTextSize(ThemeCenter.getInstance().getH5Size());
            holder.mResidue.setTextColor(ThemeCenter.getInstance().getProminentColor());
            holder.mName.setTextSize(ThemeCenter.getInstance().getH2Size());
            holder.mName.setTextColor(ThemeCenter.getInstance().getTextColor());
            holder.mPrice.setTextSize(ThemeCenter.getInstance().getH2Size());
            holder.mPrice.setTextColor(ThemeCenter.getInstance().getProminentColor());
            holder.mReview.setTextSize(ThemeCenter.getInstance().getH5Size());
            holder.mReview.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
            holder.mCommentCount.setTextSize(ThemeCenter.getInstance().getH5Size());
            holder.mCommentCount.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
            // Storing the holder in the tag is what lets the else branch recover the cached child
            // views without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PRODUCT product = list.get(position);
        // An entry without an id is treated as a placeholder: its content block is hidden and no
        // click listener is set for it.
        if (product.id == null) {
            holder.mListView.setVisibility(View.GONE);
        } else {
            holder.mListView.setVisibility(View.VISIBLE);

            // The flag defaults to true when unset, so the large photo is used unless "isHD" has
            // been stored as false.
            if (shared.getBoolean("isHD", true)) {
                // The size check comes first so that get(0) is never called on an empty photo
                // list; an empty or missing first photo falls through to the default icon.
                if (product.photos.size() > 0 && product.photos.get(0) != null && product.photos.get(0).large.length() > 0) {
                    ImageLoaderUtils.getInstance().setImage(holder.mImage, product.photos.get(0).large);
                } else {
                    // The fallback icon is centred without scaling up, so a small placeholder is
                    // not stretched to fill the image view.
                    holder.mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                    holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            } else {
                if (product.photos.size() > 0 && product.photos.get(0) != null && product.photos.get(0).thumb.length() > 0) {
                    ImageLoaderUtils.getInstance().setImage(holder.mImage, product.photos.get(0).thumb);
                } else {
                    holder.mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                    holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }

            // The residue label is hidden on every bind, so its earlier styling has no visible
            // effect here.
            holder.mResidue.setVisibility(View.GONE);
            holder.mName.setText(product.name);

            /** 是否显示-卖家分享标签 */
            if (product.mypromote == 1) {
                holder.mMypromote.setVisibility(View.VISIBLE);
            } else {
                holder.mMypromote.setVisibility(View.GONE);
            }
            /** 设置商品的价格 */
            holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(getPrice(product)));

            // A null or empty seller note hides the view, so a recycled row never shows the note
            // left over from a previous product.
            if (product.sellernote != null && product.sellernote.length() > 0) {
                holder.mSellernote.setText(product.sellernote);
                holder.mSellernote.setVisibility(View.VISIBLE);
            } else {
                holder.mSellernote.setVisibility(View.GONE);
            }
            // The rate comes before the label and the sales count after it; for example, a rate of
            // 98 is rendered as "98" followed by the account_review string.
            holder.mReview.setText(product.review_rate + mContext.getResources().getString(R.string.account_review));
            holder.mCommentCount.setText(mContext.getResources().getString(R.string.account_sales) + product.sales_count);
            /** 是否显示-优惠 */
            if (product.promotion != null && product.promotion.length() > 0) {
                // The label shows the promotion name and the text beside it shows promotiontext;
                // the whole block is hidden when the name is null or empty.
                holder.mPromotionlayout.setVisibility(View.VISIBLE);
                holder.mPromotionlabel.setText(product.promotion);
                holder.mPromotion.setText(product.promotiontext);
            } else {
                holder.mPromotionlayout.setVisibility(View.GONE);
            }

            // A new listener replaces the old one on each bind and captures this bind's final
            // product, so a recycled row opens the product it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //首页/分类产品列表点击量
                    Message msg = new Message();
                    // The click is reported before navigation, through a plain Message whose what
                    // and obj together identify this kind of event.
                    msg.what = 20003;
                    msg.obj = "click/product";
                    EventBus.getDefault().post(msg);

                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // GoodsDetailActivity receives only the id, under the "product_id" key, and
                    // not the whole PRODUCT.
                    intent.putExtra("product_id", product.id);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /** 获取商品的价格 */
    public String getPrice(PRODUCT product) {
        // A non-empty current_price wins over price. For example, current_price "79.00" with price
        // "99.00" yields "79.00", while current_price "" yields "99.00".
        String price;
        if (product.current_price != null && product.current_price.length() > 0) {
            price = product.current_price;
        } else {
            price = product.price;
        }
        return price;
    }

    /**
     * Caches the child views of one row; the line view and the outer content layout are looked up
     * here as well.
     */
    public static class ViewHolder {
        private TextView mCommentCount;
        private SimpleDraweeView mImage;
        private View mLine;
        private TextView mName;
        private TextView mPrice;
        private TextView mResidue;
        private TextView mReview;
        private TextView mSellernote;
        private TextView mMypromote;
        private TextView mPromotionlabel;
        private TextView mPromotion;
        private LinearLayout mListView;
        private LinearLayout mPromotionlayout;
    }
}
