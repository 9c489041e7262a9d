/*
 * Lists the coupons usable on one shop's order, page by page, and returns either the picked coupon
 * or a choice of none. onCreate reads the shop id, goods total and current coupon from the Intent,
 * registers with the EventBus and calls initView. initView requests the first page through
 * CouponAvailableListModel, passing a progress dialog along with it. OnHttpResponse shows the
 * empty state or the count, and fills the CouponAdapter from the model's list. Paging uses the
 * reply's paged.more flag to enable load-more, which calls getCouponAvaliableListMore. A pick
 * arrives in onEvent; the no-coupon button returns RESULT_OK with no coupon extra.
 */
package module.tradecore.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.user.adapter.CouponAdapter;

import shared_service.leancloud.LeancloudUtil;

import brarilia.model.CouponAvailableListModel;
import brarilia.protocol.COUPON;
import brarilia.protocol.EcapicouponavailableApi;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;
import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

public class AvaliableCouponActivity extends BaseActivity implements View.OnClickListener, IXListViewListener, HttpApiResponse {
	//组件
	private TextView mNoConpon;//不使用优惠券按钮
	private View mNonetLayout;
	private View mWorkCouponLayout;
	private XListView mListView;
	private ImageView mBack;
	private TextView mTitle;
	private TextView mNum;
	private TextView mReload;
	private Button mDone;

	private ImageView mEmptyImg;
	private TextView mEmptyTips;
	//ListView footer
	private View mFooterView;
	//ListView header
	private View mHeaderViewOne;
	private View mHeaderViewTwo;
	private MyProgressDialog mProDialog;
	
    //无优惠券View
	private View mNoCouponLayout;
	//model
	private CouponAvailableListModel mCouponAvailableListModel;
	//adapter
	private CouponAdapter mAdapter;

	/**
	 * Parsed with Integer.parseInt on every request, so it must hold a decimal integer string.
	 */
	private String mShopId;//getIntent传过来的shopid
	/**
	 * Sent as "" + value, so 100 becomes "100.0"; a missing extra gives 0.
	 */
	private double mGoodsTotal;//getIntent传过来的goods_total
	/**
	 * Null when no coupon was applied; only a non-null value is preselected in the adapter.
	 */
	private COUPON mCoupon;//正在使用的优惠券
	//PUBLIC_VARIABLE
    public final static String SHOP_ID = "shop_id";
    public final static String GOODS_TOTAL = "goods_total";
    public final static String PRODUCT_IDS = "product_ids";
    public static final String _COUPON = "coupon";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avaliable_coupons);
		mGoodsTotal = getIntent().getDoubleExtra(GOODS_TOTAL, 0);
		mShopId = getIntent().getStringExtra(SHOP_ID);
		mCoupon = (COUPON)getIntent().getSerializableExtra(_COUPON);
		//注册eventbus
		if (!EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().register(this);
		}
		initView();
	}
	
	private void initView() {
		mCouponAvailableListModel = new CouponAvailableListModel(this);
		
		mBack = (ImageView)findViewById(R.id.user_top_view_back);
		mTitle = (TextView) findViewById(R.id.user_top_view_title);
		mWorkCouponLayout = findViewById(R.id.workcoupon_layout);
		mNonetLayout = findViewById(R.id.no_network);
		mReload = (TextView) findViewById(R.id.not_network_reload);
		mListView = (XListView) findViewById(R.id.listView_discounts);
		mNoConpon = (TextView) findViewById(R.id.no_conpon);
		mFooterView = View.inflate(this, R.layout.listview_footer_view, null);
		//------header
		mHeaderViewOne = View.inflate(this, R.layout.no_coupon_layout, null);
		mHeaderViewTwo = View.inflate(this, R.layout.coupon_header, null);
		mNoCouponLayout = mHeaderViewOne.findViewById(R.id.no_coupon);
		mEmptyTips = (TextView) mHeaderViewOne.findViewById(R.id.no_coupon_tips);
		mEmptyImg = (ImageView) mHeaderViewOne.findViewById(R.id.no_coupon_img);
		
		// Looked up through the activity, so this count view must be present in the activity
		// layout.
		mNum = (TextView) findViewById(R.id.coupon_num);
		mDone = (Button)findViewById(R.id.activity_discounts_done);

		// Reload button background: primary-colour fill with an 8 px corner radius.
		int roundRadius = 8; // 圆角半径
		int fillColor = ThemeCenter.getInstance().getPrimaryColor();//内部填充颜色
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		mReload.setBackground(gd);

		mEmptyImg.setImageBitmap(ThemeCenter.getInstance().getCouponsEmptyIcon());

		mEmptyTips.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextColor(ThemeCenter.getInstance().getTextColor());
		mEmptyTips.setText(this.getString(R.string.no_coupon));
		
		// Each model request gets this dialog's mDialog.
		mProDialog = new MyProgressDialog(this);
		mNoCouponLayout.setVisibility(View.GONE);
		mHeaderViewTwo.setVisibility(View.GONE);
		mBack.setOnClickListener(this);
		mReload.setOnClickListener(this);
		mDone.setOnClickListener(this);
		mNoConpon.setOnClickListener(this);
		mTitle.setText(R.string.my_coupons);
		mListView.setPullRefreshEnable(true);
		// Only the empty-state header and the footer are added to the list.
		mListView.addHeaderView(mHeaderViewOne);
		mListView.addFooterView(mFooterView);
		mListView.setXListViewListener(this, 0);
		mListView.setAdapter(null);
		if (NetUtil.checkNet(AvaliableCouponActivity.this)) {
			mNonetLayout.setVisibility(View.GONE);
			// The first page is requested only when the network is up; otherwise the no-network
			// layout and a toast appear, and the reload button retries.
			mCouponAvailableListModel.getCouponAvaliableList(this, Integer.parseInt(mShopId),"" +  mGoodsTotal , mProDialog.mDialog);
		} else {
			ToastUtil.toastShow(AvaliableCouponActivity.this, R.string.netword_error);
			mNonetLayout.setVisibility(View.VISIBLE);
			mHeaderViewTwo.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_conpon:
			// Returns RESULT_OK with an Intent that has no _COUPON extra, so the caller sees
			// success but no coupon, which means the user chose none.
			Intent intent = new Intent();
			setResult(RESULT_OK,intent);
			finish();
			break;
		case R.id.user_top_view_back:
			finish();
			break;

		case R.id.not_network_reload:
			if (NetUtil.checkNet(AvaliableCouponActivity.this)) {
				mNonetLayout.setVisibility(View.GONE);
				mHeaderViewTwo.setVisibility(View.GONE);
				mCouponAvailableListModel.getCouponAvaliableList(AvaliableCouponActivity.this, Integer.parseInt(mShopId),
						"" + mGoodsTotal, mProDialog.mDialog);
			} else {
				ToastUtil.toastShow(AvaliableCouponActivity.this, R.string.netword_error);
				mNonetLayout.setVisibility(View.VISIBLE);
				mHeaderViewTwo.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh(int id) {
		// Refresh asks for the list from the start with the same shop id and total.
		mCouponAvailableListModel.getCouponAvaliableList(this, Integer.parseInt(mShopId), "" + mGoodsTotal,mProDialog.mDialog);
	}
	
	@Override
	public void onLoadMore(int id) {
		// Load more asks the model for the next page; it can be triggered only after a reply has
		// enabled pull-load.
		mCouponAvailableListModel.getCouponAvaliableListMore(this, Integer.parseInt(mShopId), "" + mGoodsTotal,mProDialog.mDialog);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == EcapicouponavailableApi.class) {
			mListView.stopRefresh();
			mListView.stopLoadMore();
			// Cast here so the paged.more flag below can be read.
			EcapicouponavailableApi ecapiCouponAvailableApi = (EcapicouponavailableApi)api;
		
			// Even with an empty list, an existing adapter gets the empty list and is notified, so
			// rows from an earlier load disappear.
			if (mCouponAvailableListModel.coupons.size() == 0) {
				mNoCouponLayout.setVisibility(View.VISIBLE);
				mHeaderViewTwo.setVisibility(View.GONE);
				mDone.setVisibility(View.GONE);
				mNum.setVisibility(View.GONE);
				mListView.loadMoreHide();
				if (mAdapter != null) {
					mAdapter.list = mCouponAvailableListModel.coupons;
					mAdapter.notifyDataSetChanged();
				}
			} else {
				mHeaderViewTwo.setVisibility(View.VISIBLE);
				mNoCouponLayout.setVisibility(View.GONE);
				mDone.setVisibility(View.GONE);
				mNum.setVisibility(View.VISIBLE);
				mNoConpon.setVisibility(View.VISIBLE);
				// The count uses the model's total rather than the loaded list size, so it can
				// exceed the rows shown while more pages remain.
				mNum.setText(getResources().getString(R.string.can_use_coupon) + mCouponAvailableListModel.total
						+ getResources().getString(R.string.pages));
				// The adapter is created once; later replies swap in the model's list and notify.
				if (mAdapter == null) {
					mAdapter = new CouponAdapter(this, mCouponAvailableListModel.coupons, true);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.list = mCouponAvailableListModel.coupons;
					mAdapter.notifyDataSetChanged();
				}
				if (mCoupon!=null) {
					mAdapter.setCoupon(mCoupon);
				}
				// Load-more is enabled only when the server reports more == 1; any other value
				// turns it off.
				if (ecapiCouponAvailableApi.response.paged.more == 1) {
					mListView.setPullLoadEnable(true);
				} else {
					mListView.setPullLoadEnable(false);
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page-view timing under "/coupon/list", paired between onResume and onPause.
		LeancloudUtil.onFragmentStart("/coupon/list");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LeancloudUtil.onFragmentEnd("/coupon/list");
	}

	// 优惠券被选中后返回结果
    public void onEvent(Object event) {
    	// Assumes each event sent to this subscriber is an android.os.Message.
    	Message msg = (Message) event;
    	// Only what 10078 is handled. msg.obj must then be a COUPON, which is returned under
    	// _COUPON before the screen closes.
    	if (msg.what == 10078) {
    		Intent intent = new Intent();
    		intent.putExtra(_COUPON,(COUPON)msg.obj);
			setResult(RESULT_OK,intent);
			finish();
    	}
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑定eventbus
        if (EventBus.getDefault().isregister(this)) {
			// Undoes the registration made in onCreate.
			EventBus.getDefault().unregister(this);
		}
    }
}
