/*
 * Hosts GoodsDetailFragment in R.id.contentFrame, reusing an existing one after recreation. It
 * forwards every key press to that fragment and reports each press as handled.
 */
package module.tradecore.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.GoodsDetailFragment;

import uikit.component.ActivityUtils;

public class GoodsDetailActivity extends BaseFragmentActivity{
	/**
	 * Intent extra key for the product; it is not read in this class.
	 */
	public static final String PRODUCT_ID = "product_id";
	private GoodsDetailFragment goodsDetailFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment the manager restored is reused, so its state survives recreation.
		goodsDetailFragment = (GoodsDetailFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame);
		if (goodsDetailFragment== null) {
			// Create the fragment
			goodsDetailFragment= new GoodsDetailFragment();
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), goodsDetailFragment,
					R.id.contentFrame);
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true without calling super consumes every key, including back, so the
		// activity's default handling never runs and the fragment alone decides.
		goodsDetailFragment.onKeyDown(keyCode, event);
		return true;
	}
	
	
}
