/*
 * Wraps each endpoint of the shared Api service in a call that hands its result on under a string
 * key instead of returning it. Every method builds its request, wrapping a File as a multipart
 * "file" part where one is uploaded. It maps the response through ServerResultFunc, routes errors
 * through ApiExceptionFunc, subscribes on the Rx io scheduler with an ACSubscriber, and in onNext
 * posts the data through a new RxManage under a fixed key. Callers therefore listen for keys such
 * as "login" or "tab3" to receive results. Several methods take an int type that only selects
 * which of a few keys gets the result, so two callers of the same request can tell their results
 * apart.
 */
package cn.soltevel.sharylibrary.api;

import android.util.Log;

import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.exception.ApiExceptionFunc;
import cn.soltevel.sharylibrary.exception.ServerResultFunc;
import cn.soltevel.sharylibrary.pojo.Main1;
import cn.soltevel.sharylibrary.pojo.MyCar;
import cn.soltevel.sharylibrary.pojo.MyInfo;
import cn.soltevel.sharylibrary.pojo.MyUserInfo;
import cn.soltevel.sharylibrary.pojo.OpenIM;
import cn.soltevel.sharylibrary.pojo.Order;
import cn.soltevel.sharylibrary.pojo.Pair1;
import cn.soltevel.sharylibrary.pojo.RegisterSendCodeData;
import cn.soltevel.sharylibrary.pojo.Tab3A;
import cn.soltevel.sharylibrary.pojo.UserInfo;
import cn.soltevel.sharylibrary.rxautochat.ACSubscriber;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;

/**
 * The single instance keeps no per-call state: each method builds its own request and subscriber,
 * so calls do not depend on each other and need no particular order.
 */
public class AutoChatApi {

    /**
     * Tag for the success lines most methods write to the Android log; getUserInfo and the methods
     * after it, apart from uploadAvatar, write no log line.
     */
    private static final String TAG = "AutoChatApi";
    /**
     * Created eagerly when the class is loaded, so getInstance never returns null and needs no
     * locking.
     */
    private static AutoChatApi autoChatApi = new AutoChatApi();


    /**
     * Private, so the eager instance above is the only one.
     */
    private AutoChatApi() {

    }

    public static AutoChatApi getInstance() {
        return autoChatApi;
    }


    /**
     * Uploads the picture together with brand and model in one multipart request; the result,
     * typed only as Object, is posted under "auth_car_on".
     */
    public void authCar(String brand, String model, File file) {
        // A null file throws NullPointerException here or at file.getName() below, before any
        // request is sent; OkHttp reads the file's contents when the body is written, not at this
        // point.
        RequestBody picture = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file" and carries the file's own name as its filename, so a file at
        // /sdcard/car.jpg is sent as car.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), picture);

        // Order matters: onErrorResumeNext sits after map, so a failure raised inside
        // ServerResultFunc is rerouted through ApiExceptionFunc just like a network error.
        // subscribeOn(Schedulers.io()) moves the request off the caller's thread, so the method
        // returns at once and the result arrives later. No observeOn follows, so onNext is not
        // switched to the main thread here. The Subscription returned by subscribe is not kept, so
        // the call cannot be cancelled from this class. Every method below repeats this chain.
        Api.getInstance().service.authCar(brand, model, body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // A fresh RxManage is made for each post; listeners must use exactly this
                        // key, which differs from the method name.
                        new RxManage().post("auth_car_on", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Takes no arguments; whatever list onNext receives, an empty one included, is posted
     * unchanged under "get_auth_car".
     */
    public void getAuthCar() {

        Api.getInstance().service.getAuthCar()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<List<MyCar>>() {
                    @Override
                    public void onNext(List<MyCar> data) {
                        new RxManage().post("get_auth_car", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * dislikeId goes to the service with no range check, and the result is posted under "dislike".
     */
    public void dislike(int dislikeId) {

        // "shield" is sent as the fixed type; like() sends "follow" to its own path.
        Api.getInstance().service.dislike(dislikeId, "shield")
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("dislike", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Same shape as dislike but through the service's like method; the result is posted under
     * "like", so listeners on "dislike" never see it.
     */
    public void like(int likeId) {

        Api.getInstance().service.like(likeId, "follow")
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("like", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Deletes by id with no local check and posts the result under "delete_dynamic"; this class
     * holds no list, so a listener on that key has to update anything it shows.
     */
    public void deleteDynamic(int deleteDynamicId) {

        Api.getInstance().service.deleteDynamic(deleteDynamicId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("delete_dynamic", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Uploads one file and its text content in a single multipart request; a null file fails as in
     * authCar, before content is sent.
     */
    public void publishDynamic(File file, String content) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Api.getInstance().service.publishDynamic(body, content)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("publish_dynamic", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Page size is fixed at 10 and pg is forwarded unchanged, so the caller's page numbering must
     * match the server's; results go under "tab3", a key not built from the method name.
     */
    public void getUserDynamic(int pg) {

        Api.getInstance().service.getUserDynamic(pg, 10)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Tab3A>() {
                    @Override
                    public void onNext(Tab3A data) {
                        new RxManage().post("tab3", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Same page size of 10 as getUserDynamic, plus the other user's id; posting under
     * "your_dynamic" keeps these results apart from the "tab3" ones.
     */
    public void getYourDynamic(int pg, int userId) {
        Api.getInstance().service.getYourDynamic(pg, 10, userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Tab3A>() {
                    @Override
                    public void onNext(Tab3A data) {
                        new RxManage().post("your_dynamic", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Uses a page size of 24, unlike the 10 of the other paged calls; a caller that checks for a
     * short last page must compare against 24 here.
     */
    public void getUserList(int pg) {
        Api.getInstance().service.getUserList(pg, 24)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Main1>() {
                    @Override
                    public void onNext(Main1 data) {
                        new RxManage().post("get_user_list", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Paged by 10 like the dynamic lists; the Pair1 result is posted under "pair_list".
     */
    public void pairList(int pg) {
        Api.getInstance().service.pairList(pg, 10)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Pair1>() {
                    @Override
                    public void onNext(Pair1 data) {
                        new RxManage().post("pair_list", data);
                        Log.d(TAG, "result--->success: " + data);

                    }
                });
    }

    /**
     * The result is typed Boolean and posted as received under "pair_chat", so a listener must
     * read its value rather than treat arrival alone as success.
     */
    public void pairChat(int pairChatId) {
        Api.getInstance().service.pairChat(pairChatId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        new RxManage().post("pair_chat", data);
                        Log.d(TAG, "result--->success: " + data);

                    }
                });
    }

    /**
     * Sends only the account and posts RegisterSendCodeData under "register_send_code"; sendCode
     * below yields the same type but takes a type argument and posts under "send_code".
     */
    public void registerSendCode(String account) {
        Api.getInstance().service.registerSendCode(account)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<RegisterSendCodeData>() {
                    @Override
                    public void onNext(RegisterSendCodeData data) {
                        new RxManage().post("register_send_code", data);
                        Log.d(TAG, "result--->success: " + data);

                    }
                });
    }


    /**
     * All six values go in one multipart request with the picture as the "file" part. The four
     * String parameters are positional, so swapping account, nickname, password or code still
     * compiles and sends the wrong fields. sex is forwarded as an int without checks.
     */
    public void verifyCode(String account, String nickname, String password, String code, int sex, File file) {
        RequestBody picture = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), picture);


        Api.getInstance().service.verifyCode(account, nickname, password, code, sex, body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("verify_code", data);
                        Log.d(TAG, "result--->success: " + data);

                    }
                });
    }

    /**
     * Here type is a String forwarded to the server as given, unlike the int type of login or
     * myInfo, which only picks a key locally.
     */
    public void sendCode(String account, String type) {
        Api.getInstance().service.sendCode(account, type)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<RegisterSendCodeData>() {
                    @Override
                    public void onNext(RegisterSendCodeData data) {
                        new RxManage().post("send_code", data);
                        Log.d(TAG, "result--->success: " + data);

                    }
                });
    }

    /**
     * Four Strings in a fixed order, repassword first, then account, password and smcode; the
     * order must match the service declaration, because the compiler cannot tell them apart.
     */
    public void getBackPassword(String repassword, String account, String password, String smcode) {
        Api.getInstance().service.getBackPassword(repassword, account, password, smcode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("get_back_password", data);
                        Log.d(TAG, "result--->success: " + data);

                    }
                });
    }

    /**
     * type is not sent, it only picks the key: 1 posts "login1", 2 posts "login2", and any other
     * value, such as 0 or 7, falls to "login". Unlike the switch-based methods below, every type
     * reaches some listener.
     */
    public void login(String user, String password, int type) {
        Api.getInstance().service.login(user, password)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        if (type == 1) {
                            new RxManage().post("login1", data);
                        } else if (type == 2) {
                            new RxManage().post("login2", data);
                        } else {
                            new RxManage().post("login", data);
                        }
                        Log.d(TAG, "result--->success: " + data);

                    }
                });
    }

    /**
     * No arguments; posts under "logout". Nothing here clears local data; that is left to whoever
     * listens on the key.
     */
    public void logout() {

        Api.getInstance().service.logout()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("logout", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * old is the last argument, after repassword and password; all three are Strings, so a swap is
     * not caught by the compiler.
     */
    public void modifyPassword(String repassword, String password, String old) {

        Api.getInstance().service.modifyPassword(repassword, password, old)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("modify_password", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Forwards code unchanged, with no null or empty check, and posts the result under
     * "wechat_login".
     */
    public void wechatLogin(String code) {

        Api.getInstance().service.wechatLogin(code)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("wechat_login", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * type is not sent; the server only gets registerId. Types 0 to 3 pick "get_jpush_registerid"
     * through "get_jpush_registerid3". Any other value, e.g. 4, still sends the request and writes
     * the log line but posts nothing, so no listener hears of it.
     */
    public void getJPushRegisterId(int type, String registerId) {

        Api.getInstance().service.getJPushRegisterId(registerId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        switch (type) {
                            case 0:
                                new RxManage().post("get_jpush_registerid", data);
                                break;
                            case 1:
                                new RxManage().post("get_jpush_registerid1", data);
                                break;
                            case 2:
                                new RxManage().post("get_jpush_registerid2", data);
                                break;
                            case 3:
                                new RxManage().post("get_jpush_registerid3", data);
                                break;
                        }
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Coordinates are passed as Strings, so no range or number format is checked before sending;
     * the result is posted under "location".
     */
    public void location(String latitude, String longitude) {

        Api.getInstance().service.location(latitude, longitude)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("location", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Same 0 to 3 key selection as getJPushRegisterId, with keys "get_openim_info" through
     * "get_openim_info3"; the request carries no arguments, so type matters only locally.
     */
    public void getOpenImInfo(int type) {
        Api.getInstance().service.getOpenImInfo()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<OpenIM>() {
                    @Override
                    public void onNext(OpenIM data) {
                        switch (type) {
                            case 0:
                                new RxManage().post("get_openim_info", data);
                                break;
                            case 1:
                                new RxManage().post("get_openim_info1", data);
                                break;
                            case 2:
                                new RxManage().post("get_openim_info2", data);
                                break;
                            case 3:
                                new RxManage().post("get_openim_info3", data);
                                break;
                        }
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * Looks up by the given id string and posts UserInfo under "get_user_info"; from here on most
     * methods write no log line.
     */
    public void getUserInfo(String openImUserId) {

        Api.getInstance().service.getUserInfo(openImUserId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo data) {
                        new RxManage().post("get_user_info", data);
                    }
                });
    }

    /**
     * Single-file upload with the same "file" part as authCar; the result is posted under
     * "upload_avatar".
     */
    public void uploadAvatar(File file) {
        RequestBody picture = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), picture);

        Api.getInstance().service.uploadAvatar(body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("upload_avatar", data);
                        Log.d(TAG, "result--->success: " + data);
                    }
                });
    }

    /**
     * No arguments; posts MyUserInfo under "my_user_info" without logging.
     */
    public void myUserInfo() {
        Api.getInstance().service.myUserInfo()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<MyUserInfo>() {
                    @Override
                    public void onNext(MyUserInfo data) {
                        new RxManage().post("my_user_info", data);
                    }
                });
    }

    /**
     * Sends the nickname as given and posts under "modify_nickname".
     */
    public void modifyNickname(String nickName) {

        Api.getInstance().service.modifyNickname(nickName)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("modify_nickname", data);
                    }
                });
    }

    /**
     * Sends account together with smcode and posts under "modify_mobile".
     */
    public void modifyMobile(String account, String smcode) {

        Api.getInstance().service.modifyMobile(account, smcode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("modify_mobile", data);
                    }
                });
    }

    /**
     * Only userId reaches the server; types 0, 1 and 2 select "my_info", "my_info1" and
     * "my_info2". A type of 3 or more, or a negative one, posts nothing even though the request
     * completes.
     */
    public void myInfo(int type, int userId) {
        Api.getInstance().service.myInfo(userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<MyInfo>() {
                    @Override
                    public void onNext(MyInfo data) {
                        switch (type) {
                            case 0:
                                new RxManage().post("my_info", data);
                                break;
                            case 1:
                                new RxManage().post("my_info1", data);
                                break;
                            case 2:
                                new RxManage().post("my_info2", data);
                                break;
                        }
                    }
                });
    }

    /**
     * type is the first parameter but is not sent; the six strings go to the service in the order
     * shown. Types 0 to 5 choose "perfect_info" through "perfect_info5", so type 3 posts
     * "perfect_info3", while 6 posts nothing.
     */
    public void perfectInfo(int type, String birthdate, String position, String company, String university, String graduationTime, String description) {
        Api.getInstance().service.perfectInfo(birthdate,
                position,
                company,
                university,
                graduationTime,
                description)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        switch (type) {
                            case 0:
                                new RxManage().post("perfect_info", data);
                                break;
                            case 1:
                                new RxManage().post("perfect_info1", data);
                                break;
                            case 2:
                                new RxManage().post("perfect_info2", data);
                                break;
                            case 3:
                                new RxManage().post("perfect_info3", data);
                                break;
                            case 4:
                                new RxManage().post("perfect_info4", data);
                                break;
                            case 5:
                                new RxManage().post("perfect_info5", data);
                                break;
                        }
                    }
                });
    }


    /**
     * The first argument to the service is always the literal "AutoChat"; only id comes from the
     * caller. The result is posted under "complaint".
     */
    public void complaint(int id) {
        Api.getInstance().service.complaint("AutoChat", id)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        new RxManage().post("complaint", data);
                    }
                });
    }

    /**
     * Only typeId and amount are sent; type picks "create_order", "create_order1" or
     * "create_order2" for 0, 1 or 2, and any other type drops the Order even after the request
     * succeeds.
     */
    public void createOrder(int type, int typeId, int amount) {
        Api.getInstance().service.createOrder(typeId, amount)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Order>() {
                    @Override
                    public void onNext(Order data) {
                        switch (type) {
                            case 0:
                                new RxManage().post("create_order", data);
                                break;
                            case 1:
                                new RxManage().post("create_order1", data);
                                break;
                            case 2:
                                new RxManage().post("create_order2", data);
                                break;
                        }
                    }
                });
    }

    /**
     * Posts under "pair_index" rather than "pair", so a listener must use that key.
     */
    public void pair(int id) {
        Api.getInstance().service.pair(id)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {

                        new RxManage().post("pair_index", data);
                    }
                });
    }

    /**
     * Same shape as pair but through superPair, posting under "super_pair".
     */
    public void superPair(int id) {
        Api.getInstance().service.superPair(id)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new ApiExceptionFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new ACSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {

                        new RxManage().post("super_pair", data);
                    }
                });
    }

}
