/*
 * Holds one unit entry as unitCode with its unitCh and unitEn labels, all Strings and null until
 * set; like ComCurrencyBean, it defines no equals or hashCode.
 */
package com.renvelia.global.network;

import java.io.Serializable;

/**
 * ComUnitBean
 */
public class ComUnitBean implements Serializable {

    private String unitCh;
    private String unitCode;
    private String unitEn;

    public String getUnitCh() {
        return unitCh;
    }

    public void setUnitCh(String unitCh) {
        this.unitCh = unitCh;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitEn() {
        return unitEn;
    }

    public void setUnitEn(String unitEn) {
        this.unitEn = unitEn;
    }
}
