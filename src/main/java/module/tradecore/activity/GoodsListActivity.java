/*
 * Hosts GoodsListFragment in R.id.contentFrame, creating it only when the fragment manager holds
 * none. The constants are intent extra keys for opening the list; none of them is read in this
 * class.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.GoodsListFragment;

import uikit.component.ActivityUtils;

public class GoodsListActivity extends BaseFragmentActivity{

	/**
	 * Extra keys for the launch intent. Each constant is just the string used as the key, for
	 * example SORT_KEY maps to "shop_new".
	 */
	public static final String IS_RECOMMEND="is_recommend";
	public static final String TITLE="title";
	public static final String SORT_KEY="shop_new";
	public static final String BRAND_ID="brand_id";
	public static final String PRODUCT_CATEGORY="product_category";
	public static final String CATEGORY_ID="CATEGORY_ID";
	public static final String KEYWORD="keyword";
	public static final String SHOP_ID="shop_id";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lookup returns a fragment the manager restored after recreation, so a new one is
		// added only on a first start.
		GoodsListFragment afterSaleFragment = (GoodsListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame);
		if (afterSaleFragment== null) {
			// Create the fragment
			afterSaleFragment= new GoodsListFragment();
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), afterSaleFragment,
					R.id.contentFrame);
		}
	}
}
