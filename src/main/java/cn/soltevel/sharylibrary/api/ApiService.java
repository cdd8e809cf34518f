/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each abstract method into a request
 * against a relative path such as "user/index/login", resolved against the base URL of the
 * Retrofit instance that creates it. Every method returns an rx Observable of RxResult, so the
 * server's reply is parsed into that envelope with the typed payload inside, and the RxJava call
 * adapter handles execution and threading. Plain fields go in the URL through @Query, while the
 * four uploads are multipart POSTs that put the file in a single @Part body and still send their
 * text fields, such as content or carBrand, in the query string. Some methods share a path and
 * differ only in arguments or result type: myUserInfo and myInfo both call "user/user/index", the
 * second adding uid, and getUserDynamic and getYourDynamic both call
 * "user/dynamic/get_user_dynamic", the second adding userId.
 */
package cn.soltevel.sharylibrary.api;

import cn.soltevel.sharylibrary.pojo.Main1;
import cn.soltevel.sharylibrary.pojo.MyCar;
import cn.soltevel.sharylibrary.pojo.MyInfo;
import cn.soltevel.sharylibrary.pojo.MyUserInfo;
import cn.soltevel.sharylibrary.pojo.OpenIM;
import cn.soltevel.sharylibrary.pojo.Order;
import cn.soltevel.sharylibrary.pojo.Pair1;
import cn.soltevel.sharylibrary.pojo.RegisterSendCodeData;
import cn.soltevel.sharylibrary.pojo.RxResult;
import cn.soltevel.sharylibrary.pojo.Tab3A;
import cn.soltevel.sharylibrary.pojo.UserInfo;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * 微信登录
     * @param code
     * @return
     */
    @GET("user/index/wx_login")
    Observable<RxResult<Object>> wechatLogin(@Query("code") String code);

    /**
     * 上报第三方jPush regId
     * @param regId
     * @return
     */
    @GET("user/user/get_jpush_regid")
    Observable<RxResult<Object>> getJPushRegisterId(@Query("regId") String regId);

    /**
     * 上报的经纬度
     * @param latitude
     * @param longitude
     * @return
     */
    @GET("user/index/index")
    Observable<RxResult<Object>> location(@Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * 退出登录
     * @return
     */
    @GET("user/user/logout")
    Observable<RxResult<Object>> logout();

    /**
     * 获未登录用户的信息
     * @return
     */
    @GET("index/index/get_user_info")
    Observable<RxResult<UserInfo>> getUserInfo(@Query("condition") String condition);

    /**
     * 获登录用户的信息
     * @return
     */
    @GET("user/user/index")
    Observable<RxResult<MyUserInfo>> myUserInfo();

    /**
     * 验证码
     * @return
     */
    @GET("user/index/register_send_code")
    Observable<RxResult<RegisterSendCodeData>> registerSendCode(@Query("mobile") String mobile);

    /**
     * 获取验证码
     * @return
     */
    @GET("user/index/send_code")
    Observable<RxResult<RegisterSendCodeData>> sendCode(@Query("mobile") String mobile, @Query("type") String type);
    /**
     * 校验验证码并注册
     * @return
     */
    @Multipart
    @POST("user/index/verify_code")
    Observable<RxResult<Object>> verifyCode(
            @Query("mobile") String mobile,
            @Query("nickname") String nickname,
            @Query("password") String password,
            @Query("smsCode") String smsCode,
            @Query("sex") int sex,
            @Part MultipartBody.Part file);

    /**
     * 找回密码
     * @return
     */
    @GET("user/index/get_back_password")
    Observable<RxResult<Object>> getBackPassword(
            @Query("cNewPass") String cNewPass,
            @Query("mobile") String mobile,
            @Query("newPass") String newPass,
            @Query("smsCode") String smsCode);

    /**
     * 登录
     * @return
     */
    @GET("user/index/login")
    Observable<RxResult<Object>> login(@Query("mobile") String mobile, @Query("password") String password);

    /**
     * 获取个人信息
     * @return
     */
    @GET("user/user/index")
    Observable<RxResult<MyInfo>> myInfo(@Query("uid") int uid);

    /**
     * 动态
     * @param page
     * @return
     */
    @GET("user/dynamic/get_user_dynamic")
    Observable<RxResult<Tab3A>> getUserDynamic(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 别人页面的动态
     * @param page
     * @param userId
     * @return
     */
    @GET("user/dynamic/get_user_dynamic")
    Observable<RxResult<Tab3A>> getYourDynamic(@Query("page") int page, @Query("pageSize") int pageSize, @Query("userId") int userId);

    /**
     * 用户列表
     * @param page
     * @param pageSize
     * @return
     */
    @GET("user/pair/get_user_list")
    Observable<RxResult<Main1>> getUserList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 黑名单
     * @param shieldUserId
     * @param type
     * @return
     */
    @GET("user/follow/black")
    Observable<RxResult<Object>> dislike(@Query("shieldUserId") int shieldUserId, @Query("type") String type);

    /**
     * 喜欢对方
     * @param followUserId
     * @param type
     * @return
     */
    @GET("user/follow/index")
    Observable<RxResult<Object>> like(@Query("followUserId") int followUserId, @Query("type") String type);

    /**
     * 上传头像
     */
    @POST("user/user/upload_avatar")
    @Multipart
    Observable<RxResult<Object>> uploadAvatar(@Part MultipartBody.Part file);

    /**
     * 上传车辆
     * @param carBrand
     * @param carModel
     * @param file
     * @return
     */
    @POST("user/userauth/auth_car")
    @Multipart
    Observable<RxResult<Object>> authCar(@Query("carBrand") String carBrand, @Query("carModel") String carModel, @Part MultipartBody.Part file);

    /**
     * 完善信息接口
     * @param company
     * @param university
     * @return
     */
    @GET("user/pair/perfect_user_info")
    Observable<RxResult<Object>> perfectInfo(
            @Query("birthday") String birthday,
            @Query("position") String position,
            @Query("company") String company,
            @Query("university") String university,
            @Query("graduationTime") String graduationTime,
            @Query("desc") String desc
    );

    /**
     * 修改昵称
     * @param nickName
     * @return
     */
    @GET("user/user/modify_nick_name")
    Observable<RxResult<Object>> modifyNickname(@Query("nickName") String nickName);

    /**
     * 修改密码
     * @param cNewPass
     * @param newPass
     * @param pass
     * @return
     */
    @GET("user/user/modify_password")
    Observable<RxResult<Object>> modifyPassword(@Query("cNewPass") String cNewPass, @Query("newPass") String newPass, @Query("pass") String pass);

    /**
     * 发送动态
     * @param file
     * @return
     */
    @POST("user/dynamic/release")
    @Multipart
    Observable<RxResult<Object>> publishDynamic(@Part MultipartBody.Part file, @Query("content") String content);

    /**
     * 认证车辆列表
     * @return
     */
    @GET("index/index/get_auth_car")
    Observable<RxResult<List<MyCar>>> getAuthCar();

    /**
     * 订单生成
     * @param typeId
     * @param amount
     * @return
     */
    @GET("user/userauth/create_order")
    Observable<RxResult<Order>> createOrder(@Query("typeId") int typeId, @Query("amount") int amount);

    /**
     * 获取im信息
     * @return
     */
    @GET("user/user/get_openim_info")
    Observable<RxResult<OpenIM>> getOpenImInfo();

    /**
     * 匹配列表
     * @param page
     * @param pageSize
     * @return
     */
    @GET("user/pair/list")
    Observable<RxResult<Pair1>> pairList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 匹配
     * @param pairUserId
     * @return
     */
    @GET("user/pair/super_pair")
    Observable<RxResult<Object>> pair(@Query("pairUserId") int pairUserId);

    /**
     * 超级匹配
     * @param pairUserId
     * @return
     */
    @GET("user/pair/pair_index")
    Observable<RxResult<Object>> superPair(@Query("pairUserId") int pairUserId);

    /**
     * 删除动态
     * @param dynamicId
     * @return
     */
    @GET("user/dynamic/delete_dynamic")
    Observable<RxResult<Object>> deleteDynamic(@Query("dynamicId") int dynamicId);

    /**
     * 修改手机号
     * @param mobile
     * @param smsCode
     * @return
     */
    @GET("user/user/modify_mobile")
    Observable<RxResult<Object>> modifyMobile(@Query("mobile") String mobile, @Query("smsCode") String smsCode);

    /**
     * 投诉
     * @param dynamicId
     * @param content
     * @return
     */
    @GET("user/user/complaint")
    Observable<RxResult<Object>> complaint(@Query("content") String content, @Query("dynamicId") int dynamicId);

    /**
     * 配对聊天
     * @param toUserId
     * @return
     */
    @GET("user/pair/chat")
    Observable<RxResult<Boolean>> pairChat(@Query("userId") int toUserId);
}
