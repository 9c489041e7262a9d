/*
 * Runs the checkout screen for one order. It reads the order from the intent and, in parallel,
 * loads the order's details and the server's list of payment types; each reply arrives in
 * OnHttpResponse, which dispatches on the API class. The payment types are filtered by per-channel
 * enable flags and shown in a list. Tapping a row requests payment parameters for that row's code,
 * and the pay reply launches the Alipay, WeChat or UnionPay flow. Success comes back through
 * onActivityResult or an EventBus message and opens OrderPaySuccessActivity, passing on the static
 * sourceType.
 */
package module.tradecore.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.tradecore.adapter.PayListAdapter;
import module.tradecore.alixpay.AlixPayActivity;

import shared_service.leancloud.LeancloudUtil;

import brarilia.model.OrderInfoModel;
import brarilia.model.PaymentPayModel;
import brarilia.model.PaymentTypeListModel;
import brarilia.protocol.ENUM_ORDER_STATUS;
import brarilia.protocol.EcapiOrderGetApi;
import brarilia.protocol.EcapiPaymentPayApi;
import brarilia.protocol.EcapiPaymentTypesListApi;
import brarilia.protocol.ORDER;
import brarilia.protocol.PAYMENT_TYPE;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

public class PayListActivity extends BaseActivity implements View.OnClickListener,HttpApiResponse,IWXAPIEventHandler{
	
	/**
	 * Intent extra keys: the int source screen and the Serializable ORDER this screen pays for.
	 */
	public static final String SOURCE_TYPE="source_type";
	public static final String ORDER="order";
	
	private ImageView mBack;
	private ImageView mPayImg;
	private TextView mTotalPrice_title;
	private TextView mPayTitle;
	private TextView mTotalPrice;
	private TextView mTitle;
	private ListView mListView;
	
	private IWXAPI mWeixinAPI = null;
	
	private PaymentPayModel mOrderPayModel;
	private PaymentTypeListModel mPaymentListModel;
	private OrderInfoModel mOrderInfoModel;
	
	private PayListAdapter mPayListAdapter;
	
	private ArrayList<PAYMENT_TYPE> mPaylist;
	//控制进度条
	private MyProgressDialog mProDialog;
	private ORDER mOrder;
	//资源是从哪里来的
	public static int sourceType=0;
	/**
	 * Values compared against sourceType; in this class only ORDER_CONFIRM changes behaviour, on
	 * back navigation.
	 */
	public static int ORDER_LIST=1;
	public static int ORDER_DETAIL=2;
	public static int ORDER_CONFIRM=3;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_list);
		mBack = (ImageView) findViewById(R.id.user_top_view_back);
		mPayImg=(ImageView)findViewById(R.id.pay_total_price_img);
		mPayTitle=(TextView)findViewById(R.id.pay_title);
		mTitle=(TextView)findViewById(R.id.user_top_view_title);
		mListView=(ListView)findViewById(R.id.pay_list);
		mTotalPrice_title=(TextView)findViewById(R.id.pay_total_price_title);
		mTotalPrice=(TextView)findViewById(R.id.pay_total_price);
		
		mProDialog = new MyProgressDialog(PayListActivity.this);
		// The order must be present: its id drives the detail and pay requests, and it is
		// forwarded to the success and Alipay screens.
		mOrder=(ORDER) getIntent().getSerializableExtra(ORDER);
		sourceType=getIntent().getIntExtra(SOURCE_TYPE, 0);
		
		mTitle.setText(R.string.checkstand);
		mPayTitle.setTextSize(ThemeCenter.getInstance().getH2Size());
		mPayTitle.setTextColor(ThemeCenter.getInstance().getTextLightColor());
		mTotalPrice_title.setTextSize(ThemeCenter.getInstance().getH2Size());
		mTotalPrice_title.setTextColor(ThemeCenter.getInstance().getTextColor());
		mPayImg.setImageBitmap(ThemeCenter.getInstance().getPromptIcon());
		
		mBack.setOnClickListener(this);
		
		mOrderPayModel=new PaymentPayModel(PayListActivity.this);
		mPaymentListModel=new PaymentTypeListModel(this);
		// Both requests share one progress dialog and report back through OnHttpResponse on this
		// activity.
		mPaymentListModel.list(PayListActivity.this, mProDialog.mDialog);
		
		mOrderInfoModel=new OrderInfoModel(PayListActivity.this);
		mOrderInfoModel.getOrderDetail(PayListActivity.this, mOrder.id, mProDialog.mDialog);
		
		if(mWeixinAPI==null){
			// The app id handed to the factory is read from shared preferences under the WeChat
			// app id as key, defaulting to ""; registerApp below uses the id from AppDataCenter
			// directly.
			mWeixinAPI = WXAPIFactory.createWXAPI(this, 
					shared.getString(AppDataCenter.getInstance().getWeChatAppId(), ""));
			mWeixinAPI.registerApp(AppDataCenter.getInstance().getWeChatAppId());
		}
		// Forwards any WeChat callback in the launching intent to onReq/onResp, which do nothing
		// here.
		mWeixinAPI.handleIntent(getIntent(), this);
		// Registration lets onEvent receive bus messages; the guard avoids a second registration,
		// and onDestroy undoes it.
		if(!EventBus.getDefault().isregister(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.user_top_view_back:
				// Leaving posts messages 10025 and 10029 to other bus subscribers; onKeyDown
				// repeats this exact sequence for the hardware back key.
				Message msgOne=new Message();
				msgOne.what=10025;
				EventBus.getDefault().post(msgOne);
				Message msgTwo=new Message();
				msgTwo.what=10029;
				EventBus.getDefault().post(msgTwo);
				// When checkout was reached from order confirmation, OrdersActivity is opened on
				// the CREATED status before this screen closes.
				if(sourceType==ORDER_CONFIRM){
					Intent uI=new Intent(PayListActivity.this,OrdersActivity.class);
					uI.putExtra("order_type",ENUM_ORDER_STATUS.CREATED.value());
					uI.putExtra(SOURCE_TYPE, sourceType);
					startActivity(uI);
				}
				finish();
				break;
		}
	}
	
	@Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
        // A relaunch of this activity delivers its intent here, so WeChat callbacks are still
        // routed to the handler.
        mWeixinAPI.handleIntent(intent, this);  
    }
	
	@Override
	public void OnHttpResponse(final HttpApi api) {
		// Replies are told apart by the exact runtime class of the API object.
		if(api.getClass().equals(EcapiPaymentTypesListApi.class)){
			// The list is rebuilt on each reply. Codes in any of three spellings count as Alipay
			// or WeChat, and every other code is gated by the UnionPay flag. Example: types
			// alipay.app, wxpay.app, unionpay.app with WeChat disabled give the list [alipay.app,
			// unionpay.app].
			mPaylist=new ArrayList<PAYMENT_TYPE>();
			for(PAYMENT_TYPE payment:mPaymentListModel.payment_types){
				if(payment.code.equals("ALIPAY") || payment.code.equals("alipay") || payment.code.equals("alipay.app")){
					if(AppDataCenter.getInstance().isPayAlipayEnable()){
						mPaylist.add(payment); 
					}
				} else
				if(payment.code.equals("WXPAY") || payment.code.equals("wxpay") || payment.code.equals("wxpay.app")){
					if(AppDataCenter.getInstance().isPayWeiXinEnable()){
						mPaylist.add(payment); 
					}
				} else
				{
					if(AppDataCenter.getInstance().isPayUnionpayEnable()){
						mPaylist.add(payment); 
					}
				}
			}
			
			mPayListAdapter=new PayListAdapter(PayListActivity.this, mPaylist);
			mListView.setAdapter(mPayListAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					LeancloudUtil.onEvent(PayListActivity.this, "/payment", "click/method");
					
					// init marks the tapped row; selected() returns its index, and a negative
					// value means nothing is selected, so no pay request is sent.
					mPayListAdapter.init(position);
					if(mPayListAdapter.selected()>=0){
						mOrderPayModel.pay(PayListActivity.this,mOrder.id, mPaylist.get(mPayListAdapter.selected()).code, mProDialog.mDialog);
					}
				}
			});
			
		} else if(api.getClass().equals(EcapiPaymentPayApi.class)){
			// The channel is taken from the row selected when the reply arrives. Only the exact
			// codes alipay.app, wxpay.app and unionpay.app launch anything, so codes such as
			// "ALIPAY" that pass the filter above do nothing here.
			if(mPaylist.get(mPayListAdapter.selected()).code.equals("alipay.app")){
				Intent intent = new Intent(PayListActivity.this, AlixPayActivity.class);
				intent.putExtra(AlixPayActivity.ALIPAY,mOrderPayModel.alipay);
				intent.putExtra(AlixPayActivity.ORDER,mOrder);
				intent.putExtra(SOURCE_TYPE, sourceType);
				intent.putExtra(AlixPayActivity.SUBJECT,mOrder.shop.name);
				// The Alipay screen's outcome returns under REQUEST_ALIPAY to onActivityResult.
				startActivityForResult(intent, REQUEST_ALIPAY);
			} else
			if(mPaylist.get(mPayListAdapter.selected()).code.equals("wxpay.app")){
				if(mWeixinAPI.isWXAppInstalled()){
					// Every PayReq field except appId comes from the server's pay reply; the
					// WeChat outcome is awaited as bus message 10017 rather than through onResp.
					PayReq req = new PayReq();  
					req.appId = AppDataCenter.getInstance().getWeChatAppId();
					req.partnerId = mOrderPayModel.wxpay.mch_id;  
					req.prepayId = mOrderPayModel.wxpay.prepay_id;  
					req.nonceStr = mOrderPayModel.wxpay.nonce_str;  
					req.timeStamp = mOrderPayModel.wxpay.timestamp;  
					req.packageValue = mOrderPayModel.wxpay.packages;  
					req.sign =mOrderPayModel.wxpay.sign;   
					mWeixinAPI.sendReq(req);  
				}else{
					ToastUtil.toastShow(PayListActivity.this, R.string.not_weixin);
				}
			} else
			if(mPaylist.get(mPayListAdapter.selected()).code.equals("unionpay.app")){
				if(mOrderPayModel.unionpay.tn!=null){
					// Starts the UnionPay plug-in with the server's transaction number; its result
					// arrives in onActivityResult under a request code other than REQUEST_ALIPAY.
					UPPayAssistEx.startPay(this, null, null, mOrderPayModel.unionpay.tn, "00");
				}else{
					ToastUtil.toastShow(PayListActivity.this, R.string.order_error);
				}
			}
		} else if(api.getClass()==EcapiOrderGetApi.class){
			// The total is shown as the currency string followed by the balance formatted with
			// Utils.formatBalance.
			mTotalPrice.setText(getResources().getString(R.string.RMB_one)+Utils.formatBalance(mOrderInfoModel.order.total));
		}
	}
	
	private static final int REQUEST_ALIPAY=1;
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After Alipay, the screen closes only when the result carries data; a null result leaves
		// checkout open for another try.
		if (requestCode == REQUEST_ALIPAY) {
			if (data != null) {
				finish();
			}
		} else {
			// Any other request code is treated as a UnionPay result. "success" (case-insensitive)
			// opens the success screen, "fail" and "cancel" show a toast, and any other value is
			// ignored.
			Bundle extras = data.getExtras();
			String result = extras.getString("pay_result");
			// 处理交易结果
			if (result != null) {
				if (result.equalsIgnoreCase("success")) {
					Intent intent=new Intent(PayListActivity.this,OrderPaySuccessActivity.class);
					intent.putExtra(OrderPaySuccessActivity.ORDER,mOrder);
					intent.putExtra(SOURCE_TYPE,sourceType);
					startActivity(intent);
					finish();
				} else if (result.equalsIgnoreCase("fail")) {
					ToastUtil.toastShow(PayListActivity.this, R.string.pay_fail);
				} else if (result.equalsIgnoreCase("cancel")) {
					ToastUtil.toastShow(PayListActivity.this, R.string.canceled_pay);
				}
			}
		}
	}

	public void onReq(BaseReq baseReq) {

	}

	public void onResp(BaseResp baseResp) {
		
	}
	
	
	/**
	 * Every bus event is cast to Message. Code 10017 opens the success screen, and 10028 reloads
	 * the order details so the total is refreshed by OnHttpResponse.
	 */
	public void onEvent(Object event) {
		Message message = (Message) event;
			if(message.what == 10017){
				Intent intent=new Intent(PayListActivity.this,OrderPaySuccessActivity.class);
				intent.putExtra(OrderPaySuccessActivity.ORDER,mOrder);
				intent.putExtra(SOURCE_TYPE,sourceType);
				startActivity(intent);
				finish();
			} else if (message.what==10028) {
				mOrderInfoModel.getOrderDetail(PayListActivity.this, mOrder.id, mProDialog.mDialog);
			}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isregister(this)){
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, including back after finish() has been called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Message msgOne=new Message();
			msgOne.what=10025;
			EventBus.getDefault().post(msgOne);
			Message msgTwo=new Message();
			msgTwo.what=10029;
			EventBus.getDefault().post(msgTwo);
			if(sourceType==ORDER_CONFIRM){
				Intent uI=new Intent(PayListActivity.this,OrdersActivity.class);
				uI.putExtra("order_type",ENUM_ORDER_STATUS.CREATED.value());
				uI.putExtra(SOURCE_TYPE, sourceType);
				startActivity(uI);
			}
			finish();
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking for "/payment" is started here and ended in onPause, so the two
		// calls stay paired.
		LeancloudUtil.onFragmentStart("/payment");
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		LeancloudUtil.onFragmentEnd("/payment");
	}
	
}
