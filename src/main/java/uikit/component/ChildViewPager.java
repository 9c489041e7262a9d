/*
 * Lets a ViewPager that sits inside another scrollable parent share drags with that parent, and
 * reports taps and long presses. onInterceptTouchEvent decides, gesture by gesture, whether the
 * parent may take the touch stream. onTouchEvent times long presses and detects taps. Both methods
 * write the shared downP and curP points, and the runnable built by init sets isLongClick, which
 * onTouchEvent reads and clears.
 */
package uikit.component;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ChildViewPager extends ViewPager {
    private Runnable mLongPressRunnable;
    /**
     * Pixel distance, on either axis, that a finger may move before a pending long press is
     * dropped.
     */
    private static final int TOUCH_SLOP = 20;
    private boolean isLongClick;
    PointF downP = new PointF();
    PointF curP = new PointF();

    public ChildViewPager(Context context){
        super(context);
        init();
    }

    public ChildViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
        init();
    }

    public void init() {
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                performLongClick();
                isLongClick=true;
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        curP.x = arg0.getX();
        curP.y = arg0.getY();
        if (arg0.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = arg0.getX();
            downP.y = arg0.getY();
            // Claims the gesture from its first event so the parent cannot take the opening moves;
            // the move branch below may hand it back.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (arg0.getAction() == MotionEvent.ACTION_MOVE) {
            int dx =(int) (curP.x-downP.x);
            int dy =(int) (curP.y-downP.y);
            // getAdapter() is dereferenced here, so an adapter must be set before a move arrives.
            // With 5 pages lenght is 4; on page 4 a move of dx=-30, dy=5 lets the parent
            // intercept, since there is no page further on.
            int lenght =  getAdapter().getCount()-1;
            // When |dx| equals |dy| neither branch runs, and the earlier disallow request stays in
            // force.
            if(Math.abs(dx)>Math.abs(dy)){
                //x轴方向比较大
                if(dx>0&&getCurrentItem()==0){
                    //第一项 子空间不再消耗
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else if(dx<0&&getCurrentItem()==lenght){
                    //最后一项
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    //不在两头，处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }else if(Math.abs(dx)<Math.abs(dy)){
                //y轴滑动比较大
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        if (arg0.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        curP.x = arg0.getX();
        curP.y = arg0.getY();
        if (arg0.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = arg0.getX();
            downP.y = arg0.getY();
            // The long press fires only if no move past TOUCH_SLOP, and no UP or CANCEL, removes
            // this callback first.
            postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
        }
        if (arg0.getAction() == MotionEvent.ACTION_MOVE) {
            int dx =(int) (curP.x-downP.x);
            int dy =(int) (curP.y-downP.y);
            if((Math.abs(dx)>TOUCH_SLOP)|| (Math.abs(dy)>TOUCH_SLOP)){
                removeCallbacks(mLongPressRunnable);
            }
        }
        if (arg0.getAction() == MotionEvent.ACTION_UP){
            removeCallbacks(mLongPressRunnable);
            // A tap needs the up point to equal the down point exactly, so down at (100,50) and up
            // at (101,50) is not a tap. A tap returns true without passing UP to the ViewPager;
            // any other release clears the long-press flag.
            if(downP.x==curP.x && downP.y==curP.y && !isLongClick){
                onSingleTouch();
                return true;
            }else {
                isLongClick = false;
            }
        }
        if (arg0.getAction() == MotionEvent.ACTION_CANCEL){
            getParent().requestDisallowInterceptTouchEvent(false);
            removeCallbacks(mLongPressRunnable);
            isLongClick = false;
        }
        return super.onTouchEvent(arg0);
    }

    public void onSingleTouch() {
        if(onSingleTouchListener!=null){
            onSingleTouchListener.onSingleTouch();
        }
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    OnSingleTouchListener onSingleTouchListener;

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }
}
