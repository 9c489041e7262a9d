/*
 * Hosts SettingFragment in the contentFrame container. After a recreation the fragment manager
 * already holds the fragment there, so a new one is created and added only when none is found,
 * which avoids stacking two copies.
 */
package module.user.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.user.fragment.SettingFragment;

import uikit.component.ActivityUtils;

public class SettingActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingFragment settingFragment = (SettingFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame);
		if (settingFragment == null) {
			settingFragment = new SettingFragment();
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), settingFragment,
					R.id.contentFrame);
		}
	}

}
