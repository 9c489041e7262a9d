/*
 * Lists cart goods on the order confirmation screen, each row with the product photo, name,
 * property text, price and quantity. Fonts and colors come from ThemeCenter and are set once when
 * a cell is inflated, while row data is rebound on every getView through the ViewHolder tag. The
 * "isHD" preference, which defaults to true, picks the first photo's large or thumb URL. That URL
 * is passed to the SimpleDraweeView as a Uri, and the theme's default picture is shown when no URL
 * is usable.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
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

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brarilia.protocol.CART_GOODS;

public class OrderConfirmGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    public List<CART_GOODS> list;
    /**
     * Opened with mode 0, MODE_PRIVATE, on the same USER_DATA file that GuessLoveGridViewAdapter
     * reads "isHD" from.
     */
    public SharedPreferences shared;

    public OrderConfirmGoodsAdapter(Context context, List<CART_GOODS> list) {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, 0);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.order_confirm_goods_item, null);
            holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.order_confirm_goods_item_image);
            holder.mTitle = (TextView) convertView.findViewById(R.id.order_confirm_goods_item_title);
            holder.mProperty = (TextView) convertView.findViewById(R.id.order_confirm_goods_item_property);
            holder.mPrice = (TextView) convertView.findViewById(R.id.order_confirm_goods_item_price);
            holder.mCount = (TextView) convertView.findViewById(R.id.order_confirm_goods_item_count);

            holder.mTitle.setTextSize(ThemeCenter.getInstance().getH2Size());
            holder.mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
            holder.mProperty.setTextSize(ThemeCenter.getInstance().getH5Size());
            holder.mProperty.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            holder.mPrice.setTextSize(ThemeCenter.getInstance().getH2Size());
            holder.mPrice.setTextColor(ThemeCenter.getInstance().getProminentColor());
            holder.mCount.setTextSize(ThemeCenter.getInstance().getH2Size());
            holder.mCount.setTextColor(ThemeCenter.getInstance().getTextLightColor());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CART_GOODS cart_goods = list.get(position);

        if (shared.getBoolean("isHD", true)) {
            // The checks run in order, so a null product, an empty photo list, a null first photo
            // or an empty URL falls back to the default icon instead of being parsed.
            if (cart_goods.product != null && cart_goods.product.photos.size() > 0 && cart_goods.product.photos.get(0) != null
                    && cart_goods.product.photos.get(0).large.length() > 0) {
                holder.mImage.setImageURI(Uri.parse(cart_goods.product.photos.get(0).large));
            } else {
                holder.mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else {
            if (cart_goods.product != null && cart_goods.product.photos.size() > 0 && cart_goods.product.photos.get(0) != null
                    && cart_goods.product.photos.get(0).thumb.length() > 0) {
                holder.mImage.setImageURI(Uri.parse(cart_goods.product.photos.get(0).thumb));
            } else {
                holder.mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }

        if (cart_goods.product != null) {
            holder.mTitle.setText(cart_goods.product.name);
        }
        // property must not be null. An empty value hides the view; a non-empty value shows it.
        if (cart_goods.property.length() != 0) {
            holder.mProperty.setVisibility(View.VISIBLE);
            // replaceBlank strips all whitespace, so "Color: Red \n Size: L" becomes
            // "Color:RedSize:L", and one trailing space is appended. In the empty case, INVISIBLE
            // keeps the row height unchanged.
            holder.mProperty.setText(replaceBlank(cart_goods.property) + " ");
        } else {
            holder.mProperty.setVisibility(View.INVISIBLE);
        }
        // The cart line's own price is used when non-empty. Otherwise the product's current_price
        // is shown if the product's price field is non-empty, and with neither the field is
        // cleared so a recycled cell shows no old price. Both non-empty paths prefix the RMB_one
        // string to the value formatted by Utils.formatBalance.
        if (!TextUtils.isEmpty(cart_goods.price)) {
            holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(cart_goods.price));
        } else if (cart_goods.product != null && !TextUtils.isEmpty(cart_goods.product.price)) {
            holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(cart_goods.product.current_price));
        } else {
            holder.mPrice.setText("");
        }
        // Quantity is shown as "x" followed by amount, for example "x2".
        holder.mCount.setText("x" + cart_goods.amount);

        return convertView;
    }

    public static class ViewHolder {
        private SimpleDraweeView mImage;
        private TextView mTitle;
        private TextView mProperty;
        private TextView mPrice;
        private TextView mCount;
    }

    /**
     * 去除字符串里所有空格、制表符和换行符
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        // A null input yields the empty string instead of throwing.
        String dest = "";
        if (str != null) {
            // \s* matches runs of whitespace and also empty spots, and both are replaced with
            // nothing. So every space, tab, carriage return and newline is removed: "a b\tc"
            // becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
