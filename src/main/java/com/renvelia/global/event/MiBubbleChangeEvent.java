/*
 * Mutable pair of int values, number and type, both 0 until set; unlike the order beans it does
 * not implement Serializable.
 */
package com.renvelia.global.event;

/**
 * MiBubbleChangeEvent
 */
public class MiBubbleChangeEvent {

    private int number;
    private int type;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
