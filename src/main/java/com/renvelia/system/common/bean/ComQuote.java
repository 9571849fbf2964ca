package com.renvelia.system.common.bean;

/**
 * 报价信息：与 com.renvelia.global.common.ComQuote 为同一对象（运输模块的请求沿用此包名）
 */
public class ComQuote extends com.renvelia.global.common.ComQuote {
}
