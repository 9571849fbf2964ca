/*
 * Models a response with two independent parts: a list of market records wrapped in
 * CouponMarketRecordsAbountMeBean, and a single CouponPublishedPayingOfMine entry. Either part,
 * and the list inside the first, is null until set, and an empty list is a different state from a
 * null one. The nested classes are static, so each can be created on its own without an outer
 * instance. Amounts here are double, unlike the BigDecimal prices in HeilPayBean and
 * HeilPayMarketBean, so values moved between these types need explicit conversion.
 */
package com.renvelia.wallet.system.model.payment;

import java.util.List;

/**
 * 我在海付市场的券：出售/购买记录与一笔待支付的购买
 */
public class HaiFuManageResBean {

    /**
     * Null when absent; check both this and its refObject list before iterating.
     */
    private CouponMarketRecordsAbountMeBean couponMarketRecordsAbountMe;

    /**
     * Holds one pending entry, not a list; null means none was provided.
     */
    private CouponPublishedPayingOfMine couponPublishedPayingOfMine;

    public CouponMarketRecordsAbountMeBean getCouponMarketRecordsAbountMe() {
        return couponMarketRecordsAbountMe;
    }

    public void setCouponMarketRecordsAbountMe(CouponMarketRecordsAbountMeBean couponMarketRecordsAbountMe) {
        this.couponMarketRecordsAbountMe = couponMarketRecordsAbountMe;
    }

    public CouponPublishedPayingOfMine getCouponPublishedPayingOfMine() {
        return couponPublishedPayingOfMine;
    }

    public void setCouponPublishedPayingOfMine(CouponPublishedPayingOfMine couponPublishedPayingOfMine) {
        this.couponPublishedPayingOfMine = couponPublishedPayingOfMine;
    }

    /**
     * 与我有关的出售/购买记录
     */
    public static class CouponMarketRecordsAbountMeBean {

        /**
         * Records keep the order they were supplied in; nothing here sorts, filters or removes
         * duplicates.
         */
        private List<RefObjectBean> refObject;

        public List<RefObjectBean> getRefObject() {
            return refObject;
        }

        public void setRefObject(List<RefObjectBean> refObject) {
            this.refObject = refObject;
        }

        /**
         * 一条出售/购买记录
         */
        public static class RefObjectBean {

            /**
             * couponMarketDocNo and couponNo are separate strings; the same two field names appear
             * in CouponPublishedPayingOfMine, HeilPayBean and HeilPayMarketBean.
             */
            private String couponMarketDocNo;

            private String couponNo;

            /**
             * value and price are double, so decimal amounts are approximate: 0.1 + 0.2 gives
             * 0.30000000000000004, so round or format before display or equality checks.
             */
            private double value;

            private double price;

            private String priceCurrencyCode;

            /**
             * Unparsed string; ordering by date needs parsing in the format its source uses.
             */
            private String validTo;

            /**
             * The numeric status sits beside couponMarketStatusDesc, but the two are set
             * independently and nothing keeps them in sync, so branch on the int and show the
             * desc.
             */
            private int couponMarketStatus;

            /**
             * Primitive int, so an absent value reads as 0; cityCodeDesc holds the matching text,
             * set separately.
             */
            private int cityCode;

            private String cityCodeDesc;

            private String productTypeDesc;

            private String couponMarketStatusDesc;

            public String getCouponMarketDocNo() {
                return couponMarketDocNo;
            }

            public void setCouponMarketDocNo(String couponMarketDocNo) {
                this.couponMarketDocNo = couponMarketDocNo;
            }

            public String getCouponNo() {
                return couponNo;
            }

            public void setCouponNo(String couponNo) {
                this.couponNo = couponNo;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getPriceCurrencyCode() {
                return priceCurrencyCode;
            }

            public void setPriceCurrencyCode(String priceCurrencyCode) {
                this.priceCurrencyCode = priceCurrencyCode;
            }

            public String getValidTo() {
                return validTo;
            }

            public void setValidTo(String validTo) {
                this.validTo = validTo;
            }

            public int getCouponMarketStatus() {
                return couponMarketStatus;
            }

            public void setCouponMarketStatus(int couponMarketStatus) {
                this.couponMarketStatus = couponMarketStatus;
            }

            public String getCouponMarketStatusDesc() {
                return couponMarketStatusDesc;
            }

            public void setCouponMarketStatusDesc(String couponMarketStatusDesc) {
                this.couponMarketStatusDesc = couponMarketStatusDesc;
            }

            public int getCityCode() {
                return cityCode;
            }

            public void setCityCode(int cityCode) {
                this.cityCode = cityCode;
            }

            public String getCityCodeDesc() {
                return cityCodeDesc;
            }

            public void setCityCodeDesc(String cityCodeDesc) {
                this.cityCodeDesc = cityCodeDesc;
            }

            public String getProductTypeDesc() {
                return productTypeDesc;
            }

            public void setProductTypeDesc(String productTypeDesc) {
                this.productTypeDesc = productTypeDesc;
            }
        }
    }

    /**
     * 我购买后待支付的券（20分钟内支付）
     */
    public static class CouponPublishedPayingOfMine {

        /**
         * Same identifying fields as RefObjectBean, plus the timing and payment fields below.
         */
        private String couponMarketDocNo;

        private String couponNo;

        /**
         * double, with the same rounding caveat as RefObjectBean's value and price.
         */
        private double value;

        private double price;

        private String priceCurrencyCode;

        private String validTo;

        /**
         * orderTime and currentTime are both unparsed strings; comparing them, for example to
         * measure time since the order, requires parsing each with the same format.
         */
        private String orderTime;

        private String currentTime;

        private String productTypeDesc;

        private int cityCode;

        private String cityCodeDesc;

        /**
         * A string reference that is null when absent; nothing here checks it is set before use.
         */
        private String validbillDocNo;

        /**
         * A plain string with no link to any other field in this class.
         */
        private String recGeneralAcctCode;

        public String getCouponMarketDocNo() {
            return couponMarketDocNo;
        }

        public void setCouponMarketDocNo(String couponMarketDocNo) {
            this.couponMarketDocNo = couponMarketDocNo;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public void setPriceCurrencyCode(String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getValidTo() {
            return validTo;
        }

        public void setValidTo(String validTo) {
            this.validTo = validTo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getProductTypeDesc() {
            return productTypeDesc;
        }

        public void setProductTypeDesc(String productTypeDesc) {
            this.productTypeDesc = productTypeDesc;
        }

        public int getCityCode() {
            return cityCode;
        }

        public void setCityCode(int cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityCodeDesc() {
            return cityCodeDesc;
        }

        public void setCityCodeDesc(String cityCodeDesc) {
            this.cityCodeDesc = cityCodeDesc;
        }

        public String getValidbillDocNo() {
            return validbillDocNo;
        }

        public void setValidbillDocNo(String validbillDocNo) {
            this.validbillDocNo = validbillDocNo;
        }

        public String getRecGeneralAcctCode() {
            return recGeneralAcctCode;
        }

        public void setRecGeneralAcctCode(String recGeneralAcctCode) {
            this.recGeneralAcctCode = recGeneralAcctCode;
        }
    }
}
