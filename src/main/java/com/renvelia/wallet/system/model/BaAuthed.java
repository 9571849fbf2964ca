/*
 * Serializable type with no fields beyond its fixed serialVersionUID, so instances carry no data.
 */
package com.renvelia.wallet.system.model;

import java.io.Serializable;

/**
 * 已认证的银行账户
 */
public class BaAuthed implements Serializable {

    private static final long serialVersionUID = 1L;
}
