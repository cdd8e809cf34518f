/*
 * Grid that asks for the next page when scrolled to its end. On each callback, the constructor's
 * scroll listener checks whether the last item shows, loading is enabled and none is running; if
 * so, it marks a load running and calls onLoad. finishLoading clears the mark, so it must follow
 * every load or none starts again. canPullDown reports when the grid sits at its top.
 */
package cn.soltevel.sharylibrary.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 上拉加载更多：when its last item comes into view while loading more is allowed
 * (setLoadDataFlag(true)) and no load is running, calls onLoad; finishLoading ends the load.
 */
public class AutoPullAbleGridView extends GridView implements AutoPullAble {
    private OnLoadListener mOnLoadListener;
    private boolean mLoadDataFlag;
    private boolean mLoading;

    public AutoPullAbleGridView(Context context) {
        this(context, null);
    }

    public AutoPullAbleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 6 plus 4 visible reaches 10 items, so the end is in view.
                // An empty grid never loads.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mLoadDataFlag && !mLoading && mOnLoadListener != null) {
                    // Set before onLoad so further scroll callbacks during the load don't call it
                    // again.
                    mLoading = true;
                    mOnLoadListener.onLoad(AutoPullAbleGridView.this);
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setLoadDataFlag(boolean loadDataFlag) {
        mLoadDataFlag = loadDataFlag;
    }

    /**
     * @param state 0 加载完成，2 没有更多
     */
    public void finishLoading(int state) {
        mLoading = false;
    }

    @Override
    public boolean canPullDown() {
        // An empty grid can pull. Otherwise the first item must be laid out, with its top at or
        // below the grid's top edge.
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0);
    }

    public interface OnLoadListener {
        void onLoad(AutoPullAbleGridView pullAbleGridView);
    }
}
