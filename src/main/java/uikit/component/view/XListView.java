package uikit.component.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-down refresh and pull-up (or tap) load more, both off until enabled. The
 * listener gets the tag given with it. The refresh header and the load-more footer are the first
 * header and the first footer of the list.
 */
public class XListView extends ListView {
	private static final String LOAD_MORE = "点击加载更多";

	private FrameLayout mHeader;
	private TextView mHeaderText;
	private TextView mFooterText;
	private IXListViewListener mListener;
	private int mTag;
	private boolean mEnablePullRefresh;
	private boolean mPullRefreshing;
	private boolean mPullLoading;
	/** Where the current gesture started, -1 between gestures. */
	private float mStartY = -1;
	private float mPullDistance;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// The pull needed is 60 dp: 120 px at density 2. The hints' padding is a quarter of it.
		mPullDistance = 60 * getResources().getDisplayMetrics().density;
		mHeader = new FrameLayout(context);
		mHeader.setBackgroundColor(0xFFEEEEEE);
		mHeaderText = addHint(mHeader, "正在刷新...");
		mHeaderText.setVisibility(GONE);
		// Not selectable. Added here, so these come before any header or footer the caller adds.
		addHeaderView(mHeader, null, false);
		FrameLayout footer = new FrameLayout(context);
		mFooterText = addHint(footer, LOAD_MORE);
		mFooterText.setVisibility(GONE);
		mFooterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	private TextView addHint(FrameLayout parent, String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, (int) mPullDistance / 4, 0, (int) mPullDistance / 4);
		parent.addView(view);
		return view;
	}

	/**
	 * Set this before either action can start; both actions call the listener without a null
	 * check.
	 */
	public void setXListViewListener(IXListViewListener listener, int tag) {
		mListener = listener;
		mTag = tag;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mFooterText.setVisibility(enable ? VISIBLE : GONE);
	}

	/** Hides the load-more footer, e.g. for an empty list; setPullLoadEnable(true) shows it again. */
	public void loadMoreHide() {
		mFooterText.setVisibility(GONE);
	}

	/** Makes the refresh header's background transparent. */
	public void setHeaderBg() {
		mHeader.setBackgroundColor(Color.TRANSPARENT);
	}

	/** Shows the refresh header and calls onRefresh once the current message is done. */
	public void startHeaderRefresh() {
		// One refresh at a time, until stopRefresh.
		if (mPullRefreshing) {
			return;
		}
		mPullRefreshing = true;
		mHeaderText.setVisibility(VISIBLE);
		// Posted, so the header shows and the current step finishes before onRefresh runs.
		post(new Runnable() {
			@Override
			public void run() {
				mListener.onRefresh(mTag);
			}
		});
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderText.setVisibility(GONE);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterText.setText(LOAD_MORE);
	}

	private void startLoadMore() {
		// One load at a time, and none while the footer is hidden, that is, while loading is
		// disabled.
		if (mPullLoading || mFooterText.getVisibility() != VISIBLE) {
			return;
		}
		mPullLoading = true;
		mFooterText.setText("正在加载...");
		mListener.onLoadMore(mTag);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// The pull is the raw screen distance from the gesture's first event to the release.
		if (action == MotionEvent.ACTION_UP && mStartY >= 0) {
			float pulled = ev.getRawY() - mStartY;
			if (pulled > mPullDistance && mEnablePullRefresh && getFirstVisiblePosition() == 0) {
				startHeaderRefresh();
			} else if (pulled < -mPullDistance && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mStartY = -1;
		} else if (mStartY < 0) {
			mStartY = ev.getRawY();
		}
		return super.onTouchEvent(ev);
	}
}
