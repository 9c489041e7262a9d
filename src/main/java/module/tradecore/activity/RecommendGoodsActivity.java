/*
 * Shows a pull-to-refresh, paged list of goods related to one product. The intent chooses
 * recommended products or accessories and supplies the product and shop ids. Refresh and load-more
 * call the matching model, and each reply in OnHttpResponse fills one shared adapter from that
 * model's product list and enables or disables further paging.
 */
package module.tradecore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.brarilia.adapter.GoodsListAdapter;

import brarilia.model.ProductAccessoryModel;
import brarilia.model.ProductRecommendModel;
import brarilia.protocol.EcapiProductAccessoryListApi;
import brarilia.protocol.EcapiRecommendProductListApi;

import uikit.component.BaseActivity;
import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

public class RecommendGoodsActivity extends BaseActivity implements IXListViewListener,HttpApiResponse{
	
	public final static String _TYPE = "type";
	public final static String _PRODUCT_ID = "product_id";
	public final static String _SHOP_ID = "shop_id";
	/**
	 * Values for the _TYPE extra; a missing extra defaults to TYPE_RECOMMENT, and any other value
	 * leaves the title unset and makes refresh and load-more send nothing.
	 */
	public final static int TYPE_RECOMMENT = 1;
	public final static int TYPE_ACCESSORY = 2;
	// 1:代表推荐   2:配饰
	private int mType;
	private String mProductId;
	private String mShopId;
	
	private TextView mTitle;
	private ImageView mBack;
	private XListView mListView;
	
	private GoodsListAdapter mGoodsAdapter;
	
	private ProductAccessoryModel mAccessoryModel;
	private ProductRecommendModel mRecommendModel;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_recommend_list);
		
		mBack = (ImageView) findViewById(R.id.user_top_view_back);
		mTitle=(TextView)findViewById(R.id.user_top_view_title);
		mListView=(XListView)findViewById(R.id.goods_recommend_list);
		
		// 返回
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mType=getIntent().getIntExtra(_TYPE, TYPE_RECOMMENT);
		mProductId=getIntent().getStringExtra(_PRODUCT_ID);
		mShopId=getIntent().getStringExtra(_SHOP_ID);
		
		if(mType == TYPE_RECOMMENT){
			mTitle.setText(getResources().getString(R.string.related_Products));
		} else if(mType == TYPE_ACCESSORY){
			mTitle.setText(getResources().getString(R.string.related_Collocation));
		}
		
		mAccessoryModel=new ProductAccessoryModel(RecommendGoodsActivity.this);
		mRecommendModel=new ProductRecommendModel(RecommendGoodsActivity.this);
		
		// The list starts with no adapter and a header refresh; the adapter is only created when
		// the first reply arrives.
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this,0);
		mListView.setAdapter(null);
		mListView.startHeaderRefresh();
		
	}
	
	@Override
	public void onRefresh(int id) {
		// 刷新动作
		if(mType == TYPE_RECOMMENT){
			// Refresh reloads from the first page, while onLoadMore asks the same model for
			// further pages using the same product and shop ids.
			mRecommendModel.recommend(RecommendGoodsActivity.this, mProductId,mShopId, false);
		} else if(mType == TYPE_ACCESSORY){
			mAccessoryModel.accessoryList(RecommendGoodsActivity.this, mProductId);
		}
	}
	
	@Override
	public void onLoadMore(int id) {
		// 装载动作
		if(mType == TYPE_RECOMMENT){
			mRecommendModel.recommendMore(RecommendGoodsActivity.this, mProductId,mShopId);
		} else if(mType == TYPE_ACCESSORY){
			mAccessoryModel.accessoryListMore(RecommendGoodsActivity.this, mProductId);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if(api.getClass()==EcapiRecommendProductListApi.class){
			mListView.stopRefresh();
			mListView.stopLoadMore();
			// The first reply creates the adapter; later replies swap in the model's current
			// product list and notify, so the view always shows the model's whole list.
			if(mGoodsAdapter==null){
				mGoodsAdapter=new GoodsListAdapter(RecommendGoodsActivity.this,mRecommendModel.products);
				mListView.setAdapter(mGoodsAdapter);
			}else{
				mGoodsAdapter.list=mRecommendModel.products;
				mGoodsAdapter.notifyDataSetChanged();
			}
			// A more flag of 0 means the server reports no further page, so pull-to-load is turned
			// off; any other value keeps it on.
			if(mRecommendModel.more==0){
				mListView.setPullLoadEnable(false);
			}else{
				mListView.setPullLoadEnable(true);
			}
		} else if(api.getClass()==EcapiProductAccessoryListApi.class){
			mListView.stopRefresh();
			mListView.stopLoadMore();
			if(mGoodsAdapter==null){
				mGoodsAdapter=new GoodsListAdapter(RecommendGoodsActivity.this,mAccessoryModel.products);
				mListView.setAdapter(mGoodsAdapter);
			}else{
				mGoodsAdapter.list=mAccessoryModel.products;
				mGoodsAdapter.notifyDataSetChanged();
			}
			if(mAccessoryModel.more==0){
				mListView.setPullLoadEnable(false);
			}else{
				mListView.setPullLoadEnable(true);
			}
		}
	}
	
}
