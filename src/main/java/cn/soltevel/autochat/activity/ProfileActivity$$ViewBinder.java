/*
 * Binds ProfileActivity's description text field and sends taps on the back and confirm views to
 * its shared click method through debounced listeners; unbind clears only the text field
 * reference.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if edit_profile is missing from the layout, so mEvDesc is
    // never null after a successful bind.
    view = finder.findRequiredView(source, R.id.edit_profile, "field 'mEvDesc'");
    target.mEvDesc = finder.castView(view, R.id.edit_profile, "field 'mEvDesc'");
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEvDesc = null;
  }
}
