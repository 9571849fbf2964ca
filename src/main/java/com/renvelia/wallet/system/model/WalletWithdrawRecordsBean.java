/*
 * Describes one wallet withdrawal record, covering when it was posted, the amount, the bank
 * account type and code, the receiver, a status code with its text and any refusal reason. The
 * class implements Parcelable so it can be passed between Android components. writeToParcel writes
 * seven strings and then the int status, and the protected constructor reads them back in that
 * same order.
 */
package com.renvelia.wallet.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletWithdrawRecordsBean implements Parcelable{
  private String postTime;
  private String amount;
  private String bankAcctTypeDesc;
  private String bankAcctCode;
  private String receiveName;
  private String statusDesc;
  private String refuseReason;
  /**
   * Status is an int with no initializer, so it is 0 on objects built with the no-arg constructor
   * until setStatus is called.
   */
  private int status;

  public String getPostTime() {
    return postTime;
  }

  public void setPostTime(String postTime) {
    this.postTime = postTime;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getBankAcctTypeDesc() {
    return bankAcctTypeDesc;
  }

  public void setBankAcctTypeDesc(String bankAcctTypeDesc) {
    this.bankAcctTypeDesc = bankAcctTypeDesc;
  }

  public String getBankAcctCode() {
    return bankAcctCode;
  }

  public void setBankAcctCode(String bankAcctCode) {
    this.bankAcctCode = bankAcctCode;
  }

  public String getReceiveName() {
    return receiveName;
  }

  public void setReceiveName(String receiveName) {
    this.receiveName = receiveName;
  }

  public String getStatusDesc() {
    return statusDesc;
  }

  public void setStatusDesc(String statusDesc) {
    this.statusDesc = statusDesc;
  }

  public String getRefuseReason() {
    return refuseReason;
  }

  public void setRefuseReason(String refuseReason) {
    this.refuseReason = refuseReason;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Android calls createFromParcel to rebuild a record; newArray gives an array of null slots.
   */
  public static final Parcelable.Creator<WalletWithdrawRecordsBean> CREATOR = new Parcelable.Creator<WalletWithdrawRecordsBean>() {
    @Override
    public WalletWithdrawRecordsBean createFromParcel(Parcel source) {
      return new WalletWithdrawRecordsBean(source);
    }

    @Override
    public WalletWithdrawRecordsBean[] newArray(int size) {
      return new WalletWithdrawRecordsBean[size];
    }
  };

  public WalletWithdrawRecordsBean() {
  }

  /**
   * Reads must follow exactly the order used in writeToParcel. The seven strings are read
   * positionally, so reordering any two of them swaps their values without an error.
   */
  protected WalletWithdrawRecordsBean(Parcel in) {
    this.postTime = in.readString();
    this.amount = in.readString();
    this.bankAcctTypeDesc = in.readString();
    this.bankAcctCode = in.readString();
    this.receiveName = in.readString();
    this.statusDesc = in.readString();
    this.refuseReason = in.readString();
    this.status = in.readInt();
  }



  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.postTime);
    dest.writeString(this.amount);
    dest.writeString(this.bankAcctTypeDesc);
    dest.writeString(this.bankAcctCode);
    dest.writeString(this.receiveName);
    dest.writeString(this.statusDesc);
    dest.writeString(this.refuseReason);
    dest.writeInt(this.status);
  }
}
