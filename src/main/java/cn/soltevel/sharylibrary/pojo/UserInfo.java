/*
 * Serializable user record with contact, IM id, follow and shield flags, last release time and
 * distance; Lombok @Data generates its accessors.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfo implements Serializable {
    private String avatar;
    private String carBrand;
    private String carModel;
    private int isFollow;
    private int isShield;
    private String mobile;
    /**
     * Spelled nickName, unlike User's nickname, so Lombok names its accessors getNickName and
     * setNickName.
     */
    private String nickName;
    private String openImUserId;
    private String lastReleaseTime;
    private int userId;
    private String userName;
    private int distance;
    private int sex;
}
