package uikit.component;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import appcore.utility.UserAppConst;

import module.tradecore.BrariLia;

/**
 * Base of the plain screens: the user preferences, and the login hook that opens the login screen
 * from whichever screen is in front.
 */
public class BaseActivity extends Activity {
	public SharedPreferences shared;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mode 0 is MODE_PRIVATE.
		shared = getSharedPreferences(UserAppConst.USER_DATA, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on every resume, so the login hook points at whichever screen is in front.
		BrariLia.getInstance().setUserLoginListener(new BaseActivityLoginListener(this));
	}
}
