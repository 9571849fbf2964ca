/*
 * Create-group reply whose object is a primitive long, so a value that is never set reads as 0.
 */
package com.renvanix.chat.system.http.response.IM;

public class CreateGroupResponse extends IMResponse {

    private long object;

    public long getObject() {
        return object;
    }

    public void setObject(long object) {
        this.object = object;
    }
}
