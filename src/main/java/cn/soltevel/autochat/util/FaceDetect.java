package cn.soltevel.autochat.util;

import cn.soltevel.sharylibrary.constant.Constants;
import cn.soltevel.sharylibrary.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Face detection for avatars: posts the image to the face-detection service and returns its JSON
 * answer as text (an empty text when the service can't be reached). Blocks, so call it off the
 * main thread.
 */
public class FaceDetect {

    public static String detect(String path) {
        Request request = Util.postFile(null, Constants.FACE_DETECT, new HashMap<String, Object>(), new File(path));
        try {
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
