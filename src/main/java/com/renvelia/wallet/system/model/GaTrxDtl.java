/*
 * One bill line: a type code, an amount, a currency name, dates and texts. Two helpers turn the
 * type into an icon resource and a signed, formatted amount string. It is Serializable with a
 * fixed serialVersionUID, so the class's serialized form stays compatible when the class is
 * recompiled. Every field starts initialised: type 1, amount 0 and empty strings.
 */
package com.renvelia.wallet.system.model;

import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;

import java.io.Serializable;

public class GaTrxDtl implements Serializable {

    private static final long serialVersionUID = -8718581589775140294L;

    /**
     * Type codes 1 to 5 are the cases both helpers switch on; any other value falls through to
     * each helper's default.
     */
    private static final int TYPE_RECHARGE = 1;
    private static final int TYPE_WITHDRAW = 2;
    private static final int TYPE_TRANSFER = 3;
    private static final int TYPE_IN = 4;
    private static final int TYPE_OUT = 5;

    private int type = TYPE_RECHARGE;
    private String oppositeInfo = ""; // 转出、转入需要用到的对方用户
    private String remark = "";
    private String docDate = "";
    private String tsSnap = "";
    private Double amount = 0d;
    private String dtlTypeDesc = "";
    private String currencyName = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOppositeInfo() {
        return oppositeInfo;
    }

    public void setOppositeInfo(String oppositeInfo) {
        this.oppositeInfo = oppositeInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDocDate() {
        return docDate;
    }

    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    public String getTsSnap() {
        return tsSnap;
    }

    public void setTsSnap(String tsSnap) {
        this.tsSnap = tsSnap;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getDtlTypeDesc() {
        return dtlTypeDesc;
    }

    public void setDtlTypeDesc(String dtlTypeDesc) {
        this.dtlTypeDesc = dtlTypeDesc;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * 获取分类图标
     * @return
     */
    public int getImageResourceIDByCategory() {
        // Starts from the out icon, so a type outside 1 to 5 also shows it; for example, type 3
        // picks the transfer icon.
        int resId = R.drawable.bill_category_out;
        switch (getType()) {
            case TYPE_RECHARGE:
                resId = R.drawable.bill_category_recharge;
                break;
            case TYPE_WITHDRAW:
                resId = R.drawable.bill_category_withdraw;
                break;
            case TYPE_TRANSFER:
                resId = R.drawable.bill_category_transfer;
                break;
            case TYPE_IN:
                resId = R.drawable.bill_category_in;
                break;
            case TYPE_OUT:
                resId = R.drawable.bill_category_out;
                break;
        }

        return resId;
    }

    /**
     * 根据分类获取带符号的金额
     * @return
     */
    public String getAmountByCategory() {
        // Types 1 and 4 get "+", types 2, 3 and 5 get "-", and any other type keeps this starting
        // "+".
        String payType = "+";

        switch (getType()) {
            case TYPE_IN:
            case TYPE_RECHARGE:
                payType = "+";
                break;
            case TYPE_TRANSFER:
            case TYPE_OUT:
            case TYPE_WITHDRAW:
                payType = "-";
                break;
        }

        String currency = CurrencyUtils.getCurrency(getCurrencyName());
        // Joins the sign, the amount rounded to two decimals, then the currency text from
        // CurrencyUtils. For example, type 2 with amount 66.0 gives "-66.00" followed by that
        // text. String.format uses the default locale, so some locales print a comma as the
        // decimal separator.
        return String.format("%1$s%2$.2f%3$s", payType ,getAmount(), currency);
    }
}
