/*
 * Reply bean whose object property receives the UpdateFileBean that fastjson builds from the
 * reply's object key.
 */
package com.renvelia.global.network;

import com.renvelia.global.database.UpdateFileBean;

/**
 * 文件上传接口
 */
public class UpdateFileRes extends BaseResBean {

    private UpdateFileBean object;

    public UpdateFileBean getObject() {
        return object;
    }

    public void setObject(UpdateFileBean object) {
        this.object = object;
    }
}
