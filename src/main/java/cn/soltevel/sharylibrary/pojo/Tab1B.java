/*
 * Describes one user row as held in a Tab1A page: identity and profile text, images, vehicle text,
 * a distance, and the counters and comments of one posted item. Setters store values unchecked and
 * getters return them, while equals, hashCode and toString each cover all nineteen fields in
 * declaration order through the getters. Two rows are equal only when every field matches, so a
 * field set on one side and left null or 0 on the other is enough to make them differ.
 */
package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;
import java.util.List;

public class Tab1B implements Serializable {
    /**
     * user_id and add_time keep their underscore in the accessor names, getUser_id and
     * getAdd_time, unlike the camel-case fields around them.
     */
    private int user_id;
    private String openImUserId;
    private String mobile;
    /**
     * sex, distance and the other int fields default to 0 and take any int; isPraise is an int, so
     * equality compares its raw number rather than a true/false value.
     */
    private int sex;
    private String userName;
    /**
     * Times are kept as String, so equality compares the text: the same moment written in two
     * formats counts as different.
     */
    private String add_time;
    private String nickName;
    private String avatar;
    /**
     * images and selfComment hold whatever list the setter was given; a null list and an empty
     * list differ in both equals and hashCode.
     */
    private List<String> images;
    private String lastReleaseTime;
    private String carBrand;
    private String carModel;
    private int distance;
    private int commentCount;
    private int dynamicId;
    private int dynamicUserId;
    private int isPraise;
    private int praiseCount;
    private List<SelfComment> selfComment;

    /**
     * equals calls this on the other object, so both sides must accept each other's type before
     * any field is compared.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Tab1B;
    }

    /**
     * Tests identity, then type, then canEqual, then compares fields in declaration order starting
     * with user_id, and returns false at the first mismatch without reading later fields.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Tab1B)) {
            return false;
        } else {
            Tab1B other = (Tab1B)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getUser_id() != other.getUser_id()) {
                return false;
            } else {
                // Each labelled block is a null-safe match: breaking out of it means both values
                // are null or equals returns true, and falling through to return false means they
                // differ. The unlabelled if/else checks below perform the same test in negated
                // form.
                label575: {
                    Object this$openImUserId = this.getOpenImUserId();
                    Object other$openImUserId = other.getOpenImUserId();
                    if (this$openImUserId == null) {
                        if (other$openImUserId == null) {
                            break label575;
                        }
                    } else if (this$openImUserId.equals(other$openImUserId)) {
                        break label575;
                    }

                    return false;
                }

                Object this$mobile = this.getMobile();
                Object other$mobile = other.getMobile();
                if (this$mobile == null) {
                    if (other$mobile != null) {
                        return false;
                    }
                } else if (!this$mobile.equals(other$mobile)) {
                    return false;
                }

                // Example: two rows alike in user_id, openImUserId and mobile but with sex 1 and 2
                // return false here, before userName is read.
                if (this.getSex() != other.getSex()) {
                    return false;
                } else {
                    label561: {
                        Object this$userName = this.getUserName();
                        Object other$userName = other.getUserName();
                        if (this$userName == null) {
                            if (other$userName == null) {
                                break label561;
                            }
                        } else if (this$userName.equals(other$userName)) {
                            break label561;
                        }

                        return false;
                    }

                    Object this$add_time = this.getAdd_time();
                    Object other$add_time = other.getAdd_time();
                    if (this$add_time == null) {
                        if (other$add_time != null) {
                            return false;
                        }
                    } else if (!this$add_time.equals(other$add_time)) {
                        return false;
                    }

                    label547: {
                        Object this$nickName = this.getNickName();
                        Object other$nickName = other.getNickName();
                        if (this$nickName == null) {
                            if (other$nickName == null) {
                                break label547;
                            }
                        } else if (this$nickName.equals(other$nickName)) {
                            break label547;
                        }

                        return false;
                    }

                    label540: {
                        Object this$avatar = this.getAvatar();
                        Object other$avatar = other.getAvatar();
                        if (this$avatar == null) {
                            if (other$avatar == null) {
                                break label540;
                            }
                        } else if (this$avatar.equals(other$avatar)) {
                            break label540;
                        }

                        return false;
                    }

                    // List equality depends on order: images ["a", "b"] against ["b", "a"] makes
                    // the rows unequal even though both hold the same strings.
                    Object this$images = this.getImages();
                    Object other$images = other.getImages();
                    if (this$images == null) {
                        if (other$images != null) {
                            return false;
                        }
                    } else if (!this$images.equals(other$images)) {
                        return false;
                    }

                    label526: {
                        Object this$lastReleaseTime = this.getLastReleaseTime();
                        Object other$lastReleaseTime = other.getLastReleaseTime();
                        if (this$lastReleaseTime == null) {
                            if (other$lastReleaseTime == null) {
                                break label526;
                            }
                        } else if (this$lastReleaseTime.equals(other$lastReleaseTime)) {
                            break label526;
                        }

                        return false;
                    }

                    label519: {
                        Object this$carBrand = this.getCarBrand();
                        Object other$carBrand = other.getCarBrand();
                        if (this$carBrand == null) {
                            if (other$carBrand == null) {
                                break label519;
                            }
                        } else if (this$carBrand.equals(other$carBrand)) {
                            break label519;
                        }

                        return false;
                    }

                    Object this$carModel = this.getCarModel();
                    Object other$carModel = other.getCarModel();
                    if (this$carModel == null) {
                        if (other$carModel != null) {
                            return false;
                        }
                    } else if (!this$carModel.equals(other$carModel)) {
                        return false;
                    }

                    // The six int counters are compared one after another; a single difference,
                    // such as praiseCount 3 against 4, is enough to return false.
                    if (this.getDistance() != other.getDistance()) {
                        return false;
                    } else if (this.getCommentCount() != other.getCommentCount()) {
                        return false;
                    } else if (this.getDynamicId() != other.getDynamicId()) {
                        return false;
                    } else if (this.getDynamicUserId() != other.getDynamicUserId()) {
                        return false;
                    } else if (this.getIsPraise() != other.getIsPraise()) {
                        return false;
                    } else if (this.getPraiseCount() != other.getPraiseCount()) {
                        return false;
                    } else {
                        // selfComment is compared last through List.equals, which in turn calls
                        // equals on each pair of elements, so the result depends on how that
                        // element type defines equality.
                        Object this$selfComment = this.getSelfComment();
                        Object other$selfComment = other.getSelfComment();
                        if (this$selfComment == null) {
                            if (other$selfComment != null) {
                                return false;
                            }
                        } else if (!this$selfComment.equals(other$selfComment)) {
                            return false;
                        }

                        // Reaching here means all nineteen fields matched.
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Mixes exactly the fields equals compares, so equal rows give equal hashes as HashMap and
     * HashSet require. Each step multiplies the running value by 59 and adds the next int field, a
     * field's hashCode, or 43 for a null object field; over nineteen steps the int overflows and
     * wraps silently, so the result can be negative.
     */
    public int hashCode() {
        int result = 1;
        // Example: user_id 7 gives 1*59+7 = 66 here, and a null openImUserId next gives 66*59+43 =
        // 3937.
        result = result * 59 + this.getUser_id();
        Object $openImUserId = this.getOpenImUserId();
        result = result * 59 + ($openImUserId == null ? 43 : $openImUserId.hashCode());
        Object $mobile = this.getMobile();
        result = result * 59 + ($mobile == null ? 43 : $mobile.hashCode());
        result = result * 59 + this.getSex();
        Object $userName = this.getUserName();
        result = result * 59 + ($userName == null ? 43 : $userName.hashCode());
        Object $add_time = this.getAdd_time();
        result = result * 59 + ($add_time == null ? 43 : $add_time.hashCode());
        Object $nickName = this.getNickName();
        result = result * 59 + ($nickName == null ? 43 : $nickName.hashCode());
        Object $avatar = this.getAvatar();
        result = result * 59 + ($avatar == null ? 43 : $avatar.hashCode());
        Object $images = this.getImages();
        result = result * 59 + ($images == null ? 43 : $images.hashCode());
        Object $lastReleaseTime = this.getLastReleaseTime();
        result = result * 59 + ($lastReleaseTime == null ? 43 : $lastReleaseTime.hashCode());
        Object $carBrand = this.getCarBrand();
        result = result * 59 + ($carBrand == null ? 43 : $carBrand.hashCode());
        Object $carModel = this.getCarModel();
        result = result * 59 + ($carModel == null ? 43 : $carModel.hashCode());
        // Int fields are added as they are, so a negative distance lowers the running value
        // instead of raising it.
        result = result * 59 + this.getDistance();
        result = result * 59 + this.getCommentCount();
        result = result * 59 + this.getDynamicId();
        result = result * 59 + this.getDynamicUserId();
        result = result * 59 + this.getIsPraise();
        result = result * 59 + this.getPraiseCount();
        Object $selfComment = this.getSelfComment();
        result = result * 59 + ($selfComment == null ? 43 : $selfComment.hashCode());
        return result;
    }

    /**
     * Setters accept any value, null included, with no checks; changing a field of a row already
     * stored as a HashMap key or in a HashSet changes its hash, and the collection may then no
     * longer find it.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicUserId(int dynamicUserId) {
        this.dynamicUserId = dynamicUserId;
    }

    /**
     * Stores the given list itself, not a copy, so items the caller adds later show up in this row
     * and in its hashCode.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setLastReleaseTime(String lastReleaseTime) {
        this.lastReleaseTime = lastReleaseTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenImUserId(String openImUserId) {
        this.openImUserId = openImUserId;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * As with setImages, the list reference is kept, and a null argument makes selfComment null
     * rather than empty.
     */
    public void setSelfComment(List<SelfComment> selfComment) {
        this.selfComment = selfComment;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Concatenates all nineteen getters in declaration order; null fields print as null, and the
     * two lists print through List.toString, so each comment element appears in whatever form its
     * own toString gives.
     */
    public String toString() {
        return "Tab1B(user_id=" + this.getUser_id() + ", openImUserId=" + this.getOpenImUserId() + ", mobile=" + this.getMobile() + ", sex=" + this.getSex() + ", userName=" + this.getUserName() + ", add_time=" + this.getAdd_time() + ", nickName=" + this.getNickName() + ", avatar=" + this.getAvatar() + ", images=" + this.getImages() + ", lastReleaseTime=" + this.getLastReleaseTime() + ", carBrand=" + this.getCarBrand() + ", carModel=" + this.getCarModel() + ", distance=" + this.getDistance() + ", commentCount=" + this.getCommentCount() + ", dynamicId=" + this.getDynamicId() + ", dynamicUserId=" + this.getDynamicUserId() + ", isPraise=" + this.getIsPraise() + ", praiseCount=" + this.getPraiseCount() + ", selfComment=" + this.getSelfComment() + ")";
    }

    /**
     * Getters return the stored values directly; getImages and getSelfComment hand out the same
     * list objects, so edits made through them change this row.
     */
    public int getUser_id() {
        return this.user_id;
    }

    public String getOpenImUserId() {
        return this.openImUserId;
    }

    public String getMobile() {
        return this.mobile;
    }

    public int getSex() {
        return this.sex;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getAdd_time() {
        return this.add_time;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public List<String> getImages() {
        return this.images;
    }

    public String getLastReleaseTime() {
        return this.lastReleaseTime;
    }

    public String getCarBrand() {
        return this.carBrand;
    }

    public String getCarModel() {
        return this.carModel;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public int getDynamicId() {
        return this.dynamicId;
    }

    public int getDynamicUserId() {
        return this.dynamicUserId;
    }

    public int getIsPraise() {
        return this.isPraise;
    }

    public int getPraiseCount() {
        return this.praiseCount;
    }

    public List<SelfComment> getSelfComment() {
        return this.selfComment;
    }
}
