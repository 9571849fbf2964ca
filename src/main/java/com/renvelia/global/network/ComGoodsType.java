/*
 * One goods-type dictionary entry, parsed from JSON as an item of a goods-type reply.
 * QueryDictionaryTask turns each one into a DictionaryBean. It copies typeCode and moduleCodes as
 * they are and takes typeEn or typeCh as the name, chosen by the request's character type.
 */
package com.renvelia.global.network;

import java.io.Serializable;

public class ComGoodsType implements Serializable {

    private static final long serialVersionUID = -5667953929648479983L;

    private int id;
    /**
     * Becomes the DictionaryBean code; the int id is not copied there.
     */
    private String typeCode;
    /**
     * Used as the name only when the request's character type equals DICTIONARY_CHARACTER_ENGLISH;
     * any other value picks typeCh.
     */
    private String typeEn;
    private String typeCh;
    /**
     * One string, copied unchanged into the DictionaryBean.
     */
    private String moduleCodes;
    /**
     * Defaults to false when the JSON omits it.
     */
    private boolean flag;
    public String getModuleCodes() {
        return moduleCodes;
    }

    public void setModuleCodes(String moduleCodes) {
        this.moduleCodes = moduleCodes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    
    public String getTypeEn() {
        return typeEn;
    }

    
    public void setTypeEn(String typeEn) {
        this.typeEn = typeEn;
    }

    
    public String getTypeCh() {
        return typeCh;
    }

    
    public void setTypeCh(String typeCh) {
        this.typeCh = typeCh;
    }

    
    public boolean isFlag() {
        return flag;
    }

    
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
