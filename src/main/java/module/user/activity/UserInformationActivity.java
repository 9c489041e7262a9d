/*
 * Hosts UserInfomationFragment in contentFrame and adds it only when the fragment manager does not
 * already hold one after a recreation. It reports the "/profile" page to LeancloudUtil as started
 * on every resume and ended on every pause, so each visible period is bracketed by one start call
 * and one end call.
 */
package module.user.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.user.fragment.UserInfomationFragment;

import shared_service.leancloud.LeancloudUtil;

import uikit.component.ActivityUtils;

public class UserInformationActivity extends BaseFragmentActivity {
	
	public static final String USER_INFO="user";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserInfomationFragment userInfomationFragment = (UserInfomationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame);
		if (userInfomationFragment == null) {
			userInfomationFragment = new UserInfomationFragment();
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), userInfomationFragment,
					R.id.contentFrame);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
    	LeancloudUtil.onFragmentStart("/profile");
	}


	@Override
	protected void onPause() {
		super.onPause();
		LeancloudUtil.onFragmentEnd("/profile");
	}
}
