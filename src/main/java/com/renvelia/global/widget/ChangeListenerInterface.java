/*
 * Callback that receives a selected date as a formatted string.
 */
package com.renvelia.global.widget;

/**
 * 日期选择回调，参数为yyyy-MM或yyyy-MM-dd
 */
public interface ChangeListenerInterface {
    void onChange(String time);
}
