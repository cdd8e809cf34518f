/*
 * Serializable page of Main2 entries with count and paging fields. Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Main1 implements Serializable {

    private int count;
    private int totalPages;
    private int numsPerPage;
    private int currentPage;
    private List<Main2> data;

}
