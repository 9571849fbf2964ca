/*
 * Serializable type with no fields beyond its serialization version.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 接单规则（新增接单）中的一条线路（区域）
 */
public class TakeOrderAreaBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
