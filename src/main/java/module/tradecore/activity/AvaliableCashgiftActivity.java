/*
 * Shows the cash gifts usable on one shop's order and hands the one the user picks back to the
 * caller. onCreate reads the shop id, goods total and the gift already in use from the launching
 * Intent, registers with the EventBus, then calls initView. initView builds the list with two
 * inflated headers and a footer, and asks CashgiftAvailableListModel for the list when the network
 * is up. OnHttpResponse reads the loaded gifts from that model and switches between the empty
 * header and the count header. A pick arrives as an EventBus Message in onEvent, which sets the
 * result and finishes; onDestroy drops the bus registration.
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

import module.user.adapter.CashGiftsAdapter;

import shared_service.leancloud.LeancloudUtil;

import brarilia.model.CashgiftAvailableListModel;
import brarilia.protocol.CASHGIFT;
import brarilia.protocol.EcapiCashgiftAvailableApi;

import uikit.component.BaseActivity;
import uikit.component.ToastUtil;
import uikit.component.view.IXListViewListener;
import uikit.component.view.XListView;

public class AvaliableCashgiftActivity extends BaseActivity implements View.OnClickListener, IXListViewListener, HttpApiResponse {
	//组件
	private View mNonetLayout;
	private View mWorkCashgiftLayout;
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
	
    //无礼金View
	private View mNoCashgiftLayout;
	//model
	private CashgiftAvailableListModel mCashgiftAvailableListModel;
	//adapter
	private CashGiftsAdapter mAdapter;

	/**
	 * Every request runs Integer.parseInt on this, so the extra must be a decimal integer string;
	 * null or text such as "12a" throws NumberFormatException.
	 */
	private String mShopId;//getIntent传过来的shopid
	/**
	 * Sent to the server as "" + value, so 99.5 becomes "99.5" and 100 becomes "100.0"; a missing
	 * extra gives 0.
	 */
	private double mGoodsTotal;//getIntent传过来的goods_total
	/**
	 * Null when the caller passed no gift, and then no row is preselected.
	 */
	private CASHGIFT mCashgift;//正在使用的礼金
	//PUBLIC_VARIABLE
    public final static String SHOP_ID = "shop_id";
    public final static String GOODS_TOTAL = "goods_total";
    public final static String PRODUCT_IDS = "product_ids";
    public static final String _CASHGIFT = "cashgift";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avaliable_cashgift);
		mGoodsTotal = getIntent().getDoubleExtra(GOODS_TOTAL, 0);
		mShopId = getIntent().getStringExtra(SHOP_ID);
		mCashgift = (CASHGIFT)getIntent().getSerializableExtra(_CASHGIFT);
		//注册eventbus
		if (!EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().register(this);
		}
		initView();
	}
	
	private void initView() {
		mCashgiftAvailableListModel = new CashgiftAvailableListModel(this);
		
		mBack = (ImageView)findViewById(R.id.user_top_view_back);
		mTitle = (TextView) findViewById(R.id.user_top_view_title);
		mWorkCashgiftLayout = findViewById(R.id.workcashgift_layout);
		mNonetLayout = findViewById(R.id.no_network);
		mReload = (TextView) findViewById(R.id.not_network_reload);
		mListView = (XListView) findViewById(R.id.listView_cashgift);
		mFooterView = View.inflate(this, R.layout.listview_footer_view, null);
		//------header
		mHeaderViewOne = View.inflate(this, R.layout.no_cashgift_layout, null);
		mHeaderViewTwo = View.inflate(this, R.layout.cashgift_header, null);
		// These empty-state views are looked up inside the inflated header, not through the
		// activity, because the header is not attached to the window yet.
		mNoCashgiftLayout = mHeaderViewOne.findViewById(R.id.no_cashgift);
		mEmptyTips = (TextView) mHeaderViewOne.findViewById(R.id.no_cashgift_tips);
		mEmptyImg = (ImageView) mHeaderViewOne.findViewById(R.id.no_cashgift_img);
		
		// The count text lives in the second header, but the done button is part of the activity
		// layout.
		mNum = (TextView) mHeaderViewTwo.findViewById(R.id.cashgift_num);
		mDone = (Button)findViewById(R.id.activity_cashgift_done);

		// Rounded background for the reload button, filled with the theme's primary colour;
		// GradientDrawable takes the radius in pixels.
		int roundRadius = 8; // 圆角半径
		int fillColor = ThemeCenter.getInstance().getPrimaryColor();//内部填充颜色
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		mReload.setBackground(gd);

		mEmptyImg.setImageBitmap(ThemeCenter.getInstance().getBonusEmptyIcon());

		mEmptyTips.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		// Both headers stay hidden until the first reply decides which one applies.
		mNoCashgiftLayout.setVisibility(View.GONE);
		mHeaderViewTwo.setVisibility(View.GONE);
		mBack.setOnClickListener(this);
		mReload.setOnClickListener(this);
		mDone.setOnClickListener(this);
		mTitle.setText(R.string.my_cashgift);
		mListView.setPullRefreshEnable(true);
		mListView.addHeaderView(mHeaderViewOne);
		mListView.addHeaderView(mHeaderViewTwo);
		mListView.addFooterView(mFooterView);
		// Registers this activity as the list listener with id 0; onRefresh and onLoadMore receive
		// that id.
		mListView.setXListViewListener(this, 0);
		// This later call wins, so pull-to-refresh ends up turned off.
		mListView.setPullRefreshEnable(false);
		// The list has no adapter until the first non-empty reply creates one.
		mListView.setAdapter(null);
		if (NetUtil.checkNet(AvaliableCashgiftActivity.this)) {
			mNonetLayout.setVisibility(View.GONE);
			mCashgiftAvailableListModel.getCashGiftAvaliableList(this, Integer.parseInt(mShopId),"" +  mGoodsTotal);
		} else {
			ToastUtil.toastShow(AvaliableCashgiftActivity.this, R.string.netword_error);
			mNonetLayout.setVisibility(View.VISIBLE);
			mHeaderViewTwo.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			finish();
			break;

		case R.id.not_network_reload:
			if (NetUtil.checkNet(AvaliableCashgiftActivity.this)) {
				mNonetLayout.setVisibility(View.GONE);
				mHeaderViewTwo.setVisibility(View.GONE);
				mCashgiftAvailableListModel.getCashGiftAvaliableList(this, Integer.parseInt(mShopId),
						"" + mGoodsTotal);
			} else {
				ToastUtil.toastShow(AvaliableCashgiftActivity.this, R.string.netword_error);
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
		// Refresh fetches the whole list again with the same shop id and total.
		mCashgiftAvailableListModel.getCashGiftAvaliableList(this, Integer.parseInt(mShopId), "" + mGoodsTotal);
	}
	
	@Override
	public void onLoadMore(int id) {
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// An exact class match, so replies from any other API, subclasses included, are ignored
		// here.
		if (api.getClass() == EcapiCashgiftAvailableApi.class) {
			// Both indicators stop on every reply, empty or not.
			mListView.stopRefresh();
			mListView.stopLoadMore();
			// With no gifts, the empty header is shown, the count header is hidden and the
			// load-more footer is hidden.
			if (mCashgiftAvailableListModel.cashgifts.size() == 0) {
				mNoCashgiftLayout.setVisibility(View.VISIBLE);
				mHeaderViewTwo.setVisibility(View.GONE);
				mDone.setVisibility(View.GONE);
				mListView.loadMoreHide();
			} else {
				mHeaderViewTwo.setVisibility(View.VISIBLE);
				mNoCashgiftLayout.setVisibility(View.GONE);
				mDone.setVisibility(View.GONE);
				// The count is built as prefix + size + suffix; for 3 gifts it reads the
				// can_use_cashgift text, then "3", then the pages text.
				mNum.setText(getResources().getString(R.string.can_use_cashgift) + mCashgiftAvailableListModel.cashgifts.size()
								+ getResources().getString(R.string.pages));
				// The first non-empty reply creates the adapter. Later replies swap its list and
				// call notifyDataSetChanged, so the adapter is never set twice.
				if (mAdapter == null) {
					mAdapter = new CashGiftsAdapter(this, mCashgiftAvailableListModel.cashgifts, true);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.list = mCashgiftAvailableListModel.cashgifts;
					mAdapter.notifyDataSetChanged();
				}
				// Marks the gift already applied to the order so the adapter can show it as
				// chosen.
				if (mCashgift!=null) {
					mAdapter.setCashGift(mCashgift);
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page-view timing under "/cashgift/list". It starts in onResume and ends in onPause, so
		// each visible stretch is paired.
		LeancloudUtil.onFragmentStart("/cashgift/list");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LeancloudUtil.onFragmentEnd("/cashgift/list");
	}

	// 礼金被选中后返回结果
    public void onEvent(Object event) {
    	// The cast assumes each event delivered to this subscriber is an android.os.Message.
    	Message msg = (Message) event;
    	// Only messages with what 10070 are handled; all others are ignored.
    	if (msg.what == 10070) {
    		Intent intent = new Intent();
    		// msg.obj must be a CASHGIFT; it goes under _CASHGIFT so the caller can read it from
    		// the result Intent.
    		intent.putExtra(_CASHGIFT,(CASHGIFT)msg.obj);
			setResult(RESULT_OK,intent);
			finish();
    	}
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑定eventbus
        if (EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().unregister(this);
		}
    }
}
