/*
 * Serializable payload carrying two strings, bookbusino and msgTime, with plain accessors and no
 * parsing of the time text.
 */
package com.renvelia.global.common.bean.message;

import java.io.Serializable;

/**
 * PayNeedMsg
 */
public class PayNeedMsg implements Serializable {

    private String bookbusino;
    private String msgTime;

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
}
