/*
 * Describes one account balance with its currency, bank-account names and a link type, and passes
 * between screens as a Parcelable. The balance is kept as a decimal string; isBalanceNotZero
 * parses it on each call. isVirtualAccount compares the link type with a fixed value of zero.
 * writeToParcel and the Parcel constructor must list the eight fields in the same order, because a
 * Parcel holds only values in sequence.
 */
package com.renvelia.wallet.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GaBalanceInfo implements Parcelable {

    /**
     * isVirtualAccount returns true when bankAcctConnectedWith equals this value. A new instance's
     * int field defaults to 0, so it counts as virtual until the field is set.
     */
    private static final int BANK_ACCOUNT_CONNECT_WITH_VIRTUAL = 0;

    /**
     * balance : 1209.94
     * currencyCode : CNY
     * currencyName : 人民币
     * bankAcctConnectedWith : 0
     * generalAcctBankAcctName :
     */

    private String balance;
    private String bankAcctNameShort;
    private String currencyCode;
    private String currencyName;
    private long id;
    private int bankAcctConnectedWith;
    private String generalAcctCode;
    private String generalAcctBankAcctName;

    public GaBalanceInfo() {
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
     * Exposes the private constant, so callers can compare a link type without creating an
     * instance.
     */
    public static int getBankAccountConnectWithVirtual() {
        return BANK_ACCOUNT_CONNECT_WITH_VIRTUAL;
    }

    public boolean isVirtualAccount() {
        return bankAcctConnectedWith == BANK_ACCOUNT_CONNECT_WITH_VIRTUAL;
    }

    public String getGeneralAcctBankAcctName() {
        return generalAcctBankAcctName;
    }

    public void setGeneralAcctBankAcctName(String generalAcctBankAcctName) {
        this.generalAcctBankAcctName = generalAcctBankAcctName;
    }

    /**
     * Parses balance with Double.valueOf, so a null balance throws NullPointerException and a
     * non-numeric one throws NumberFormatException. The result is true only for values above zero:
     * "1209.94" gives true, while "0" and "-5" both give false.
     */
    public boolean isBalanceNotZero(){
        double amountTmp = Double.valueOf(balance);
        return amountTmp > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes generalAcctCode before bankAcctConnectedWith, which is not the field declaration
     * order. The Parcel constructor reads in exactly this order, and any mismatch would shift
     * every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.balance);
        dest.writeString(this.bankAcctNameShort);
        dest.writeString(this.currencyCode);
        dest.writeString(this.currencyName);
        dest.writeLong(this.id);
        dest.writeString(this.generalAcctCode);
        dest.writeInt(this.bankAcctConnectedWith);
        dest.writeString(this.generalAcctBankAcctName);
    }

    protected GaBalanceInfo(Parcel in) {
        this.balance = in.readString();
        this.bankAcctNameShort = in.readString();
        this.currencyCode = in.readString();
        this.currencyName = in.readString();
        this.id = in.readLong();
        this.generalAcctCode = in.readString();
        this.bankAcctConnectedWith = in.readInt();
        this.generalAcctBankAcctName = in.readString();
    }

    public static final Parcelable.Creator<GaBalanceInfo> CREATOR = new Parcelable.Creator<GaBalanceInfo>() {
        @Override
        public GaBalanceInfo createFromParcel(Parcel source) {
            return new GaBalanceInfo(source);
        }

        @Override
        public GaBalanceInfo[] newArray(int size) {
            return new GaBalanceInfo[size];
        }
    };

    /**
     * Lists all eight fields, quoting the string values, so logs show nulls and empty strings
     * apart.
     */
    @Override
    public String toString() {
        return "GaBalanceInfo{" +
                "balance='" + balance + '\'' +
                ", bankAcctNameShort='" + bankAcctNameShort + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", id=" + id +
                ", bankAcctConnectedWith=" + bankAcctConnectedWith +
                ", generalAcctCode='" + generalAcctCode + '\'' +
                ", generalAcctBankAcctName='" + generalAcctBankAcctName + '\'' +
                '}';
    }
}
