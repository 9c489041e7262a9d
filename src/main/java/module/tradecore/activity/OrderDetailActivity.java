/*
 * Hosts OrderDetailFragment in the content frame and adds a new one only when none is attached. On
 * the back key it posts a bus Message with code 10021, whose arg1 carries the order tab it was
 * opened from, and then finishes.
 */
package module.tradecore.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import module.tradecore.fragment.OrderDetailFragment;

import brarilia.protocol.ENUM_ORDER_STATUS;

import uikit.component.ActivityUtils;

public class OrderDetailActivity extends BaseFragmentActivity
{
    public static final String ORDER_ID = "order_id";
    public static final String PAY_EVALU = "pay_evaluate";
    public static final String COM_EVALU = "comfirm_evaluate";
    /**
     * Intent extra key for the tab to report back; when absent, the ALL status value is used.
     */
    public static final String TAB_TYPE = "tab_type";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		OrderDetailFragment orderFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
	    if (orderFragment == null) 
	    {
	    	OrderDetailFragment orderFragment1 = new OrderDetailFragment();
	      // Add the fragment to the content frame
	    	ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderFragment1, R.id.contentFrame);
	    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Only the back key posts and finishes; every other key falls through with no action.
	    if(keyCode==KeyEvent.KEYCODE_BACK)
	    {
	    	Message msg = new Message();
	        msg.what    = 10021;
	        // Reads the tab passed by the opener, so listeners of code 10021 learn which tab to
	        // restore.
	        msg.arg1    = getIntent().getIntExtra(TAB_TYPE, ENUM_ORDER_STATUS.ALL.value());
	        
	        EventBus.getDefault().post(msg);
	        finish();
	    }
		// False is returned for every key, including back, so no key event is reported as handled
		// here.
		return false;
	}

}
