package com.renvelia.tcys.system.network.request;

/**
 * 功能：订单操作。司机端与同城快递使用同一订单操作接口，字段见同城快递的OrderOperateReq，
 * 因此本类也可交给同城快递的订单操作任务发送。
 */
public class OrderOperateReq extends com.renvelia.cityexpress.system.network.request.OrderOperateReq {

    private static final long serialVersionUID = 1L;
}
