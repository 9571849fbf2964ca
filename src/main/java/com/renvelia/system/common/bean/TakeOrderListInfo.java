/*
 * Holds no fields; only its serialization version is declared.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 接单列表信息
 */
public class TakeOrderListInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
