/*
 * Response type with no fields of its own; everything it carries comes from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;

public class BatchRefuseOrderRes extends BaseResBean {
}
