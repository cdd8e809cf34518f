/*
 * Wires the mobile-change screen's views into ModifyMobileActivity. bind looks up each required
 * view in the source and casts it into the matching field, and taps on three views all go to the
 * activity's single click method. unbind clears the three fields.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class ModifyMobileActivity$$ViewBinder<T extends ModifyMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_account, "field 'mEdtMobile'");
    target.mEdtMobile = finder.castView(view, R.id.edit_account, "field 'mEdtMobile'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mEdtCode'");
    target.mEdtCode = finder.castView(view, R.id.edit_code, "field 'mEdtCode'");
    // tv_get is both stored in mTvGetCode and given a tap listener. The quoted text describes both
    // uses for the error ButterKnife raises when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_get, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get, "field 'mTvGetCode'");
    // DebouncingOnClickListener lets one tap through and ignores taps that arrive too soon after
    // it. The view's id is then passed on, so click can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // back and tv_sure get listeners only and have no field.
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mEdtMobile = null;
    target.mEdtCode = null;
    target.mTvGetCode = null;
  }
}
