/*
 * Holds one page of a paged result: total count, page count, page size, current page number and
 * that page's Tab1B rows. Setters store values unchecked and getters return them; equals, hashCode
 * and toString all read the five fields through the getters.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 附近用户列表数据
 */
public class Tab1A implements Serializable {

    /**
     * The four counters default to 0 when never set, and no setter checks their range or that
     * currentPage stays within totalPages.
     */
    private int count;
    private int totalPages;
    private int numsPerPage;
    private int currentPage;
    private List<Tab1B> data;

    /**
     * Called on the other object by equals so that the check runs both ways; a subclass overriding
     * canEqual cannot end up equal to a Tab1A in one direction only.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Tab1A;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Tab1A)) {
            return false;
        } else {
            Tab1A other = (Tab1A)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getCount() != other.getCount()) {
                return false;
            } else if (this.getTotalPages() != other.getTotalPages()) {
                return false;
            } else if (this.getNumsPerPage() != other.getNumsPerPage()) {
                return false;
            } else if (this.getCurrentPage() != other.getCurrentPage()) {
                return false;
            } else {
                // List.equals compares size and then each element in order, so the same rows in a
                // different order make two pages unequal; a null list matches only another null
                // list.
                List<Tab1B> this$data = this.getData();
                List<Tab1B> other$data = other.getData();
                if (this$data == null) {
                    if (other$data != null) {
                        return false;
                    }
                } else if (!this$data.equals(other$data)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Example with all counters 0 and data null: 1, 59, 3481, 205379, 12117361, then
     * 12117361*59+43 = 714924342, where 43 is the value added for a null list.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getCount();
        result = result * 59 + this.getTotalPages();
        result = result * 59 + this.getNumsPerPage();
        result = result * 59 + this.getCurrentPage();
        List<Tab1B> $data = this.getData();
        result = result * 59 + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list also change this page's equals
     * and hashCode.
     */
    public void setData(List<Tab1B> data) {
        this.data = data;
    }

    public void setNumsPerPage(int numsPerPage) {
        this.numsPerPage = numsPerPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String toString() {
        return "Tab1A(count=" + this.getCount() + ", totalPages=" + this.getTotalPages() + ", numsPerPage=" + this.getNumsPerPage() + ", currentPage=" + this.getCurrentPage() + ", data=" + this.getData() + ")";
    }

    public int getCount() {
        return this.count;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public int getNumsPerPage() {
        return this.numsPerPage;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public List<Tab1B> getData() {
        return this.data;
    }
}
