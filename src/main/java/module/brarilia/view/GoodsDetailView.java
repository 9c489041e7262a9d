/*
 * Shows product details as a list with two headers: a ProductDetailHeaderView and a footer layout
 * that holds a web view for the intro page plus a no-details placeholder. bindData passes the
 * product to the header and either loads intro_url or shows the placeholder. Pulling down calls
 * onRefresh, which asks ProductInfoModel for fresh product info, and OnHttpResponse rebinds from
 * the model's product the same way. Pager scroll positions from the list are forwarded as EventBus
 * messages.
 */
package module.brarilia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.List;

import brarilia.model.ProductInfoModel;
import brarilia.protocol.EcapiProductGetApi;
import brarilia.protocol.PRODUCT;
import brarilia.protocol.PRODUCT_SELECT_ATTACHMENT;

import uikit.component.XPageListView;
import uikit.component.YsnowScrollViewPageOne;
import uikit.component.YsnowWebView;
import uikit.component.view.IXListViewListener;

public class GoodsDetailView extends LinearLayout implements IXListViewListener, HttpApiResponse, XPageListView.PagerScrollListener {

    /**
     * Its product field is read back in OnHttpResponse after each info request.
     */
    private ProductInfoModel mProDuctInfoModel;
    private String mProductId;
    private Context mContext;
    private XPageListView mListView;
    private ProductDetailHeaderView mHeaderView;
    private View mFooterView;
    private View mNoDetailLayout;
    private YsnowScrollViewPageOne mScrollViewPage;
    private PRODUCT mProduct;
    /**
     * Passed from bindData to the header on every rebind, including refresh responses.
     */
    private boolean mIsStort;

    private YsnowWebView mWebView;

    public GoodsDetailView(Context context) {
        this(context, null);
    }

    public GoodsDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GoodsDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        /** frame */
        mProDuctInfoModel = new ProductInfoModel(mContext);
        /** xml */
        mListView = (XPageListView) findViewById(R.id.goodsdetail_view_listview);

        // The layout's root element must be a ProductDetailHeaderView for this cast to succeed.
        mHeaderView = (ProductDetailHeaderView) View.inflate(mContext, R.layout.product_detail_header, null);

        mFooterView = View.inflate(mContext, R.layout.detail_pager_footer_view, null);
        mWebView = (YsnowWebView) mFooterView.findViewById(R.id.ysnowswebview);
        mNoDetailLayout = mFooterView.findViewById(R.id.no_detail);
        // 无商品详情 图像
        ImageView mNoDetailLayout_image = (ImageView) mFooterView.findViewById(R.id.no_detail_image);
        TextView mNoDetailLayout_text = (TextView) mFooterView.findViewById(R.id.no_detail_text);
        mNoDetailLayout_image.setImageBitmap(ThemeCenter.getInstance().getGoodsDetailsEmptyIcon());
        mNoDetailLayout_text.setTextSize(ThemeCenter.getInstance().getH2Size());
        mNoDetailLayout_text.setTextColor(ThemeCenter.getInstance().getTextColor());

        /** set xlistview */
        mListView.setXListViewListener(this, 0);
        mListView.setPullRefreshEnable(true);
        mListView.addHeaderView(mHeaderView);
        // The footer layout is added as a second header, so it scrolls below the product header
        // without needing an adapter.
        mListView.addHeaderView(mFooterView);

        // No adapter is set; the list's content is just the two headers.
        mListView.setAdapter(null);
        mListView.setPagerScrollListener(this);
    }

    /**
     * Runs its body only once, guarded by the null check; the pager and web view both get a height
     * equal to the screen width, making them square. It needs init to have run first.
     */
    public void setPagerHeight(int screenWidth) {
        if (mScrollViewPage == null) {
            mScrollViewPage = (YsnowScrollViewPageOne) mHeaderView.findViewById(R.id.product_detail_header_scroll_viewpager);
            mScrollViewPage.getLayoutParams().height = screenWidth;
            mWebView.getLayoutParams().height = screenWidth;
        }
    }

    /**
     * A null product shows the placeholder and keeps the previous id, product and flag.
     */
    public void bindData(PRODUCT product, boolean isStort) {

        if (product != null) {
            this.mProductId = product.id;
            this.mProduct = product;
            this.mIsStort = isStort;

            if (product != null) {
                mHeaderView.bindData(product, mIsStort);

                if (!TextUtils.isEmpty(product.intro_url) && product.intro_url.length() > 0) {
                    mWebView.loadUrl(product.intro_url);
                    mNoDetailLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    mWebView.setVisibility(View.GONE);
                    mNoDetailLayout.setVisibility(View.VISIBLE);
                }

            }
        } else {
            mWebView.setVisibility(View.GONE);
            mNoDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setProperties(List<PRODUCT_SELECT_ATTACHMENT> attr, int position) {

        mHeaderView.setProperties(attr, position);
    }

    @Override
    public void onRefresh(int id) {
        // 下拉刷新
        if (mProductId != null) {
            mProDuctInfoModel.info(this, mProductId, null);
        }

        mListView.stopRefresh();
    }

    @Override
    public void onLoadMore(int id) {

    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Both spinners are stopped before the type check, so any response ends them.
        mListView.stopLoadMore();
        mListView.stopRefresh();

        if (api.getClass() == EcapiProductGetApi.class) {
            if (this.mProDuctInfoModel.product != null) {
                mHeaderView.bindData(this.mProDuctInfoModel.product, this.mIsStort);
                if (!TextUtils.isEmpty(this.mProDuctInfoModel.product.intro_url) && this.mProDuctInfoModel.product.intro_url.length() > 0) {
                    mWebView.loadUrl(this.mProDuctInfoModel.product.intro_url);
                    mNoDetailLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    mWebView.setVisibility(View.GONE);
                    mNoDetailLayout.setVisibility(View.VISIBLE);
                }


            }
        }

    }

    /**
     * Posts message code 10061 with the page position in arg1 for EventBus subscribers.
     */
    public void scrollPager(int position) {
        Message msg = new Message();
        msg.what = 10061;
        msg.arg1 = position;
        EventBus.getDefault().post(msg);
    }
}
