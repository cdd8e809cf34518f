/*
 * Callback base class whose scroll hooks are empty, so a subclass overrides only the events it
 * needs.
 */
package cn.soltevel.sharylibrary.pull;

import android.widget.AbsListView;

public class AutoPullScrollListener {

    public void onStopScroll(boolean isScroll, int scrollNum, int totalScrollNum) {
    }

    public void onScrollList(AbsListView view, int scrollNum, int totalScrollNum, boolean isScrollStatus) {
    }
}
