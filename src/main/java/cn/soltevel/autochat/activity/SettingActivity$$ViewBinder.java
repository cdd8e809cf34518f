/*
 * Connects SettingActivity's layout to its fields and click handler. bind looks up each view by id
 * inside source, casts ten of them into the activity's TextView fields, and gives fourteen views a
 * debounced listener that forwards to target.click. The fields can only be used after bind has
 * run, and unbind sets all ten back to null. The text passed with each id names the field or
 * method, and it appears in the error thrown when that view is missing.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves ids inside source. One missing or mistyped view throws and stops binding, so
   * the fields and listeners after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent.
    // castView then casts to the field's type and throws if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'mTvCar'");
    target.mTvCar = finder.castView(view, R.id.tv_car, "field 'mTvCar'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    // The graduation-date field is bound to tv_time, matching the @Bind on mTvGraduate.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvGraduate'");
    target.mTvGraduate = finder.castView(view, R.id.tv_time, "field 'mTvGraduate'");
    view = finder.findRequiredView(source, R.id.tv_diamond, "field 'mTvDiamond'");
    target.mTvDiamond = finder.castView(view, R.id.tv_diamond, "field 'mTvDiamond'");
    // The view variable is reused for each row. Every row gets its own listener instance, but all
    // of them call the single click method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one. Its enabled flag is shared by all such listeners, so a quick tap on a
    // second row is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nickname, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mobile, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The password and logout entries are bound here like the rows, so they share the same
    // debounce and the same click method.
    view = finder.findRequiredView(source, R.id.tv_login_password, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_birthday, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_job, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_school, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_time, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_profile, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is the fourteenth and last listener; the ids bound for 'click' match the id list in the
    // @OnClick annotation on SettingActivity.click.
    view = finder.findRequiredView(source, R.id.rl_diamond, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears only the ten field references; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTvNickname = null;
    target.mTvMobile = null;
    target.mTvCar = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvJob = null;
    target.mTvCompany = null;
    target.mTvSchool = null;
    target.mTvGraduate = null;
    target.mTvDiamond = null;
  }
}
