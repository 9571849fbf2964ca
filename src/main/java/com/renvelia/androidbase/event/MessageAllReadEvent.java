/*
 * Event that carries a message count and reports all messages read when that count is zero.
 */
package com.renvelia.androidbase.event;

public class MessageAllReadEvent {

    public Integer getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(Integer msgNum) {
        this.msgNum = msgNum;
    }

    public boolean isMessageAllRead(){
        // The count is boxed, so a null count throws NullPointerException here.
        return msgNum == 0;
    }

    public MessageAllReadEvent(Integer allMessageNum) {
        this.msgNum = allMessageNum;
    }

    public void setMessageAllRead(int num){
        msgNum = num;
    }

    private Integer msgNum;

}
