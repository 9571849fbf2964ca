/*
 * Serializable result type for batch order acceptance; it declares no fields.
 */
package com.renvelia.tcstation.system.common.bean.takeorder;

import java.io.Serializable;

/**
 * 批量接单结果
 */
public class AcceptOrderResBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
