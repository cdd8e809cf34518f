package cn.soltevel.sharylibrary.constant;

/**
 * Addresses of the server and the services beside it. All point at the server stand-in unless
 * the system property "autochat.server" names another.
 */
public class Constants {
    public static String SERVER = System.getProperty("autochat.server", "http://127.0.0.1:18080/");
    public static String BASE_URL = SERVER;
    public static String FACEPP_VEHICLE = SERVER + "facepp/v3/ocr/vehicle";
    public static String FACEPP_API_KEY = "YOUR_FACEPP_API_KEY";
    public static String FACEPP_API_SECRET = "YOUR_FACEPP_API_SECRET";
    public static String FACE_DETECT = SERVER + "face/detect";
    public static String PAYMENT_SERVER = SERVER + "pay/";
    /** 视频封面：图片服务器取第1秒的帧 */
    public static String VIDEO_CUT = "?vframe/jpg/offset/1";
}
