/*
 * Serializable quote item with a numeric ID, a code, a name and a type, exposed through getters
 * and setters only.
 */
package com.renvelia.global.common;

import java.io.Serializable;

/**
 * ComQuoteItem
 */
public class ComQuoteItem implements Serializable {

    private int id;
    private String itemCode;
    private String itemName;
    /**
     * Primitive int, so an item whose type was never set reads as 0.
     */
    private int itemType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
