/*
 * Response for an image upload; its data field holds the same FileUploadBean type that the file
 * upload response uses.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.system.common.FileUploadBean;

public class ImageUploadRes extends BaseResBean {

    private FileUploadBean data;

    public FileUploadBean getData() {
        return data;
    }

    public void setData(FileUploadBean data) {
        this.data = data;
    }
}
