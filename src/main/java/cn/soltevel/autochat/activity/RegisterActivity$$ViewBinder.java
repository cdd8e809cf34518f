/*
 * Wires the registration layout into a RegisterActivity. bind finds each view by id in the source,
 * stores the four text fields and the code button in the target, and sends clicks on the code
 * button, back and confirm views to the target's single click method. unbind clears those stored
 * fields, so bind must run before the target reads them.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id listed
    // here must exist in the layout this binder is used with.
    view = finder.findRequiredView(source, R.id.edit_account, "field 'mEdtAccount'");
    target.mEdtAccount = finder.castView(view, R.id.edit_account, "field 'mEdtAccount'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mEdtCode'");
    target.mEdtCode = finder.castView(view, R.id.edit_code, "field 'mEdtCode'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEdtPwd'");
    target.mEdtPwd = finder.castView(view, R.id.edit_pwd, "field 'mEdtPwd'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edit_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.get, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = finder.castView(view, R.id.get, "field 'mTvGetCode'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap on the code button reaches click only once.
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
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mEdtAccount = null;
    target.mEdtCode = null;
    target.mEdtPwd = null;
    target.mEdtName = null;
    target.mTvGetCode = null;
  }
}
