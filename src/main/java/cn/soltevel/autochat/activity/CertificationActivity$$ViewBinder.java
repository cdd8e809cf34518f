/*
 * Looks up CertificationActivity's views by resource id, stores five of them in its
 * package-visible fields, and sends clicks on the licence image, the car row and the back button
 * to its one click(View) method, which switches on the view id. Each lookup is a required one, so
 * bind can only succeed once the activity's layout holds all six ids; unbind nulls the five fields
 * so the views are not held afterwards.
 */
package cn.soltevel.autochat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class CertificationActivity$$ViewBinder<T extends CertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method the view is for and is used in the failure
    // if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_car, "field 'mTvCar'");
    target.mTvCar = finder.castView(view, R.id.tv_car, "field 'mTvCar'");
    view = finder.findRequiredView(source, R.id.img_licence, "field 'mImgLicence' and method 'click'");
    target.mImgLicence = finder.castView(view, R.id.img_licence, "field 'mImgLicence'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.linear_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.tv_layout, "field 'mTvLayout'");
    target.mTvLayout = finder.castView(view, R.id.tv_layout, "field 'mTvLayout'");
    view = finder.findRequiredView(source, R.id.rl_car, "field 'mRlCar' and method 'click'");
    target.mRlCar = finder.castView(view, R.id.rl_car, "field 'mRlCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCar = null;
    target.mImgLicence = null;
    target.mLayout = null;
    target.mTvLayout = null;
    target.mRlCar = null;
  }
}
