/*
 * One flag gates both touch callbacks, so swiping can be switched off while setCurrentItem keeps
 * working. With the flag false the pager neither intercepts its children's touches nor consumes
 * its own, and super is never reached, so the events go on to the children and the parents.
 */
package cn.soltevel.sharylibrary.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging by swipe can be switched off.
 */
public class SwipeViewPager extends ViewPager {
    private boolean mSwipeEnable = true;

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSwipeEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSwipeEnable && super.onTouchEvent(ev);
    }
}
