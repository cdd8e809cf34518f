/*
 * Describes one posted item inside a Tab3B page: author id, avatar and nickname, creation time,
 * images, comment and praise counters, an int isPraise, the attached selfComment list, and the
 * openImUserId and openImPassWord strings. It is a plain bean whose equals, hashCode and toString
 * all cover the same twelve fields in declaration order, so a new field has to be added to all
 * three for equal items to keep hashing alike. Unlike Tab1B, the author id field is userId and the
 * name field is nickname with a lowercase n, so the accessors are getUserId and getNickname.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;
import java.util.List;

public class Tab3C implements Serializable {
    private String avatar;
    /**
     * commentCount, dynamicId, praiseCount, userId and isPraise default to 0 and take any int
     * without checks.
     */
    private int commentCount;
    private int dynamicId;
    /**
     * images and selfComment keep whatever list is set; null and an empty list are different
     * values for equals and hashCode.
     */
    private List<String> images;
    private int praiseCount;
    private List<SelfComment> selfComment;
    private int userId;
    /**
     * createTime is plain text, so two items with the same moment written differently are unequal.
     */
    private String createTime;
    private int isPraise;
    private String nickname;
    private String openImUserId;
    private String openImPassWord;

    /**
     * Called on the other object by equals so the type test runs in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Tab3C;
    }

    /**
     * Tests identity, type and canEqual, then compares fields in declaration order and returns
     * false at the first one that differs.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Tab3C)) {
            return false;
        } else {
            Tab3C other = (Tab3C)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$avatar = this.getAvatar();
                Object other$avatar = other.getAvatar();
                if (this$avatar == null) {
                    if (other$avatar != null) {
                        return false;
                    }
                } else if (!this$avatar.equals(other$avatar)) {
                    return false;
                }

                // Example: items with the same avatar but commentCount 5 and 6 return false here,
                // and images is never compared.
                if (this.getCommentCount() != other.getCommentCount()) {
                    return false;
                } else if (this.getDynamicId() != other.getDynamicId()) {
                    return false;
                } else {
                    Object this$images = this.getImages();
                    Object other$images = other.getImages();
                    if (this$images == null) {
                        if (other$images != null) {
                            return false;
                        }
                    } else if (!this$images.equals(other$images)) {
                        return false;
                    }

                    if (this.getPraiseCount() != other.getPraiseCount()) {
                        return false;
                    } else {
                        // Leaving this block means both selfComment lists are null or equal;
                        // falling through means they differ. The comparison goes through
                        // List.equals, so element order and the element type's equals decide it.
                        label159: {
                            Object this$selfComment = this.getSelfComment();
                            Object other$selfComment = other.getSelfComment();
                            if (this$selfComment == null) {
                                if (other$selfComment == null) {
                                    break label159;
                                }
                            } else if (this$selfComment.equals(other$selfComment)) {
                                break label159;
                            }

                            return false;
                        }

                        // userId is compared after the selfComment list, so a long list is walked
                        // before this int test; the order affects only how much work is done, not
                        // the result.
                        if (this.getUserId() != other.getUserId()) {
                            return false;
                        } else {
                            label145: {
                                Object this$createTime = this.getCreateTime();
                                Object other$createTime = other.getCreateTime();
                                if (this$createTime == null) {
                                    if (other$createTime == null) {
                                        break label145;
                                    }
                                } else if (this$createTime.equals(other$createTime)) {
                                    break label145;
                                }

                                return false;
                            }

                            if (this.getIsPraise() != other.getIsPraise()) {
                                return false;
                            } else {
                                label134: {
                                    Object this$nickname = this.getNickname();
                                    Object other$nickname = other.getNickname();
                                    if (this$nickname == null) {
                                        if (other$nickname == null) {
                                            break label134;
                                        }
                                    } else if (this$nickname.equals(other$nickname)) {
                                        break label134;
                                    }

                                    return false;
                                }

                                // The last two string fields use the negated form of the same
                                // null-safe test: null matches only null, otherwise String.equals
                                // decides, case included.
                                Object this$openImUserId = this.getOpenImUserId();
                                Object other$openImUserId = other.getOpenImUserId();
                                if (this$openImUserId == null) {
                                    if (other$openImUserId != null) {
                                        return false;
                                    }
                                } else if (!this$openImUserId.equals(other$openImUserId)) {
                                    return false;
                                }

                                Object this$openImPassWord = this.getOpenImPassWord();
                                Object other$openImPassWord = other.getOpenImPassWord();
                                if (this$openImPassWord == null) {
                                    if (other$openImPassWord != null) {
                                        return false;
                                    }
                                } else if (!this$openImPassWord.equals(other$openImPassWord)) {
                                    return false;
                                }

                                // Reaching here means all twelve fields matched.
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mixes the same twelve fields as equals, in the same order, so equal items hash alike. Each
     * step is result*59 plus an int field, a field's hashCode, or 43 for null; the int wraps
     * silently on overflow, so negative results are normal.
     */
    public int hashCode() {
        int result = 1;
        // Example: a null avatar gives 1*59+43 = 102, and commentCount 2 next gives 102*59+2 =
        // 6020.
        Object $avatar = this.getAvatar();
        result = result * 59 + ($avatar == null ? 43 : $avatar.hashCode());
        result = result * 59 + this.getCommentCount();
        result = result * 59 + this.getDynamicId();
        Object $images = this.getImages();
        result = result * 59 + ($images == null ? 43 : $images.hashCode());
        result = result * 59 + this.getPraiseCount();
        Object $selfComment = this.getSelfComment();
        result = result * 59 + ($selfComment == null ? 43 : $selfComment.hashCode());
        result = result * 59 + this.getUserId();
        Object $createTime = this.getCreateTime();
        result = result * 59 + ($createTime == null ? 43 : $createTime.hashCode());
        result = result * 59 + this.getIsPraise();
        Object $nickname = this.getNickname();
        result = result * 59 + ($nickname == null ? 43 : $nickname.hashCode());
        Object $openImUserId = this.getOpenImUserId();
        result = result * 59 + ($openImUserId == null ? 43 : $openImUserId.hashCode());
        Object $openImPassWord = this.getOpenImPassWord();
        result = result * 59 + ($openImPassWord == null ? 43 : $openImPassWord.hashCode());
        return result;
    }

    /**
     * Setters store any value, null included, without checks; changing a field after the item is
     * used as a HashMap key or put in a HashSet changes its hash, and the collection may lose
     * track of it.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Keeps the given list reference rather than a copy, so the caller's later edits show up in
     * this item.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenImPassWord(String openImPassWord) {
        this.openImPassWord = openImPassWord;
    }

    public void setOpenImUserId(String openImUserId) {
        this.openImUserId = openImUserId;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setSelfComment(List<SelfComment> selfComment) {
        this.selfComment = selfComment;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Joins all twelve getters in declaration order; null fields print as null and the lists print
     * through List.toString.
     */
    public String toString() {
        return "Tab3C(avatar=" + this.getAvatar() + ", commentCount=" + this.getCommentCount() + ", dynamicId=" + this.getDynamicId() + ", images=" + this.getImages() + ", praiseCount=" + this.getPraiseCount() + ", selfComment=" + this.getSelfComment() + ", userId=" + this.getUserId() + ", createTime=" + this.getCreateTime() + ", isPraise=" + this.getIsPraise() + ", nickname=" + this.getNickname() + ", openImUserId=" + this.getOpenImUserId() + ", openImPassWord=" + this.getOpenImPassWord() + ")";
    }

    /**
     * Getters return the stored values as they are; the list getters hand out the same list
     * objects held by this item.
     */
    public String getAvatar() {
        return this.avatar;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public int getDynamicId() {
        return this.dynamicId;
    }

    public List<String> getImages() {
        return this.images;
    }

    public int getPraiseCount() {
        return this.praiseCount;
    }

    public List<SelfComment> getSelfComment() {
        return this.selfComment;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getIsPraise() {
        return this.isPraise;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getOpenImUserId() {
        return this.openImUserId;
    }

    public String getOpenImPassWord() {
        return this.openImPassWord;
    }


}
