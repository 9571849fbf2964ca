/*
 * Marker type with no fields; only its class carries meaning.
 */
package com.renvelia.global.event;

/**
 * 描述：跳转IM主界面
 */

public class OpenToChatMainEvent {
    public OpenToChatMainEvent() {

    }
}
