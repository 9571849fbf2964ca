package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询订单图片
 */
public class MobieStationQueryPicFileListReq extends CityExpressBaseReq {
}
