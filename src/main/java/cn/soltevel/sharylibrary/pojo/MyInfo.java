package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyInfo implements Serializable {
    private String mobile;//用户手机号
    private String email;//用户邮箱
    private String avatar;//用户头像URL
    private String nickname;//用户昵称
    private int sex;//性别
    private String name;//姓名
    private String idCardNo;//用户身份证号
    private String birthday;//用户出生年月
    private String position;//用户职位
    private String company;//用户公司
    private String university;//大学
    private String graduationTime;//毕业时间
    private String desc;//描述
    private int user_id;//用户ID
    private int views;//浏览量
    private int gold;//金币
    private int dynamic_space_length;//个人动态数量
    private int like_friends;
    private int video_length;//视频数量
    private int follow_status;//关注状态

}
