/*
 * Reply wrapper that carries a list of ApplyWofRost entries in object, the same payload shape that
 * GetSysMsgResponse uses.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.ApplyWofRost;

import java.util.List;

public class GetMessgeListResponse extends IMResponse {

    private List<ApplyWofRost> object;

    public List<ApplyWofRost> getObject() {
        return object;
    }

    public void setObject(List<ApplyWofRost> object) {
        this.object = object;
    }
}
