/*
 * On create it puts a new LogisticsMessageListFragment into contentFrame, but only when the frame
 * is empty.
 */
package module.message.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.message.fragment.LogisticsMessageListFragment;

import uikit.component.ActivityUtils;

/**
 * Hosts LogisticsMessageListFragment in contentFrame; a restored one is reused.
 */
public class LogisticsMessageListActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a recreation the fragment manager puts the old fragment back, so adding again
		// would stack two lists.
		if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new LogisticsMessageListFragment(), R.id.contentFrame);
		}
	}
}
