/*
 * Shows a horizontally paged banner strip with a dot indicator and advances it automatically every
 * three seconds while there is more than one banner. A java.util.Timer task runs off the main
 * thread and only posts the next page index to a Handler, which moves the pager on the main thread
 * and reaches the view through a weak reference. When the pager starts moving, the timer stops,
 * and it restarts once the pager is idle. The timer is torn down on detach and rebuilt on
 * reattach. Child views are found in onFinishInflate, so bindData works only on an inflated
 * instance.
 */
package module.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quanonix.franic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import module.home.adapter.BannerAdapter;

import brarilia.protocol.BANNER;

import uikit.component.viewPager.ElephantViewPager;
import uikit.component.viewPager.NoScrollViewPager;
import uikit.component.viewpagerindicator.ElephantCirclePageIndicator;

public class BannerView extends LinearLayout {
	private Timer mBannerTimer;
	private BannerTimerTask mBannerTimerTask;
	/**
	 * Delay before the first tick and period between ticks, in milliseconds, as passed to
	 * Timer.schedule.
	 */
	private Long DALAY = 3000L;
	private Long PEROOD = 3000L;

	private Context mContext;
	// 当前页面索引
	private int mCurrIndex;

	private NoScrollViewPager mViewPager;

	private FrameLayout mBannerView;

	// 广告条的指示器
	private ElephantCirclePageIndicator mBannerIndicator;

	/**
	 * Starts empty so that the timer task and onAttachedToWindow can read it before bindData runs.
	 */
	private ArrayList<BANNER> mBannerList = new ArrayList<BANNER>();

	/**
	 * 防止内存泄露的处理
	 */
	private MyHandler mHandler = new MyHandler(this);

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Every constructor creates the timer up front. Detaching cancels it and sets it to null,
		// and attaching again recreates it.
		mBannerTimer = new Timer();
	}

	public BannerView(Context context) {
		super(context);
		mContext = context;
		mBannerTimer = new Timer();
	}

	@TargetApi(11)
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mBannerTimer = new Timer();
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();
		init();
	}

	private void init() {

		// 设置轮播广告的控件
		if (mBannerView == null) {
			mBannerView = (FrameLayout) findViewById(R.id.banner_view);
			mBannerView.setVisibility(View.GONE);
		}

		if (mViewPager == null) {
			mViewPager = (NoScrollViewPager) findViewById(R.id.banner_pager);

			android.view.ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();

			// Makes the pager half as tall as the screen is wide, a 2:1 banner; on a
			// 1080-pixel-wide screen it is 540 pixels tall.
			lp.height = (int) mContext.getResources().getDisplayMetrics().widthPixels / 2;
			mViewPager.setLayoutParams(lp);
		}

		if (mBannerIndicator == null) {
			mBannerIndicator = (ElephantCirclePageIndicator) findViewById(R.id.indicator);
		}
		// bindData calls init again after binding, which resets this index so the next
		// auto-advance targets page 1.
		mCurrIndex = 0;
	}

	public void bindData(ArrayList<BANNER> bannerList) {

		mBannerList = bannerList;
		// With a single banner, swiping is disabled and the indicator is hidden; the timer task
		// also sends nothing in that case.
		if (mBannerList.size() > 0) {

			if (mBannerList.size() > 1) {
				mViewPager.setNoScroll(false);
				mBannerIndicator.setVisibility(View.VISIBLE);
			} else {
				mViewPager.setNoScroll(true);
				mBannerIndicator.setVisibility(View.GONE);
			}

			mBannerView.setVisibility(View.VISIBLE);

		} else {

			// 没有广告条的时候把整个都隐藏
			mBannerView.setVisibility(View.GONE);
		}

		// A new adapter is set on every call, and the indicator is reattached starting at page 0.
		mViewPager.setAdapter(new BannerAdapter(mContext, mBannerList));
		mBannerIndicator.setViewPager(mViewPager, 0);
		mBannerIndicator.requestLayout();
		mViewPager.setOnPageChangeListener(new ElephantViewPager.OnPageChangeListener() {

			public void onPageSelected(int arg0) {

				mBannerIndicator.setCurrentItem(arg0);
				mCurrIndex = arg0;
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {

				// State 0 restarts the timer and any other state cancels the pending task, so
				// auto-advance pauses while the pager is moving.
				if (arg0 == 0) {

					bannerStartPlay();

				} else {

					bannerStopPlay();
				}
			}
		});

		bannerStartPlay();

		init();
	}

	/***
	 * 启动banner的timer
	 */
	public void bannerStartPlay() {

		if (mBannerTimer != null) {

			// Cancels any existing task first so repeated calls never stack two tasks on the
			// timer. A cancelled TimerTask cannot be scheduled again, so a new instance is
			// created.
			if (mBannerTimerTask != null) {
				mBannerTimerTask.cancel();
			}

			mBannerTimerTask = new BannerTimerTask();

			mBannerTimer.schedule(mBannerTimerTask, DALAY, PEROOD);
		}
	}

	/**
	 * 停止banner的timer
	 */
	public void bannerStopPlay() {

		if (mBannerTimerTask != null) {

			mBannerTimerTask.cancel();
		}

		mBannerTimerTask = null;
	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();
		// Runs only after a detach has discarded the timer. The first attach after construction
		// finds a timer already present and starts nothing here.
		if (mBannerTimer == null) {
			mBannerTimer = new Timer();
			if (mBannerList != null) {
				bannerStartPlay();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {

		// Timer.cancel ends the timer thread, and a cancelled Timer accepts no more tasks, so it
		// is nulled here and rebuilt on attach.
		bannerStopPlay();
		if (mBannerTimer != null) {
			mBannerTimer.cancel();
			mBannerTimer = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 广告条的定时任务
	 * 
	 */
	class BannerTimerTask extends TimerTask {

		public void run() {

			Message msg = new Message();
			if (mBannerList.size() > 1) {
				// Runs on the timer thread, so it only carries the target index (current plus one)
				// to the main-thread handler instead of touching views.
				msg.what = mCurrIndex + 1;
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 防止内存泄露的设置
	 * 
	 */
	private static class MyHandler extends Handler {

		private final WeakReference<BannerView> demoActivityWeakReference;

		private MyHandler(BannerView activity) {

			demoActivityWeakReference = new WeakReference<BannerView>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BannerView activity = demoActivityWeakReference.get();
			if (activity != null) {
				// Dropped silently once the view has been garbage collected.
				activity.mViewPager.setCurrentItem(msg.what);
			}
		}
	}
}
