/*
 * Serializable type with no fields, so Lombok's @Data only adds equals, hashCode and toString.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelfComment implements Serializable {
}
