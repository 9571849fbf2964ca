/*
 * Upload reply wrapper whose object holds an UploadBeen value, set through setObject during
 * parsing.
 */
package com.renvanix.chat.system.http.response.IM;

public class UploaderReponse extends IMResponse{

    private UploadBeen object;

    public UploadBeen getObject() {
        return object;
    }

    public void setObject(UploadBeen object) {
        this.object = object;
    }
}
