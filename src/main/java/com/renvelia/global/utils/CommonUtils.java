/*
 * Holds one generic lookup that returns the stored list element equal to a given object.
 */
package com.renvelia.global.utils;

import java.util.List;

/**
 * 共通辅助函数。
 */
public class CommonUtils {

    public static <T> T getListByIndex(List<T> list, Object data) {
        T value = null;
        if (list == null) {
            return value;
        }
        if(data == null) {
            return value;
        }

        // indexOf compares with equals, so the element returned may be a different instance from
        // data. A null list, null data or no match gives null.
        int index = list.indexOf(data);
        if(index >= 0){
            value = list.get(index);
        }
        return value;
    }
}
