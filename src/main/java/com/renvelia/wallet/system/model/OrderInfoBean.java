/*
 * Carries the details of one order, such as document number, amount, currency, product, city and
 * an optional maximum price difference, so they can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an object
 * through the protected Parcel constructor, which reads them back in that same order.
 */
package com.renvelia.wallet.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OrderInfoBean implements Parcelable{
	private String docNo;
	private int type=1;
	private String amount;
	private String currencyCode="CNY";
	private String recPscCode;
	private Boolean needConfirmPay;
	private String systemBusinessNo;
	private String productType;
	private int businessType=3;
	private int cityCode;
	private BigDecimal maxPriceDiff;

	/**
	 * Only objects built here keep the field defaults of type 1, currencyCode "CNY" and
	 * businessType 3. The Parcel constructor overwrites every field with what was written.
	 */
	public OrderInfoBean(){

	}

	public String getSystemBusinessNo() {
		return systemBusinessNo;
	}

	public void setSystemBusinessNo(String systemBusinessNo) {
		this.systemBusinessNo = systemBusinessNo;
	}

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getRecPscCode() {
		return recPscCode;
	}

	public void setRecPscCode(String recPscCode) {
		this.recPscCode = recPscCode;
	}

	public Boolean getNeedConfirmPay() {
		return needConfirmPay;
	}

	public void setNeedConfirmPay(Boolean needConfirmPay) {
		this.needConfirmPay = needConfirmPay;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public BigDecimal getMaxPriceDiff() {
		return maxPriceDiff;
	}

	public void setMaxPriceDiff(BigDecimal maxPriceDiff) {
		this.maxPriceDiff = maxPriceDiff;
	}

	/**
	 * Used by Android to unparcel; newArray returns an array whose slots are all null.
	 */
	public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
		@Override
		public OrderInfoBean createFromParcel(Parcel in) {
			return new OrderInfoBean(in);
		}

		@Override
		public OrderInfoBean[] newArray(int size) {
			return new OrderInfoBean[size];
		}
	};

	/**
	 * Reads must match writeToParcel one for one. Swapping two reads of the same kind, for example
	 * recPscCode and currencyCode, would silently exchange their values rather than fail.
	 */
	protected OrderInfoBean(Parcel in){
		docNo=in.readString();
		type=in.readInt();
		amount=in.readString();
		recPscCode=in.readString();
		currencyCode=in.readString();
		// readValue is paired with writeValue here because needConfirmPay is a nullable Boolean.
		// The written type marker lets null come back as null, which readInt or a boolean read
		// could not do.
		needConfirmPay = (Boolean) in.readValue(Boolean.class.getClassLoader());
		systemBusinessNo=in.readString();
		productType=in.readString();
		businessType=in.readInt();
		cityCode=in.readInt();
		// BigDecimal has no dedicated Parcel method, so it travels through writeValue as a
		// Serializable value, and null is kept.
		maxPriceDiff=(BigDecimal)in.readValue(BigDecimal.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(docNo);
		parcel.writeInt(type);
		parcel.writeString(amount);
		parcel.writeString(recPscCode);
		parcel.writeString(currencyCode);
		parcel.writeValue(needConfirmPay);
		parcel.writeString(systemBusinessNo);
		parcel.writeString(productType);
		parcel.writeInt(businessType);
		parcel.writeInt(cityCode);
		parcel.writeValue(maxPriceDiff);
	}
}
