/*
 * Renders one card per order, showing the shop header, discount, promotions with a nonzero price,
 * order total, shipping fee, reward score, total item count and a nested list of the order's
 * goods. Each card's goods list is driven by an OrderDetailItemAdapter kept in the view holder.
 * When a card is recycled, that adapter's public order id, goods list and tab type are replaced
 * and it is notified, instead of a new one being built. Flags from AppDataCenter decide on each
 * bind whether the score row and the shop header are visible.
 */
package module.brarilia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.helper.NoScrollListView;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.tradecore.activity.ShopHomeActivity;

import brarilia.protocol.ORDER;
import brarilia.protocol.ORDER_PROMO;

/**
 * Implements HttpApiResponse, but its OnHttpResponse callback has an empty body, so responses
 * passed to it change nothing.
 */
public class OrdersDetialInfoAdapter extends BaseAdapter implements HttpApiResponse
{
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Default 0; handed to each nested goods adapter on every bind, so a new value shows on the
     * next redraw.
     */
    public int mTabType = 0;
    /**
     * May be null: getCount and getItem treat a null list as empty.
     */
    public ArrayList<ORDER> list;
    /**
     * Reassigned on every bind, so it holds only the promotions adapter of the most recently bound
     * card.
     */
    public PromosDetailAdapter mAdapter;

    public OrdersDetialInfoAdapter(Context context, ArrayList<ORDER> list)
    {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public static class ViewHolder
    {
        private SimpleDraweeView mLogo;
        private View mShopInfo;
        private TextView mShopName;
        private TextView mTotla_Rmb;
        private TextView mTotal;
        private TextView mOrderNum;
        private TextView mCharge;
        private NoScrollListView mListView;
        /**
         * Created the first time the card view is bound, then reused for later orders shown in the
         * same view.
         */
        private OrderDetailItemAdapter mAdapter;
        private ImageView mMore;
        private View mSoure;
        private TextView mGetScore;
        private TextView mDiscount;
        private View mDiscountLayout;
        private NoScrollListView mPromosListView;
        private ImageView mScoreImg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Only a new view looks up its children and sets theme colours; a recycled one gets them
        // from its tag.
        if (null == convertView)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.order_detial_item, null);
            holder.mLogo = (SimpleDraweeView) convertView.findViewById(R.id.order_item_shop_logo);
            holder.mShopInfo = convertView.findViewById(R.id.order_goods_item_shop_info);
            holder.mShopName = (TextView) convertView.findViewById(R.id.order_item_shop_name);
            holder.mMore = (ImageView) convertView.findViewById(R.id.img_back);
            holder.mScoreImg = (ImageView) convertView.findViewById(R.id.get_score_icon);

            holder.mOrderNum = (TextView) convertView.findViewById(R.id.orders_item_num2);
            holder.mTotla_Rmb = (TextView) convertView.findViewById(R.id.orders_item_total_rmb);
            holder.mTotal = (TextView) convertView.findViewById(R.id.orders_item_total);
            holder.mCharge = (TextView) convertView.findViewById(R.id.orders_item_charge);
            holder.mListView = (NoScrollListView) convertView.findViewById(R.id.orders_item_goods);
            holder.mSoure = convertView.findViewById(R.id.order_item_soure);
            holder.mGetScore = (TextView) convertView.findViewById(R.id.orders_item_get_soure);
            holder.mDiscount = (TextView) convertView.findViewById(R.id.order_detail_discount);
            holder.mDiscountLayout = convertView.findViewById(R.id.order_detail_discount_layout);
            holder.mPromosListView = (NoScrollListView) convertView.findViewById(R
                    .id.listview_promos);
            holder.mGetScore.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            holder.mDiscount.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            holder.mCharge.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled card may still carry the state
        // from its earlier order.
        if (AppDataCenter.getInstance().isScoreEnable())
        {
            holder.mSoure.setVisibility(View.VISIBLE);
        } else
        {
            holder.mSoure.setVisibility(View.GONE);
        }
        if (AppDataCenter.getInstance().isB2B2CEnable())
        {
            holder.mShopInfo.setVisibility(View.VISIBLE);
        } else
        {
            holder.mShopInfo.setVisibility(View.GONE);
        }
        holder.mScoreImg.setImageBitmap(ThemeCenter.getInstance().getScoreYellowIcon());
        final ORDER order = list.get(position);
        // Tapping the shop header opens the shop's home screen with its id; the context must be an
        // Activity for the transition cast.
        holder.mShopInfo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, ShopHomeActivity.class);
                intent.putExtra("shop_id", order.shop.id);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            }
        });

        // The logo is always the theme's store icon; no per-shop image is loaded.
        holder.mLogo.setImageBitmap(ThemeCenter.getInstance().getStoreOrderIcon());
        holder.mLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Any discount below 0.001 counts as none. The value goes through string concatenation, so
        // a non-numeric value throws NumberFormatException. The layout is shown, and the text
        // filled in, only when there is a discount.
        if (Double.parseDouble("" + order.discount_price) < 0.001)
        {
            holder.mDiscountLayout.setVisibility(View.GONE);
        } else
        {
            holder.mDiscountLayout.setVisibility(View.VISIBLE);
            holder.mDiscount.setText(mContext.getResources()
                    .getString(R.string.RMB_one)
                    + Utils.formatBalance(String.valueOf(order.discount_price)));
        }

        // Promotions whose price text equals "0" or "0.00" are left out. For example, prices "0",
        // "0.00" and "5.00" keep only the "5.00" one. Each price must be non-null, since equals is
        // called on it.
        ArrayList<ORDER_PROMO> promos = new ArrayList<ORDER_PROMO>();
        for (ORDER_PROMO promo : order.promos)
        {
            if (!promo.price.equals("0") && !promo.price.equals("0.00"))
            {
                promos.add(promo);
            }
        }
        // A fresh promotions adapter is built on each bind from the filtered copy, so order.promos
        // itself is left unchanged.
        mAdapter = new PromosDetailAdapter(mContext, promos);
        holder.mPromosListView.setAdapter(mAdapter);

        holder.mShopName.setText(order.shop.name);
        holder.mTotla_Rmb.setText(mContext.getResources()
                .getString(R.string.RMB_one));
        holder.mTotal.setText(Utils.formatBalance("" + order.total));

        // Stays 0 when the shipping price is empty or cannot be parsed; the parse error is only
        // printed.
        double d_price = 0;
        if (!TextUtils.isEmpty(order.shipping.price))
        {
            try
            {
                d_price = Double.parseDouble(order.shipping.price);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Only a positive fee is shown as an amount; e.g. "8.00" parses to 8.0 and shows the
        // currency sign and formatted value. A fee of 0, a negative fee, an empty price or an
        // unparseable one shows the no-shipping-fee text.
        if (d_price > 0)
        {
            holder.mCharge.setText(mContext.getResources()
                    .getString(R.string.RMB_one)
                    + Utils.formatBalance(order.shipping.price + ""));
        } else
        {
            holder.mCharge.setText(mContext.getResources()
                    .getString(R.string.no_shipping_fee));
        }

        // Text is the return_soure string, then the score value, then the tiny_amount string.
        holder.mGetScore.setText(mContext.getResources()
                .getString(R.string.return_soure)
                + order.score.score
                + mContext.getResources().getString(R.string.tiny_amount));
        // Sums quantities, not entries: two goods entries with quantities 2 and 3 give 5.
        int count = 0;
        for (int i = 0; i < order.goods.size(); i++)
        {
            count += order.goods.get(i).total_amount;
        }
        holder.mOrderNum.setText(mContext.getResources()
                .getString(R.string.total)
                + count
                + mContext.getResources()
                .getString(R.string.a_unit_product)
                + " "
                + mContext.getResources()
                .getString(R.string.a_total_of_three));
        // The nested adapter is created with goods-detail clicks enabled (true) and is rebound in
        // place when the view is reused.
        if (holder.mAdapter == null)
        {
            holder.mAdapter = new OrderDetailItemAdapter(mContext, order.goods,
                    order.id, mTabType, true);
            holder.mListView.setAdapter(holder.mAdapter);
        } else
        {
            // Its public fields are overwritten with this order's values before
            // notifyDataSetChanged redraws the nested rows.
            holder.mAdapter.orderId = order.id;
            holder.mAdapter.list = order.goods;
            holder.mAdapter.mTabType = mTabType;
            holder.mAdapter.notifyDataSetChanged();
        }
        return convertView;
    }

    /**
     * 接收数据
     */
    @Override
    public void OnHttpResponse(HttpApi httpApi)
    {
    }
}
