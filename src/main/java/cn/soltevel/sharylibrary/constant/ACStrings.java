/*
 * Fixed user-facing error texts in Chinese, one per kind of failure.
 */
package cn.soltevel.sharylibrary.constant;

/**
 * 错误提示
 */
public class ACStrings {
    public static final String NETWORK_ERROR = "网络连接失败，请检查网络";
    public static final String PARSE_ERROR = "数据解析错误";
    public static final String SSL_ERROR = "证书验证失败";
    public static final String UNKNOWN_ERROR = "未知错误";
    /**
     * For a session that has expired; FOURCE_OUT_OF_SESSION below is for a session ended by a
     * login on another device.
     */
    public static final String OUTDATE_OF_SESSION = "登录信息已失效，请重新登录";
    public static final String EMPTY_DATA = "暂无数据";
    public static final String SERVER_INTERNAL_ERROR = "服务器内部错误";
    public static final String FOURCE_OUT_OF_SESSION = "账号已在其他设备登录";
    public static final String SECURITY_ERROR = "安全验证失败";
    public static final String AUTHORIZATION_FAILURE = "授权失败";
    public static final String SYSTEM_MAINTAINING = "系统维护中，请稍后再试";
}
