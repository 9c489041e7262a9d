/*
 * Shows one coupon list for a status value in a pull-to-refresh list, with an empty-coupon header
 * and a no-network panel. After inflation, initView finds the views, applies theme colours and
 * registers this view as the list's refresh listener and the model's HTTP callback. Refresh and
 * load-more call CouponListModel with mStatus, and OnHttpResponse moves the model's coupon list
 * and more flag into the adapter and the list state. bindData is meant to be called after
 * inflation, because it uses the list found in initView.
 */
package module.user.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.user.adapter.CouponAdapter;

import brarilia.model.CouponListModel;
import brarilia.protocol.EcapicouponlistApi;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

public class CouponPageView extends LinearLayout implements View.OnClickListener, HttpApiResponse, IXListViewListener {

    /**
     * Holds the coupon list and the more flag that OnHttpResponse reads; each fetch passes this
     * view as the callback, so results come back here.
     */
    private CouponListModel mCouponListModel;
    private Context mContext;
    private XListView mListView;
    private CouponAdapter mAdapter;
    /**
     * Passed unchanged to every fetch; it stays 0 until bindData sets it.
     */
    private int mStatus;
    /**
     * Inflated empty-state layout that is added as a list header, so the "no coupons" message
     * appears inside the list rather than replacing it.
     */
    private View mHeaderView;
    private View mNoCouponLayout;
    private View mNonetLayout;
    private TextView mReload;
    private TextView mEmptyTips;
    private ImageView mEmptyImg;

    public CouponPageView(Context context) {
        this(context, null);
    }

    public CouponPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Status is stored before the refresh starts, so a fetch made from onRefresh already uses the
     * new value.
     */
    public void bindData(int status) {
        mStatus = status;
        mListView.startHeaderRefresh();
    }


    private void initView() {
        mCouponListModel = new CouponListModel(mContext);
        if (mListView == null) {
            mListView = (XListView) findViewById(R.id.viewpager_coupon);
        }

        // 无网状态显示
        mNonetLayout = findViewById(R.id.no_network);
        // 重新加载布局
        mReload = (TextView) findViewById(R.id.not_network_reload);
        // 无优惠券显示
        mHeaderView = View.inflate(mContext, R.layout.no_coupon_layout, null);
        mNoCouponLayout = mHeaderView.findViewById(R.id.no_coupon);
        mEmptyTips = (TextView) mHeaderView.findViewById(R.id.no_coupon_tips);
        mEmptyImg = (ImageView) mHeaderView.findViewById(R.id.no_coupon_img);

        int roundRadius = 8;
        int fillColor = ThemeCenter.getInstance().getPrimaryColor();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        // GradientDrawable takes the radius in pixels, so the corner is 8 px on every screen
        // density.
        gd.setCornerRadius(roundRadius);
        mReload.setBackground(gd);
        mEmptyImg.setImageBitmap(ThemeCenter.getInstance().getCouponsEmptyIcon());
        mEmptyTips.setTextSize(ThemeCenter.getInstance().getH2Size());
        mEmptyTips.setTextColor(ThemeCenter.getInstance().getTextColor());

        mReload.setOnClickListener(this);
        mListView.addHeaderView(mHeaderView);
        mListView.setXListViewListener(this, 0);
        mListView.setPullRefreshEnable(true);
        // No adapter at first; OnHttpResponse creates it when the first response arrives.
        mListView.setAdapter(null);

        // When online, both placeholders are hidden and a refresh starts. When offline, only the
        // no-network panel shows, and the reload button retries.
        if (NetUtil.checkNet(mContext)) {
            mNoCouponLayout.setVisibility(GONE);
            mNonetLayout.setVisibility(GONE);
            mListView.setVisibility(VISIBLE);
            mListView.startHeaderRefresh();
        } else {
            mNonetLayout.setVisibility(VISIBLE);
            mListView.setVisibility(GONE);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not_network_reload:
                // 网络重新加载按钮
                if (NetUtil.checkNet(mContext)) {
                    mNonetLayout.setVisibility(GONE);
                    mListView.setVisibility(VISIBLE);
                    mListView.startHeaderRefresh();
                } else {
                    mNonetLayout.setVisibility(VISIBLE);
                    mListView.setVisibility(GONE);
                }

                break;

        }

    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        if (api.getClass().equals(EcapicouponlistApi.class)) {
            // Both indicators are stopped, because the same response type answers both a refresh
            // and a load-more.
            mListView.stopLoadMore();
            mListView.stopRefresh();
            // The adapter is built once; after that its list reference is swapped and notified,
            // which keeps the list's scroll and header setup.
            if (mAdapter == null) {
                mAdapter = new CouponAdapter(mContext, mCouponListModel.coupon);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.list = mCouponListModel.coupon;
                mAdapter.notifyDataSetChanged();
            }
            // An empty result hides the load-more footer and shows the header message. Otherwise
            // load-more is enabled only when the model reports more == 1; any other value turns it
            // off.
            if (mCouponListModel.coupon.size() == 0) {
                mListView.loadMoreHide();
                mNoCouponLayout.setVisibility(VISIBLE);

            } else {
                mNoCouponLayout.setVisibility(GONE);

                if (mCouponListModel.more == 1) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
            }
        }
    }

    /**
     * The id argument is ignored; a refresh refetches from the start through getCoupons, while
     * load-more calls getCouponsMore with the same status.
     */
    @Override
    public void onRefresh(int id) {
        mCouponListModel.getCoupons(this, mStatus);
    }

    @Override
    public void onLoadMore(int id) {
        mCouponListModel.getCouponsMore(this, mStatus);
    }
}
