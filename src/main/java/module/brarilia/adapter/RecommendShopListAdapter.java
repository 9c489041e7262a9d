/*
 * Lays out shop logos four to a row. `getCount` returns the number of rows, and `getView` for row
 * p binds the shops at indexes 4p to 4p+3 into four image tiles. The constructor computes the tile
 * height once from the screen width, and it is applied to all four tiles when a row is first
 * inflated. Each tile loads the large or thumb logo according to the "isHD" preference read at
 * bind time, falls back to a theme placeholder, and opens the shop's home screen on click. The
 * fourth tile also logs a LeanCloud event.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.helper.Utils;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.BrariLia;

import shared_service.leancloud.LeancloudUtil;

import brarilia.protocol.SHOP;

/**
 * 所有店铺的adapter
 */
public class RecommendShopListAdapter extends BaseAdapter {
    /**
     * Public and read on every `getCount`/`getView` call.
     */
    public ArrayList<SHOP> list;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Tile height in pixels: (screen width − 36dp in px) / 4. For example, a 1080px screen where
     * 36dp converts to 108px gives (1080 − 108) / 4 = 243.
     */
    public int hight;
    private SharedPreferences shared;
    private boolean isHD;

    public RecommendShopListAdapter(Context context, ArrayList<SHOP> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The width is read once here, so `hight` does not follow later display changes unless a
        // new adapter is built.
        int width = wm.getDefaultDisplay().getWidth();
        hight = (width - Utils.dip2px(mContext, 36)) / 4;
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
        isHD = shared.getBoolean("isHD",false);
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 shops give 9 / 4 = 2 with remainder 1, so 3 rows; 8 shops give
        // exactly 2; an empty list gives 0.
        return list.size() % 4 > 0 ? list.size() / 4 + 1 : list.size() / 4;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private SimpleDraweeView mImage1;
        private SimpleDraweeView mImage2;
        private SimpleDraweeView mImage3;
        private SimpleDraweeView mImage4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.recommend_shop_list_item, null);
            holder.mImage1 = (SimpleDraweeView) convertView.findViewById(R.id.recommend_shop_list_item_image1);
            holder.mImage2 = (SimpleDraweeView) convertView.findViewById(R.id.recommend_shop_list_item_image2);
            holder.mImage3 = (SimpleDraweeView) convertView.findViewById(R.id.recommend_shop_list_item_image3);
            holder.mImage4 = (SimpleDraweeView) convertView.findViewById(R.id.recommend_shop_list_item_image4);

            // One `LayoutParams` instance, with its height set to `hight`, is assigned to all four
            // tiles, so they share it.
            ViewGroup.LayoutParams params = holder.mImage1.getLayoutParams();
            params.height = hight;
            holder.mImage1.setLayoutParams(params);
            holder.mImage2.setLayoutParams(params);
            holder.mImage3.setLayoutParams(params);
            holder.mImage4.setLayoutParams(params);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first tile has no null-id check and no visibility reset. Tiles past the end of the
        // list are hidden.
        if (position * 4 < list.size()) {
            // Row p starts at index 4p; for example, row 2 starts at shop index 8.
            final SHOP shop1 = list.get(position * 4);
            // "isHD" is re-read for every tile and defaults to true when unset.
            if (shared.getBoolean("isHD",true)) {
                if (shop1.logo!=null && shop1.logo.large!=null && shop1.logo.large.length() > 0) {
                    ImageLoaderUtils.getInstance().setImage(holder.mImage1, shop1.logo.large);
                } else {
                    holder.mImage1.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                    holder.mImage1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            } else {
                if (shop1.logo!=null && shop1.logo.thumb!=null && shop1.logo.thumb.length() > 0) {
                    ImageLoaderUtils.getInstance().setImage(holder.mImage1, shop1.logo.thumb);
                } else {
                    holder.mImage1.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                    holder.mImage1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }

            // The listener captures the `final` `shop1`; each rebind replaces it, so clicks follow
            // the row's current shops.
            holder.mImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrariLia.getInstance().toShopHome(mContext, shop1.id);
                }
            });
        }

        if ((position * 4 + 1) < list.size()) {
            final SHOP shop2 = list.get(position * 4 + 1);
            // A null id hides the tile with `INVISIBLE` rather than `GONE`, so the tile keeps its
            // space in the row.
            if (shop2.id == null) {
                holder.mImage2.setVisibility(View.INVISIBLE);
            } else {
                // Restored because a recycled row may have hidden this tile for an earlier shop.
                holder.mImage2.setVisibility(View.VISIBLE);
                if (shared.getBoolean("isHD",true)) {
                    if (shop2.logo!=null && shop2.logo.large!=null && shop2.logo.large.length() > 0) {
                        ImageLoaderUtils.getInstance().setImage(holder.mImage2, shop2.logo.large);
                    } else {
                        holder.mImage2.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                        holder.mImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                } else {
                    if (shop2.logo!=null && shop2.logo.thumb!=null && shop2.logo.thumb.length() > 0) {
                        ImageLoaderUtils.getInstance().setImage(holder.mImage2, shop2.logo.thumb);
                    } else {
                        holder.mImage2.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                        holder.mImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }

                holder.mImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BrariLia.getInstance().toShopHome(mContext, shop2.id);
                    }
                });
            }
        } else {
            // Past the end of the list: with 9 shops, row 2 holds only index 8, so tiles 2 to 4
            // become invisible.
            holder.mImage2.setVisibility(View.INVISIBLE);
        }
        if ((position * 4 + 2) < list.size()) {
            // Same handling as the second tile, for index 4p+2.
            final SHOP shop3 = list.get(position * 4 + 2);
            if (shop3.id == null) {
                holder.mImage3.setVisibility(View.INVISIBLE);
            } else {
                holder.mImage3.setVisibility(View.VISIBLE);
                if (shared.getBoolean("isHD",true)) {
                    if (shop3.logo!=null && shop3.logo.large!=null && shop3.logo.large.length() > 0) {
                        ImageLoaderUtils.getInstance().setImage(holder.mImage3, shop3.logo.large);
                    } else {
                        holder.mImage3.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                        holder.mImage3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                } else {
                    if (shop3.logo!=null && shop3.logo.thumb!=null && shop3.logo.thumb.length() > 0) {
                        ImageLoaderUtils.getInstance().setImage(holder.mImage3, shop3.logo.thumb);
                    } else {
                        holder.mImage3.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                        holder.mImage3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }

                holder.mImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BrariLia.getInstance().toShopHome(mContext, shop3.id);
                    }
                });
            }
        } else {
            holder.mImage3.setVisibility(View.INVISIBLE);
        }
        if ((position * 4 + 3) < list.size()) {
            // Same handling as the second tile, for index 4p+3.
            final SHOP shop4 = list.get(position * 4 + 3);
            if (shop4.id == null) {
                holder.mImage4.setVisibility(View.INVISIBLE);
            } else {
                holder.mImage4.setVisibility(View.VISIBLE);
                if (shared.getBoolean("isHD",true)) {
                    if (shop4.logo!=null && shop4.logo.large!=null && shop4.logo.large.length() > 0) {
                        ImageLoaderUtils.getInstance().setImage(holder.mImage4, shop4.logo.large);
                    } else {
                        holder.mImage4.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                        holder.mImage4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                } else {
                    if (shop4.logo!=null && shop4.logo.thumb!=null && shop4.logo.thumb.length() > 0) {
                        ImageLoaderUtils.getInstance().setImage(holder.mImage4, shop4.logo.thumb);
                    } else {
                        holder.mImage4.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                        holder.mImage4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }

                holder.mImage4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this fourth tile logs the "/shop/list" / "click/shop" event through
                        // `LeancloudUtil` before navigating.
                        LeancloudUtil.onEvent(mContext, "/shop/list", "click/shop");
                        BrariLia.getInstance().toShopHome(mContext, shop4.id);
                    }
                });
            }
        } else {
            holder.mImage4.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
