/*
 * Plain bean pairing a bank code with its name. Both are strings and stay null until set.
 */
package com.renvelia.wallet.system.utils;

/**
 * 可提现的银行
 */
public class FindAllBankInfoBean {

    private String code;

    private String name;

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
}
