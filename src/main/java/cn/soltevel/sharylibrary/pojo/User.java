/*
 * Serializable user profile holder; Lombok @Data generates its getters, setters, equals, hashCode
 * and toString.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class User implements Serializable {
    private String avatar;
    private String carBrand;
    private String carModel;
    private String nickname;
    private int sex;
}
