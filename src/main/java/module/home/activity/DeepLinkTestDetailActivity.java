/*
 * Opens a single deep link: the "url" extra is resolved by UIRouter.process into a fragment. The
 * fragment is added to contentFrame only when none is there yet and the router returned one;
 * otherwise the screen stays empty.
 */
package module.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.BaseFragmentActivity;

import bootstrap.router.deepLinking.UIRouter;

import com.quanonix.franic.R;

import uikit.component.ActivityUtils;

public class DeepLinkTestDetailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		if (fragment == null) {
			fragment = UIRouter.process(this, url, true);
			if (fragment != null) {
				ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
			}
		}
	}
}
