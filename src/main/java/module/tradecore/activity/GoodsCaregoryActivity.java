/*
 * Hosts TabCategoryFragment in R.id.contentFrame. It reuses the fragment the manager already holds
 * after recreation, and creates one with setIsBack(true) only when none is found.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.home.fragment.TabCategoryFragment;

import uikit.component.ActivityUtils;

/**
 * 分类Activity
 * 
 */
public class GoodsCaregoryActivity extends BaseFragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabCategoryFragment tabCategoryFragment = (TabCategoryFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame);
		// A fresh fragment is added only when the manager has none, which avoids stacking
		// duplicates on recreation.
		if (tabCategoryFragment== null) {
			// Create the fragment
			tabCategoryFragment= new TabCategoryFragment();
			tabCategoryFragment.setIsBack(true);
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), tabCategoryFragment,
					R.id.contentFrame);
		}
	}
}
