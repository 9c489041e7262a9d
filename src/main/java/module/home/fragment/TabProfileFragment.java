package module.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanonix.franic.R;

import module.home.view.TabProfileView;

/**
 * The profile tab: TabProfileView, refreshed each time it comes back into view (after a login,
 * an order or a profile change).
 */
public class TabProfileFragment extends Fragment {
	private boolean mHasBack = true;
	private TabProfileView mProfileView;

	/**
	 * Read only in onCreateView, so call it before the view is made; the back button shows by
	 * default.
	 */
	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mProfileView = (TabProfileView) inflater.inflate(R.layout.fragment_tab_profile, container, false);
		mProfileView.setBackVisiable(mHasBack);
		return mProfileView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so sign-in, order and profile changes made on other screens show
		// up.
		mProfileView.updateUserInfo();
		mProfileView.orderBindData();
	}
}
