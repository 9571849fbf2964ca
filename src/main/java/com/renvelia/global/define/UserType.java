/*
 * Enumerates two user kinds with fixed int codes, PERSONAL 1 and COMPANY 2, which differ from
 * their ordinals 0 and 1.
 */
package com.renvelia.global.define;

/**
 * 用户类型
 */
public enum UserType {
    /** 个人用户 */
    PERSONAL(1),
    /** 企业用户 */
    COMPANY(2);

    private final int typeValue;

    UserType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
