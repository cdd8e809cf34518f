/*
 * Binds DefaultFooterVH's progress and tvState fields to the R.id.progress and R.id.tv_state views
 * found from the source, casting each one to its field's type. unbind sets both fields back to
 * null. Each lookup carries the field's description, so a missing view is reported by name.
 */
package cn.soltevel.autochat.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.soltevel.autochat.R;

public class DefaultFooterVH$$ViewBinder<T extends cn.soltevel.autochat.view.DefaultFooterVH> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
  }

  @Override public void unbind(T target) {
    target.progress = null;
    target.tvState = null;
  }
}
