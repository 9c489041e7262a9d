/*
 * Shows the deal-completed screen for an ORDER passed in the intent, with icon, colours and text
 * sizes from ThemeCenter. There are three ways out. Back, from the top button or the hardware key,
 * posts a bus Message with code 10021 and arg1 3 and then finishes. Evaluate replaces this screen
 * with EvaluateOrderActivity for the order id. Detail replaces it with OrderDetailActivity for the
 * same id.
 */
package module.tradecore.activity;

import android.content.Intent;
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

public class OrderTradeSuccessActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Intent extra key for the serialized ORDER; the order's id is read when either action button
	 * is pressed.
	 */
	public static String          ORDER = "order";
	private ImageView             mBack;
	private ImageView             mEmptyImg;
	private TextView              mTitle;
	private TextView              mOrderDetail;
	private TextView               mOrderEvaluate;
	private TextView               mEmptyTips;
	private ORDER                   mOrder;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_trade_success);
		
		// Every button except back reads mOrder.id, so the caller must supply the order.
		mOrder         = (ORDER) getIntent().getSerializableExtra(ORDER);
		
		mBack          = (ImageView) findViewById(R.id.user_top_view_back);
		mTitle         = (TextView) findViewById(R.id.user_top_view_title);
		mOrderEvaluate = (TextView) findViewById(R.id.go_evaluate);
		mOrderDetail   = (TextView) findViewById(R.id.go_order_detail);
		mEmptyTips     = (TextView) findViewById(R.id.order_trade_success_tips);
		mEmptyImg      = (ImageView) findViewById(R.id.order_trade_success_img);
		
		mBack.setOnClickListener(this);
		mOrderDetail.setOnClickListener(this);
		mOrderEvaluate.setOnClickListener(this);
		
		mEmptyImg.setImageBitmap(ThemeCenter.getInstance().getSuccessfulDealIcon());
		
		mOrderDetail.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		mOrderDetail.setTextSize(ThemeCenter.getInstance().getH2Size());
		mOrderEvaluate.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		mOrderEvaluate.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		mOrderDetail.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		// Only the title text comes from a resource here; the other texts come from the layout.
		mTitle.setText(R.string.the_deal);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.user_top_view_back:
				Message backMsg = new Message();
				backMsg.what    = 10021;
				// arg1 3 is the same value as OrdersActivity.ORDER_TYPE_EVALUATE.
				backMsg.arg1    = 3;
				EventBus.getDefault().post(backMsg);
				finish();
				break;
				
			case R.id.go_evaluate:
				// finish() only schedules the close, so the activity started next still opens, and
				// this screen drops off the back stack.
				finish();
				Intent intent = new Intent(this, EvaluateOrderActivity.class);
				// The key is a literal string, so it must match whatever EvaluateOrderActivity
				// reads.
				intent.putExtra("orderID", mOrder.id);
				startActivity(intent);
				break;
				
			case R.id.go_order_detail:
				finish();
				Intent detailIntent = new Intent(this, OrderDetailActivity.class);
				detailIntent.putExtra(OrderDetailActivity.ORDER_ID, mOrder.id);
				// PAY_EVALU is sent as true, just as on the payment-success screen.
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
	    // Matches the top back button, posting the same code and arg1 before finishing.
	    if(keyCode==KeyEvent.KEYCODE_BACK)
	    {
			Message msg = new Message();
			msg.what    = 10021;
			msg.arg1    = 3;
			EventBus.getDefault().post(msg);
			finish();
	    }
		// True is returned for every key, so all key-down events stop here.
		return true;
	}

}
