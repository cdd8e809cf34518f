// Stand-in for PictureSelector (its old API is not served on Maven Central): opens PictureSelectorActivity, which
// returns one image of the device's pictures folder. The chained options are accepted: the stand-in always picks
// one image and neither crops nor compresses it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector maxSelectNum(int max) {
        return this;
    }

    public PictureSelector imageSpanCount(int count) {
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public PictureSelector previewImage(boolean preview) {
        return this;
    }

    public PictureSelector previewVideo(boolean preview) {
        return this;
    }

    public PictureSelector enablePreviewAudio(boolean preview) {
        return this;
    }

    public PictureSelector compressGrade(int grade) {
        return this;
    }

    public PictureSelector isCamera(boolean camera) {
        return this;
    }

    public PictureSelector enableCrop(boolean crop) {
        return this;
    }

    public PictureSelector compress(boolean compress) {
        return this;
    }

    public PictureSelector compressMode(int mode) {
        return this;
    }

    public PictureSelector withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelector compressWH(int width, int height) {
        return this;
    }

    public PictureSelector freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public void forResult(int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, PictureSelectorActivity.class), requestCode);
    }

    /** The picked image of a PictureSelectorActivity result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(data.getStringExtra(PictureSelectorActivity.EXTRA_PATH)));
        return result;
    }
}
