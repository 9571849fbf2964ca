/*
 * Adds no fields or methods to the base order response; the class exists only as a distinct
 * response type.
 */
package com.renvelia.order.system.network.response;

public class ConfirmQuoteResponse  extends BaseOrderResponse{
}
