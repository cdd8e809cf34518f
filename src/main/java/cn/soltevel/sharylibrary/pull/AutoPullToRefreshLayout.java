/*
 * Layout that starts a refresh from a downward drag. dispatchTouchEvent sees each event first: on
 * down it notes the finger's Y and whether a pull may begin, and on a move past 60dp it calls
 * onRefresh. mRefreshing blocks new pulls until refreshFinish clears it, so the owner must call
 * refreshFinish after each refresh.
 */
package cn.soltevel.sharylibrary.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 下拉刷新：a pull down of at least 60dp, begun while the content (its visible AutoPullAble
 * child, if any) can pull down, calls onRefresh once; refreshFinish ends the refresh.
 */
public class AutoPullToRefreshLayout extends RelativeLayout {
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mCanPull;
    private float mDownY;

    public AutoPullToRefreshLayout(Context context) {
        super(context);
    }

    public AutoPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * @param result 0 成功，其他失败
     */
    public void refreshFinish(int result) {
        mRefreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Decided once per gesture, so a drag that starts mid-list or during a refresh
                // never refreshes, even if the content reaches its top.
                mCanPull = !mRefreshing && canPullDown();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point and scaled by density; at density 3 the drag must
                // pass 180 pixels.
                if (mCanPull && ev.getY() - mDownY > 60 * getResources().getDisplayMetrics().density) {
                    mCanPull = false;
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                }
                break;
        }
        // Events always go on to the children, so the list keeps scrolling during the pull.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps the gesture's moves coming when no child takes the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private boolean canPullDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first visible AutoPullAble child decides; without one, a pull is always allowed.
            if (child instanceof AutoPullAble && child.getVisibility() == VISIBLE) {
                return ((AutoPullAble) child).canPullDown();
            }
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh(AutoPullToRefreshLayout pullToRefreshLayout);
    }
}
