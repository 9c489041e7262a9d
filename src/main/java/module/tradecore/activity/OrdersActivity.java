/*
 * Hosts OrdersFragment in the content frame, adding a new one only when the fragment manager has
 * none there. The constants are the tab and source values that other screens put in the intent.
 * The activity listens on the event bus from onCreate until onDestroy, and it finishes itself when
 * a Message with code 10071 arrives.
 */
package module.tradecore.activity;

import android.os.Bundle;
import android.os.Message;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import module.tradecore.fragment.OrdersFragment;

import uikit.component.ActivityUtils;

public class OrdersActivity extends BaseFragmentActivity
{
	public static final String ORDER_TYPE       = "order_type";
	public static final int ORDER_TYPE_PAYED    = 0;
	public static final int ORDER_TYPE_SEND     = 1;
	public static final int ORDER_TYPE_SHIPPED  = 2;
	public static final int ORDER_TYPE_EVALUATE = 3;
	/**
	 * The all-orders tab uses 10, apart from the 0 to 3 run of the status tabs.
	 */
	public static final int ORDER_TYPE_ALL      = 10;
	public static final String SOURCE_TYPE      = "source_type";
	/**
	 * Mutable statics that mirror the source values in OrderPaySuccessActivity, which passes its
	 * own sourceType under SOURCE_TYPE.
	 */
	public static int         ORDER_LIST        = 1;
	public static int         ORDER_DETAIL      = 2;
	public static int         ORDER_CONFIRM     = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Registration must come before any code 10071 post can close this screen; the check stops
		// a double registration.
		if (!EventBus.getDefault().isregister(this))
			EventBus.getDefault().register(this);
		
		OrdersFragment orderFragment = (OrdersFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
	    if (orderFragment == null) 
	    {
	    	OrdersFragment orderFragment1 = new OrdersFragment();
	      // Add the fragment to the content frame
	    	ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderFragment1, R.id.contentFrame);
	    }
	}
	
	public void onEvent(Object event)
	{
		// Every bus post is cast to Message, so posts on this bus are expected to be Message
		// objects.
		Message msg = (Message) event;
		
		if (msg.what == 10071)
			finish();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// Unregistering stops the bus from holding or calling a destroyed activity.
		if (EventBus.getDefault().isregister(this))
			EventBus.getDefault().unregister(this);
	}
}
