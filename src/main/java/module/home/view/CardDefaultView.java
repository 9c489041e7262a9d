/*
 * Default card page that stacks a banner, a user item row, a recommended-products section and a
 * sale-products header as header views of one non-scrolling list. Each section is inflated in
 * onFinishInflate and starts hidden. bindData shows or hides each section's inner container
 * depending on whether its list is empty, then passes the banners and recommended products to
 * their views. setListViewIsVisible toggles the whole list.
 */
package module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanonix.franic.R;

import foundation.helper.NoScrollListView;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import brarilia.protocol.BANNER;
import brarilia.protocol.BRAND;
import brarilia.protocol.CATEGORY;
import brarilia.protocol.PRODUCT;

/**
 * 
 * 默认的片页面
 */
public class CardDefaultView extends LinearLayout implements HttpApiResponse{

	/**
	 * Inflater built from the constructor's context; initView uses it to build each section view.
	 */
	protected LayoutInflater mInflater = null;

	private HomeUserItemView mItemView;
	private BannerView mBannerView;
	private ProductRecommendHomeView mRecommProductView;
	private ProductSaleHomeTopView mProductSaleHomeTopView;

	private NoScrollListView mListView;

	private Context mContext;

	/**
	 * Inner containers looked up by id inside each inflated section. bindData toggles these rather
	 * than the header views themselves.
	 */
	private View mBannerChildView;
	private View mRecommProductChildView;
	private View mProductSaleHomeChildView;
	
	public CardDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public CardDefaultView(Context context) {
		this(context, null);
	}

	public CardDefaultView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();
		initView();
	}

	public void bindData(ArrayList<BANNER> banners,
			ArrayList<PRODUCT> products, ArrayList<CATEGORY> categories,
			ArrayList<BRAND> brands, ArrayList<PRODUCT> salseProduct) {		
		
		// banners, products and salseProduct must be non-null, since size() is called on each.
		if(banners.size() == 0){
			mBannerChildView.setVisibility(View.GONE);
		} else {
			mBannerChildView.setVisibility(View.VISIBLE);
		}
		
		if(products.size() == 0){
			mRecommProductChildView.setVisibility(View.GONE);
		} else {
			mRecommProductChildView.setVisibility(View.VISIBLE);
		}
		
		if(salseProduct.size() == 0){
			mProductSaleHomeChildView.setVisibility(View.GONE);
		} else {
			mProductSaleHomeChildView.setVisibility(View.VISIBLE);
		}
		
		// BannerView.bindData also hides its own frame for an empty list and starts its
		// auto-advance timer; the sale header receives no data here.
		mBannerView.bindData(banners);
		mRecommProductView.bindData(products);
	}

	private void initView() {
		
		mListView = (NoScrollListView) findViewById(R.id.card_page_default_listvew);
		// With a null parent, the root layout params in the XML are dropped, and the list supplies
		// default params when the view becomes a header.
		mBannerView = (BannerView) mInflater.inflate(R.layout.banner_view, null);
		mBannerChildView = mBannerView.findViewById(R.id.banner_view);
		mItemView = (HomeUserItemView) mInflater.inflate(R.layout.card_default_view_item, null);

		mRecommProductView = (ProductRecommendHomeView) mInflater.inflate(R.layout.product_recommend_home_view, null);
		mRecommProductChildView = mRecommProductView.findViewById(R.id.product_recommend_home_view);
		mProductSaleHomeTopView = (ProductSaleHomeTopView) mInflater.inflate(R.layout.product_sale_home_top_view, null);
		mProductSaleHomeChildView = mProductSaleHomeTopView.findViewById(R.id.product_sale_home_view);
		// The order in which headers are added sets their order on screen: banner, user item,
		// recommended products, then the sale header.
		mListView.addHeaderView(mBannerView);
		mListView.addHeaderView(mItemView);
		mListView.addHeaderView(mRecommProductView);
		mListView.addHeaderView(mProductSaleHomeTopView);
		
		// Sections stay hidden until bindData finds data for them.
		mBannerChildView.setVisibility(View.GONE);
		mRecommProductChildView.setVisibility(View.GONE);
		mProductSaleHomeChildView.setVisibility(View.GONE);
		
		// 只显示头部视图
		mListView.setAdapter(null);
	}
	
	public void setListViewIsVisible(boolean IsVisible) {
		
		if(IsVisible) {
			mListView.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
	}
}
