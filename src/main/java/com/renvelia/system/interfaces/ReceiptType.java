/*
 * Source-retained annotation grouping seven int receipt codes, 0 through 6; the annotation is
 * dropped at compile time, while the constants stay usable as plain ints.
 */
package com.renvelia.system.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReceiptType {

    int RECEIPT_ORDER_MANAGER_DETAIL = 0;
    int RECEIPT_O_ORDER = 1;
    int RECEIPT_I_ORDER = 2;
    int SCAN_RECEIPT_O_ORDER = 3;
    int RECEIPT_ORDER_DETAIL = 4;
    int COLLECTION_OF_GOODS = 5;
    int TO_PAY = 6;
}
