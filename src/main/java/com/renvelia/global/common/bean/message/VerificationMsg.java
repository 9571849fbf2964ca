/*
 * Serializable notification payload that combines order fields (busiBookNo, code, deliverName,
 * deliverO2id), display content (title, smsContent, model, imageUrl, url) and pinning settings
 * (isTop with start and end times). Every field is stored and returned unchanged. Nothing here
 * ties isImage to imageUrl or isLink to url, and nothing checks that the start time comes before
 * the end time.
 */
package com.renvelia.global.common.bean.message;

import java.io.Serializable;

/**
 * VerificationMsg
 */
public class VerificationMsg implements Serializable {

    private String busiBookNo;
    private String code;
    private String deliverName;
    private String deliverO2id;
    private String imageUrl;
    /**
     * isImage, isLink and isTop are nullable Integer flags rather than booleans, so callers must
     * handle null as well as the numbers they compare against.
     */
    private Integer isImage;
    private Integer isLink;
    private Integer isTop;
    private String model;
    /**
     * notifyTime is plain text, unlike the long top times below, and is not parsed here.
     */
    private String notifyTime;
    private String smsContent;
    private String title;
    /**
     * topEndTime and topStartTime are primitive longs that read 0 when unset; this class assigns
     * them no unit.
     */
    private long topEndTime;
    private long topStartTime;
    private String url;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public String getDeliverO2id() {
        return deliverO2id;
    }

    public void setDeliverO2id(String deliverO2id) {
        this.deliverO2id = deliverO2id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getIsImage() {
        return isImage;
    }

    public void setIsImage(Integer isImage) {
        this.isImage = isImage;
    }

    public Integer getIsLink() {
        return isLink;
    }

    public void setIsLink(Integer isLink) {
        this.isLink = isLink;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTopEndTime() {
        return topEndTime;
    }

    public void setTopEndTime(long topEndTime) {
        this.topEndTime = topEndTime;
    }

    public long getTopStartTime() {
        return topStartTime;
    }

    public void setTopStartTime(long topStartTime) {
        this.topStartTime = topStartTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
