package com.renvelia.global.database;

import io.realm.RealmObject;

/**
 * @ClassName: ReasonDictionary
 * @Description: 原因字典表
 */
public class ReasonDictionary extends RealmObject {
    /**
     * dictype
     */
    private int dicType;
    /**
     * character_type
     */
    private int characterType;
    /**
     * code
     */
    private String code;
    /**
     * name
     */
    private String name;

    /**
     * @Title: getDicType
     * @Description: getter 方法
     * @return: int
     */
    public int getDicType() {
        // Dictionary type is a plain int; the values used to tell dictionaries apart are decided
        // by callers, not here.
        return dicType;
    }

    /**
     * @param dicType 要设置的 dicType
     * @Title: setDicType
     * @Description: setter 方法
     */
    public void setDicType(int dicType) {
        this.dicType = dicType;
    }

    /**
     * @Title: getCharacterType
     * @Description: getter 方法
     * @return: int
     */
    public int getCharacterType() {
        // Character type is also a plain int with no check on its range.
        return characterType;
    }

    /**
     * @param characterType 要设置的 characterType
     * @Title: setCharacterType
     * @Description: setter 方法
     */
    public void setCharacterType(int characterType) {
        this.characterType = characterType;
    }

    /**
     * @Title: getCode
     * @Description: getter 方法
     * @return: String
     */
    public String getCode() {
        // Code and name are stored as given, with no key or uniqueness rule, so duplicate codes
        // can exist.
        return code;
    }

    /**
     * @param code 要设置的 code
     * @Title: setCode
     * @Description: setter 方法
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @Title: getName
     * @Description: getter 方法
     * @return: String
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 要设置的 name
     * @Title: setName
     * @Description: setter 方法
     */
    public void setName(String name) {
        this.name = name;
    }
}
