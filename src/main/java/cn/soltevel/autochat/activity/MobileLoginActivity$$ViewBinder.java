/*
 * Connects MobileLoginActivity to its layout. bind stores the account and password fields and
 * routes clicks on back and tv_sure to the activity's click method through debouncing listeners.
 * unbind clears only the two fields.
 */
package cn.soltevel.autochat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class MobileLoginActivity$$ViewBinder<T extends MobileLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so both inputs must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.edit_account, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.edit_account, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.edit_pwd, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtMobile = null;
    target.mEtPassword = null;
  }
}
