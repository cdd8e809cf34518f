/*
 * Turns any Throwable into an ApiException that carries a numeric code and a display message from
 * ACStrings, which ExceptionHandler later switches on. The instanceof checks run top to bottom,
 * and the first one that matches decides the code.
 */
package cn.soltevel.sharylibrary.exception;

import android.net.ParseException;

import cn.soltevel.sharylibrary.constant.ACStrings;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionEngine {

    /**
     * Never returns null. A null throwable fails every instanceof test and becomes code 1000
     * wrapping null.
     */
    public static ApiException convertException(Throwable throwable) {
        ApiException resultException;
        // HTTP failures get their own code, 1003, but show the same text as a connection failure
        // (1002).
        if (throwable instanceof HttpException) {//HTTP错误
            resultException = new ApiException(throwable, 1003);
            resultException.setMessage(ACStrings.NETWORK_ERROR);
        } else if (throwable instanceof ServerException) {//服务器返回的错误
            ServerException serverException = (ServerException) throwable;
            // ServerException keeps its own code and message, so server codes such as 20004 or
            // 50003 reach ExceptionHandler unchanged.
            resultException = new ApiException(serverException, serverException.getCode());
            resultException.setMessage(serverException.getMessage());
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Gson, org.json and Android parse errors all collapse to the single code 1001.
            resultException = new ApiException(throwable, 1001);
            resultException.setMessage(ACStrings.PARSE_ERROR);
        } else if (throwable instanceof ConnectException) {// 连接网络错误
            resultException = new ApiException(throwable, 1002);
            resultException.setMessage(ACStrings.NETWORK_ERROR);
        } else if (throwable instanceof SSLHandshakeException) {//证书验证失败
            resultException = new ApiException(throwable, 1005);
            resultException.setMessage(ACStrings.SSL_ERROR);
        } else {
            // Any type not listed above, including timeouts or IOExceptions, lands here.
            resultException = new ApiException(throwable, 1000);
            resultException.setMessage(ACStrings.UNKNOWN_ERROR);
        }
        return resultException;
    }
}
