/*
 * Declares the two int view-type constants for system messages, 1 and 2, in an annotation kept
 * only in source.
 */
package com.renvelia.global.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 系统消息类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SystemMessageType {
    int VIEW_TYPE_ONE = 1;
    int VIEW_TYPE_TWO = 2;
}
