/*
 * ButterKnife binder for PairFragment. bind looks up the grid, the empty-state text and the pull
 * layout by id and writes them into the fragment's package-visible fields. unbind clears the same
 * three fields.
 */
package cn.soltevel.autochat.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.pull.AutoPullAbleGridView;
import cn.soltevel.sharylibrary.pull.AutoPullToRefreshLayout;

public class PairFragment$$ViewBinder<T extends PairFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated view. The quoted field name
    // only labels that error.
    view = finder.findRequiredView(source, R.id.gv_pair_list, "field 'mListView'");
    target.mListView = finder.<AutoPullAbleGridView>castView(view, R.id.gv_pair_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.<TextView>castView(view, R.id.tv_no_data, "field 'mTvNoData'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mPullLayout'");
    target.mPullLayout = finder.<AutoPullToRefreshLayout>castView(view, R.id.refresh_view, "field 'mPullLayout'");
  }

  /**
   * Dropping the references stops the fragment from holding onto views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTvNoData = null;
    target.mPullLayout = null;
  }
}
