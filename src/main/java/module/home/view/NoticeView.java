/*
 * Shows a rotating ticker of notices in three stacked slots and opens the full notice list when
 * tapped. After inflation, init binds the slots, styles them from ThemeCenter and wraps each one
 * in a NoticeHolder whose position index rotates. A runnable on the handler then advances mIndex
 * every 3000 ms and calls showDateAnimation, which moves each slot one step through bottom, middle
 * and top. bindData replaces the list, shows or hides the container, and restarts the loop after
 * 500 ms. Detaching removes pending ticks, which stops the loop until bindData posts it again.
 */
package module.home.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.helper.TimeUtil;
import foundation.helper.Utils;

import java.util.ArrayList;

import module.home.activity.NoticeListActivity;

import brarilia.protocol.NOTICE;

public class NoticeView extends LinearLayout {
	/**
	 * Starts empty rather than null, so the runnable and showDateAnimation can call size() before
	 * any bindData; while it is empty, nothing animates.
	 */
	private ArrayList<NOTICE> mnotices = new ArrayList<NOTICE>();
	private LinearLayout mNoticeView;

	private ImageView mNoticeView_image;

	private LinearLayout mNoticeTop, mNoticeMiddle, mNoticeBottom;
	private TextView mNoticeTopTime, mNoticeTopTitle, mNoticeMiddleTime,
			mNoticeMiddleTitle, mNoticeBottomTime, mNoticeBottomTitle;

	private Context mContext;

	public NoticeView(Context context) {
		super(context);
		mContext = context;
	}

	public NoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@TargetApi(11)
	public NoticeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		init();

		// The first tick is posted at once; with the list still empty it only resets mIndex to 0
		// (1 is at least size 0) and schedules the next tick 3000 ms later.
		handler.post(runnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Removes the queued runnable; without this the handler would keep posting ticks that
		// reference this view after it leaves the window.
		handler.removeCallbacks(runnable);
	}

	/**
	 * After init this holds the three slots in order top, middle, bottom; the size check in init
	 * stops a repeated init from adding duplicates.
	 */
	private ArrayList<NoticeHolder> mNoticeArray = new ArrayList<NoticeHolder>();

	private void init() {
		// The null checks let init run again safely; the container starts GONE and is only shown
		// once bindData gets a non-empty list.
		if (mNoticeView == null) {
			mNoticeView = (LinearLayout) findViewById(R.id.home_notice_view);
			mNoticeView.setVisibility(GONE);
		}
		if (mNoticeView_image == null) {
			mNoticeView_image = (ImageView) findViewById(R.id.home_notice_view_image);
		}

		if (mNoticeTop == null) {
			mNoticeTop = (LinearLayout) findViewById(R.id.notice_top);
		}
		if (mNoticeTopTime == null) {
			mNoticeTopTime = (TextView) findViewById(R.id.notice_top_time);
		}
		if (mNoticeTopTitle == null) {
			mNoticeTopTitle = (TextView) findViewById(R.id.notice_top_title);
		}
		if (mNoticeMiddle == null) {
			mNoticeMiddle = (LinearLayout) findViewById(R.id.notice_middle);
		}
		if (mNoticeMiddleTime == null) {
			mNoticeMiddleTime = (TextView) findViewById(R.id.notice_middle_time);
		}
		if (mNoticeMiddleTitle == null) {
			mNoticeMiddleTitle = (TextView) findViewById(R.id.notice_middle_title);
		}
		if (mNoticeBottom == null) {
			mNoticeBottom = (LinearLayout) findViewById(R.id.notice_bottom);
		}
		if (mNoticeBottomTime == null) {
			mNoticeBottomTime = (TextView) findViewById(R.id.notice_bottom_time);
		}
		if (mNoticeBottomTitle == null) {
			mNoticeBottomTitle = (TextView) findViewById(R.id.notice_bottom_title);
		}

		mNoticeTopTime.setTextSize(ThemeCenter.getInstance().getH6Size());
		mNoticeTopTime.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
		// GradientDrawable takes raw pixels, so this gives a 1 px outline in the primary color and
		// 5 px corners, filled with the primary button text color; each time label gets its own
		// drawable instance.
		int stroke = 1;
		int roundRadius = 5;
		int strokeColor = ThemeCenter.getInstance().getPrimaryColor();
		int fillColor = ThemeCenter.getInstance().getPrimaryBtnTextColor();
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		gd.setStroke(stroke, strokeColor);
		mNoticeTopTime.setBackgroundDrawable(gd);

		mNoticeTopTitle.setTextSize(ThemeCenter.getInstance().getH3Size());
		mNoticeTopTitle.setTextColor(ThemeCenter.getInstance().getTextColor());

		mNoticeMiddleTime.setTextSize(ThemeCenter.getInstance().getH6Size());
		mNoticeMiddleTime.setTextColor(ThemeCenter.getInstance()
				.getPrimaryColor());
		GradientDrawable gd2 = new GradientDrawable();
		gd2.setColor(fillColor);
		gd2.setCornerRadius(roundRadius);
		gd2.setStroke(stroke, strokeColor);
		mNoticeMiddleTime.setBackgroundDrawable(gd2);

		mNoticeMiddleTitle.setTextSize(ThemeCenter.getInstance().getH3Size());
		mNoticeMiddleTitle
				.setTextColor(ThemeCenter.getInstance().getTextColor());

		mNoticeBottomTime.setTextSize(ThemeCenter.getInstance().getH6Size());
		mNoticeBottomTime.setTextColor(ThemeCenter.getInstance()
				.getPrimaryColor());
		GradientDrawable gd3 = new GradientDrawable();
		gd3.setColor(fillColor);
		gd3.setCornerRadius(roundRadius);
		gd3.setStroke(stroke, strokeColor);
		mNoticeBottomTime.setBackgroundDrawable(gd3);

		mNoticeBottomTitle.setTextSize(ThemeCenter.getInstance().getH3Size());
		mNoticeBottomTitle.setTextColor(ThemeCenter.getInstance()
				.getTextColor());

		mNoticeView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NoticeListActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.push_right_in, R.anim.push_right_out);
			}
		});

		// Starting indices 2, 1, 0 place the slots top, centre and below. The first
		// showDateAnimation with data moves each by one step: top becomes 0 (parked below), middle
		// becomes 2 (leaves upward), and bottom becomes 1 (rises to the centre and gets the text).
		if (mNoticeArray.size() == 0) {
			NoticeHolder holder_top = new NoticeHolder();
			holder_top.mNotice = mNoticeTop;
			holder_top.mNoticeTime = mNoticeTopTime;
			holder_top.mNoticeTitle = mNoticeTopTitle;
			holder_top.mCurrentIndex = 2;
			mNoticeArray.add(holder_top);

			NoticeHolder holder_middle = new NoticeHolder();
			holder_middle.mNotice = mNoticeMiddle;
			holder_middle.mNoticeTime = mNoticeMiddleTime;
			holder_middle.mNoticeTitle = mNoticeMiddleTitle;
			holder_middle.mCurrentIndex = 1;
			mNoticeArray.add(holder_middle);

			NoticeHolder holder_bottom = new NoticeHolder();
			holder_bottom.mNotice = mNoticeBottom;
			holder_bottom.mNoticeTime = mNoticeBottomTime;
			holder_bottom.mNoticeTitle = mNoticeBottomTitle;
			holder_bottom.mCurrentIndex = 0;
			mNoticeArray.add(holder_bottom);
		}

		// On the first inflation the list is still empty, so this call returns without moving
		// anything.
		showDateAnimation();
	}

	/**
	 * Stores the caller's list as given; notices must not be null, because size() is called on it
	 * directly.
	 */
	public void bindData(ArrayList<NOTICE> notices) {

		mnotices = notices;
		if (notices.size() > 0) {
			mNoticeView.setVisibility(VISIBLE);
		} else {
			mNoticeView.setVisibility(GONE);
		}

		// Restart the rotation after a short delay.
		handler.removeCallbacks(runnable);
		// Removing before posting leaves only one tick queued, so repeated bindData calls do not
		// stack loops that would rotate faster.
		handler.postDelayed(runnable, 500);
	}

	/**
	 * Index into mnotices of the notice shown in the centre slot. The runnable increments it
	 * before each animation, so with three notices the centre shows 1, 2, 0, 1 and so on; if a
	 * new, shorter list arrives, the wrap check resets it to 0.
	 */
	private int mIndex = 0;

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the view, normally the
	 * main thread, so the runnable may touch views.
	 */
	private Handler handler = new Handler();

	private Runnable runnable = new Runnable() {

		@TargetApi(11)
		@Override
		public void run() {
			mIndex++;
			if (mIndex >= mnotices.size()) {
				mIndex = 0;
			}

			showDateAnimation();

			// The runnable reschedules itself, so the loop keeps running every 3000 ms until
			// removeCallbacks cancels it.
			handler.postDelayed(runnable, 3000);
		}
	};

	@SuppressLint("NewApi")
	private void showDateAnimation() {
		// Each call moves every holder one position, and only the slot that enters the centre
		// receives new text.
		if (mnotices.size() > 0) {
			for (int i = 0; i < mNoticeArray.size(); i++) {
				NoticeHolder holer = mNoticeArray.get(i);

				// Wraps the position, for example 2 becomes 0, which sends the slot that just left
				// the top down to the parked position below.
				holer.mCurrentIndex = (holer.mCurrentIndex + 1) % 3;
				// y() animates to an absolute position inside the parent, converted from dp. Slots
				// at 2 move to -40 dp and fade out, slots at 0 park at +40 dp fully transparent,
				// and the slot at 1 returns to 0 at full opacity.
				if (holer.mCurrentIndex == 2) {
					holer.mNotice
							.animate()
							.setDuration(500)
							.y(Utils.dip2px(mContext, -40))
							.alpha(0f);
				} else if (holer.mCurrentIndex == 1) {
					holer.mNotice.animate().setDuration(500)
							.y(Utils.dip2px(mContext, 0)).alpha(1f);

					holer.mNoticeTime.setText(TimeUtil
							.formatTime1(mnotices.get(mIndex).created_at));
					holer.mNoticeTitle.setText(mnotices.get(mIndex).title);
				} else if (holer.mCurrentIndex == 0) {
					holer.mNotice
							.animate()
							.setDuration(500)
							.y(Utils.dip2px(mContext, 40))
							.alpha(0f);
				}

				// A slot stays in its inflated visibility until its time label has text; after
				// that it is made visible and is hidden only through alpha.
				if (holer.mNoticeTime.getText().toString().length() > 0) {
					holer.mNotice.setVisibility(VISIBLE);
				}
			}
		}
	}

	/**
	 * Groups one slot's container and labels with the position index that showDateAnimation
	 * rotates.
	 */
	private class NoticeHolder {
		private LinearLayout mNotice;
		private TextView mNoticeTime;
		private TextView mNoticeTitle;

		// 1 - middle, 2 - top, 0 bottom.
		private int mCurrentIndex;
	}
}
