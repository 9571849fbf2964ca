/*
 * Describes one goods type by a Chinese name, an English name and a code, all plain Strings. The
 * class is Serializable without an explicit serialVersionUID, so the runtime derives one from the
 * class shape, and adding or removing fields changes it.
 */
package com.renvelia.order.system.bean;

import java.io.Serializable;

/**
 * 货物类型
 */
public class GoodsType implements Serializable {

    /**
     * 货物类型
     */
    private String typeCh;
    /**
     * 货物类型(英文)
     */
    private String typeEn;
    /**
     * 货物编码
     */
    private String typeCode;

    public String getTypeCh() {
        return typeCh;
    }

    public void setTypeCh(String typeCh) {
        this.typeCh = typeCh;
    }

    public String getTypeEn() {
        return typeEn;
    }

    public void setTypeEn(String typeEn) {
        this.typeEn = typeEn;
    }

    /**
     * equals and hashCode are not overridden, so two GoodsType objects with the same code are
     * unequal and count as separate keys in a HashSet or HashMap.
     */
    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
