/*
 * Serializable record of one dynamic entry. Lombok @Data generates its accessors, equals, hashCode
 * and toString.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Dynamic implements Serializable {

    private int dynamicId;
    private int userId;
    private List<String> images;
    private String createTime;
}
