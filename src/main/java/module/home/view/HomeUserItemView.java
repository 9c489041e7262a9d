/*
 * Builds a home-screen grid of eight shortcut tiles and sends each tap to its own screen. After
 * the framework finishes inflating the children, initView looks up each tile's layout, icon and
 * title, registers this view as the one click listener, and applies the current theme from
 * ThemeCenter. onClick then dispatches on the tapped tile's id. The orders and favourites tiles
 * first check the session's login flag and open the login screen instead when no user is signed
 * in. Every navigation casts the stored context to Activity to set a transition, so the view must
 * be inflated with an Activity context.
 */
package module.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import module.home.activity.ArticleActivity;
import module.tradecore.activity.AddressActivity;
import module.tradecore.activity.GoodsCaregoryActivity;
import module.tradecore.activity.OrdersActivity;
import module.tradecore.activity.ScoreActivity;
import module.tradecore.activity.ShoppingCardActivity;
import module.user.activity.CashgiftActivity;
import module.user.activity.CollectedActivity;
import module.user.activity.UserLoginActivity;

import brarilia.SESSION;

/**
 * One click listener serves all eight tile containers; the icon and title fields are only used
 * during setup.
 */
public class HomeUserItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Captured at construction and used both to build intents and, cast to Activity, to override
     * transitions; a non-Activity context would throw ClassCastException on the first tap.
     */
    private Context mContext;

    private LinearLayout mCaregory_layout, mOrder_layout, mCollect_layout, mShopCart_layout, mJifen_layout, mHongbao_layout, mAddress_layout, mNews_layout;
    private ImageView    mCaregory_icon, mOrder_icon, mCollect_icon, mShopCart_icon, mJifen_icon, mHongbao_icon, mAddress_icon, mNews_icon;
    private TextView     mCaregory_title, mOrder_title, mCollect_title, mShopCart_title, mJifen_title, mHongbao_title, mAddress_title, mNews_title;

    /**
     * Chains to the three-argument constructor with null attributes and style 0, so the context is
     * stored in one place.
     */
    public HomeUserItemView(Context context) {
        this(context, null);
    }

    public HomeUserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeUserItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // Lookups wait until here because the child views from the layout do not exist yet when
        // the constructor runs; calling findViewById earlier would return null and the listener
        // setup would throw a NullPointerException.
        super.onFinishInflate();

        initView();
    }

    private void initView() {
        // Each tile has three ids: container, icon and title. If any id is absent from the
        // inflated layout, its field stays null and the later setOnClickListener or setter call on
        // it throws.
        mCaregory_layout = (LinearLayout) findViewById(R.id.card_default_item_category);
        mCaregory_icon = (ImageView) findViewById(R.id.card_default_item_category_icon);
        mCaregory_title = (TextView) findViewById(R.id.card_default_item_category_title);
        mOrder_layout = (LinearLayout) findViewById(R.id.card_default_item_order);
        mOrder_icon = (ImageView) findViewById(R.id.card_default_item_order_icon);
        mOrder_title = (TextView) findViewById(R.id.card_default_item_order_title);
        mCollect_layout = (LinearLayout) findViewById(R.id.card_default_item_collect);
        mCollect_icon = (ImageView) findViewById(R.id.card_default_item_collect_icon);
        mCollect_title = (TextView) findViewById(R.id.card_default_item_collect_title);
        mShopCart_layout = (LinearLayout) findViewById(R.id.card_default_item_shopcart);
        mShopCart_icon = (ImageView) findViewById(R.id.card_default_item_shopcart_icon);
        mShopCart_title = (TextView) findViewById(R.id.card_default_item_shopcart_title);
        mJifen_layout = (LinearLayout) findViewById(R.id.card_default_item_jifen);
        mJifen_icon = (ImageView) findViewById(R.id.card_default_item_jifen_icon);
        mJifen_title = (TextView) findViewById(R.id.card_default_item_jifen_title);
        mHongbao_layout = (LinearLayout) findViewById(R.id.card_default_item_hongbao);
        mHongbao_icon = (ImageView) findViewById(R.id.card_default_item_hongbao_icon);
        mHongbao_title = (TextView) findViewById(R.id.card_default_item_hongbao_title);
        mAddress_layout = (LinearLayout) findViewById(R.id.card_default_item_address);
        mAddress_icon = (ImageView) findViewById(R.id.card_default_item_address_icon);
        mAddress_title = (TextView) findViewById(R.id.card_default_item_address_title);
        mNews_layout = (LinearLayout) findViewById(R.id.card_default_item_news);
        mNews_icon = (ImageView) findViewById(R.id.card_default_item_news_icon);
        mNews_title = (TextView) findViewById(R.id.card_default_item_news_title);

        // Listeners go on the container layouts, not on the icons or titles, so a tap anywhere in
        // a tile reaches onClick with the container's id, which is what the switch compares
        // against.
        mCaregory_layout.setOnClickListener(this);
        mOrder_layout.setOnClickListener(this);
        mCollect_layout.setOnClickListener(this);
        mShopCart_layout.setOnClickListener(this);
        mJifen_layout.setOnClickListener(this);
        mHongbao_layout.setOnClickListener(this);
        mAddress_layout.setOnClickListener(this);
        mNews_layout.setOnClickListener(this);

        // Only the category, order, favourites and cart tiles get themed bitmaps; the points, cash
        // gift, address and article icons keep the image they were inflated with.
        mCaregory_icon.setImageBitmap(ThemeCenter.getInstance().getSortHomeIcon());
        mOrder_icon.setImageBitmap(ThemeCenter.getInstance().getOrderHomeIcon());
        mCollect_icon.setImageBitmap(ThemeCenter.getInstance().getCollectHomeIcon());
        mShopCart_icon.setImageBitmap(ThemeCenter.getInstance().getShopCartHomeIcon());

        // All eight titles get the same themed H5 size and text color; the values are read from
        // the singleton on each call rather than cached.
        mCaregory_title.setTextSize(ThemeCenter.getInstance().getH5Size());
        mCaregory_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        mOrder_title.setTextSize(ThemeCenter.getInstance().getH5Size());
        mOrder_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        mCollect_title.setTextSize(ThemeCenter.getInstance().getH5Size());
        mCollect_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        mShopCart_title.setTextSize(ThemeCenter.getInstance().getH5Size());
        mShopCart_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        mJifen_title.setTextSize(ThemeCenter.getInstance().getH5Size());
        mJifen_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        mHongbao_title.setTextSize(ThemeCenter.getInstance().getH5Size());
        mHongbao_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        mAddress_title.setTextSize(ThemeCenter.getInstance().getH5Size());
        mAddress_title.setTextColor(ThemeCenter.getInstance().getTextColor());
        mNews_title.setTextSize(ThemeCenter.getInstance().getH5Size());
        mNews_title.setTextColor(ThemeCenter.getInstance().getTextColor());
    }


    @Override
    public void onClick(View v) {
        // Dispatches by the container id registered in initView; any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.card_default_item_category: {
                // 商品分类
                Intent intent = new Intent();
                intent.setClass(mContext, GoodsCaregoryActivity.class);
                // overridePendingTransition is called right after startActivity so it applies to
                // this launch; the right-slide pair is used for ordinary forward navigation.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
            break;
            // The login flag is read at tap time, so signing in elsewhere takes effect on the next
            // tap without rebuilding this view. When signed out, the login screen opens with the
            // bottom-slide pair, and this code does not open the orders screen afterwards.
            case R.id.card_default_item_order: {
                // 我的订单
                if (SESSION.getInstance().getIsLogin()) {
                    Intent intent = new Intent(mContext, OrdersActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent intent = new Intent(mContext, UserLoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
            break;
            // Uses the same login gate as the orders tile, with the favourites screen as the
            // destination.
            case R.id.card_default_item_collect: {
                // 我的收藏
                if (SESSION.getInstance().getIsLogin()) {
                    Intent intent = new Intent(mContext, CollectedActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent intent = new Intent(mContext, UserLoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
            break;
            // The cart, points, cash gift, address and article tiles open without checking the
            // login flag.
            case R.id.card_default_item_shopcart: {
                // 购物车
                Intent intent = new Intent(mContext, ShoppingCardActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
            break;
            // Points is the only tile without a login check that uses the bottom-slide pair
            // instead of the right slide.
            case R.id.card_default_item_jifen: {
                // 积分
                Intent intent = new Intent(mContext, ScoreActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            }
            break;
            case R.id.card_default_item_hongbao: {
                // 红包
                Intent intent = new Intent(mContext, CashgiftActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
            break;
            case R.id.card_default_item_address: {
                // 配送地址
                Intent intent = new Intent(mContext, AddressActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
            break;
            case R.id.card_default_item_news: {
                // 文章
                Intent intent = new Intent(mContext, ArticleActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
            break;
            default:
                break;
        }
    }
}
