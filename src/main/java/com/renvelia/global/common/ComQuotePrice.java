package com.renvelia.global.common;

import java.io.Serializable;

/**
 * ComQuotePrice
 */
public class ComQuotePrice implements Serializable {

}
