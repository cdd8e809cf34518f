package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyUserInfo implements Serializable {
    private String avatar;//用户头像URL
    private int dynamic_space_length;//用户空间动态数量
    private String email;//邮箱
    private int follow_status;//关注状态
    private int gold;//用户金币数
    private String idCardNo;//用户身份证号
    private int like_friends;
    private String mobile;//用户手机号
    private String name;//用户姓名
    private String nickname;//用户昵称
    private int user_id;//用户ID
    private int video_length;//视频数量
    private int views;//浏览量
    /**
     * Held as an int, so fractional distances can't be stored and an unset distance reads 0.
     */
    private int distance;//距离
    private int sex;//性别
}
