/*
 * Lists shops as rows with a logo, a star rating, name and address, and opens a shop's home page
 * on tap. getView inflates shops_item for each new view, caches its child views in a ViewHolder
 * tag and styles them from ThemeCenter. It then fills the row from the SHOP at that position. A
 * boolean "isHD" in the user SharedPreferences, read on every bind, picks the logo size. A tap
 * posts a Message on the default EventBus before calling BrariLia.toShopHome with the shop id.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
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

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.BrariLia;

import brarilia.protocol.SHOP;

public class ShopsAdapter extends BaseAdapter {

    /**
     * Opened once in the constructor from the USER_DATA file with mode 0; getView reads the "isHD"
     * flag from it for each row.
     */
    private SharedPreferences shared;

    /**
     * Holds the logo, five star images, name, address and the more arrow of one row; stored as the
     * row's tag.
     */
    public static class ViewHolder {
        private SimpleDraweeView mImage;
        private ImageView mCredit1;
        private ImageView mCredit2;
        private ImageView mCredit3;
        private ImageView mCredit4;
        private ImageView mCredit5;
        private TextView mName;
        private TextView mAddress;
        private ImageView mMore;
    }

    /** Remember our context so we can use it when constructing views. */
    private Context mContext;
    /**
     * The caller's list reference; getCount, getItem and getView all read it directly.
     */
    public ArrayList<SHOP> list;
    private LayoutInflater inflater;


    /**
     * The preferences handle is fetched here once from the given context and reused for every row.
     */
    public ShopsAdapter(Context context,ArrayList<SHOP> list ) {
        mContext = context;
        this.list=list;
        this.inflater= LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.shops_item, null);

            holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.shops_item_image);
            holder.mCredit1 = (ImageView) convertView.findViewById(R.id.shops_item_fav1);
            holder.mCredit2 = (ImageView) convertView.findViewById(R.id.shops_item_fav2);
            holder.mCredit3 = (ImageView) convertView.findViewById(R.id.shops_item_fav3);
            holder.mCredit4 = (ImageView) convertView.findViewById(R.id.shops_item_fav4);
            holder.mCredit5 = (ImageView) convertView.findViewById(R.id.shops_item_fav5);
            holder.mName = (TextView) convertView.findViewById(R.id.shops_item_name);
            holder.mAddress = (TextView) convertView.findViewById(R.id.shops_item_address);

            holder.mMore = (ImageView) convertView.findViewById(R.id.shops_item_more);

            holder.mName.setTextSize(ThemeCenter.getInstance().getH3Size());
            holder.mName.setTextColor(ThemeCenter.getInstance().getTextColor());
            holder.mAddress.setTextSize(ThemeCenter.getInstance().getH4Size());
            holder.mAddress.setTextColor(ThemeCenter.getInstance().getTextGrayColor());

            // The more icon is the same for every shop, so it is set only when the view is first
            // inflated.
            holder.mMore.setImageBitmap(ThemeCenter.getInstance().getMoreIcon());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SHOP shop = list.get(position);

        // When "isHD" is absent it defaults to true, so large logos are used. If logo is null or
        // the chosen size is missing, the theme's default picture is shown, centered inside the
        // view.
        if (shared.getBoolean("isHD", true)) {
            if( shop.logo !=null && shop.logo.large != null){
                ImageLoaderUtils.getInstance().setImage(holder.mImage, shop.logo.large);
            }else{
                holder.mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                holder.mImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            }
        } else {
            if(shop.logo!=null && shop.logo.thumb != null){
                ImageLoaderUtils.getInstance().setImage(holder.mImage, shop.logo.thumb);
            }else{
                holder.mImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
                holder.mImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            }
        }

        // All five stars are first made visible and empty, because a recycled row may still show
        // another shop's rating.
        int shopCredit = shop.credit;
        holder.mCredit1.setVisibility(View.VISIBLE);
        holder.mCredit2.setVisibility(View.VISIBLE);
        holder.mCredit3.setVisibility(View.VISIBLE);
        holder.mCredit4.setVisibility(View.VISIBLE);
        holder.mCredit5.setVisibility(View.VISIBLE);
        holder.mCredit1.setImageResource(R.drawable.e8_level_unstar);
        holder.mCredit2.setImageResource(R.drawable.e8_level_unstar);
        holder.mCredit3.setImageResource(R.drawable.e8_level_unstar);
        holder.mCredit4.setImageResource(R.drawable.e8_level_unstar);
        holder.mCredit5.setImageResource(R.drawable.e8_level_unstar);
        // credit sets how many leading stars are filled. For example, 3 fills stars 1 to 3 and
        // leaves 4 and 5 empty, and 0 hides all five. Any other value, negative or above 5, falls
        // to default and fills all five.
        switch (shopCredit){
            case 0:
                holder.mCredit1.setVisibility(View.INVISIBLE);
                holder.mCredit2.setVisibility(View.INVISIBLE);
                holder.mCredit3.setVisibility(View.INVISIBLE);
                holder.mCredit4.setVisibility(View.INVISIBLE);
                holder.mCredit5.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                break;
            case 2:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                break;
            case 3:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit3.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                break;
            case 4:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit3.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit4.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                break;
            case 5:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit3.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit4.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit5.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                break;
            default:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit3.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit4.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit5.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                break;

        }

        holder.mName.setText(shop.name);
        holder.mAddress.setText(shop.address);

        // The listener captures this row's shop. On tap it first posts a Message with code 20004
        // and the text "click/shop", then navigates using mContext and shop.id.
        convertView.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Message leancMsg = new Message();
                leancMsg.what = 20004;
                leancMsg.obj = "click/shop";
                EventBus.getDefault().post(leancMsg);
                BrariLia.getInstance().toShopHome(mContext, shop.id);
            }
        });
        return convertView;
    }
}
