/*
 * Holds a user_id with its openim id and password; Lombok generates accessors.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class OpenIM implements Serializable {
    private String openim_password;
    private String openim_user_id;
    private int user_id;
}
