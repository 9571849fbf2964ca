package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：调度派车返回
 */
public class ScheduleCarOrderRes extends BaseResBean {
}
