/*
 * A ScrollView nested two levels inside an outer scroller, its grandparent, that decides when a
 * vertical drag stays inside and when it is handed out. On each down it posts a reset message and
 * stops the grandparent from intercepting. On a move that pushes against the top or bottom edge,
 * it posts a message to listeners such as XPageListView and lets the grandparent intercept again.
 * onScrollChanged keeps the edge status current between gestures, and onInterceptTouchEvent arms
 * mTouchNext at down when the content already sits at an edge. A handoff therefore needs a gesture
 * that begins at an edge.
 */
package uikit.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import foundation.eventbus.EventBus;

public class YsnowScrollViewPageOne extends ScrollView {
    /** 自身将滚 */
    private int SCROLL_TO_SELF = 0;
    /** 内部scrollview已经滚动到顶 */
    private int SCROLL_TO_PARENT_UP = 1;
    /** 内部scrollview已经滚动到底 */
    private int SCROLL_TO_PARENT_DOWN = 1;
    /**
     * Starts in an edge state, so the very first gesture can already hand off.
     */
    private int mSCrollStatus = SCROLL_TO_PARENT_UP;

    /** 用来控制无用的手势向上移动时不给父VIew发事件 ,原来是当你试图向上拉时会向父view发送事件,从而当你滑动listviewpager个时会导致内部listview的手势会向上移动也会把事件发给父view,这就会导致内部listview在滚动时平行向左滑动也会把事件发送给父view会出现问题,所以要控制滚动上移时不发送事件*/
    private boolean mTouchNext = false;

    /**
     * Down position, set in both onInterceptTouchEvent and onTouchEvent; moves are measured from
     * here.
     */
    private float oldY;
    private float oldX;

    public YsnowScrollViewPageOne(Context context) {
        this(context, null);
    }

    public YsnowScrollViewPageOne(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YsnowScrollViewPageOne(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /*
                 * 按下时禁止父容器的父容器截断事件，否则向下滑动时父容器的父容器会截断事件，
                 * 导致内部listview一瞬间布满全屏弹出来
                 */
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = ev.getY();
                oldX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // The release keeps interception blocked, so the grandparent does not take over at
                // the end of a gesture.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:
                float mYt = ev.getY();
                float value = mYt - oldY;

                // Here srcollViewheight is the content height, scrollViewMeasuredHeight the scroll
                // offset and ms the visible height; e.g. content 2000, height 800 and offset 1200
                // give 2000 >= 2000, the bottom edge.
                int srcollViewheight = getChildAt(0).getMeasuredHeight();
                int scrollViewMeasuredHeight = getScrollY();
                int ms = getHeight();

                // Scroll offset plus height reaching or passing the content height means the
                // bottom edge. A drag toward it only hands over when the gesture began at an edge.
                if ((value < 0) && scrollViewMeasuredHeight + ms >= srcollViewheight) {// 向下滑动已经到底部
                    // 这时必须让外部列表来处理事件
                    mSCrollStatus = SCROLL_TO_PARENT_DOWN;
                    // Only a gesture armed at down posts 10056 and frees the grandparent to
                    // intercept.
                    if (mTouchNext) {
                        Message msg = new Message();
                        msg.what = 10056;
                        EventBus.getDefault().post(msg);
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if ((value > 0) && scrollViewMeasuredHeight == 0) {// 向上滑动已经滚到顶部
                    // 这时必须让外部列表来处理事件
                    mSCrollStatus = SCROLL_TO_PARENT_UP;

                    // Top edge: an armed gesture posts 10055 and frees the grandparent to
                    // intercept.
                    if (mTouchNext) {
                        Message msg = new Message();
                        msg.what = 10055;
                        EventBus.getDefault().post(msg);
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    // Away from both edges the gesture is disarmed, so handing off later needs a
                    // new down at an edge.
                    mSCrollStatus = SCROLL_TO_SELF;
                    mTouchNext = false;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // 10058 is posted on each down so listeners return to their default state before
                // the new gesture is classified.
                Message msg = new Message();
                msg.what = 10058;
                EventBus.getDefault().post(msg);

                getParent().getParent().requestDisallowInterceptTouchEvent(true);

                oldY = ev.getY();
                oldX = ev.getX();

                // Any status but SCROLL_TO_SELF arms the gesture, meaning the last scroll ended at
                // an edge.
                if (mSCrollStatus != SCROLL_TO_SELF) {
                    mTouchNext = true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                float mXt = ev.getX();
                float Xs = mXt - oldX;

                float mYt = ev.getY();
                float Ys = mYt - oldY;
                // 这时必须让外部列表来处理事件
                if (Xs < -10 && Math.abs(Ys) < 5) {// 向左水平滑动先让viewpager来处理滑动事件，然后处理判断是否已经滑动
                    // A leftward drag of more than 10 px with under 5 px vertical drift, e.g. Xs =
                    // -15 and Ys = 3, lets the grandparent intercept so the horizontal swipe is
                    // handled outside.
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        int scrollViewMeasuredHeight = getScrollY();
        int viewMeasuredHeight = getHeight();
        int scrollViewheight = getChildAt(0).getMeasuredHeight();

        // Offset 0 marks the top.
        if (scrollViewMeasuredHeight == 0) {
            mSCrollStatus = SCROLL_TO_PARENT_UP;
        }

        // The bottom here needs an exact match of offset plus height with the content height,
        // while the move check accepts any value at or above it.
        if (scrollViewMeasuredHeight + viewMeasuredHeight == scrollViewheight) {
            mSCrollStatus = SCROLL_TO_PARENT_DOWN;

        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
