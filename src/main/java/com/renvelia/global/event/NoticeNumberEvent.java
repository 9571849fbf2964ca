/*
 * Plain bean with three independently settable fields: an id, a document number and a pushed
 * count. The strings stay null and numPushed stays 0 until their setters are called.
 */
package com.renvelia.global.event;

/**
 * 描述：规定时间内系统没人接，会给调度中心推送的事件
 */
public class NoticeNumberEvent {

    private String id;           //entity代码
    private String docNo;        // 业务单号
    private int numPushed;       // 已经推送人数

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumPushed() {
        return numPushed;
    }

    public void setNumPushed(int numPushed) {
        this.numPushed = numPushed;
    }
}
