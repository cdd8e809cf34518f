/*
 * Static helpers with no shared state: a string check, a network check, the year, a badge update,
 * elapsed hours and a multipart OkHttp request. Each one works from its arguments and the device
 * alone.
 */
package cn.soltevel.sharylibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Util {

    public static boolean isEmpty(String text) {
        // Both null and "" count as empty; a string of spaces does not.
        return text == null || text.length() == 0;
    }

    public static boolean isNetworkOpen(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, and the method answers false rather than
        // throwing.
        return info != null && info.isConnected();
    }

    /**
     * 当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 未读角标：count 大于0时在图片上显示数字，否则隐藏。
     */
    public static void setUnread(Context context, View badge, TextView text, ImageView image, int count, int type) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The count text is set even when the badge is hidden, so it is already current the next
        // time the badge shows.
        text.setText(String.valueOf(count));
    }

    /**
     * 距 time（yyyy-MM-dd HH:mm:ss）已过去的整小时数
     */
    public static int timeDifference(String time) {
        try {
            long then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            // Integer division truncates toward zero: a time 90 minutes ago gives 1, 59 minutes
            // gives 0, and a future time gives a negative count.
            return (int) ((System.currentTimeMillis() - then) / (60 * 60 * 1000));
        } catch (ParseException e) {
            // Text that does not parse gives 0, the same answer as a time less than an hour ago.
            return 0;
        }
    }

    /**
     * A multipart POST: each param as a form field, the file as "image_file".
     */
    public static Request postFile(Context context, String url, Map<String, Object> params, File file) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Every value is sent as text; String.valueOf turns a null value into the string
            // "null".
            body.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
        }
        body.addFormDataPart("image_file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
