// Stand-in for PictureSelector (its old API is not served on Maven Central): the media kinds; only images here.
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
