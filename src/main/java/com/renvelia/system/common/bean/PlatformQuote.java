/*
 * Serializable type with no fields; instances carry no data beyond their class.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 平台报价
 */
public class PlatformQuote implements Serializable {

    private static final long serialVersionUID = 1L;
}
