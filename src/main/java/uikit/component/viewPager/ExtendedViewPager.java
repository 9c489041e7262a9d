package uikit.component.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The full-screen image pager of the image detail screen.
 */
public class ExtendedViewPager extends ViewPager {

	/**
	 * The two-argument constructor is the one layout inflation calls.
	 */
	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
