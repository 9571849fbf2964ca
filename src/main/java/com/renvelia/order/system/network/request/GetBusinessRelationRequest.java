package com.renvelia.order.system.network.request;


/**
 * 查询业务关系
 */
public class GetBusinessRelationRequest extends BasePageRequest {
}
