/*
 * Hosts a ShopHomeFragment in R.id.contentFrame. When the activity is re-created, it reuses the
 * fragment the FragmentManager already holds instead of adding a second one on top.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.ShopHomeFragment;

import uikit.component.ActivityUtils;

public class ShopHomeActivity extends BaseFragmentActivity{
	public static final String SHOP_ID = "shop_id";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShopHomeFragment collectionListFragment = ((ShopHomeFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame));
		// The lookup is null only when no fragment sits in contentFrame yet, as on first launch.
		if(collectionListFragment == null){
			collectionListFragment = new ShopHomeFragment();
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
					collectionListFragment, R.id.contentFrame);
		}
		
	}
}
