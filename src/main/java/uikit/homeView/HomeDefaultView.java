/*
 * Home screen view that shows a header card above a pull-to-refresh product list, filled from one
 * batched network request. When inflation finishes, the child views are wired up. bindData then
 * turns on refresh and starts a header refresh, whose onRefresh callback shows any cached batch
 * once and asks the batch model for banners, recommended products and sales-sorted products.
 * OnHttpResponse receives both the batch reply and later next-page replies, and rebinds the card
 * and the shared list adapter. Load-more fetches the next sales-sorted page through the product
 * model, and the reload button retries when the network check fails.
 */
package uikit.homeView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quanonix.franic.R;

import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.home.adapter.GoodsHomeListAdapter;
import module.home.view.CardDefaultView;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.model.AccessBatchDefaultCardModel;
import brarilia.model.ProductListModel;
import brarilia.protocol.BANNER;
import brarilia.protocol.BATCH_REQUEST;
import brarilia.protocol.BATCH_RESPONSE;
import brarilia.protocol.BRAND;
import brarilia.protocol.CATEGORY;
import brarilia.protocol.ENUM_SORT_KEY;
import brarilia.protocol.ENUM_SORT_VALUE;
import brarilia.protocol.EcapiCategoryListResponse;
import brarilia.protocol.EcapiProductListApi;
import brarilia.protocol.EcapiProductListResponse;
import brarilia.protocol.EcapiRecommendBrandListResponse;
import brarilia.protocol.EcapiRecommendProductListApi;
import brarilia.protocol.EcapiRecommendProductListResponse;
import brarilia.protocol.EcapiaccessbatchApi;
import brarilia.protocol.EcapiaccessbatchResponse;
import brarilia.protocol.EcapibannerlistApi;
import brarilia.protocol.EcapibannerlistResponse;
import brarilia.protocol.PRODUCT;

import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

public class HomeDefaultView extends LinearLayout implements HttpApiResponse, IXListViewListener, View.OnClickListener {

    private Context mContext;
    private View mNonetLayout;
    private TextView mReload;

    private XListView mXListView;
    /**
     * Header card inflated in initView and placed above the product rows; it is bound both from
     * the cache and from each batch reply.
     */
    private CardDefaultView mDefaultCard;  //系统卡片
    private ProductListModel mProductListModel;
    private AccessBatchDefaultCardModel mDefaultCardModel;

    /**
     * Page size used by all three batch requests, each of which asks for page 1.
     */
    private int defaultPageNum = 10;
    /**
     * Created by the first response that needs it, or by the cache read; network responses after
     * that only swap its list and notify it.
     */
    private GoodsHomeListAdapter mGoodsListAdapter;
    /**
     * True until the first refresh, so the cached batch is shown only once, before the first
     * network reply.
     */
    private boolean firstTimeLoaderDefaultCard = true;

    /**
     * Every other constructor chains here, so mContext is set however the view is built; the
     * annotation marks the three-argument super constructor as an API 11 call.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HomeDefaultView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public HomeDefaultView(Context context) {
        // Passes a null attribute set on to the two-argument form.
        this(context, null);
    }

    public HomeDefaultView(Context context, AttributeSet attrs) {
        // Uses a default style attribute of 0.
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here rather than in a constructor because they exist only once
        // inflation has finished.
        initView();
    }

    private void initView() {
        mXListView = (XListView) findViewById(R.id.card_system_listview);
        mNonetLayout = findViewById(R.id.no_network);
        mReload = (TextView) findViewById(R.id.not_network_reload);

        // Inflated without a parent so it can be added as a list header; its list section stays
        // hidden until loadDefaultCardPage runs.
        mDefaultCard = (CardDefaultView) inflate(mContext, R.layout.card_page_default_view, null);
        mXListView.addHeaderView(mDefaultCard);
        mDefaultCard.setListViewIsVisible(false);//对listview专题不可见

        // Rounded background in the theme's primary color for the reload button; the radius is 8
        // raw pixels, not scaled by density.
        int roundRadius = 8; // corner radius in px
        int fillColor = ThemeCenter.getInstance().getPrimaryColor();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);
        mReload.setBackground(gd);
        mReload.setOnClickListener(this);
        mXListView.setHeaderBg();//设置headerview的背景颜色为透明的
    }

    /**
     * The page loads from the header refresh's onRefresh, which runs after the models are created
     * here; a second load at once would overlap the first.
     */
    public void bindData() {
        // The listener id 0 is passed back to onRefresh and onLoadMore, which both ignore it.
        mXListView.setPullRefreshEnable(true);
        mXListView.setXListViewListener(this, 0);
        // Clears any adapter; the list gets one again from the cache read or the first response.
        mXListView.setAdapter(null);

        // With no network, the list is hidden and the no-network panel with its reload button is
        // shown instead.
        if (NetUtil.checkNet(mContext)) {
            mNonetLayout.setVisibility(GONE);
            mXListView.startHeaderRefresh();
        } else {
            mXListView.setVisibility(GONE);
            mNonetLayout.setVisibility(VISIBLE);
        }
        mXListView.startHeaderRefresh();
        mDefaultCardModel = new AccessBatchDefaultCardModel(mContext);
        mProductListModel = new ProductListModel(mContext);

    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Dispatch compares exact classes, so a subclass of either API type matches neither branch
        // and is ignored.
        if (api.getClass().equals(EcapiaccessbatchApi.class)) {           //首页
            // Both the refresh and load-more spinners are stopped, whichever one started the
            // request.
            mXListView.stopRefresh();
            mXListView.stopLoadMore();

            // Categories and brands are passed as null here; only the cache read supplies them.
            mDefaultCard.bindData(mDefaultCardModel.banners,
                    mDefaultCardModel.recommendProducts, null, null,
                    mDefaultCardModel.saleProducts);

            // The sales-sorted products feed both the card and the list rows.
            if (mGoodsListAdapter == null) {
                mGoodsListAdapter = new GoodsHomeListAdapter(mContext, mDefaultCardModel.saleProducts);
                mXListView.setAdapter(mGoodsListAdapter);
            } else {
                mGoodsListAdapter.list = mDefaultCardModel.saleProducts;
                mGoodsListAdapter.notifyDataSetChanged();
            }

            // Load-more stays enabled only while the batch reports more == 1; any other value
            // turns it off.
            if (mDefaultCardModel.more == 1) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }

        } else if (api.getClass().equals(EcapiProductListApi.class)) {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
            // Next-page replies reuse the adapter and point it at the product model's list, which
            // onLoadMore set to the same list object as the batch's sale products.
            if (mGoodsListAdapter == null) {
                mGoodsListAdapter = new GoodsHomeListAdapter(mContext, mProductListModel.products);
                mXListView.setAdapter(mGoodsListAdapter);
            } else {
                mGoodsListAdapter.list = mProductListModel.products;
                mGoodsListAdapter.notifyDataSetChanged();
            }
            EcapiProductListApi ecapiProductListApi = (EcapiProductListApi) api;
            // Here the more flag comes from the response's paging block rather than from a model.
            if (ecapiProductListApi.response.paged.more == 1) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }

        }
    }




    /**
     * 加载系统专题页
     */
    private void loadDefaultCardPage() {

        // Cached data is shown only on the first refresh, before the first reply; later refreshes
        // go straight to the network.
        if (firstTimeLoaderDefaultCard) {
            readDefaultCache();
            firstTimeLoaderDefaultCard = false;
        }
        // The reply comes back through OnHttpResponse, since this view is passed as the callback.
        mDefaultCardModel.getAccessBatch(this, initBatchRequest());
        // Reveals the card's list section that initView hid.
        mDefaultCard.setListViewIsVisible(true);
    }

    private ArrayList<BATCH_REQUEST> initBatchRequest() {
        // Builds three POST entries (banners, recommended products and sales-sorted products),
        // each asking for page 1 with defaultPageNum items.
        ArrayList<BATCH_REQUEST> list = null;
        try {
            // The list is created before any call that can throw, so a JSONException still returns
            // a non-null list holding only the entries added before the failure.
            list = new ArrayList<BATCH_REQUEST>();

            BATCH_REQUEST bannerBatch = new BATCH_REQUEST();
            // seq is the String hash of the name, so the same name always gives the same seq; the
            // name is what readDefaultCache matches cached entries on.
            bannerBatch.seq = "/v2/ecapi.banner.list".hashCode();
            bannerBatch.name = "/v2/ecapi.banner.list";
            EcapibannerlistApi mEcapibannerlistApi = new EcapibannerlistApi();
            mEcapibannerlistApi.request.page = 1;
            mEcapibannerlistApi.request.per_page = defaultPageNum;
            // The model receives the request body as JSON together with the entry it fills.
            mDefaultCardModel.getHeaderParam(mEcapibannerlistApi.request.toJson(), bannerBatch);
            list.add(bannerBatch);

            BATCH_REQUEST productRecommedBath = new BATCH_REQUEST();
            productRecommedBath.seq = "/v2/ecapi.recommend.product.list".hashCode();
            productRecommedBath.name = "/v2/ecapi.recommend.product.list";
            EcapiRecommendProductListApi ecapiRecommendProductListApi = new EcapiRecommendProductListApi();
            ecapiRecommendProductListApi.request.page = 1;
            ecapiRecommendProductListApi.request.per_page = defaultPageNum;
            mDefaultCardModel.getHeaderParam(ecapiRecommendProductListApi.request.toJson(), productRecommedBath);
            list.add(productRecommedBath);

            BATCH_REQUEST productSaleBath = new BATCH_REQUEST();
            productSaleBath.seq = "/v2/ecapi.product.list".hashCode();
            productSaleBath.name = "/v2/ecapi.product.list";
            EcapiProductListApi ecapiProductListApi = new EcapiProductListApi();
            // Only this entry is sorted, by sales in descending order; onLoadMore asks for later
            // pages with the same sort.
            ecapiProductListApi.request.sort_key = ENUM_SORT_KEY.SALE.value();
            ecapiProductListApi.request.sort_value = ENUM_SORT_VALUE.DESC.value();
            ecapiProductListApi.request.page = 1;
            ecapiProductListApi.request.per_page = defaultPageNum;
            mDefaultCardModel.getHeaderParam(ecapiProductListApi.request.toJson(), productSaleBath);
            list.add(productSaleBath);

            // The method is set on every entry in one pass after all are built.
            for (BATCH_REQUEST batch : list) {
                batch.method = "POST";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void onRefresh(int id) {
        // Triggered by startHeaderRefresh or by a user pull; the id is unused.
        loadDefaultCardPage();
    }

    @Override
    public void onLoadMore(int id) {
        // Assigns the same list object that the batch reply filled and the adapter shows, so the
        // product model starts from it when the next sales-sorted page is requested.
        mProductListModel.products = mDefaultCardModel.saleProducts;
        mProductListModel.getSortProductsNext(this,
                ENUM_SORT_KEY.SALE.value(), ENUM_SORT_VALUE.DESC.value(),
                null, null, null, null);
    }

    /**
     * 读取默认缓存
     */
    private void readDefaultCache() {
        // An empty or null cache string skips all parsing and leaves the card and list as they
        // are.
        String data = AppDataCenter.getInstance().getDefaultData();
        ArrayList<BANNER> banners = new ArrayList<BANNER>();
        ArrayList<PRODUCT> productsRecommend = new ArrayList<PRODUCT>();
        ArrayList<CATEGORY> categorys = new ArrayList<CATEGORY>();
        ArrayList<BRAND> brands = new ArrayList<BRAND>();
        ArrayList<PRODUCT> products = new ArrayList<PRODUCT>();
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = JSONObjectInstrumentation.init(data);
                EcapiaccessbatchResponse ecapiaccessbatchResponse = new EcapiaccessbatchResponse();
                ecapiaccessbatchResponse.fromJson(jsonObject);
                // An empty batch leaves the card unbound.
                if (ecapiaccessbatchResponse.batch.size() != 0) {
                    for (BATCH_RESPONSE batchResponse : ecapiaccessbatchResponse.batch) {
                        // Entries are matched by name, and names not listed here are skipped; the
                        // cache may hold category and brand entries even though initBatchRequest
                        // never requests them.
                        switch (batchResponse.name) {
                            case "/v2/ecapi.banner.list":
                                EcapibannerlistResponse ecapibannerlistResponse = new EcapibannerlistResponse();
                                ecapibannerlistResponse.fromJson(JSONObjectInstrumentation.init(batchResponse.data));
                                banners.addAll(ecapibannerlistResponse.banners);
                                break;
                            case "/v2/ecapi.recommend.product.list":
                                EcapiRecommendProductListResponse ecapiRecommendProductListResponse = new EcapiRecommendProductListResponse();
                                ecapiRecommendProductListResponse.fromJson(JSONObjectInstrumentation.init(batchResponse.data));
                                productsRecommend.addAll(ecapiRecommendProductListResponse.products);
                                break;
                            case "/v2/ecapi.category.list":
                                EcapiCategoryListResponse ecapiCategoryListResponse = new EcapiCategoryListResponse();
                                ecapiCategoryListResponse.fromJson(JSONObjectInstrumentation.init(batchResponse.data));
                                categorys.addAll(ecapiCategoryListResponse.categories);
                                break;
                            case "/v2/ecapi.recommend.brand.list":
                                EcapiRecommendBrandListResponse ecapiRecommendBrandListResponse = new EcapiRecommendBrandListResponse();
                                ecapiRecommendBrandListResponse.fromJson(JSONObjectInstrumentation.init(batchResponse.data));
                                brands.addAll(ecapiRecommendBrandListResponse.brands);
                                break;
                            case "/v2/ecapi.product.list":
                                EcapiProductListResponse ecapiProductListResponse = new EcapiProductListResponse();
                                ecapiProductListResponse.fromJson(JSONObjectInstrumentation.init(batchResponse.data));
                                products.addAll(ecapiProductListResponse.products);

                                // The product entry also installs a fresh adapter at once,
                                // replacing any earlier one, and sets load-more from its own
                                // paging flag.
                                mGoodsListAdapter = new GoodsHomeListAdapter(mContext, ecapiProductListResponse.products);
                                mXListView.setAdapter(mGoodsListAdapter);

                                if (ecapiProductListResponse.paged.more == 1) {
                                    mXListView.setPullLoadEnable(true);
                                } else {
                                    mXListView.setPullLoadEnable(false);
                                }
                                break;
                        }
                    }
                    // The card is bound once, after every entry is read, with whatever lists were
                    // filled; a JSONException partway through skips this call.
                    mDefaultCard.bindData(banners, productsRecommend, categorys, brands, products);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is handled, and it repeats the network test from bindData.
        switch (v.getId()) {
            case R.id.not_network_reload:
                if (NetUtil.checkNet(mContext)) {
                    mNonetLayout.setVisibility(GONE);
                    mXListView.setVisibility(VISIBLE);
                    // A header refresh leads to onRefresh and so to a new batch request.
                    mXListView.startHeaderRefresh();
                } else {
                    mXListView.setVisibility(GONE);
                    mNonetLayout.setVisibility(VISIBLE);
                }
                break;
        }
    }
}
