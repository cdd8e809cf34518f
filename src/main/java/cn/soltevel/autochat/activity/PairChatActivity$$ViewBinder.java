/*
 * Wires PairChatActivity's badge, pager, radio-group and image views to their layout ids, and
 * routes taps on the back and guide images to its click method. bind needs the layout to be in
 * place, because each findRequiredView call looks its id up in source and ButterKnife fails the
 * bind when a required view is absent. unbind then clears only the view fields and leaves the
 * click listeners on the views.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.view.SwipeViewPager;

public class PairChatActivity$$ViewBinder<T extends PairChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is fetched and then cast to the field's declared type; the description string is
    // used only in the error message if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.img_circle, "field 'mImgCircle'");
    target.mImgCircle = finder.castView(view, R.id.img_circle, "field 'mImgCircle'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mSwipeViewPager'");
    target.mSwipeViewPager = finder.castView(view, R.id.view_pager, "field 'mSwipeViewPager'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.rl_badge0, "field 'mRlBadge0'");
    target.mRlBadge0 = finder.castView(view, R.id.rl_badge0, "field 'mRlBadge0'");
    view = finder.findRequiredView(source, R.id.img_badge0, "field 'mImgBadge0'");
    target.mImgBadge0 = finder.castView(view, R.id.img_badge0, "field 'mImgBadge0'");
    view = finder.findRequiredView(source, R.id.tv_badge0, "field 'mTvBadge0'");
    target.mTvBadge0 = finder.castView(view, R.id.tv_badge0, "field 'mTvBadge0'");
    view = finder.findRequiredView(source, R.id.rl_badge, "field 'mRlBadge'");
    target.mRlBadge = finder.castView(view, R.id.rl_badge, "field 'mRlBadge'");
    view = finder.findRequiredView(source, R.id.img_badge, "field 'mImgBadge'");
    target.mImgBadge = finder.castView(view, R.id.img_badge, "field 'mImgBadge'");
    view = finder.findRequiredView(source, R.id.tv_badge, "field 'mTvBadge'");
    target.mTvBadge = finder.castView(view, R.id.tv_badge, "field 'mTvBadge'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'click'");
    // DebouncingOnClickListener drops any click that arrives before the main thread has run again
    // after the first one, so a fast double tap on back cannot call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both images share one click method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.img_guide, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the activity drop its view references; the listeners are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.mImgCircle = null;
    target.mSwipeViewPager = null;
    target.mRadioGroup = null;
    target.mRlBadge0 = null;
    target.mImgBadge0 = null;
    target.mTvBadge0 = null;
    target.mRlBadge = null;
    target.mImgBadge = null;
    target.mTvBadge = null;
  }
}
