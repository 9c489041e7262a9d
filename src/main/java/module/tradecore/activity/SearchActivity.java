/*
 * Puts a SearchFragment into contentFrame when the activity is created, unless one is already
 * there, so a recreated activity keeps the restored fragment instead of stacking a second one.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.SearchFragment;

import uikit.component.ActivityUtils;

/**
 * Hosts the search page.
 */
public class SearchActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new SearchFragment(), R.id.contentFrame);
		}
	}
}
