/*
 * Hosts BrandListFragment in the contentFrame container, and adds it only when that container
 * holds no fragment yet.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.BrandListFragment;

import uikit.component.ActivityUtils;

public class BrandListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the fragment manager may already hold the fragment, and
        // reusing it avoids adding a second copy.
        BrandListFragment brandListFragment = (BrandListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (brandListFragment == null) {
            // Create the fragment
            brandListFragment = new BrandListFragment();

            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), brandListFragment,
                    R.id.contentFrame);
        }
    }
}
