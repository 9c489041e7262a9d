/*
 * Lets the user pick a shipping vendor for a shop's products and a delivery address, and hands the
 * choice back to the calling screen. onCreate reads the intent extras and, if the network is up,
 * asks ShippingModel to load the vendor list, passing this activity as the response handler.
 * OnHttpResponse then fills the list from mShippingModel.vendors and highlights the vendor passed
 * in, if any. A selection arrives later through the EventBus as a Message, which onEvent turns
 * into an activity result. The activity registers with the bus in onCreate and unregisters in
 * onDestroy.
 */
package module.tradecore.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.brarilia.adapter.ShippingAdapter;

import brarilia.model.ShippingModel;
import brarilia.protocol.EcapiShippingVendorListApi;
import brarilia.protocol.SHIPPING_PRODUCT;
import brarilia.protocol.SHIPPING_VENDOR;

import uikit.component.BaseActivity;

/**
 * 
 * For：物流方式列表Activity
 * 
 */
public class ShippingActivity extends BaseActivity implements
		View.OnClickListener,
		HttpApiResponse {

	/**
	 * SHIPPING is used both ways: as an extra it carries the earlier choice in, and in the result
	 * intent it carries the new choice out.
	 */
	public final static String SHIPPING = "shipping" ;
	public final static String SHOP_ID = "shop" ;
	public final static String PRODUCT_IDS = "product_id" ;
	public final static String GOODS_COUNT = "goods_count" ;
	public final static String ADDRESS_ID = "address_id" ;
	
	private String mShopId ;
	private String mAddressId ;
	 /**
	  * Starts empty so that list() still gets a non-null list when the caller sends no PRODUCT_IDS
	  * extra.
	  */
	 private ArrayList<SHIPPING_PRODUCT> mShippingProducts = new ArrayList<SHIPPING_PRODUCT>() ;
	/**
	 * May be null when no SHIPPING extra was passed; it is used only to highlight the matching
	 * row.
	 */
	private SHIPPING_VENDOR mShipping;
	
	private ImageView mBack;	
	private TextView mTitle ;
	private ListView mListView ;
	
	private View noNetLayout ;
	private View workLayout ;
	private TextView mReload ;
	
	private View mEmptyLayout;
	private TextView mEmptyTips;
	private ImageView mEmptyImg;
	
	private ShippingModel mShippingModel ; 
	private ShippingAdapter mShippingAdapter ;
	
	/**
	 * View.setBackground, used for the reload button below, needs API 16 (JELLY_BEAN).
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipping_list);
		
		// Registering is what lets onEvent receive the selection message; onDestroy undoes it with
		// the same check.
		if(!EventBus.getDefault().isregister(this)){
			EventBus.getDefault().register(this);
		}
		
		mBack = (ImageView)findViewById(R.id.user_top_view_back);
		mTitle = (TextView)findViewById(R.id.user_top_view_title);
		
		mListView = (ListView)findViewById(R.id.shipping_list);
		
		noNetLayout = findViewById(R.id.no_network);
		workLayout = findViewById(R.id.shipping_work_layout);
		mReload = (TextView)findViewById(R.id.not_network_reload);
		
		mEmptyLayout = findViewById(R.id.no_shippings);
		mEmptyTips = (TextView) findViewById(R.id.no_shippings_tips);
		mEmptyImg = (ImageView) findViewById(R.id.no_shippings_img);

		// 重新加载按钮的属性
		int roundRadius = 8;
		int fillColor = ThemeCenter.getInstance().getPrimaryColor();
		GradientDrawable gd = new GradientDrawable();// 创建drawable
		gd.setColor(fillColor);
		// GradientDrawable takes the radius in pixels, so the corners are 8 px whatever the screen
		// density.
		gd.setCornerRadius(roundRadius);
		mReload.setBackground(gd);
		
		// 空数据状态数据
		mEmptyImg.setImageBitmap(ThemeCenter.getInstance().getExpressEmptyIcon());
		mEmptyTips.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		mShopId = getIntent().getStringExtra(SHOP_ID);
		mAddressId = getIntent().getStringExtra(ADDRESS_ID) ;
		if(getIntent().hasExtra(PRODUCT_IDS))
		{
			mShippingProducts = (ArrayList<SHIPPING_PRODUCT>) getIntent().getSerializableExtra(PRODUCT_IDS);
		}
		mShipping = (SHIPPING_VENDOR)getIntent().getSerializableExtra(SHIPPING);
		mTitle.setText(R.string.shipping_method);
		mBack.setOnClickListener(this);
		mReload.setOnClickListener(this);
		// 返回按钮颜色
		mBack.setImageBitmap(ThemeCenter.getInstance().getReturnIcon());
		// title颜色
		mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());

		mShippingModel = new ShippingModel(this);
		// Online, the list area is shown and loading starts; offline, only the no-network layout
		// with its reload button is shown.
		if(NetUtil.checkNet(this))
		{
			workLayout.setVisibility(View.VISIBLE) ;
			noNetLayout.setVisibility(View.GONE);
			mShippingModel.list(this , mShopId ,mShippingProducts , mAddressId) ;
		}
		else
		{
			workLayout.setVisibility(View.GONE) ;
			noNetLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.user_top_view_back:
			finish() ;
			break ;
		case R.id.not_network_reload:
			if(NetUtil.checkNet(this))
			{
				workLayout.setVisibility(View.VISIBLE) ;
				noNetLayout.setVisibility(View.GONE);
				// Reload repeats the check and request from onCreate, so the user can retry once
				// the connection is back.
				mShippingModel.list(this , mShopId ,mShippingProducts , mAddressId) ;
			}
			else
			{
				workLayout.setVisibility(View.GONE) ;
				noNetLayout.setVisibility(View.VISIBLE);
			}
			break ;
		}
	}
	
	@Override
	public void OnHttpResponse(HttpApi api) {
		// Responses from any other API are ignored.
		if (api.getClass().equals(EcapiShippingVendorListApi.class)) {
			// An empty vendor list hides the ListView and shows the empty-state layout instead.
			if(mShippingModel.vendors.size() == 0)
			{
				mListView.setVisibility(View.GONE);
				mEmptyLayout.setVisibility(View.VISIBLE);
			}else
			{
				mEmptyLayout.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				// The adapter is created on the first non-empty response only; later responses,
				// for example after a reload, swap its list and refresh it.
				if(mShippingAdapter == null)
				{
					mShippingAdapter = new ShippingAdapter(this, mShippingModel.vendors) ;
					mListView.setAdapter(mShippingAdapter) ;
				}
				else
				{
					mShippingAdapter.list = mShippingModel.vendors ;
					mShippingAdapter.notifyDataSetChanged() ;
				}
				if(mShipping != null)
				{
					// Highlights the first vendor whose id equals mShipping.id. For example, ids
					// ["1","3"] with mShipping.id "3" gives setSelectItem(1); if nothing matches,
					// no row is selected. mShipping.id must not be null.
					for(int i = 0 ; i < mShippingModel.vendors.size() ; i ++)
					{
						SHIPPING_VENDOR vendor = mShippingModel.vendors.get(i) ;
						if(mShipping.id.equals(vendor.id))
						{
							mShippingAdapter.setSelectItem(i);
							break;
						}
					}
				}
			}
		}
		
		
	}

	public void onEvent(Object e){
		// Every event delivered here must be a Message, because it is cast without a check.
		Message msg = (Message) e;
		// 10069: a shipping vendor was selected
		if(msg.what == 10069){
			Intent intent = new Intent(); 
            // msg.obj must be the chosen SHIPPING_VENDOR; it goes back to the caller with
            // RESULT_OK under the SHIPPING key.
            intent.putExtra(SHIPPING, ((SHIPPING_VENDOR)msg.obj));
            setResult(RESULT_OK, intent); 
            finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops bus delivery to this finished activity.
		if(EventBus.getDefault().isregister(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
