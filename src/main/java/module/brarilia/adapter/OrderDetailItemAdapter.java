/*
 * Binds each goods entry of one order to a row showing its picture, name, spec text, unit price
 * and quantity. A click on the row opens either that product's detail screen or the whole order's
 * detail screen. The order id, tab type and goods list are public, so a parent list can point a
 * reused instance at another order and then call notifyDataSetChanged. A stored preference
 * decides, on each bind, whether the large or the thumbnail photo URL is loaded.
 */
package module.brarilia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.helper.Utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import module.ImageLoaderUtils;
import module.tradecore.activity.GoodsDetailActivity;
import module.tradecore.activity.OrderDetailActivity;

import brarilia.protocol.ORDER_GOODS;

public class OrderDetailItemAdapter extends BaseAdapter
{

    /**
     * Preferences file named by UserAppConst.USER_DATA, opened in private mode (0); only its
     * "isHD" flag is read, on every bind, so a changed flag takes effect on the next redraw.
     */
    public SharedPreferences shared;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Must not be null: getCount and getView read it without a check.
     */
    public ArrayList<ORDER_GOODS> list;
    public String orderId;
    /**
     * Only forwarded as the "tab_type" extra when a row opens the order detail screen.
     */
    public int mTabType;
    /**
     * True sends a row click to the product's detail screen; false sends it to the order's detail
     * screen.
     */
    private boolean goToGoodsDetail;

    /**
     * The context is cast to Activity when a row is clicked, so it must be an Activity.
     */
    public OrderDetailItemAdapter(Context context, ArrayList<ORDER_GOODS> list,
                                  String id, int tabType, boolean goToGoodsDetail)
    {
        this.list = list;
        orderId = id;
        mTabType = tabType;
        mContext = context;
        inflater = LayoutInflater.from(context);
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, 0);
        this.goToGoodsDetail = goToGoodsDetail;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Theme text sizes and colours are applied only when a row view is first inflated;
        // recycled views keep them from that first setup.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.order_confirm_goods_item, null);
            holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.order_confirm_goods_item_image);
            holder.mTitle = (TextView) convertView.findViewById(R.id.order_confirm_goods_item_title);
            holder.mProperty = (TextView) convertView.findViewById(R.id.order_confirm_goods_item_property);
            holder.mPrice = (TextView) convertView.findViewById(R.id.order_confirm_goods_item_price);
            holder.mCount = (TextView) convertView.findViewById(R.id.order_confirm_goods_item_count);

            holder.mTitle.setTextSize(ThemeCenter.getInstance().getH4Size());// 商品名称
            holder.mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
            holder.mProperty.setTextSize(ThemeCenter.getInstance().getH5Size());// 规格
            holder.mProperty.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            holder.mPrice.setTextSize(ThemeCenter.getInstance().getH2Size());// 价格
            holder.mPrice.setTextColor(ThemeCenter.getInstance().getProminentColor());
            holder.mCount.setTextSize(ThemeCenter.getInstance().getH2Size());// 数量
            holder.mCount.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final ORDER_GOODS goods = list.get(position);
        // The flag defaults to true, so with nothing stored the large photo is used. Both branches
        // fall back to the theme's default picture when there is no product, no photo, a null
        // first photo or an empty URL.
        if (shared.getBoolean("isHD", true))
        {
            if (goods.product != null && goods.product.photos.size() > 0
                    && goods.product.photos.get(0) != null
                    && goods.product.photos.get(0).large.length() > 0)
            {
                ImageLoaderUtils.getInstance().setImage(holder.mImage,
                        goods.product.photos.get(0).large);
            } else
            {
                // The default icon is centred without being scaled up.
                holder.mImage.setImageBitmap(ThemeCenter.getInstance()
                        .getDefaultPictureIcon()); // default
                // picture
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else
        {
            if (goods.product != null && goods.product.photos.size() > 0
                    && goods.product.photos.get(0) != null
                    && goods.product.photos.get(0).thumb.length() > 0)
            {
                ImageLoaderUtils.getInstance().setImage(holder.mImage,
                        goods.product.photos.get(0).thumb);
            } else
            {
                holder.mImage.setImageBitmap(ThemeCenter.getInstance()
                        .getDefaultPictureIcon()); // default
                // picture
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
        holder.mTitle.setText(goods.product.name);
        holder.mProperty.setVisibility(View.VISIBLE);
        // Whitespace is stripped from the spec text and one space is appended, e.g. "Red / XL"
        // becomes "Red/XL ".
        holder.mProperty.setText(replaceBlank(goods.property) + " ");
        holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one)
                + Utils.formatBalance(goods.product_price));
        // Example: a quantity of 3 shows as "×3".
        holder.mCount.setText("×" + goods.total_amount);
        // A new listener is set on every bind, so it captures the goods entry for this position
        // rather than one from the view's earlier use.
        convertView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (goToGoodsDetail)
                {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("product_id", goods.product.id);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(
                            R.anim.push_right_in, R.anim.push_right_out);
                } else
                {

                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("tab_type", mTabType);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(
                            R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder
    {
        private TextView mTitle;
        private TextView mProperty;
        private TextView mPrice;
        private TextView mCount;
        private SimpleDraweeView mImage;
    }

    /**
     * Returns str with every whitespace character removed, or "" for null. The \s* branch matches
     * any whitespace run, and also empty stretches, which are replaced with nothing, so "a\tb c\n"
     * becomes "abc".
     */
    public static String replaceBlank(String str)
    {
        String dest = "";
        if (str != null)
        {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
