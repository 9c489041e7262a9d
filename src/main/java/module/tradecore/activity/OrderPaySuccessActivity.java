/*
 * Shows the payment-success screen for an ORDER passed in the intent, styled from ThemeCenter
 * colours, sizes and icon. The top back button and the hardware back key share one rule. When the
 * opener was the order-confirm flow, it opens OrdersActivity on its send tab. Otherwise it posts a
 * bus Message with code 10021 and arg1 1. In both cases the screen then finishes. The detail
 * button replaces this screen with OrderDetailActivity for the same order.
 */
package module.tradecore.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import brarilia.protocol.ORDER;

import uikit.component.BaseActivity;

public class OrderPaySuccessActivity extends BaseActivity implements View.OnClickListener
{
	public static final String    SOURCE_TYPE  = "source_type";
	/**
	 * These source values match the ORDER_LIST, ORDER_DETAIL and ORDER_CONFIRM values in
	 * OrdersActivity, which receives sourceType unchanged.
	 */
	public static int             ORDER_LIST   = 1;
	public static int             ORDER_DETAIL = 2;
	public static int             ORDER_CONFIRM= 3;
	/**
	 * Static, so it is shared by all instances and overwritten by each onCreate; the default 0
	 * matches none of the three sources and so takes the bus-message path.
	 */
	public static int             sourceType   = 0;
	public static String          ORDER        = "order";
	private ImageView             mBack;
	private ImageView             mEmptyImg;
	private TextView              mTitle;
	private TextView               mOrderDetail;
	private TextView               mEmptyTips;
	private ORDER                mOrder;

	/**
	 * setBackground needs API 16, hence the JELLY_BEAN target on this method.
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay_success);
		
		mOrder        = (ORDER) getIntent().getSerializableExtra(ORDER);
		// A missing extra gives 0, which the back handling treats like any source other than
		// ORDER_CONFIRM.
		sourceType = getIntent().getIntExtra(SOURCE_TYPE, 0);
		
		mBack         = (ImageView) findViewById(R.id.user_top_view_back);
		mTitle        = (TextView) findViewById(R.id.user_top_view_title);
		mOrderDetail    = (TextView) findViewById(R.id.go_order_detail);
		mEmptyTips    = (TextView) findViewById(R.id.order_pay_success_tips);
		mEmptyImg     = (ImageView) findViewById(R.id.order_pay_success_img);
		
		mBack.setOnClickListener(this);
		mOrderDetail.setOnClickListener(this);
		
		mEmptyImg.setImageBitmap(ThemeCenter.getInstance().getPaymentSuccessEmptyIcon());
		
		// GradientDrawable reads the corner radius in pixels, so 8 is not scaled for screen
		// density.
		int roundRadius = 8;
		int fillColor = ThemeCenter.getInstance().getPrimaryColor();//内部填充颜色
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		// The rounded drawable replaces the button's layout background, so the theme colour wins
		// over the layout.
		mOrderDetail.setBackground(gd);
		
		mOrderDetail.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextColor(ThemeCenter.getInstance().getTextColor());
		mTitle.setText(getResources().getString(R.string.paid_success));
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.user_top_view_back:
				// Coming from order confirmation, back goes to the orders list on the send tab, so
				// the user sees the newly paid order instead of returning to the confirm screen.
				if (sourceType == ORDER_CONFIRM)
				{
					Intent intent = new Intent(this, OrdersActivity.class);
					intent.putExtra(OrdersActivity.ORDER_TYPE, OrdersActivity.ORDER_TYPE_SEND);
					// The source is passed on so that OrdersActivity's fragment can tell where the
					// user came from.
					intent.putExtra(OrdersActivity.SOURCE_TYPE, sourceType);
					
					startActivity(intent);
				}
				else
				{
					Message msg = new Message();
					msg.what    = 10021;
					// arg1 1 is the same value as OrdersActivity.ORDER_TYPE_SEND.
					msg.arg1    = 1;
					EventBus.getDefault().post(msg);
				}
				finish();
				break;
				
			case R.id.go_order_detail:
				// finish() only schedules the close, so the detail activity started below still
				// opens, and this screen is not left on the back stack.
				finish();
				Intent detailIntent = new Intent(this, OrderDetailActivity.class);
		        // mOrder must be present in the intent here, since its id is read without a null
		        // check.
		        detailIntent.putExtra(OrderDetailActivity.ORDER_ID, mOrder.id);
		        detailIntent.putExtra(OrderDetailActivity.PAY_EVALU, true);
		        startActivity(detailIntent);
				break;
				
			default :
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Repeats the top back button logic, so both ways out behave the same.
	    if(keyCode==KeyEvent.KEYCODE_BACK)
	    {
			if (sourceType == ORDER_CONFIRM)
			{
				Intent intent = new Intent(this, OrdersActivity.class);
				intent.putExtra(OrdersActivity.ORDER_TYPE, OrdersActivity.ORDER_TYPE_SEND);
				intent.putExtra(OrdersActivity.SOURCE_TYPE, sourceType);
				
				startActivity(intent);
			}
			else
			{
				Message msg = new Message();
				msg.what    = 10021;
				msg.arg1    = 1;
				EventBus.getDefault().post(msg);
			}
			finish();
	    }
		// True is returned for every key, so this screen consumes all key-down events, not just
		// back.
		return true;
	}

}
