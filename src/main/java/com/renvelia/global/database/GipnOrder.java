/*
 * Realm-persisted order record with one getter and setter pair per field and no other logic.
 * Prices, weights, volumes and coordinates are all held as Strings, so nothing here parses or
 * validates them as numbers. GlobalRealmMigration adds isRealName and accountUserName to the
 * stored GipnOrder schema when upgrading from version 0. Rows migrated that way read back false
 * and null for those two fields.
 */
package com.renvelia.global.database;

import io.realm.RealmObject;

import java.util.Date;

public class GipnOrder extends RealmObject
{
	/**
	 * Free-form product type string, stored and returned unchanged.
	 */
	private String productType;

	// 物流业务类型
	private int bizType;

	// 建单用户 密
	public String accountUserName;

	// 是否实名
	private boolean isRealName;

	// 订单号id
	private int docId;
	// 行类型
	private int docType;
	//版本号
	private String docFrom;
	// 订单号
	private String docNo;
	// 总费用
	private String totalPrice;
	// 运费
	private String transportCost;
	// 币种名称
	private String currencyName;
	// 总重量
	private String totalWeight;
	// 总体积
	private String totalVolume;

	// 收货详细地址
	private String sourceAddress;
	// 收货人经度
	private String sourceLongitude;
	// 收货人纬度
	private String sourceLatitude;
	/**
	 * Destination address, paired with the destLongitude and destLatitude Strings below, just as
	 * the source address is paired with its coordinates.
	 */
	private String destAddress;
	// 发货人经度
	private String destLongitude;
	// 发货人纬度
	private String destLatitude;
	// 联系方式：手机|座机#手机|座机#手机|座机#手机|座机
	private String description;
	// 订货时间
	private Date date;

	// 调度id
	private int dispatchId;

	// 期望车型
	private String scheducarno;

	// 期望币种
	private String predictCurr;

	/**
	 * Sub-order data kept as a single String column; this class neither builds nor parses it, so
	 * its format is the caller's concern.
	 */
	private String jsonSubOrder;

	/**
	 * Public no-argument constructor that Realm needs in order to instantiate the object.
	 */
	public GipnOrder()
	{
	}

	/**
	 * accountUserName is public, unlike the other fields, but it still has the same accessor pair
	 * as the rest.
	 */
	public String getAccountUserName()
	{
		return accountUserName;
	}

	public void setAccountUserName(String accountUserName)
	{
		this.accountUserName = accountUserName;
	}

	/**
	 * Named getIsRealName to mirror the field; for rows upgraded by the version 0 migration step
	 * this returns the default false.
	 */
	public boolean getIsRealName()
	{
		return isRealName;
	}

	public void setIsRealName(boolean isRealName)
	{
		this.isRealName = isRealName;
	}

	public String getProductType()
	{
		return productType;
	}

	public void setProductType(String productType)
	{
		this.productType = productType;
	}

	public int getDocId() {
		return docId;
	}

	public void setDocId(int docId) {
		this.docId = docId;
	}

	public String getDocNo()
	{
		return docNo;
	}

	public void setDocNo(String docNo)
	{
		this.docNo = docNo;
	}

	/**
	 * The docType getter sits apart from its setter further down; both just read and write the
	 * int.
	 */
	public int getDocType() { return docType; }

	public String getDocFrom() {
		return docFrom;
	}

	public void setDocFrom(String docFrom) {
		this.docFrom = docFrom;
	}

	public void setDocType( int docType ) {
		this.docType = docType;
	}

	public int getBizType()
	{
		return bizType;
	}

	public void setBizType(int bizType)
	{
		this.bizType = bizType;
	}

	/**
	 * The total price is returned as a String exactly as stored, with no currency or number
	 * formatting applied.
	 */
	public String getTotalPrice()
	{
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice)
	{
		this.totalPrice = totalPrice;
	}

    public String getTransportCost() {
        return transportCost;
    }

    public void setTransportCost(String transportCost){
        this.transportCost = transportCost;
    }

	public String getCurrencyName()
	{
		return currencyName;
	}

	public void setCurrencyName(String currencyName)
	{
		this.currencyName = currencyName;
	}

	public String getTotalWeight()
	{
		return totalWeight;
	}

	public void setTotalWeight(String totalWeight)
	{
		this.totalWeight = totalWeight;
	}

	public String getTotalVolume()
	{
		return totalVolume;
	}

	public void setTotalVolume(String totalVolume)
	{
		this.totalVolume = totalVolume;
	}

	public String getSourceAddress()
	{
		return sourceAddress;
	}

	public void setSourceAddress(String sourceAddress)
	{
		this.sourceAddress = sourceAddress;
	}

	/**
	 * Coordinates are Strings, so a value such as "121.47" is kept as text and is never
	 * range-checked here.
	 */
	public String getSourceLongitude()
	{
		return sourceLongitude;
	}

	public void setSourceLongitude(String sourceLongitude)
	{
		this.sourceLongitude = sourceLongitude;
	}

	public String getSourceLatitude()
	{
		return sourceLatitude;
	}

	public void setSourceLatitude(String sourceLatitude)
	{
		this.sourceLatitude = sourceLatitude;
	}

	public String getDestAddress()
	{
		return destAddress;
	}

	public void setDestAddress(String destAddress)
	{
		this.destAddress = destAddress;
	}

	public String getDestLongitude()
	{
		return destLongitude;
	}

	public void setDestLongitude(String destLongitude)
	{
		this.destLongitude = destLongitude;
	}

	public String getDestLatitude()
	{
		return destLatitude;
	}

	public void setDestLatitude(String destLatitude)
	{
		this.destLatitude = destLatitude;
	}

	/**
	 * The field comment gives the contact format as phone|landline entries joined by '#'. For
	 * example, "a|b#c|d" holds two entries. The string is returned whole and not split.
	 */
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public int getDispatchId()
	{
		return dispatchId;
	}

	public void setDispatchId(int dispatchId)
	{
		this.dispatchId = dispatchId;
	}

    public String getScheducarno(){
        return scheducarno;
    }

    public void setScheducarno(String scheducarno){
        this.scheducarno = scheducarno;
    }

	public String getPredictCurr()
	{
		return predictCurr;
	}

	public void setPredictCurr(String predictCurr)
	{
		this.predictCurr = predictCurr;
	}

	public String getJsonSubOrder()
	{
		return jsonSubOrder;
	}

	public void setJsonSubOrder(String jsonSubOrder)
	{
		this.jsonSubOrder = jsonSubOrder;
	}

	/**
	 * The role and module code strings are declared here, mid-class, and are persisted like the
	 * other private fields.
	 */
	private String allRoleCode;
	private String allModuleCode;
	public void setAllModuleCode(String allModuleCode) {
		this.allModuleCode = allModuleCode;
	}
	public String getAllModuleCode() {
		return allModuleCode;
	}

    public void setAllRoleCode(String allRoleCode) {
        this.allRoleCode = allRoleCode;
    }
    public String getAllRoleCode() {
        return allRoleCode;
    }

    /**
     * Client push timestamp, stored as a Date that Realm persists alongside the order date.
     */
    private Date tsClientPushed;

    /**
     * Android客户端推送时间
     */
    public Date getTsClientPushed() {
        return tsClientPushed;
    }

    /**
     * Android客户端推送时间
     */
    public void setTsClientPushed(Date tsClientPushed) {
        this.tsClientPushed = tsClientPushed;
    }
}
