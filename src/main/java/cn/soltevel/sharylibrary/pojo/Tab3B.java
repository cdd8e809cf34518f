/*
 * Holds one page of Tab3C items with a total count, current page, page size and page count.
 * Setters store values unchecked; equals and hashCode compare and mix the four counters in the
 * order count, currentPage, numsPerPage, totalPages, then the list.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;
import java.util.List;

public class Tab3B implements Serializable {
    /**
     * The counters default to 0 and take any int; nothing ties currentPage to totalPages or the
     * list size to numsPerPage.
     */
    private int count;
    private int currentPage;
    private int numsPerPage;
    private int totalPages;
    private List<Tab3C> data;

    protected boolean canEqual(Object other) {
        return other instanceof Tab3B;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Tab3B)) {
            return false;
        } else {
            Tab3B other = (Tab3B)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getCount() != other.getCount()) {
                return false;
            } else if (this.getCurrentPage() != other.getCurrentPage()) {
                return false;
            } else if (this.getNumsPerPage() != other.getNumsPerPage()) {
                return false;
            } else if (this.getTotalPages() != other.getTotalPages()) {
                return false;
            } else {
                // The list is compared element by element in order, and null matches only null,
                // not an empty list.
                Object this$data = this.getData();
                Object other$data = other.getData();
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
     * Field order changes the hash: count 1 with currentPage 0 gives 1*59+1 = 60, then 60*59+0 =
     * 3540, while count 0 with currentPage 1 gives 59, then 59*59+1 = 3482.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getCount();
        result = result * 59 + this.getCurrentPage();
        result = result * 59 + this.getNumsPerPage();
        result = result * 59 + this.getTotalPages();
        Object $data = this.getData();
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
     * Keeps the caller's list itself, so later edits to it change this page's equals and hashCode.
     */
    public void setData(List<Tab3C> data) {
        this.data = data;
    }

    public void setNumsPerPage(int numsPerPage) {
        this.numsPerPage = numsPerPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String toString() {
        return "Tab3B(count=" + this.getCount() + ", currentPage=" + this.getCurrentPage() + ", numsPerPage=" + this.getNumsPerPage() + ", totalPages=" + this.getTotalPages() + ", data=" + this.getData() + ")";
    }

    public int getCount() {
        return this.count;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getNumsPerPage() {
        return this.numsPerPage;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public List<Tab3C> getData() {
        return this.data;
    }
}
