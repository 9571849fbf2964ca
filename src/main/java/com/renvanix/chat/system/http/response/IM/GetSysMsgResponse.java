/*
 * Reply wrapper carrying a list of ApplyWofRost entries in object; the field is package-private,
 * so code in the same package can reach it without the accessors.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.ApplyWofRost;

import java.util.List;

public class GetSysMsgResponse extends IMResponse {

    List<ApplyWofRost> object;

    public List<ApplyWofRost> getObject() {
        return object;
    }

    public void setObject(List<ApplyWofRost> object) {
        this.object = object;
    }
}
