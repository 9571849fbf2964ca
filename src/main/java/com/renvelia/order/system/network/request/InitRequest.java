/*
 * Builds the request beans that the order, address, quote, payment and messaging screens send to
 * the server. Each static method creates one new request object, copies its arguments onto it and
 * returns it, so no state is kept between calls. Many builders also fill the account id, and
 * sometimes the user name or telephone, from the AppContext singleton at the moment they run, so
 * they depend on whatever session it holds then. Several list and search builders fix paging at a
 * start record and a page size of 10. Optional arguments are set only when non-null or non-empty,
 * which leaves those fields untouched on the new bean.
 */
package com.renvelia.order.system.network.request;

import android.text.TextUtils;

import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.common.LocationUtil;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.network.SendSmsVerifyCodeReq;
import com.renvelia.order.system.events.ConfirmQuoteEvent;
import com.renvelia.order.system.events.ConfirmRetrieveEvent;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.network.request.PayForAllinpayAtMobileReq;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Description : 初始化请求数据
 */
public class InitRequest {
    
    /**
     * 订单字典
     * 
     * @param dicType
     *            1收入类别2支出类别3专车订单状态4快递订单状态5运货订单状态6零担订单状态7投诉来源8付款方式（找人）9支付方式（找人）10结算方式11受理下单渠道12物品类别
     *            13进度01门店待揽件02揽件待调度03工单待接单04已接单待揽货05揽货完
     * @param characterType
     *            1地址类别 2
     * @param unitType
     * @return
     */
    public static OrderDictionaryReq initOrderDictionaryReq( int dicType, int characterType, Integer unitType ) {
        // Always sets the character and dictionary types. unitType is a boxed Integer, so a caller
        // can pass null to leave the unit type unset on the request rather than giving it a value.
        OrderDictionaryReq orderDictionaryReq = new OrderDictionaryReq();
        // ..设置地址类别 2.基础类型 3.扩展类型
        // ..unitType==0/非空 1.门店自定义类型 2.集团类型 3.用户基础类型
        orderDictionaryReq.setCharacterType(characterType);
        // ..设置字典类型
        orderDictionaryReq.setDicType(dicType);
        if (unitType != null) {
            // ..设置单位类别
            orderDictionaryReq.setUnitType(unitType);
        }
        return orderDictionaryReq;
    }
    
    /**
     * 花费距离查找门店/配送员的，查询后返回的价格是相应距离的价格
     * 
     * @param mileageUnit
     *            英里单位
     * @param mileage
     *            花费距离
     * @param volumeUnit
     *            体积单位
     * @param volume
     *            体积
     * @param comQuoteId
     *            报价id
     * @param weightUnit
     *            重量单位
     * @param weight
     *            重量
     * @return
     */
    public static CalcForTempPriceRequest initCalcForTempPriceRequest( String mileageUnit, BigDecimal mileage,
            String volumeUnit, BigDecimal volume, String comQuoteId, String weightUnit, BigDecimal weight ) {
        // The account id comes from the current AppContext session rather than from a parameter.
        // The other seven values are copied unchanged, so any unit or quantity the caller passes
        // as null is set to null on the bean.
        CalcForTempPriceRequest req = new CalcForTempPriceRequest();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setMileageUnit(mileageUnit);
        req.setMileage(mileage);
        req.setVolume(volume);
        req.setVolumeUnit(volumeUnit);
        req.setComQuoteId(comQuoteId);
        req.setWeightUnit(weightUnit);
        req.setWeight(weight);
        return req;
    }
    
    /**
     * 订单列表
     *
     * @param startTime
     *            开始时间
     * @param endTime
     *            结束时间
     * @param publicFlag
     *            未使用
     * @param productType
     *            订单类型，false时传入接单人电话
     * @return
     */
    @Deprecated
    public static OrderListRequest initOrderListRequest( String startTime, String endTime, int publicFlag,
            boolean productType ) {
        // Deprecated list builder that always asks for the first page, start record 0 with 10
        // rows, within the given time range. Callers that need a later page use the overloads that
        // take orderBelong.
        OrderListRequest req = new OrderListRequest();
        req.setStartRecord(0);// 默认为0
        req.setPageSize(10);// 默认10条
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        req.setOrderType(productType);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        // When productType is false this is the receiving-side list, so the logged-in user's
        // telephone from the session user bean is added as receiverTelephone. When it is true, no
        // receiver filter is set.
        if ( !productType ) {
            // ..接单
            req.setReceiverTelephone(AppContext.getInstance().getUserBean().getTelephone());
        }
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 订单列表
     *
     * @param publicFlag
     *            未使用
     * @param productType
     *            订单类型，false时传入接单人电话
     * @param searchCondition
     *            搜索文字
     * @param orderBelong
     *            起始记录
     * @return
     */
    public static OrderListRequest initOrderListRequest( int publicFlag, boolean productType, String searchCondition,
            int orderBelong ) {
        // Search variant without a time range. searchCondition is copied as given, including null,
        // and orderBelong decides where the page starts.
        OrderListRequest req = new OrderListRequest();
        req.setStartRecord(0);// 默认为0
        req.setPageSize(10);// 默认10条
        req.setOrderType(productType);
        // ..设置搜索文字
        req.setSearchCondition(searchCondition);
        // ..接单列表，传入startRecord
        req.setStartRecord(orderBelong);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        if (!productType) {
            // ..接单
            req.setReceiverTelephone(AppContext.getInstance().getUserBean().getTelephone());
        }
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 订单列表
     * @param publicFlag
     *            未使用
     * @param productType
     *            订单类型，false时传入接单人电话
     * @param orderBelong
     *            起始记录
     * @param orderState
     *            1接单列表：4：待接单(2868)；5：已接单(2869)；6：中途料场(2870)；11：已揽件的定时订单
     *							发布列表：2(库中订单)8（预约）9（完成）10（在途）
     * @return
     */
    public static OrderListRequest initOrderListRequest( String startTime, String endTime, int publicFlag,
            boolean productType, int orderBelong, int orderState ) {
        // Paged, time-bounded list with a state filter. orderBelong is the start record and the
        // page size is fixed at 10, so page n counted from zero starts at 10n; for example, the
        // second page uses orderBelong 10.
        OrderListRequest req = new OrderListRequest();
        req.setStartRecord(orderBelong);
        req.setPageSize(10);// 默认10条
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        req.setOrderType(productType);
        req.setOrderState(orderState);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        if ( !productType ) {
            // ..接单
            req.setReceiverTelephone(AppContext.getInstance().getUserBean().getTelephone());
        }
        req.setAccountId(AppContext.getInstance().getAccountId());
        // The city id is attached only when LocationUtil returns a non-null, non-empty value.
        // Otherwise the request goes without a current-city filter rather than carrying a blank
        // one.
        if ( !TextUtils.isEmpty(LocationUtil.getCityId()) ) {
            // ..取不到cityId就不传
            req.setCurrentCityId(LocationUtil.getCityId());
        }
        return req;
    }

    /**
     * 订单列表
     *
     * @param publicFlag
     *            未使用
     * @param productType
     *            订单类型，false时传入接单人电话
     * @param orderBelong
     *            起始记录
     * @return
     */
    @Deprecated
    public static OrderListRequest initOrderListRequest( String startTime, String endTime, int publicFlag,
            boolean productType, int orderBelong ) {
        // Deprecated. It matches the overload above that takes orderState, but it sets neither the
        // state filter nor the current city.
        OrderListRequest req = new OrderListRequest();
        req.setStartRecord(orderBelong);
        req.setPageSize(10);// 默认10条
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        req.setOrderType(productType);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        if ( !productType ) {
            // ..接单
            req.setReceiverTelephone(AppContext.getInstance().getUserBean().getTelephone());
        }
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }

	/**
     * 订单详细请求
     * 
     * @param busiBookNo
     * @return
     */
    public static OrderRequest initOrderRequest( String busiBookNo ) {
        // Detail lookup by business book number. Paging is fixed at the first 10 records, and the
        // account name and id come from the session.
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setStartRecord(0);
        orderRequest.setPageSize(10);
        orderRequest.setBusiBookNo(busiBookNo);
        orderRequest.setAcctUsername(AppContext.getInstance().getAccountUserName());
        orderRequest.setAccountId(AppContext.getInstance().getAccountId());
        return orderRequest;
    }
    
    /** 下单 **/
    public static MakeOrderRequest initMakeOrderReq( String acctUsername, int accountId, Integer courierId,
            String courierAcctUsername, Integer transType, Integer senderAddrId, AddressInfo senderAddr,
            Integer receiverAddrId, AddressInfo receiverAddr, Boolean insured, Double goodsValue,
            BigDecimal premiumValue, Integer paymentType, Integer accessMethod, String accessTime,
            String quoteNo, BigDecimal goodsPayment, String goodsPaymentCurr, BigDecimal predictValue,
            Integer quotedType, String comQuoteId, List<GoodsInfo> goodsInfos, Integer orderRecType,
            String stationCode, String receiverAcctUsername, String predictCurr,
            Integer smsNoty, Integer limitationtime, String narrate, Boolean broadcast, String itemCode,
            String courierAcctUserRealName, int roleId, BigDecimal mileageBean, String mainBusiBookNo,
            BigDecimal deliveryMoney, String deliveryRemark, List<Integer> attachmentIdList) {
        // Current order builder. Most arguments are copied straight onto one MakeOrderRequest. The
        // address ids, address objects, SMS flag, time limit, delivery money, remark and
        // attachments are set only when present, so a missing value leaves that field untouched
        // instead of writing null.
        MakeOrderRequest req = new MakeOrderRequest();
        // ..会员名
        req.setAcctUsername(acctUsername);
        req.setAccountId(accountId);
        
        // ..配送员id
        req.setCourierId(courierId);
        // ..配送员会员
        req.setCourierAcctUsername(courierAcctUsername);
        // ..运输方式  1.快递 6.零担
        req.setTransType(transType);
        // Address ids and full AddressInfo objects are checked separately, so a caller may pass
        // either form for each end. If both are non-null, both are set on the request.
        if ( senderAddrId != null ) {
            // ..发件地址
            req.setSenderAddrId(senderAddrId);
        }
        if ( receiverAddrId != null ) {
            // ..地址
            req.setReceiverAddrId(receiverAddrId);
        }
        if ( senderAddr != null ) {
            req.setSenderAddr(senderAddr);
        }
        if ( receiverAddr != null ) {
            req.setReceiverAddr(receiverAddr);
        }
        // ..是否投保true,false
        req.setInsured(insured);
        // ..物品总价值
        req.setGoodsValue(goodsValue);
        // ..保费价值
        req.setPremiumValue(premiumValue);
        // ..支付方式(1现付②月付③第三方付（１订单由物流门店自动指派２订单由填单人自动指派３）
        req.setPaymentType(paymentType);
        // ..收件方式(1上门揽件；２门店收件)
        req.setAccessMethod(accessMethod);
        // ..取件时间
        req.setAccessTime(accessTime);
        // ..变动运费编码
        req.setQuoteNo(quoteNo);
        // ..快递员收款
        req.setGoodsPayment(goodsPayment);
        // ..币种
        req.setGoodsPaymentCurr(goodsPaymentCurr);
        // ..预计运费
        req.setPredictValue(predictValue);
        // ..报价类型
        req.setQuotedType(quotedType);
        // ..报价单号
        req.setComQuoteId(comQuoteId);
        // The goods list, order receive type, station code, receiver name and predicted currency
        // are copied as given, even when null.
        req.setGoodsInfos(goodsInfos);
        req.setOrderRecType(orderRecType);
        req.setStationCode(stationCode);
        req.setReceiverAcctUsername(receiverAcctUsername);
        req.setPredictCurr(predictCurr);
        // smsNoty and limitationtime are boxed Integers. Passing null skips the setter, so the
        // bean keeps its own value instead of receiving null.
        if ( smsNoty != null ) {
            req.setSmsNoty(smsNoty);
        }
        if ( limitationtime != null ) {
            req.setLimitationtime(limitationtime);
        }
        req.setNarrate(narrate);
        req.setBroadcast(broadcast);
        req.setItemCode(itemCode);
        req.setCourierAcctUserRealName(courierAcctUserRealName);
        req.setRoleId(roleId);
        // The mileageBean argument is stored as the request's mileage.
        req.setMileage(mileageBean);
        req.setMainBusiBookNo(mainBusiBookNo);
        // The coordinate error flags are read from the AddressInfo objects, so they are set only
        // when a full address was passed. An order that names its addresses by id alone carries
        // neither startErr nor destnErr.
        if (senderAddr != null) {
            req.setStartErr(senderAddr.getIsErrorLatLng());
        }
        if (receiverAddr != null) {
            req.setDestnErr(receiverAddr.getIsErrorLatLng());
    	}

		if (deliveryMoney != null) {
			req.setDeliveryMoney(deliveryMoney);
		}
		// TextUtils.isEmpty treats null and "" alike, so a blank delivery remark is not set.
		if (!TextUtils.isEmpty(deliveryRemark)) {
			req.setDeliveryRemark(deliveryRemark);
		}
		// The attachment ids are set only when the list holds at least one entry, so an empty list
		// is treated like null.
		if (attachmentIdList != null && !attachmentIdList.isEmpty()) {
			req.setAttachmentIdList(attachmentIdList);
		}

        return req;
    }
    
    /**
     * 下单
     * 
     * @param acctUsername
     *            会员名
     * @param accountId
     *            会员id
     * @param courierId
     *            配送员id
     * @param courierAcctUsername
     *            【可选】 配送员会员名（没有不填，根据快递端来，是否传接单人会员名）
     * @param transType
     *            运输方式 1.快递 6.零担
     * @param senderAddrId
     *            发件地址
     * @param senderAddr
     *            发件地址（senderAddrId 和 senderAddr二选一 ）
     * @param receiverAddrId
     *            收件地址
     * @param receiverAddr
     *            收件地址（receiverAddrId 和 receiverAddr二选一）
     * @param insured
     *            是否投保(true,false)
     * @param goodsValue
     *            保价使用，输入货物的价格
     * @param premiumValue
     *            保价输入货物的保费
     * @param paymentType
     *            支付方式①现付②月付③第三方付（１订单由物流门店自动指派２订单由填单人自动指派３订单由寄方指定支付４订单由收方指定支付５订单由第三方指定支付
     * @param accessMethod
     *            收件方式1上门揽件；２门店收件
     * @param accessTime
     *            取件时间（yyyy-MM-dd HH:mm）
     * @param quoteNo
     *            变动运费编码
     * @param goodsPayment
     *            代收货款
     * @param goodsPaymentCurr
     *            币种
     * @param predictValue
     *            预计运费
     * @param quotedType
     *            报价类型
     * @param comQuoteId
     *            报价单号
     * @param goodsInfos
     *            物品信息
     * @param orderRecType
     *            接单类型
     *            , 1.接受销售、客服等地发来的订单; 2.系统中所有的订单(广播到各合作方进行承接); 3.接受其它代发的订单
     * @param stationCode
     *            物流门店code
     * @param receiverAcctUsername
     *            【可选】 接单人会员名（没有不填，根据快递端来，是否传接单人会员名）
     * @param predictCurr
     *            预估货币
     * @param smsNoty
     *            【非必填】 短信通知是否开启。 当短信通知开启时，值为0 当短信通知关闭时，值为-1,或者不传
     * @param limitationtime
     *            限制时间
     * @param narrate
     *            备注
     * @param broadcast
     *            是否广播(true,false)
     * @param itemCode
     *            产品代码
     * @return
     * 
     */
    @Deprecated
    public static MakeOrderRequest initMakeOrderReq( String acctUsername, int accountId, Integer courierId,
            String courierAcctUsername, Integer transType, Integer senderAddrId, AddressInfo senderAddr,
            Integer receiverAddrId, AddressInfo receiverAddr, Boolean insured, Double goodsValue,
            BigDecimal premiumValue, Integer paymentType, Integer accessMethod, String accessTime,
            String quoteNo, BigDecimal goodsPayment, String goodsPaymentCurr, BigDecimal predictValue,
            Integer quotedType, String comQuoteId, List<GoodsInfo> goodsInfos, Integer orderRecType,
            String stationCode, String receiverAcctUsername, String predictCurr, Integer smsNoty,
            Integer limitationtime, String narrate, Boolean broadcast, String itemCode ) {
        // Deprecated overload that copies the same fields with the same null checks as the newer
        // one, up to itemCode. It never sets delivery money, the remark, attachments, role,
        // mileage, the main book number, the courier's real name or the coordinate error flags.
        MakeOrderRequest req = new MakeOrderRequest();
        // ..会员名
        req.setAcctUsername(acctUsername);
        req.setAccountId(accountId);
        // ..配送员id
        req.setCourierId(courierId);
        // ..配送员会员名（没有不填，根据快递端来，是否传接单人会员名）
        req.setCourierAcctUsername(courierAcctUsername);
        // ..运输方式 1.快递 6.零担
        req.setTransType(transType);
        if ( senderAddrId != null ) {
            // ..发件地址
            req.setSenderAddrId(senderAddrId);
        }
        if ( receiverAddrId != null ) {
            // ..地址
            req.setReceiverAddrId(receiverAddrId);
        }
        if ( senderAddr != null ) {
            req.setSenderAddr(senderAddr);
        }
        if ( receiverAddr != null ) {
            req.setReceiverAddr(receiverAddr);
        }
        // ..是否投保(true,false)
        req.setInsured(insured);
        // ..保价使用，输入货物的价格
        req.setGoodsValue(goodsValue);
        // ..保费
        req.setPremiumValue(premiumValue);
        // ..支付方式
        // ①现付②月付③第三方付（１订单由物流门店自动指派２订单由填单人自动指派３）
        req.setPaymentType(paymentType);
        // ..收件方式1上门揽件；２门店收件
        req.setAccessMethod(accessMethod);
        // ..取件时间（yyyy-MM-dd HH:mm）
        req.setAccessTime(accessTime);
        // ..变动运费编码
        req.setQuoteNo(quoteNo);
        // ..代收货款
        req.setGoodsPayment(goodsPayment);
        // ..币种
        req.setGoodsPaymentCurr(goodsPaymentCurr);
        // ..预计运费
        req.setPredictValue(predictValue);
        // ..报价类型
        req.setQuotedType(quotedType);
        // ..报价单号
        req.setComQuoteId(comQuoteId);
        req.setGoodsInfos(goodsInfos);
        // ..接单类型 , 1.接受销售、客服等地发来的订单; 2.系统中所有的订单(广播到各合作方进行承接); 3.接受其它代发的订单
        req.setOrderRecType(orderRecType);
        // ..物流门店code
        req.setStationCode(stationCode);
        // ..【可选】 接单人会员名（没有不填，根据快递端来，是否传接单人会员名）
        req.setReceiverAcctUsername(receiverAcctUsername);
        // ..预估货币
        req.setPredictCurr(predictCurr);
        // ..【非必填】 短信通知是否开启。 当短信通知开启时，值为0 当短信通知关闭时，值为-1,或者不传
        if ( smsNoty != null ) {
            req.setSmsNoty(smsNoty);
        }
        // ..限制时间
        if ( limitationtime != null ) {
            req.setLimitationtime(limitationtime);
        }
        // ..备注
        req.setNarrate(narrate);
        // ..是否广播(true,false)
        req.setBroadcast(broadcast);
        // ..产品代码
        req.setItemCode(itemCode);
        return req;
    }
    
    /**
     * 获取可以报价的快递员列表请求
     * 
     * @param startRoute
     *            起始的name
     * @param endRoute
     *            终点的name
     * @param itemId
     *            1快递；2专车；3运货
     * @return
     */
    public static QueryCourierRequest initQueryCourierRequest( Integer accountId, Integer itemId, Integer startRoute,
            Integer endRoute ) {
        // Takes the account id as a parameter instead of reading the session. It always starts at
        // record 0, and no page size is set here.
        QueryCourierRequest req = new QueryCourierRequest();
        req.setAccountId(accountId);
        req.setItemId(itemId);
        req.setStartRoute(startRoute);
        req.setEndRoute(endRoute);
        req.setStartRecord(0);
        return req;
    }
    
    /**
     * 根据条件获取服务商
     *
     * @param name
     *            起始的name
     * @param endName
     *            产品id
     * @return
     */
    @Deprecated
    public static ServiceProviderRequest initServiceProviderRequest( int name, int endName ) {
        // Deprecated. name is sent as the start route and endName as the item id, and the request
        // always asks for the first 10 records.
        ServiceProviderRequest req = new ServiceProviderRequest();
        req.setStartRecord(0);
        req.setPageSize(10);
        req.setStartRoute(name);
        req.setItemId(endName);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 根据条件获取服务商
     *
     * @param startRoute
     *            起始的name
     * @param itemId
     *            1快递；2专车；3运货
     * @param distance
     *            距离
     * @param currentLatotude
     *            纬度
     * @param currentLongitude
     *            经度
     * @param cityCode
     *            产品类型
     * @return
     */
    public static ServiceProviderRequest initServiceProviderRequest( int startRoute, int itemId,
            double currentLatotude, double currentLongitude, double distance, String cityCode ) {
        // Location-based provider search that asks for the first 10 results. The request carries
        // the caller's coordinates and a distance together with the route and item id, and the
        // account id comes from the session.
        ServiceProviderRequest req = new ServiceProviderRequest();
        req.setStartRecord(0);
        req.setPageSize(10);
        req.setStartRoute(startRoute);
        req.setCityCode(String.valueOf(startRoute));
        req.setItemId(itemId);
        // The parameters come latitude first, but the setters run longitude first. Each setter
        // still receives its matching argument, so keep them paired if the order changes.
        req.setLongitude(currentLongitude);
        req.setLatitude(currentLatotude);
        req.setDistance(distance);
        req.setProductType(cityCode);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /** 根据条件获取服务商，带角色和收派标志 **/
    public static ServiceProviderRequest initServiceProviderRequest( Integer role, int startRoute, int itemId,
            double currentLatotude, double currentLongitude, double distance, String cityCode, boolean collectDelivery ) {
        // Same as the six-argument location search, plus a boxed role that may be null and the
        // collectDelivery flag.
        ServiceProviderRequest req = new ServiceProviderRequest();
        req.setStartRecord(0);
        req.setPageSize(10);
        req.setStartRoute(startRoute);
        req.setCityCode(String.valueOf(startRoute));
        req.setRole(role);
        req.setItemId(itemId);
        req.setLongitude(currentLongitude);
        req.setLatitude(currentLatotude);
        req.setDistance(distance);
        req.setProductType(cityCode);
        req.setCollectDelivery(collectDelivery);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 地图的token，需在使用地图前向服务器请求准入
     *
     * @param code
     *            服务器返回的code
     * @return
     */
    public static GPSTokenReq initGPSTokenReq( String code ) {
        // The code the server returned is sent back together with the session account id, and the
        // server answers with the map token.
        GPSTokenReq req = new GPSTokenReq();
        req.setCode(code);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 关注某个门店
     * 
     * @param stationId
     *            门店id
     * @param roleId
     * @return
     */
    public static StationRequest initFollowStationRequest( int stationId, int roleId ) {
        // The station and courier follow requests share one shape: the target id, the role id and
        // the session account id.
        StationRequest req = new StationRequest();
        req.setStationId(stationId);
        req.setRoleId(roleId);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 关注某个配送员
     * 
     * @param courierId
     *            配送员id
     * @param roleId
     * @return
     */
    public static CourierRequest initFollowCourierRequest( int courierId, int roleId ) {
        CourierRequest req = new CourierRequest();
        req.setCourierId(courierId);
        req.setRoleId(roleId);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 根据名单查看名单里有没有
     * 
     * @param startRoute
     *            起始地址
     * @param endRoute
     *            终点地址
     * @param itemId
     *            用来标志快件，专线，运货
     * @param itemType
     *            用来标志国内，国外
     * @param customerId
     *            用来控制报价单
     * @param userinfoId
     *            用来控制报价单
     * @return
     */
    public static CheckQuoteRequest initCheckQuoteRequest( int startRoute, int endRoute, int itemId, int itemType,
            Integer customerId, Integer userinfoId ) {
        // The quote check always asks for the first 10 rows, and customerId and userinfoId are
        // copied even when null. The item category is always the ordinary-goods value, so this
        // builder cannot request fragile-goods quotes.
        CheckQuoteRequest req = new CheckQuoteRequest();
        req.setStartRecord(0);
        req.setPageSize(10);
        req.setStartRoute(startRoute);
        req.setEndRoute(endRoute);
        req.setItemId(itemId);
        req.setCustomerId(customerId);
        req.setUserinfoId(userinfoId);
        req.setItemType(itemType);
        // ..0表示普通商品报价单，1表示易碎品类报价单
        req.setItemCategory(0);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 获取物流信息
     * 
     * @param busiBookNo
     *            业务单号
     * @return
     */
    public static TransportHistoryRequest initTransportHistoryRequest( String busiBookNo ) {
        // The tracking-history lookup needs only the business book number plus the session account
        // id.
        TransportHistoryRequest req = new TransportHistoryRequest();
        req.setBusiBookNo(busiBookNo);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * Builds the current-information query for one business book number. Like the tracking-history
     * builder, it adds only the session account id.
     */
    public static QueryOrderCurrInfoReq initQueryOrderCurrInfoReq( String busiBookNo ) {
        QueryOrderCurrInfoReq req = new QueryOrderCurrInfoReq();
        req.setBusiBookNo(busiBookNo);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 订单投诉
     * 
     * @param bookingFormId
     *            管家代发订单接口
     * @param busiBookNo
     *            【非必填】母单号
     * @param complaintContent
     *            投诉内容
     * @param respondentType
     *            1：快管家 2：门店 3：配送员
     * @param respondentUser
     *            投诉个体真实姓名
     * @return
     */
    public static ComplaintRequest initComplaintRequest( int bookingFormId, String busiBookNo, String complaintContent,
            int respondentType, String respondentUser ) {
        // bookingFormId and respondentType are primitive ints, so they are always set. busiBookNo
        // is optional according to its documentation and may be null.
        ComplaintRequest req = new ComplaintRequest();
        req.setBookingFormId(bookingFormId);
        req.setBusiBookNo(busiBookNo);
        req.setComplaintContent(complaintContent);
        req.setRespondentType(respondentType);
        req.setRespondentUser(respondentUser);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 查询投诉
     * 
     * @param complaintBeginTime
     *            投诉开始时间
     * @param complaintEndTime
     *            投诉结束时间
     * @return
     */
    public static QueryComplaintRequest initQueryComplaintRequest( String complaintBeginTime, String complaintEndTime ) {
        // The time bounds are passed through as strings with no format or order check, and the
        // account id comes from the session.
        QueryComplaintRequest req = new QueryComplaintRequest();
        req.setComplaintBeginTime(complaintBeginTime);
        req.setComplaintEndTime(complaintEndTime);
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 修改订单状态
     * 
     * @param id
     *            订单id
     * @param status
     *            订单状态
     * @param reason
     *            操作原因
     * @return
     */
    public static UpdateOrderRequest initUpdateOrderRequest( int id, int status, String reason ) {
        // Status change by order id. The status and reason are copied without checks, and the
        // operator's name and account id come from the session.
        UpdateOrderRequest req = new UpdateOrderRequest();
        req.setId(id);
        req.setStatus(status);
        req.setReason(reason);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 取消物流门店
     * 
     * @param productType
     *            订单产品类型
     * @param busiBookNo
     *            母单号
     * @param orderId
     *            订单id
     * @param reason
     *            取消的理由
     * @return
     */
    public static CancelOrderForKDZSRequest initCancelOrderForKDZSRequest( String productType, String busiBookNo,
            Integer orderId, String reason ) {
        // Builds a CancelOrderForKDZSRequest with the same fields as initCancelOrderRequest at the
        // end of this class. orderId is boxed and may be null.
        CancelOrderForKDZSRequest req = new CancelOrderForKDZSRequest();
        req.setProductType(productType);
        req.setBusiBookNo(busiBookNo);
        req.setOrderId(orderId);
        req.setReason(reason);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setAccountId(AppContext.getInstance().getAccountId());
        return req;
    }
    
    /**
     * 用户反馈
     *
     * @param accountId
     *            用户id
     * @param content
     *            反馈内容
     * @param systemFlag
     *            钱包反馈标志
     * @return
     */
    public static AddFeedbackRequest initAddFeedbackRequest( int accountId, String content, Integer systemFlag ) {
        // The account id is a parameter here rather than the session value, and systemFlag may be
        // null.
        AddFeedbackRequest req = new AddFeedbackRequest();
        req.setAccountId(accountId);
        req.setContent(content);
        req.setSystemFlag(systemFlag);
        return req;
    }
    
    /**
     *
     * 查询地址列表
     *
     * @param accountId
     * @param startRecord
     * @param pageSize
     * @return
     */
    public static QueryAddressRequest initQueryAddressRequest( int accountId, int startRecord, int pageSize,
            String description, int addressType ) {
        // Paging comes entirely from the caller. description is set only when it is non-null, so
        // an empty string is still set.
        QueryAddressRequest req = new QueryAddressRequest();
        req.setStartRecord(startRecord);// 默认为0
        req.setPageSize(pageSize);// 默认10条
        req.setAccountId(accountId);
        req.setAddressType(addressType);
        if ( description != null ) {
            req.setDescription(description);
        }
        return req;
    }
    
    /**
     * * 查询关注的物流门店
     * 
     * @param accountId
     * @param startRecord
     * @param pageSize
     * @param cityCode
     * @return
     */
    public static QueryFollowStationRequest initQueryFollowStationRequest( int accountId, int startRecord,
            int pageSize, String cityCode ) {
        // Paging comes from the caller, and cityCode is copied even when null.
        QueryFollowStationRequest req = new QueryFollowStationRequest();
        req.setPageSize(pageSize); // 默认10条
        req.setStartRecord(startRecord);// 默认为0
        req.setAccountId(accountId);
        req.setCityCode(cityCode);
        return req;
    }
    
    /**
     * 查询流动的配送员
     * 
     * @param accountId
     * @param startRecord
     * @param pageSize
     * @return
     */
    public static QueryFlowCourierRequest initQueryFlowCourierRequest( int accountId, int startRecord, int pageSize ) {
        // Paging comes only from the caller; the inline default notes are not enforced here.
        QueryFlowCourierRequest req = new QueryFlowCourierRequest();
        req.setPageSize(pageSize); // 默认10条
        req.setStartRecord(startRecord);// 默认为0
        req.setAccountId(accountId);
        return req;
    }
    
    /**
     * 添加地址
     * 
     * @return
     */
    public static AddAddressRequest initAddAddressRequest( int mAccountId, String pickAddressName,
            String pickAddressPhone, String mCityAddress, String pickAddressDetailName,
            BigDecimal mAddressLongitude, BigDecimal mAddressLangitude, String address_id_one,
            String address_id_two, String address_id_three, String address_id_four, int addressType,
            String currentProviceName, String currentCityName, String currentAreaName ) {
        // Maps form fields onto the new address. The four address_id values become the country,
        // province, city and county in that order, and mAddressLangitude is stored as the
        // latitude.
        AddAddressRequest addOneAddressRequestBean = new AddAddressRequest();
        addOneAddressRequestBean.setAccountId(mAccountId);
        addOneAddressRequestBean.setName(pickAddressName);
        addOneAddressRequestBean.setTelephone(pickAddressPhone);
        addOneAddressRequestBean.setAddress(mCityAddress);
        addOneAddressRequestBean.setDetailAddress(pickAddressDetailName);
        addOneAddressRequestBean.setAddressLongitude(mAddressLongitude);
        addOneAddressRequestBean.setAddressLatitude(mAddressLangitude);
        addOneAddressRequestBean.setCountry(address_id_one);
        addOneAddressRequestBean.setProvince(address_id_two);
        addOneAddressRequestBean.setCity(address_id_three);
        addOneAddressRequestBean.setCounty(address_id_four);
        addOneAddressRequestBean.setAddressType(addressType);
        addOneAddressRequestBean.setProvinceName(currentProviceName);
        addOneAddressRequestBean.setCityName(currentCityName);
        addOneAddressRequestBean.setCountyName(currentAreaName);
        return addOneAddressRequestBean;
    }
    
    /**
     * 删除地址
     * 
     * @param accountId
     * @param ids
     * @return
     */
    public static DeleteAddressRequest initDeleteAddressRequest( int accountId, List<Integer> ids ) {
        // The id list is set with no null or empty check.
        DeleteAddressRequest deleteAnAddressBeanRequestBean = new DeleteAddressRequest();
        deleteAnAddressBeanRequestBean.setAccountId(accountId);
        deleteAnAddressBeanRequestBean.setIds(ids);
        return deleteAnAddressBeanRequestBean;
    }
    
    /**
     * 编辑地址
     * 
     * @param accountId
     * @param id
     * @param name
     * @param telephone
     * @param country
     * @param province
     * @param city
     * @param county
     * @param address
     * @param detailAddress
     * @param defaultAddress
     * @return
     */
    public static EditAddressRequest initEditAddressRequest( int accountId, Integer id, String name,
            String telephone, Integer addressType, String country, String province, String city, String county,
            String address, String detailAddress, boolean defaultAddress, BigDecimal mLocationLongitude,
            BigDecimal mLocationLatitude ) {
        // Unlike the add request, the edit request carries the address id, a boxed address type
        // and the default flag. Every field is set even when null.
        EditAddressRequest editAnAddressBeanRequest = new EditAddressRequest();
        editAnAddressBeanRequest.setAccountId(accountId);
        editAnAddressBeanRequest.setId(id);
        editAnAddressBeanRequest.setName(name);
        editAnAddressBeanRequest.setTelephone(telephone);
        editAnAddressBeanRequest.setAddressType(addressType);
        editAnAddressBeanRequest.setCountry(country);
        editAnAddressBeanRequest.setProvince(province);
        editAnAddressBeanRequest.setCity(city);
        editAnAddressBeanRequest.setCounty(county);
        editAnAddressBeanRequest.setAddress(address);
        editAnAddressBeanRequest.setDetailAddress(detailAddress);
        editAnAddressBeanRequest.setDefaultAddress(defaultAddress);
        editAnAddressBeanRequest.setAddressLongitude(mLocationLongitude);
        editAnAddressBeanRequest.setAddressLatitude(mLocationLatitude);
        return editAnAddressBeanRequest;
    }
    
    /**
     * 抢单申请
     * 
     * @param accountId
     *            接单用户id
     * @param acctUsername
     *            接单用户会员名
     * @param bookbusino
     *            母单号
     * @param status
     *            状态（1.抢单 2.取消）
     * @param realName
     *            接单人真实姓名
     * @return
     */
    public static FollowOrderRequest initFollowOrderTask( int accountId, String acctUsername, String bookbusino,
            int status, String realName ) {
        // Two user names are involved. selfUsername is always the session user, while acctUsername
        // is the one the caller passes. According to the documentation, status 1 grabs the order
        // and 2 cancels.
        FollowOrderRequest req = new FollowOrderRequest();
        req.setAccountId(accountId);
        req.setSelfUsername(AppContext.getInstance().getAccountUserName());
        req.setAcctUsername(acctUsername);
        req.setBookbusino(bookbusino);
        req.setStatus(status);
        req.setRealName(realName);
        return req;
    }
    
    /** 抢单功能，取消申请 **/
    public static CacelBroadcastOrderRequest initCacelBroadcastOrder( int accountId, String acctUsername,
            String bookbusino ) {
        // The cancel and broadcast builders take identical arguments and set the same three
        // fields; only the request type differs.
        CacelBroadcastOrderRequest req = new CacelBroadcastOrderRequest();
        req.setAccountId(accountId);
        req.setAcctUsername(acctUsername);
        req.setBookbusino(bookbusino);
        return req;
    }
    
    /** 抢单功能，广播订单 **/
    public static BroadcastOrderRequest initBroadcastOrder( int accountId, String acctUsername, String bookbusino ) {
        BroadcastOrderRequest req = new BroadcastOrderRequest();
        req.setAccountId(accountId);
        req.setAcctUsername(acctUsername);
        req.setBookbusino(bookbusino);
        return req;
    }
    
    /**
     * 发送验证码请求
     *
     * @param receiverNo
     * @return
     */
    public static SendSmsVerifyCodeReq initSendSmsVerifyCodeRequest( String receiverNo ) {
        // The template value is a fixed literal, so every code sent through this builder uses the
        // same template. Unlike the validation request below, no account id is attached.
        SendSmsVerifyCodeReq sendSmsVerifyCodeReq = new SendSmsVerifyCodeReq();
        // ..设置验证码模板
        sendSmsVerifyCodeReq.setModel("6");
        sendSmsVerifyCodeReq.setReceiveNo(receiverNo);
        
        return sendSmsVerifyCodeReq;
        
    }
    
    /**
     * 验证验证码请求
     *
     * @param tokenId
     *            验证id
     * @param verifyCode
     *            验证码
     * @return
     */
    public static SmsValidateRequest initSmsValidateRequest( String tokenId, String verifyCode ) {
        // Pairs the token id of a sent code with the code the user typed, plus the session account
        // id.
        SmsValidateRequest phoneVerReq = new SmsValidateRequest();
        phoneVerReq.setAccountId(AppContext.getInstance().getAccountId());
        phoneVerReq.setTokenId(tokenId);
        phoneVerReq.setVerifyCode(verifyCode);
        return phoneVerReq;
    }
    
    /** 获取报价请求 **/
    public static GetQuoteRequest initGetQuoteRequest( String fromCountryCode, String fromProvinceCode,
            String fromCityCode, String fromCountyCode, String arriveCountryCode, String arriveProvinceCode,
            String arriveCityCode, String arriveCountyCode, String carType, String carCapacity, String timeLines,
            String quoteType, String volume, String weight, String currency, String itemCode, BigDecimal mileage ) {
        // The location, vehicle, time-limit, volume and weight fields are strings copied
        // unchanged, and only mileage is a BigDecimal. Each setter fills its own field, so their
        // order does not matter.
        GetQuoteRequest req = new GetQuoteRequest();
        req.setAccountId(AppContext.getInstance().getAccountId());
        // ..产品代码
        req.setItemCode(itemCode);
        // ..起始仓库国家
        req.setFromCountryCode(fromCountryCode);
        // ..起始仓库省
        req.setFromProvinceCode(fromProvinceCode);
        // ..起始仓库城市
        req.setFromCityCode(fromCityCode);
        // ..起始仓库郡/县
        req.setFromCountyCode(fromCountyCode);
        // ..到达仓库郡/县
        req.setArriveCountyCode(arriveCountyCode);
        // ..到达仓库国家
        req.setArriveCountryCode(arriveCountryCode);
        // ..到达仓库省
        req.setArriveProvinceCode(arriveProvinceCode);
        // ..到达仓库城市
        req.setArriveCityCode(arriveCityCode);
        // ..车型
        req.setCarType(carType);
        // ..车容量
        req.setCarCapacity(carCapacity);
        // ..时效
        req.setTimeLines(timeLines);
        // ..报价类型
        req.setQuoteType(quoteType);
        // ..体积
        req.setVolume(volume);
        // ..重量（公斤）
        req.setWeight(weight);
        // ..币种
        req.setCurrency(currency);
        // ..英里,距离
        req.setMileage(mileage);
        return req;
    }
    
    /**
     * 通联在线支付初始化请求参数
     * 
     * @param allOrderInfoBean
     * @return
     */
    public static PayForAllinpayAtMobileReq initPayForAllinpayAtMobileReq( List<OrderInfoBean> allOrderInfoBean ) {
        // Wraps the caller's order list for the mobile payment request. No account data is added,
        // and the list is not checked here.
        PayForAllinpayAtMobileReq payForAllinpayAtMobileReq = new PayForAllinpayAtMobileReq();
        payForAllinpayAtMobileReq.setAllOrderInfoBean(allOrderInfoBean);
        return payForAllinpayAtMobileReq;
    }
    
    /**
     * 获取保险单号请求
     * 
     * @param unitCode
     * @param applyNo
     * @param applyEndOrseNo
     * @param busiBookNo
     * @return
     */
    public static GetPolicyRequest initPolicyReq( String unitCode, String applyNo, String applyEndOrseNo,
            String busiBookNo ) {
        // The policy lookup combines the session name and account id with the four identifiers,
        // which are copied as given.
        GetPolicyRequest req = new GetPolicyRequest();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        // ..投保详情列表
        req.setApplyEndOrseNo(applyEndOrseNo);
        // ..计划书编号
        req.setApplyNo(applyNo);
        // ..公司节点
        req.setUnitCode(unitCode);
        // ..母单号
        req.setBusiBookNo(busiBookNo);
        return req;
    }
    
    /** 拨打电话请求 **/
    public static AddCallInfoReq initAddCallInfoReq( String answerTel, Integer answerUserId, String answerUser,
            Integer talkTime ) {
        // Records a call made by the logged-in user. The caller's phone comes from the session
        // user bean, and the creation time is the device clock at build time formatted by
        // DateUtils.date2Str. callFrom and phoneType are set to 1 for every record built here.
        AddCallInfoReq req = new AddCallInfoReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setCreateDate(DateUtils.date2Str(new Date()));
        req.setCreateTel(AppContext.getInstance().getUserBean().getTelephone());
        req.setAnswerUserId(answerUserId);
        req.setAnswerUser(answerUser);
        req.setAnswerTel(answerTel);
        req.setCallFrom(1);
        req.setPhoneType(1);
        req.setTalkTime(talkTime);
        return req;
    }
    
    /** 获取配送员，门店关系 **/
    public static GetBusinessRelationRequest initBusinessRelationRequest( Integer startRecord, Integer pageSize ) {
        // The paging values are boxed and passed through unchecked, so a null start or size is
        // allowed here.
        GetBusinessRelationRequest request = new GetBusinessRelationRequest();
        request.setStartRecord(startRecord);
        request.setPageSize(pageSize);
        request.setAccountId(AppContext.getInstance().getAccountId());
        return request;
    }

    /** 确认报价单（快递-快递、快递-零担） **/
    public static ConfirmQuoteRequest initConfirmQuoteRequest(ConfirmQuoteEvent confirmQuoteEvent) {
        // Copies the order id, book number and product type from the event, then adds the session
        // name and account id. The event must be non-null because its getters are called directly.
        ConfirmQuoteRequest request = new ConfirmQuoteRequest();
        request.setOrderId(confirmQuoteEvent.getOrderId());
        request.setBusiBookNo(confirmQuoteEvent.getBusiBookNo());
        request.setProductType(confirmQuoteEvent.getProductType());
        request.setAcctUsername(AppContext.getInstance().getAccountUserName());
        request.setAccountId(AppContext.getInstance().getAccountId());
        return request;
    }

	/** 确认下单（报价下单：快递-快递、快递-零担） **/
    public static ConfirmRetrieveRequest initConfirmRetrieveRequest(ConfirmRetrieveEvent confirmRetrieveEvent) {
        // Confirmation needs only the book number from the event plus the session name and account
        // id, so the event must be non-null.
        ConfirmRetrieveRequest request = new ConfirmRetrieveRequest();
        request.setBusiBookNo(confirmRetrieveEvent.getBusiBookNo());
        request.setAcctUsername(AppContext.getInstance().getAccountUserName());
        request.setAccountId(AppContext.getInstance().getAccountId());
        return request;
    }


    /** 取消订单（发布、接单取消申请, 报价、确认报价取消:快递-快递、快递-零担） **/
    public static CancelOrderRequest initCancelOrderRequest(String productType,
															String busiBookNo, Integer orderId, String reason) {
		// Same field set as initCancelOrderForKDZSRequest, built as a CancelOrderRequest for the
		// publish, accept, quote and confirmed-quote cancellations its documentation lists.
		CancelOrderRequest request = new CancelOrderRequest();
		request.setProductType(productType);
		request.setBusiBookNo(busiBookNo);
		request.setOrderId(orderId);
		request.setReason(reason);
		request.setAcctUsername(AppContext.getInstance().getAccountUserName());
		request.setAccountId(AppContext.getInstance().getAccountId());
		return request;
	}
}
