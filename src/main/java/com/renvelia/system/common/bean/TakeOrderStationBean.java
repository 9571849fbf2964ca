/*
 * Declares only a serialization version and carries no data.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 接单规则（新增接单）中指定的一个应答站点
 */
public class TakeOrderStationBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
