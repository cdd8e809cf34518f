package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * One row of the pair list. update_time is "yyyy-MM-dd HH:mm:ss".
 */
@Data
public class Pair2 implements Serializable {
    private String avatar;
    private String nickname;
    private String update_time;
    private int forever;
    private int pairStatus;
    private String openim_user_id;
    private int user_id;
}
