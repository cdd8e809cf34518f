/*
 * Wires the password-reset layout into a RetrievePasswordActivity. bind finds the phone, code and
 * two password fields and the code button by id, stores them in the target, and routes clicks on
 * the code button, back and confirm views to the target's click method. unbind nulls those fields.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class RetrievePasswordActivity$$ViewBinder<T extends RetrievePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks that id, so the binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.edit_account, "field 'mEdtAccount'");
    target.mEdtAccount = finder.castView(view, R.id.edit_account, "field 'mEdtAccount'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mEdtCode'");
    target.mEdtCode = finder.castView(view, R.id.edit_code, "field 'mEdtCode'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.new_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.password_again, "field 'mEdtPwdAgain'");
    target.mEdtPwdAgain = finder.castView(view, R.id.password_again, "field 'mEdtPwdAgain'");
    view = finder.findRequiredView(source, R.id.get, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = finder.castView(view, R.id.get, "field 'mTvGetCode'");
    // The code button is both stored and clickable; debouncing keeps a double tap from reaching
    // click twice before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The listeners are not removed; only the target's references to the views are dropped.
    target.mEdtAccount = null;
    target.mEdtCode = null;
    target.mEdtPassword = null;
    target.mEdtPwdAgain = null;
    target.mTvGetCode = null;
  }
}
