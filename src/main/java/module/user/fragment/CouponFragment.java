/*
 * Builds three CouponPageView pages, binds page i to type i, and puts them in a pager through the
 * sign-up forms' pager adapter. Tabs and pages share their index: a tab tap moves the pager, and
 * each page change, by tap or by swipe, recolours the tabs in onPageSelected. Loading the lists is
 * left to the pages.
 */
package module.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import module.user.adapter.UserRegisterAdapter;
import module.user.view.CouponPageView;

/**
 * The user's coupons in three pages: available, used and expired (the "type" extra, 0-2). Each
 * page is a CouponPageView that loads its own list.
 */
public class CouponFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private boolean mHasBack = true;
	private int mType;
	private List<TextView> mTabs;
	private ViewPager mPager;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	public void setType(int type) {
		mType = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupon, container, false);
		// The "type" extra wins; otherwise the value from setType (0 by default) opens first.
		mType = getActivity().getIntent().getIntExtra("type", mType);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.my_coupons);
		mTabs = Arrays.asList((TextView) view.findViewById(R.id.coupon_tab_available),
				(TextView) view.findViewById(R.id.coupon_tab_used), (TextView) view.findViewById(R.id.coupon_tab_expired));
		ArrayList<View> pages = new ArrayList<View>();
		// One pass wires tab i and binds page i with type i, which keeps the two lists in the same
		// order.
		for (int i = 0; i < mTabs.size(); i++) {
			mTabs.get(i).setOnClickListener(this);
			CouponPageView page = (CouponPageView) inflater.inflate(R.layout.coupon_page_view, null);
			page.bindData(i);
			pages.add(page);
		}
		mPager = (ViewPager) view.findViewById(R.id.coupon_pager);
		mPager.setAdapter(new UserRegisterAdapter(pages, getActivity()));
		mPager.setOnPageChangeListener(this);
		// ViewPager does not report a page it is already on, such as 0 on a new pager, so
		// onPageSelected is called directly to colour the first tab.
		mPager.setCurrentItem(mType);
		onPageSelected(mType);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_back) {
			getActivity().finish();
		} else {
			// Only the page moves here; the tab colours follow in onPageSelected.
			mPager.setCurrentItem(mTabs.indexOf(v));
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < mTabs.size(); i++) {
			mTabs.get(i).setTextColor(i == position ? ThemeCenter.getInstance().getPrimaryColor() : ThemeCenter.getInstance().getTextColor());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
