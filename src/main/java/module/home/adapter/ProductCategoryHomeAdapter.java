/*
 * Fills the home page's category strip with at most six CATEGORY entries, reusing row views
 * through a ViewHolder kept in each row's tag. A category without an id shows only a default
 * placeholder image. A real category shows its photo, chosen as large or thumb by the "isHD" flag
 * in the USER_DATA preferences, and a title whose size depends on the length of its name. Tapping
 * a real category opens GoodsListActivity for that category id, with a slide transition that
 * requires the context to be an Activity.
 */
package module.home.adapter;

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

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.activity.GoodsListActivity;

import brarilia.protocol.CATEGORY;

/**
 * 首页的商品类别栏的适配器
 */

public class ProductCategoryHomeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; only its first six entries can ever be shown.
     */
    public ArrayList<CATEGORY> mCategories;
    private LayoutInflater inflater;
    /**
     * Read on each bind for the "isHD" choice between large and thumb photos.
     */
    private SharedPreferences shared;

    public ProductCategoryHomeAdapter(Context context, ArrayList<CATEGORY> categories) {
        mContext = context;
        this.mCategories = categories;
        inflater = LayoutInflater.from(context);
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // The count is capped at six; for example, 10 categories give 6 cells and 4 categories
        // give 4.
        return mCategories.size() < 6 ? mCategories.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.product_category_home_item, null);
            // The whole content block of the cell; it is hidden for placeholder entries so that
            // only the default image is visible.
            holder.item_layout = convertView.findViewById(R.id.product_category_home_item);
            holder.defaultImage = (SimpleDraweeView) convertView.findViewById(R.id.product_category_home_item_default_image);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.product_category_home_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.product_category_home_item_title);
            holder.title.setTextSize(ThemeCenter.getInstance().getH1Size());
            holder.title.setTextColor(ThemeCenter.getInstance().getWhiteColor());
            // The placeholder bitmap is set once at inflation, since it never changes per entry;
            // only its visibility is toggled on bind.
            holder.defaultImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
            holder.defaultImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CATEGORY category = mCategories.get(position);
        // A null id marks a placeholder cell, which gets neither content nor a click listener.
        if (category.id == null) {
            holder.item_layout.setVisibility(View.GONE);
            holder.defaultImage.setVisibility(View.VISIBLE);
        } else {
            holder.item_layout.setVisibility(View.VISIBLE);
            holder.defaultImage.setVisibility(View.GONE);
            // Defaults to true when unset, so the large photo is used unless "isHD" was stored as
            // false.
            if (shared.getBoolean("isHD", true)) {
                // Each link of the chain is checked so that a missing photo or URL falls back to
                // the default icon instead of loading an empty address.
                if (category.photo != null && category.photo.large != null && category.photo.large.length() > 0) {
                    ImageLoaderUtils.getInstance().setImage(holder.image, category.photo.large);
                } else {
                    holder.image.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                    holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            } else {
                if (category.photo != null && category.photo.thumb != null && category.photo.thumb.length() > 0) {
                    ImageLoaderUtils.getInstance().setImage(holder.image, category.photo.thumb);
                } else {
                    holder.image.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                    holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }

            // Names of 10 or more characters are cut to their first 8 and shown small; for
            // example, a 12-character name shows its first 8 characters at H5 size. A 7-character
            // name keeps every character at H5 size, and a name of up to 5 characters keeps the H1
            // size set at inflation.
            String name = category.name;
            if (category.name.length() > 9) {
                holder.title.setTextSize(ThemeCenter.getInstance().getH5Size());
                name = category.name.substring(0, 8);
            } else if (category.name.length() > 5) {
                holder.title.setTextSize(ThemeCenter.getInstance().getH5Size());
            }

            holder.title.setText(name);

            // The listener is replaced on each bind and captures this bind's final category.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsListActivity.class);
                    // GoodsListActivity receives the category under the "CATEGORY_ID" key; the
                    // cast below requires the context to be an Activity.
                    intent.putExtra("CATEGORY_ID", category.id);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }

            });
        }
        return convertView;
    }

    /**
     * Caches the four views of one cell; the fields are package-private and read directly by
     * getView.
     */
    public class ViewHolder {
        View item_layout;
        SimpleDraweeView defaultImage;
        SimpleDraweeView image;
        TextView title;
    }

}
