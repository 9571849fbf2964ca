/*
 * Serializable holder for station business info that declares no fields beyond its serial version.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 网点业务信息（/mobileStation/login/getStationInfo 返回）
 */
public class BusiBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
