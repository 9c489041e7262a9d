/*
 * Hosts SearchResultFragment in contentFrame, creating it only when the fragment manager holds
 * none, so a restored fragment is reused.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.SearchResultFragment;

import uikit.component.ActivityUtils;

public class SearchResultActivity extends BaseFragmentActivity{
	
	/**
	 * Extra keys for the search keyword and the goods flag; this activity declares them but does
	 * not read them itself.
	 */
	public static final String KEYWORD="keyword";
	public static final String ISGOODS="isgoods";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SearchResultFragment searchFragment =
				(SearchResultFragment) getSupportFragmentManager()
			.findFragmentById(R.id.contentFrame);
		if (searchFragment == null) {
			searchFragment = new SearchResultFragment();
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), searchFragment, R.id.contentFrame);
		}
	}
	
	/**
	 * onResume and onPause only call through to the base class.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
}
