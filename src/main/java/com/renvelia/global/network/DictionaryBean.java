/*
 * Holds one dictionary entry as a code and a name, plus a moduleCodes String; all three are null
 * until set, and the bean is Serializable.
 */
package com.renvelia.global.network;

import java.io.Serializable;

/**
 * DictionaryBean
 */
public class DictionaryBean implements Serializable {

    private String code;
    private String moduleCodes;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getModuleCodes() {
        return moduleCodes;
    }

    public void setModuleCodes(String moduleCodes) {
        this.moduleCodes = moduleCodes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
