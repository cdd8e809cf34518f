/*
 * Binds the three password inputs of the password-change screen into ModifyPasswordActivity's
 * fields and sends taps on back and sure to the activity's click method. unbind clears only those
 * three fields.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each input is looked up and then cast to the field's type. The quoted text names the field
    // in the error raised when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.origin_pwd, "field 'mEdtOrigin'");
    target.mEdtOrigin = finder.castView(view, R.id.origin_pwd, "field 'mEdtOrigin'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'mEdtNew'");
    target.mEdtNew = finder.castView(view, R.id.new_pwd, "field 'mEdtNew'");
    view = finder.findRequiredView(source, R.id.again_pwd, "field 'mEdtAgain'");
    target.mEdtAgain = finder.castView(view, R.id.again_pwd, "field 'mEdtAgain'");
    // back and sure have no fields, only listeners. Both call the same click method, which
    // switches on the view id.
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay attached to their views after the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mEdtOrigin = null;
    target.mEdtNew = null;
    target.mEdtAgain = null;
  }
}
