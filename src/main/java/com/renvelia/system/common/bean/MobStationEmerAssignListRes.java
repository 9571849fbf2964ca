/*
 * Declares no field except the serialization id, so instances carry no data of their own.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 紧急指派列表项
 */
public class MobStationEmerAssignListRes implements Serializable {

    private static final long serialVersionUID = 1L;
}
