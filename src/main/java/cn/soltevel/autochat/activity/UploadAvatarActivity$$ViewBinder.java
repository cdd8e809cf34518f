/*
 * Wires the avatar screen's views for ButterKnife: bind finds the avatar image and progress bar by
 * id and stores them in the activity's fields, then sends taps on the avatar text view to the
 * activity's click method through a debouncing listener. unbind drops the two field references.
 */
package cn.soltevel.autochat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class UploadAvatarActivity$$ViewBinder<T extends UploadAvatarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar'");
        target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
        view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
        target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
        // The description string names the target method, so a missing tv_avatar view is reported
        // against click rather than a field.
        view = finder.findRequiredView(source, R.id.tv_avatar, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays on the view.
        target.mImgAvatar = null;
        target.mPb = null;
    }
}
