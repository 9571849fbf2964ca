package com.renvelia.tcstation.system.network.request;

/**
 * 功能：数据字典查询，dicType为字典类型，characterType为3时取英文名称
 */
public class DictionaryReq extends TCStationBaseReq {

    private int dicType;
    private int characterType;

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
}
