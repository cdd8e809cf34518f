/*
 * Serializable order record; Lombok @Data generates all accessors.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class Order implements Serializable{
    private String order_sn;//订单号
    private int user_id;//会员ID
    private int status;//订单状态
    private int type_id;//订单类型
    private int amount;//数量
    private int order_cost;
    private int gold;
    /**
     * Kept as plain text; no date parsing or validation happens here.
     */
    private String create_time;//创建时间

}
