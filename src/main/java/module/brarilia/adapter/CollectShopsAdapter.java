/*
 * Backs a list of followed shops, where each row shows the shop's logo, a credit rating from 0 to
 * 5 stars, its name and its address. Tapping a row opens that shop through BrariLia, and the row's
 * delete icon asks for confirmation before unwatching the shop. On confirmation, the adapter sends
 * the unwatch request through ShopFavModel with itself as the response listener and drops the row
 * at once, without waiting for the reply. When the list becomes empty, it posts an EventBus
 * Message instead of redrawing. OnHttpResponse then shows a toast for the unwatch reply.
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
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.BrariLia;

import brarilia.model.ShopFavModel;
import brarilia.protocol.EcapiShopUnwatchApi;
import brarilia.protocol.SHOP;

import uikit.component.MyDialog;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * 关注商家的适配器
 */
public class CollectShopsAdapter extends BaseAdapter implements HttpApiResponse {

    private Context mContext;
    private LayoutInflater inflater;
    private ShopFavModel mShopFavModel;
    private final SharedPreferences mShared;
    private final MyProgressDialog mProDialog;
    private SharedPreferences shared;

    public ArrayList<SHOP> list;
    private final boolean isHD;

    public CollectShopsAdapter(Context context, ArrayList<SHOP> list) {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
        mShopFavModel = new ShopFavModel(mContext);

        // Both shared and mShared open the same USER_DATA preferences in private mode. getView
        // reads "isHD" through shared on every bind, so a changed setting affects rows drawn after
        // the change.
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA,
                Context.MODE_PRIVATE);

        mShared = context.getSharedPreferences(UserAppConst.USER_DATA,
                context.MODE_PRIVATE);

        // A missing "isHD" key counts as true, the same default getView uses.
        isHD = this.mShared.getBoolean("isHD", true);
        // The progress dialog is labelled with the cancel_follow text, and its inner mDialog is
        // handed to unShopFav with each delete request.
        this.mProDialog = new MyProgressDialog(mContext, this.mContext.getResources().getString(R.string.cancel_follow));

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

    /**
     * Held in each row's tag so that a recycled row reuses its child views without another
     * findViewById. The five credit views are the star slots, from left to right.
     */
    public static class ViewHolder {
        private ImageView mDelete;
        private SimpleDraweeView mImage;
        private TextView mName;
        private TextView mAddress;
        private ImageView mMore;
        private ImageView mCredit1;
        private ImageView mCredit2;
        private ImageView mCredit3;
        private ImageView mCredit4;
        private ImageView mCredit5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a newly inflated row gets its views looked up and themed with sizes, colours and
        // icons. A recycled row already carries that styling, so the else branch just fetches the
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.collect_shops_item, null);

            holder.mDelete = (ImageView) convertView
                    .findViewById(R.id.colllect_shops_item_delete);
            holder.mImage = (SimpleDraweeView) convertView
                    .findViewById(R.id.colllect_shops_item_image);
            holder.mCredit1 = (ImageView) convertView
                    .findViewById(R.id.colllect_shops_item_fav1);
            holder.mCredit2 = (ImageView) convertView
                    .findViewById(R.id.colllect_shops_item_fav2);
            holder.mCredit3 = (ImageView) convertView
                    .findViewById(R.id.colllect_shops_item_fav3);
            holder.mCredit4 = (ImageView) convertView
                    .findViewById(R.id.colllect_shops_item_fav4);
            holder.mCredit5 = (ImageView) convertView
                    .findViewById(R.id.colllect_shops_item_fav5);
            holder.mName = (TextView) convertView
                    .findViewById(R.id.colllect_shops_item_name);
            holder.mAddress = (TextView) convertView
                    .findViewById(R.id.colllect_shops_item_address);
            holder.mMore = (ImageView) convertView.findViewById(R.id.colllect_shop_item_more);

            holder.mDelete.setImageBitmap(ThemeCenter.getInstance().getDeleteSearchIcon());
            holder.mName.setTextSize(ThemeCenter.getInstance().getH3Size());
            holder.mName.setTextColor(ThemeCenter.getInstance().getTextColor());
            holder.mAddress.setTextSize(ThemeCenter.getInstance().getH4Size());
            holder.mAddress.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
            holder.mMore.setImageBitmap(ThemeCenter.getInstance().getMoreIcon());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SHOP item = (SHOP) list.get(position);
        // With "isHD" true (the default), the large logo is loaded, otherwise the thumbnail. If
        // the logo is null or the chosen size is null, the store icon is drawn instead, scaled
        // CENTER_INSIDE.
        if (shared.getBoolean("isHD", true)) {
            if (item.logo != null && item.logo.large != null) {
                ImageLoaderUtils.getInstance().setImage(holder.mImage, item.logo.large);
            } else {
                holder.mImage.setImageBitmap(ThemeCenter.getInstance().getStoreOrderIcon());
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else {
            if (item.logo != null && item.logo.thumb != null) {
                ImageLoaderUtils.getInstance().setImage(holder.mImage, item.logo.thumb);
            } else {
                holder.mImage.setImageBitmap(ThemeCenter.getInstance().getStoreOrderIcon());
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

        }

        // A credit of n lights the first n stars with the theme's star bitmap and marks the rest
        // with the unstar drawable; for example, credit 3 lights slots 1 to 3 and leaves 4 and 5
        // empty. Every branch sets all five slots, because a recycled row still shows the previous
        // shop's stars. Negative values and values above 5 fall to default, which leaves all five
        // empty.
        switch (item.credit) {
            case 0:
                holder.mCredit1.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit2.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit3.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit4.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit5.setImageResource(R.drawable.e8_level_unstar);
                break;
            case 1:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit3.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit4.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit5.setImageResource(R.drawable.e8_level_unstar);
                break;
            case 2:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit3.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit4.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit5.setImageResource(R.drawable.e8_level_unstar);
                break;
            case 3:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit3.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit4.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit5.setImageResource(R.drawable.e8_level_unstar);
                break;
            case 4:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit3.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit4.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit5.setImageResource(R.drawable.e8_level_unstar);
                break;
            case 5:
                holder.mCredit1.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit2.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit3.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit4.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                holder.mCredit5.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
                break;
            default:
                holder.mCredit1.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit2.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit3.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit4.setImageResource(R.drawable.e8_level_unstar);
                holder.mCredit5.setImageResource(R.drawable.e8_level_unstar);
                break;
        }

        // Name and address are set on every bind, so a recycled row never keeps the previous
        // shop's text.
        holder.mName.setText(item.name);
        holder.mAddress.setText(item.address);

        // The listener captures this row's SHOP, so the click opens the shop whose id was bound
        // here, even after the row is recycled and rebound.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 跳转到商家店铺
                BrariLia.getInstance().toShopHome(mContext, item.id);
            }
        });

        // A new confirmation dialog is built on each tap of the delete icon. If mContext is null,
        // the tap does nothing.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mContext != null) {
                    final MyDialog mDialog = new MyDialog(mContext,
                            mContext.getResources().getString(R.string.confirm_delete),
                            mContext.getResources().getString(R.string.delete_shop));
                    // 弹出提示框
                    mDialog.positive.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mDialog.dismiss();
                            // unShopFav runs before list.remove because it reads the id through
                            // list.get(position). Removing first would unwatch the shop that moved
                            // into that index. The row disappears locally right away, whatever the
                            // request's outcome.
                            mShopFavModel.unShopFav(CollectShopsAdapter.this, list.get(position).id, CollectShopsAdapter.this.mProDialog.mDialog);
                            list.remove(position);
                            // Once the last shop is removed, the code posts a Message with what
                            // set to 10024 rather than refreshing. Otherwise notifyDataSetChanged
                            // rebinds the remaining rows, so each listener captures its row's new
                            // position again.
                            if (list.size() == 0) {
                                // 列表已空，通知页面
                                Message msg = new Message();
                                msg.what = 10024;
                                EventBus.getDefault().post(msg);
                            } else {
                                notifyDataSetChanged();
                            }
                        }
                    });
                    mDialog.negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.show();
                }
            }
        }); // end of mDelete Button.setOnClickListener

        return convertView;
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // The exact class of the API is compared, so responses from other requests, including
        // subclasses of EcapiShopUnwatchApi, produce no toast.
        if (api.getClass() == EcapiShopUnwatchApi.class) {
            // API结果处理
            ToastUtil.toastShow(mContext, R.string.delete_success);
        }
    }
}
