/*
 * Carries the server time as a java.util.Date in a field named date, where sibling responses use
 * data.
 */
package com.renvelia.global.network;

import java.util.Date;

/**
 * 服务器时间响应
 */
public class GetServerTimeRes extends BaseResBean {

    private Date date;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
