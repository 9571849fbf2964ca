/*
 * Realm entity for one data-dictionary code: dicType groups the entry, and code and name hold the
 * value and its label. moduleCodes, unitType and characterType qualify the entry only for some
 * groups, as the field comments describe. Public accessors delegate to realmGet$/realmSet$ so a
 * managed proxy can serve values from the database.
 */
package com.renvelia.global.database;

import io.realm.DataDictionaryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 数据字典码值
 *
 */
public class DataDictionary extends RealmObject implements DataDictionaryRealmProxyInterface {

    /**
     * None of the listed meanings are enforced: each int is stored as given and defaults to 0 on a
     * new object, which lies outside every listed range.
     */
    private int dicType; //码值类型：1：业务类型 2:付款类型 3：包裹类型 4：行李类型 5：商品品名分类 6：商品品类分类
    /**
     * Kept as one unparsed string, so callers must split it themselves; for example, "1,3" holds
     * two module codes.
     */
    private String moduleCodes; //只有码值类型为1：业务类型下有意义：1：国际件 2:国内件 3.国际仓储 4：国内仓储。以半角逗号进行分割。
    private int unitType; // 只有码值类型为3：包裹类型或4：行李类型下有意义：1：重量单位 2：体积单位
    private int characterType; // 码值性质:1：数字 2：字符 3：数字和字符
    private String code; // 数据字典实体码值
    private String name; // 码值描述

    /**
     * Only a proxy instance gets its context injected; a plain new DataDictionary() stays
     * unmanaged.
     */
    public DataDictionary() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getDicType() {
        return realmGet$dicType();
    }

    /**
     * Returns the comma-separated string as stored, or null if it was never set.
     */
    public String getModuleCodes() {
        return realmGet$moduleCodes();
    }

    public void setModuleCodes(String moduleCodes) {
        realmSet$moduleCodes(moduleCodes);
    }

    public int getUnitType() {
        return realmGet$unitType();
    }

    public void setUnitType(int unitType) {
        realmSet$unitType(unitType);
    }

    /**
     * Placed apart from getDicType, but like every other setter here it only forwards to its
     * realmSet$ accessor.
     */
    public void setDicType(int dicType) {
        realmSet$dicType(dicType);
    }

    public int getCharacterType() {
        return realmGet$characterType();
    }

    public void setCharacterType(int characterType) {
        realmSet$characterType(characterType);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int realmGet$characterType() {
        return characterType;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$dicType() {
        return dicType;
    }

    @Override
    public String realmGet$moduleCodes() {
        return moduleCodes;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$unitType() {
        return unitType;
    }

    @Override
    public void realmSet$characterType(int characterType) {
        this.characterType = characterType;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$dicType(int dicType) {
        this.dicType = dicType;
    }

    @Override
    public void realmSet$moduleCodes(String moduleCodes) {
        this.moduleCodes = moduleCodes;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$unitType(int unitType) {
        this.unitType = unitType;
    }
}
