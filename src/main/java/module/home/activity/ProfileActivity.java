/*
 * Hosts a TabProfileFragment in contentFrame. A new one is created and added only if none is found
 * there, so the fragment restored after recreation is reused rather than duplicated.
 */
package module.home.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.home.fragment.TabProfileFragment;

import uikit.component.ActivityUtils;

public class ProfileActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabProfileFragment homeFragment = (TabProfileFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (homeFragment == null) {
        	homeFragment = new TabProfileFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), homeFragment, R.id.contentFrame);
        }
    }
}
