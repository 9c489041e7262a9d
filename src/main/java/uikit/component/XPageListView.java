/*
 * A list view that pages its items: when a finger lifts, the item under a fixed point of the
 * screen is scrolled to the top and its position is passed to a PagerScrollListener. The view
 * listens on the EventBus, and each message's what code sets mListViewStatus. During a move, that
 * status decides whether a drag is consumed here instead of scrolling the list.
 * YsnowScrollViewPageOne posts such messages when its content reaches an edge.
 * setPagerScrollListener must be called before the first release or cancel, because both call the
 * listener directly.
 */
package uikit.component;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import foundation.eventbus.EventBus;

import uikit.component.view.XListView;

public class XPageListView extends XListView {

    /**
     * Read once in init; used only to place the probe point that picks the current page.
     */
    private int mScreenHeight;

    private int mScreenWidth;

    /**
     * Gesture states, changed only by onEvent and read during ACTION_MOVE and ACTION_UP.
     */
    private int STATUS_DEFAULT = 0;
    private int STATUS_LIST_UP = 1;
    private int STATUS_LIST_DOWN = 2;
    private int STATUS_WEB_UP = 3;
    /** 当前listviewfooter针对哪个position */
    private int mCurrentPointPosition = 0;
    private PagerScrollListener mScrollListener;
    /**
     * mOldY is the Y of the first move after a release, with 0 meaning not yet set; mYs is the
     * total vertical travel since then.
     */
    private float mOldY;
    private float mYs;

    private int mListViewStatus = STATUS_DEFAULT;// 0代表自身scroll 1:代表listview向上滑动 2:listview向下滑

    public XPageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public XPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XPageListView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context ctx) {
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();

    }

    public boolean onTouchEvent(MotionEvent ev) {
        // 忽略从屏幕边缘开始的按下事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false;
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_UP:
                // Cleared so the next gesture takes a fresh baseline on its first move.
                mOldY = 0.0f;
                mYs = 0.0f;
                try {
                    int count = this.getChildCount();
                    Rect r = new Rect();
                    for (int i = 0; i < count; i++) {
                        View v = this.getChildAt(i);
                        v.getHitRect(r);
                        // The probe point is (width/2.2, height/2.2), e.g. 1080x1920 gives (490,
                        // 872). The first child whose hit rectangle contains it becomes the page;
                        // if none does, the previous position is kept.
                        if (r.contains((int) (mScreenWidth / 2.2), (int) (mScreenHeight / 2.2))) {
                            mCurrentPointPosition = getPositionForView(v);
                            break;
                        }
                    }
                    // After an upward handoff the snap is delayed 500 ms through a Handler on this
                    // thread's looper, and then runs the same 200 ms scroll and listener call as
                    // the immediate branch.
                    if (mListViewStatus == STATUS_LIST_UP) {
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                smoothScrollToPositionFromTop(mCurrentPointPosition, 0, 200);
                                mScrollListener.scrollPager(mCurrentPointPosition);
                            }
                        };
                        handler.sendEmptyMessageDelayed(0, 500);
                    } else {
                        smoothScrollToPositionFromTop(mCurrentPointPosition, 0, 200);
                        mScrollListener.scrollPager(mCurrentPointPosition);

                    }
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from the probe or scroll is only printed, and
                    // the event still reaches the list's default handling below.
                    e.printStackTrace();
                }

                break;
            case MotionEvent.ACTION_CANCEL:

                // A cancel snaps back to the last recorded page without probing the children
                // again.
                smoothScrollToPositionFromTop(mCurrentPointPosition, 0, 200);
                mScrollListener.scrollPager(mCurrentPointPosition);
                break;
            case MotionEvent.ACTION_MOVE:

                if (mOldY == 0.0f) {
                    mOldY = ev.getY();
                }
                float mYt = ev.getY();
                mYs = mYt - mOldY;

                if (mListViewStatus == STATUS_LIST_UP) {// 当手指向上滑动时，如果listview已经滚到顶部时仍旧需要拦截事件不分发给当前的webview，因为如果给webivew的话会视图向下滑动webview的内容，这会导致包含listviewpage的title向下滑动，所以不能让webview向下拉动，要拉列表外部才让向下拉动
                    // Returning true consumes the move so the list does not scroll; a negative mYs
                    // means the finger has moved up since the baseline.
                    if (mYs < 0) {
                        return true;
                    }
                } else if (mListViewStatus == STATUS_LIST_DOWN) {

                    // In the down state, a downward drag is consumed only while the first visible
                    // child's top sits at 0, that is, while the list shows its top.
                    if (mYs > 0 && getChildAt(0).getTop() == 0) {
                        return true;
                    }

                } else if (mListViewStatus == STATUS_WEB_UP) {
                    if (mYs < 0) {
                        return true;
                    }
                }

                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * What codes map to states: 10055 to STATUS_LIST_UP, 10056 to STATUS_LIST_DOWN, 10057 to
     * STATUS_WEB_UP and 10058 to STATUS_DEFAULT; other codes leave the state unchanged. Every
     * posted object reaching here must be a Message for the cast.
     */
    public void onEvent(Object obj) {
        Message message = (Message) obj;
        if (message.what == 10055) {
            mListViewStatus = STATUS_LIST_UP;
        } else if (message.what == 10056) {
            mListViewStatus = STATUS_LIST_DOWN;
        } else if (message.what == 10057) {
            mListViewStatus = STATUS_WEB_UP;
        } else if (message.what == 10058) {
            mListViewStatus = STATUS_DEFAULT;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already registered, so this check prevents a double registration and
        // re-registers only after a detach has removed it.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setPagerScrollListener(PagerScrollListener listener) {
        mScrollListener = listener;
    }

    public interface PagerScrollListener {
        void scrollPager(int position);
    }
}
