package com.renvanix.chat.model.bean;

/**
 * JSON body of a group business message (event "busmsg"); desc is shown when present, else msg.
 */
public class SubscribeMsg {
    private String msg;
    /**
     * Display text when present; otherwise msg is shown.
     */
    private String desc;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
