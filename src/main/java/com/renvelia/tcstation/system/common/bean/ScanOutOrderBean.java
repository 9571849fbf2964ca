/*
 * Serializable order type for scan-out that declares no data fields.
 */
package com.renvelia.tcstation.system.common.bean;

import java.io.Serializable;

/**
 * 扫描出库的订单
 */
public class ScanOutOrderBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
