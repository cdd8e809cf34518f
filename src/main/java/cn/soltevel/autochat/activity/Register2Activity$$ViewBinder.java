/*
 * Binds the avatar image and the two sex-choice images of Register2Activity, and routes taps on
 * them, plus the back and finish views, to one click method through debounced listeners. The three
 * image fields are each stored and given a listener from a single lookup, while back and tv_finish
 * only get listeners. unbind nulls just the three fields.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the method, so the description names both for the error
    // message if the view is missing.
    view = finder.findRequiredView(source, R.id.img_male, "field 'mImgMale' and method 'click'");
    target.mImgMale = finder.castView(view, R.id.img_male, "field 'mImgMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_female, "field 'mImgFemale' and method 'click'");
    target.mImgFemale = finder.castView(view, R.id.img_female, "field 'mImgFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'click'");
    target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are released; the listeners are not detached.
   */
  @Override public void unbind(T target) {
    target.mImgMale = null;
    target.mImgFemale = null;
    target.mImgAvatar = null;
  }
}
