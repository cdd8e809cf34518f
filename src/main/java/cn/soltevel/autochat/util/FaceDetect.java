package cn.soltevel.autochat.util;

import cn.soltevel.sharylibrary.constant.Constants;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Face detection for avatars: posts the image to the face-detection service and returns its JSON
 * answer as text (an empty text when the service can't be reached). Blocks, so call it off the
 * main thread.
 */
public class FaceDetect {

    public static String detect(String path) {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(Constants.FACE_DETECT).post(body).build();
        try {
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
