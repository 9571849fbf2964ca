/*
 * Holds three int selectors for a dictionary query. Because they are primitives, any selector that
 * is not set holds 0, which is none of the listed dicType values.
 */
package com.renvelia.global.network;

/**
 * 字典查询请求：dicType字典类型（1、2原因，3货物品名，4单位，5币种，6其他），characterType字符类型（3英文）
 */
public class DictionaryReq extends BaseReqBean {

    private int characterType;
    private int dicType;
    private int unitType;

    public int getCharacterType() {
        return characterType;
    }

    public void setCharacterType(int characterType) {
        this.characterType = characterType;
    }

    public int getDicType() {
        return dicType;
    }

    public void setDicType(int dicType) {
        this.dicType = dicType;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
