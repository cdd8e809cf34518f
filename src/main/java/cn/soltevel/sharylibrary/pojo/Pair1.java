/*
 * Holds a Pair2 list with count and paging fields; Lombok @Data generates accessors.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Pair1 implements Serializable {
    private int count;
    private int totalPages;
    private int numsPerPage;
    private int currentPage;
    private List<Pair2> data;
}
