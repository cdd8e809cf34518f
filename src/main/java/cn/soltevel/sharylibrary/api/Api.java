package cn.soltevel.sharylibrary.api;

import cn.soltevel.sharylibrary.constant.Constants;
import cn.soltevel.sharylibrary.util.UserPreference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ApiService at Constants.BASE_URL. The server knows the user by its session cookie, which
 * the cookie jar keeps in UserPreference under "cookies", so it survives a restart.
 */
public class Api {
    private static Api sApi;
    public ApiService service;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new PreferenceCookieJar())
                .build();
        service = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized Api getInstance() {
        if (sApi == null) {
            sApi = new Api();
        }
        return sApi;
    }

    /**
     * Stores each cookie as its Set-Cookie text, one a line; a newer cookie replaces the one of
     * the same name and expired ones (a logout's) are dropped.
     */
    private static class PreferenceCookieJar implements CookieJar {

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            Map<String, Cookie> kept = new LinkedHashMap<>();
            for (Cookie cookie : loadForRequest(url)) {
                kept.put(cookie.name(), cookie);
            }
            for (Cookie cookie : cookies) {
                kept.put(cookie.name(), cookie);
            }
            StringBuilder text = new StringBuilder();
            for (Cookie cookie : kept.values()) {
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    text.append(cookie).append('\n');
                }
            }
            UserPreference.putString("cookies", text.toString());
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            for (String line : UserPreference.getString("cookies", "").split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }
    }
}
