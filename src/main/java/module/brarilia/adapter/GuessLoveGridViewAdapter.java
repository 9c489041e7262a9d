/*
 * Binds a list of PRODUCT items to grid cells, each showing a current price and the first product
 * photo, and opens the product's detail screen when a cell is tapped. Each getView call reuses a
 * recycled cell through its ViewHolder tag. It then reads the "isHD" flag from the USER_DATA
 * preferences to choose the large or the thumb photo URL, and falls back to the theme's default
 * picture when no URL is usable. GuessloveAdapter creates one of these per pager page, holding up
 * to three products.
 */
package module.brarilia.adapter;

import android.content.Context;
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
import java.util.List;

import module.ImageLoaderUtils;
import module.tradecore.BrariLia;

import brarilia.protocol.PRODUCT;

public class GuessLoveGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list by reference, so later changes the
     * caller makes to that list show up on the next redraw.
     */
    public List<PRODUCT> list = new ArrayList<>();
    private SharedPreferences mShared;

    public GuessLoveGridViewAdapter(Context context, List<PRODUCT> list) {
        mContext = context;
        this.list = list;
        // Mode 0 is Context.MODE_PRIVATE. The preferences are read on every bind, so a change to
        // "isHD" applies to cells drawn afterwards.
        mShared = mContext.getSharedPreferences(UserAppConst.USER_DATA, 0);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the cell the grid's layout
            // params without adding it to the grid.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.guesslove_grid_view_item, parent, false);
            holder = new ViewHolder();
            holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.guesslove_grid_view_image);
            holder.mPrice = (TextView) convertView.findViewById(R.id.guesslove_grid_view_price);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mPrice.setTextSize(ThemeCenter.getInstance().getH3Size());
        holder.mPrice.setText(list.get(position).current_price);

        // A missing "isHD" counts as true, so large photos are the default. An empty photo list or
        // an empty URL gets the default icon, scaled with CENTER_INSIDE.
        if (mShared.getBoolean("isHD", true)) {
            if (list.get(position).photos.size() > 0 && list.get(position).photos.get(0).large.length() > 0) {
                ImageLoaderUtils.getInstance().setImage(holder.mImage, list.get(position).photos.get(0).large);
            } else {
                holder.mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else {
            if (list.get(position).photos.size() > 0 && list.get(position).photos.get(0).thumb.length() > 0) {
                ImageLoaderUtils.getInstance().setImage(holder.mImage, list.get(position).photos.get(0).thumb);
            } else {
                holder.mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured here, so each listener opens the product at the
                // index this cell was last bound to.
                BrariLia.getInstance().toGoodsDetail(mContext, list.get(position).id);   //跳转到商品详情
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private SimpleDraweeView mImage;
        private TextView mPrice;
    }
}
