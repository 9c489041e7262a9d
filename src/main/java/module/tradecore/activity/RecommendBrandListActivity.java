/*
 * Hosts RecommendBrandListFragment in the contentFrame container, adding it only when the fragment
 * manager has none there.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.RecommendBrandListFragment;

import uikit.component.ActivityUtils;

/**
 * 推荐品牌
 */
public class RecommendBrandListActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RecommendBrandListFragment brandFragment =
				(RecommendBrandListFragment) getSupportFragmentManager()
			.findFragmentById(R.id.contentFrame);
		// A fragment the manager restored after recreation is reused, so the fragment is not added
		// twice.
		if (brandFragment == null) {
			// Create the fragment
			brandFragment = new RecommendBrandListFragment();
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), brandFragment, R.id.contentFrame);
		}
	}
	
}
