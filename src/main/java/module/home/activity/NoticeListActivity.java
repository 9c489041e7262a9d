/*
 * Hosts a NoticeListFragment in contentFrame. It is created and added only when the fragment
 * manager has none there, so a recreated activity keeps the restored fragment.
 */
package module.home.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.home.fragment.NoticeListFragment;

import uikit.component.ActivityUtils;

public class NoticeListActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NoticeListFragment noticeListFragment = (NoticeListFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		if (noticeListFragment == null) {
			noticeListFragment = new NoticeListFragment();
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), noticeListFragment, R.id.contentFrame);
		}
	}
}
