package module.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonix.franic.R;

/**
 * The category tree page: the category tab of the main screen, or a screen of its own with a
 * back button.
 */
public class TabCategoryFragment extends Fragment implements View.OnClickListener {
	/**
	 * False by default, unlike the other pages here: the back button shows only after
	 * setIsBack(true), called before the view is made.
	 */
	private boolean mIsBack;

	public void setIsBack(boolean isBack) {
		mIsBack = isBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab_category, container, false);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.home_category);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mIsBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Finishes the host activity, which is why a main tab hides this button.
		getActivity().finish();
	}
}
