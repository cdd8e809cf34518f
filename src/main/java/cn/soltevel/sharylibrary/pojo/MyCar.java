/*
 * Serializable car record with brand, model, licence image, add time and owning user id. Lombok
 * @Data generates the accessors.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyCar implements Serializable {

    private String addTime;
    private String carBrand;
    private String carModel;
    private String drivingLicenseImg;
    private int userId;

}
