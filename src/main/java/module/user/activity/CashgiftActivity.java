package module.user.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.user.fragment.CashgiftFragment;

import uikit.component.ActivityUtils;

/**
 * Hosts CashgiftFragment in contentFrame; a restored one is reused so no second copy is added.
 */
public class CashgiftActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate restores saved fragments, so it must run before the lookup below, or the
		// check would never find the restored one.
		super.onCreate(savedInstanceState);
		if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new CashgiftFragment(), R.id.contentFrame);
		}
	}
}
