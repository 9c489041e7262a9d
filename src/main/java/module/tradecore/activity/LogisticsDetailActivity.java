/*
 * Hosts LogisticsDetailFragment in the content frame. A new fragment is added only when the
 * fragment manager has none there, so a recreated activity reuses the restored fragment instead of
 * adding a duplicate.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.LogisticsDetailFragment;

import uikit.component.ActivityUtils;

public class LogisticsDetailActivity extends BaseFragmentActivity
{
    /**
     * Intent extra key for the order id; this class does not read it.
     */
    public static final String ORDER_ID     = "order_id";
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		LogisticsDetailFragment logisticsDetailFragment = (LogisticsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
	    if (logisticsDetailFragment == null) 
	    {
	    	LogisticsDetailFragment logisticsDetailFragment1 = new LogisticsDetailFragment();
	      // Add the fragment to the content frame
	    	ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), logisticsDetailFragment1, R.id.contentFrame);
	    }
	}
}
