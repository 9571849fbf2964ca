/*
 * Serializable message payload holding four strings (bookbusino, msgTime, realName and
 * registerType), each stored and returned unchanged by its setter and getter.
 */
package com.renvelia.global.common.bean.message;

import java.io.Serializable;

/**
 * AcceptOrderMsg
 */
public class AcceptOrderMsg implements Serializable {

    private String bookbusino;
    /**
     * msgTime is plain text; no date parsing or format check happens here.
     */
    private String msgTime;
    private String realName;
    private String registerType;

    public String getBookbusino() {
        return bookbusino;
    }

    public void setBookbusino(String bookbusino) {
        this.bookbusino = bookbusino;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }
}
