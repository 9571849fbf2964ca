/*
 * Empty marker type with only a no-argument constructor and no fields.
 */
package com.renvelia.global.event;

/**
 * 描述：修改头像事件
 */

public class ChangeHeadPhotoEvent {
    public ChangeHeadPhotoEvent(){

    }
}
