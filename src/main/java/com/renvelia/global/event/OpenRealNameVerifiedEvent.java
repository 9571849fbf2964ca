/*
 * Field-less marker type; instances differ only by their class.
 */
package com.renvelia.global.event;

/**
 * 描述：打开实名认证界面事件
 */

public class OpenRealNameVerifiedEvent {
    public OpenRealNameVerifiedEvent() {

    }
}
