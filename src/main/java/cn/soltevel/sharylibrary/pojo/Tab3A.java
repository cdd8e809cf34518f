/*
 * Bundles a User with a Tab3B page of posted items so both travel as one value. Equality and
 * hashing cover just these two references and call the User's and Tab3B's own equals and hashCode
 * for their content.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

public class Tab3A implements Serializable {

    private User userInfo;
    private Tab3B dynamicList;

    /**
     * Run on the other object by equals, so a subclass that narrows canEqual keeps equality
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Tab3A;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Tab3A)) {
            return false;
        } else {
            Tab3A other = (Tab3A)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // userInfo is compared first; if it differs, dynamicList is never read. Both
                // fields null on both sides count as equal.
                label38: {
                    Object this$userInfo = this.getUserInfo();
                    Object other$userInfo = other.getUserInfo();
                    if (this$userInfo == null) {
                        if (other$userInfo == null) {
                            break label38;
                        }
                    } else if (this$userInfo.equals(other$userInfo)) {
                        break label38;
                    }

                    return false;
                }

                Object this$dynamicList = this.getDynamicList();
                Object other$dynamicList = other.getDynamicList();
                if (this$dynamicList == null) {
                    if (other$dynamicList != null) {
                        return false;
                    }
                } else if (!this$dynamicList.equals(other$dynamicList)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * With both fields null: 1*59+43 = 102, then 102*59+43 = 6061.
     */
    public int hashCode() {
        int result = 1;
        Object $userInfo = this.getUserInfo();
        result = result * 59 + ($userInfo == null ? 43 : $userInfo.hashCode());
        Object $dynamicList = this.getDynamicList();
        result = result * 59 + ($dynamicList == null ? 43 : $dynamicList.hashCode());
        return result;
    }

    /**
     * Keeps the given page reference, not a copy, so later changes to that Tab3B object also
     * change this object's equals and hashCode.
     */
    public void setDynamicList(Tab3B dynamicList) {
        this.dynamicList = dynamicList;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public String toString() {
        return "Tab3A(userInfo=" + this.getUserInfo() + ", dynamicList=" + this.getDynamicList() + ")";
    }

    public User getUserInfo() {
        return this.userInfo;
    }

    public Tab3B getDynamicList() {
        return this.dynamicList;
    }

}
