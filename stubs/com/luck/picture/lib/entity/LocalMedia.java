// Stand-in for PictureSelector (its old API is not served on Maven Central): a picked file. The stand-in neither
// crops nor compresses, so a pick is never compressed.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String mPath;

    public LocalMedia(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
