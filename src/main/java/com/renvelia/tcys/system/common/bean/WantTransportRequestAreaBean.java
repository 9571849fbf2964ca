package com.renvelia.tcys.system.common.bean;

import java.io.Serializable;

/**
 * 接单意向的线路区域
 */
public class WantTransportRequestAreaBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
