/*
 * Serializable record of one user: distance, contact, profile and car fields, plus that user's
 * Dynamic list. Lombok @Data generates its accessors and equality methods.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Main2 implements Serializable {

    private int user_id;
    private int distance;
    private String mobile;
    private int sex;
    private String nickName;
    private String avatar;
    private String carBrand;
    private String carModel;
    private List<Dynamic> dynamicList;

}
