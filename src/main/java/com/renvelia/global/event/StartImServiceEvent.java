/*
 * Marker type without fields; posting it carries no data.
 */
package com.renvelia.global.event;

/**
 * 描述：开启IM服务事件
 */

public class StartImServiceEvent {
    public StartImServiceEvent(){

    }
}
