/*
 * Draws one dot per page of the attached pager and a filled dot over the current page.
 * setViewPager registers the indicator as the pager's page-change listener, and every callback is
 * forwarded to a listener set through setOnPageChangeListener. onPageScrolled stores the page and
 * its scroll fraction, and onDraw places the filled dot between outline dots to match. The page
 * count is read from the pager's adapter on every draw, so notifyDataSetChanged only needs to
 * redraw.
 */
package uikit.component.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of its pager, centred in the view; the filled dot follows the
 * current page and slides while the pager scrolls.
 */
public class CirclePageIndicator extends View implements PageIndicator {
	private Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Dot radius in pixels: 3 dp, which is 9 px at density 3.
	 */
	private float mRadius;
	/** Gap between two dots, in pixels. */
	private float mSpac;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private float mPageOffset;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRadius = 3 * getResources().getDisplayMetrics().density;
		// The default gap is one dot diameter, so the centres of neighbouring dots are 4 radii
		// apart.
		mSpac = 2 * mRadius;
		mPagePaint.setColor(0x80999999);
		mFillPaint.setColor(Color.WHITE);
	}

	/** Sets the gap between two dots, in dp. */
	public void setSpac(int spac) {
		mSpac = spac * getResources().getDisplayMetrics().density;
		invalidate();
	}

	public void setFillColor(int color) {
		mFillPaint.setColor(color);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		view.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/** Moves the filled dot only; the pager is left as it is. */
	@Override
	public void setCurrentItem(int item) {
		mCurrentPage = item;
		mPageOffset = 0;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the parent's spec. Height asks for one dot diameter plus vertical padding,
		// resolved against the spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (2 * mRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no pager, no adapter or zero pages, nothing is drawn.
		int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		float step = 2 * mRadius + mSpac;
		// The left-most centre that centres the row. With width 300 px, 4 dots, radius 9 and gap
		// 18, step is 36 and x = (300 - 108) / 2 = 96, so the centres are at 96, 132, 168 and 204.
		float x = (getWidth() - step * (count - 1)) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + i * step, y, mRadius, mPagePaint);
		}
		// Page plus offset places the filled dot, so halfway from page 1 to page 2 (offset 0.5) it
		// sits at x + 1.5 steps, between the two outline dots.
		canvas.drawCircle(x + (mCurrentPage + mPageOffset) * step, y, mRadius, mFillPaint);
	}
}
