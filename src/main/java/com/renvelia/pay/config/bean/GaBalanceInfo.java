/*
 * Holds one balance account as returned by the server and can be passed between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same
 * order. isVirtualAccount and isBalanceNotZero derive simple checks from the stored fields.
 */
package com.renvelia.pay.config.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GaBalanceInfo implements Parcelable {

    /**
     * isVirtualAccount compares against this value, and getBankAccountConnectWithVirtual exposes
     * it to other classes.
     */
    private static final int BANK_ACCOUNT_CONNECT_WITH_VIRTUAL = 0;

    private String balance;

    private String bankAcctNameShort;

    private String currencyCode;

    private String currencyName;

    private long id;

    /**
     * Account link type. PayConfigPresenter drops 6, 8 and 12 from its list, and 0 matches the
     * virtual constant above.
     */
    private int bankAcctConnectedWith;

    private String generalAcctCode;

    private String generalAcctBankAcctName;

    public GaBalanceInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with generalAcctCode before
     * bankAcctConnectedWith. Reordering one side without the other scrambles the values.
     */
    protected GaBalanceInfo(Parcel in) {
        balance = in.readString();
        bankAcctNameShort = in.readString();
        currencyCode = in.readString();
        currencyName = in.readString();
        id = in.readLong();
        generalAcctCode = in.readString();
        bankAcctConnectedWith = in.readInt();
        generalAcctBankAcctName = in.readString();
    }

    public String getGeneralAcctCode() {
        return generalAcctCode;
    }

    public void setGeneralAcctCode(String generalAcctCode) {
        this.generalAcctCode = generalAcctCode;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBankAcctNameShort() {
        return bankAcctNameShort;
    }

    public void setBankAcctNameShort(String bankAcctNameShort) {
        this.bankAcctNameShort = bankAcctNameShort;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBankAcctConnectedWith() {
        return bankAcctConnectedWith;
    }

    public void setBankAcctConnectedWith(int bankAcctConnectedWith) {
        this.bankAcctConnectedWith = bankAcctConnectedWith;
    }

    /**
     * 判断是否为虚拟账户
     */
    public boolean isVirtualAccount() {
        return bankAcctConnectedWith == BANK_ACCOUNT_CONNECT_WITH_VIRTUAL;
    }

    public static int getBankAccountConnectWithVirtual() {
        return BANK_ACCOUNT_CONNECT_WITH_VIRTUAL;
    }

    public String getGeneralAcctBankAcctName() {
        return generalAcctBankAcctName;
    }

    public void setGeneralAcctBankAcctName(String generalAcctBankAcctName) {
        this.generalAcctBankAcctName = generalAcctBankAcctName;
    }

    /**
     * balance must be a numeric string; Double.valueOf throws on null or text it cannot parse.
     * "0.00" and negative values return false.
     */
    public boolean isBalanceNotZero() {
        return 0 < Double.valueOf(balance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeString(bankAcctNameShort);
        dest.writeString(currencyCode);
        dest.writeString(currencyName);
        dest.writeLong(id);
        dest.writeString(generalAcctCode);
        dest.writeInt(bankAcctConnectedWith);
        dest.writeString(generalAcctBankAcctName);
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<GaBalanceInfo> CREATOR = new Creator<GaBalanceInfo>() {
        @Override
        public GaBalanceInfo createFromParcel(Parcel in) {
            return new GaBalanceInfo(in);
        }

        @Override
        public GaBalanceInfo[] newArray(int size) {
            return new GaBalanceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "GaBalanceInfo{"
                + "balance='" + balance + '\''
                + ", bankAcctNameShort='" + bankAcctNameShort + '\''
                + ", currencyCode='" + currencyCode + '\''
                + ", currencyName='" + currencyName + '\''
                + ", id=" + id
                + ", bankAcctConnectedWith=" + bankAcctConnectedWith
                + ", generalAcctCode='" + generalAcctCode + '\''
                + ", generalAcctBankAcctName='" + generalAcctBankAcctName + '\''
                + '}';
    }
}
