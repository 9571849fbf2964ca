/*
 * Query request for listings, with filter and paging fields whose defaults describe a first page
 * of sell-side listings in the buyable state: type 0, status 4, pageSize 10, startRecord 0. The
 * constructor sets acctUsername from the stored user type. productType, multiCity and maxValue
 * start null, and cityCode starts at 0, until set.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

import java.math.BigDecimal;

/**
 * 海付宝Req
 */
public class HeilPayReq extends BaseWalletRequest {
    private String acctUsername;
    /**
     * type is a boxed Integer, but its getter and setter use int. Since it starts at 0 and its
     * only setter takes an int, it never holds null, so unboxing in getType cannot fail.
     */
    private Integer type = 0;//摊位类型 供求类型 1---->求或买 0----->供或卖 
    private Integer status = 4; // 查询规则的状态 4---->可买 10----状态全
    private Integer pageSize = 10; //每页显示条数
    private Integer startRecord = 0; // 分页页数
    private String productType; //摊位的规则名称, 例: 已购->hf;可买-hf
    /**
     * multiCity is a Boolean with no default, so it stays null, not false, until set.
     */
    private Boolean multiCity ; // 多城市规则
    /**
     * cityCode is a primitive int, so an unset city reads as 0 rather than null.
     */
    private int cityCode ; //规则的城市   百世票1--10000  配送票 6--12
    private BigDecimal maxValue; //摊位最大面值

    public HeilPayReq() {
        super();
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        acctUsername = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountName());
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Integer getPageSize() {
        return pageSize;
    }
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getStartRecord() {
        return startRecord;
    }

    public void setStartRecord(Integer startRecord) {
        this.startRecord = startRecord;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Boolean getMultiCity() {
        return multiCity;
    }

    public void setMultiCity(Boolean multiCity) {
        this.multiCity = multiCity;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }
}
