/*
 * Binds the views and click handlers declared on the main screen activity to its fields, and
 * clears those fields again. bind runs once per inflated layout, before the activity reads any of
 * these fields. It looks up each id in the source view tree, casts the result to the field's type
 * and stores it on the target. Four ids (rl, img_user, img_heart, img_super) also get a click
 * listener, and every listener forwards to the same target.click method. unbind only nulls fields.
 */
package cn.soltevel.autochat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

/**
 * Typed on the activity class so the generated assignments can write its package-private fields
 * directly.
 */
public class MainActivity$$ViewBinder<T extends cn.soltevel.autochat.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails the whole bind if its id is absent, and the description
   * string names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_circle, "field 'mImgCircle'");
    target.mImgCircle = finder.castView(view, R.id.img_circle, "field 'mImgCircle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'mTvCar'");
    target.mTvCar = finder.castView(view, R.id.tv_car, "field 'mTvCar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.rl_badge, "field 'mRlBadge'");
    target.mRlBadge = finder.castView(view, R.id.rl_badge, "field 'mRlBadge'");
    view = finder.findRequiredView(source, R.id.img_badge, "field 'mImgBadge'");
    target.mImgBadge = finder.castView(view, R.id.img_badge, "field 'mImgBadge'");
    view = finder.findRequiredView(source, R.id.tv_badge, "field 'mTvBadge'");
    target.mTvBadge = finder.castView(view, R.id.tv_badge, "field 'mTvBadge'");
    view = finder.findRequiredView(source, R.id.img_dislike, "field 'mImgDislike'");
    target.mImgDislike = finder.castView(view, R.id.img_dislike, "field 'mImgDislike'");
    view = finder.findRequiredView(source, R.id.img_like, "field 'mImgLike'");
    target.mImgLike = finder.castView(view, R.id.img_like, "field 'mImgLike'");
    view = finder.findRequiredView(source, R.id.rl_like, "field 'mRlLike'");
    target.mRlLike = finder.castView(view, R.id.rl_like, "field 'mRlLike'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
    // R.id.rl is both stored in mLayout and wired to click, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.rl, "field 'mLayout' and method 'click'");
    target.mLayout = finder.castView(view, R.id.rl, "field 'mLayout'");
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // handled, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_location, "field 'mNoLocation'");
    target.mNoLocation = finder.castView(view, R.id.no_location, "field 'mNoLocation'");
    // img_user, img_heart and img_super have no field, only a click listener; the view variable is
    // reused and then dropped.
    view = finder.findRequiredView(source, R.id.img_user, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_heart, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_super, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mImgCircle = null;
    target.mTvName = null;
    target.mTvCar = null;
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRlBadge = null;
    target.mImgBadge = null;
    target.mTvBadge = null;
    target.mImgDislike = null;
    target.mImgLike = null;
    target.mRlLike = null;
    target.mTvNoData = null;
    target.mPb = null;
    target.mLayout = null;
    target.mNoLocation = null;
  }
}
