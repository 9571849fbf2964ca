package com.renvelia.order.system.bean;

/**
 * 订单字典项（编码、名称）
 */
public class DictionaryBean {

    private String code;

    private String name;

    private String moduleCodes;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModuleCodes() {
        return moduleCodes;
    }

    public void setModuleCodes(String moduleCodes) {
        this.moduleCodes = moduleCodes;
    }
}
