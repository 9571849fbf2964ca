package com.renvelia.order.system.network.request;


/**
 * 查询订单字典
 */
public class OrderDictionaryReq extends BaseOrderRequest {

    /**
     * dicType and characterType are primitive ints that default to 0. unitType is boxed and may
     * stay null.
     */
    private int dicType;

    private int characterType;

    private Integer unitType;

    public int getDicType() {
        return dicType;
    }

    public void setDicType(int dicType) {
        this.dicType = dicType;
    }

    public int getCharacterType() {
        return characterType;
    }

    public void setCharacterType(int characterType) {
        this.characterType = characterType;
    }

    public Integer getUnitType() {
        return unitType;
    }

    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }
}
