/*
 * Empty marker type with a no-argument constructor and no state.
 */
package com.renvelia.global.event;

/**
 * 描述：更新读取配置地址信息事件
 */

public class UpdateLocationInfoEvent {
    public UpdateLocationInfoEvent(){}
}
