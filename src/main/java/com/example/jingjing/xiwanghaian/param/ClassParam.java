/*
 * Plain data holder with ten fields: four Strings and six numbers, filled through the full
 * constructor or through setters after the empty one. The numbers are stored in primitive int
 * fields while the constructor, getters and setters all take or return Integer, so each access
 * boxes or unboxes the value.
 */
package com.example.jingjing.xiwanghaian.param;

public class ClassParam {
    private String userId;
    private String title;
    private int startTime;
    private int entryFee;
    private int teachingMethod;
    private int maxNum;
    private int duration;
    private int labelType;
    private String desc;
    private String logoImg;

    /**
     * Each Integer argument is unboxed into an int field, so null for any of the six numbers
     * throws NullPointerException; the four Strings may be null.
     */
    public ClassParam(String userId, String title, Integer startTime, Integer entryFee, Integer teachingMethod, Integer maxNum, Integer duration, Integer labelType, String desc, String logoImg) {
        this.userId = userId;
        this.title = title;
        this.startTime = startTime;
        this.entryFee = entryFee;
        this.teachingMethod = teachingMethod;
        this.maxNum = maxNum;
        this.duration = duration;
        this.labelType = labelType;
        this.desc = desc;
        this.logoImg = logoImg;
    }

    /**
     * Leaves every number at 0 and every String null, for filling through the setters.
     */
    public ClassParam() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never returns null, because the value is boxed from an int field that starts at 0.
     */
    public Integer getStartTime() {
        return startTime;
    }

    /**
     * Null is rejected here as in the constructor: unboxing into the int field throws
     * NullPointerException.
     */
    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEntryFee() {
        return entryFee;
    }

    public void setEntryFee(Integer entryFee) {
        this.entryFee = entryFee;
    }

    public Integer getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(Integer teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public Integer getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }
}
