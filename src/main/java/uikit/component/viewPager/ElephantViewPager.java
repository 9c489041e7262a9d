package uikit.component.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager that layouts declare for the goods image and guess-you-like pages.
 */
public class ElephantViewPager extends ViewPager {

	/**
	 * The two-argument constructor is the one layout inflation calls.
	 */
	public ElephantViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
