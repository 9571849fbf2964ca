package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.AgencyOrderListInfo;

import java.util.List;

/**
 * <pre>
 *     class description:代办订单列表返回 
 * </pre>
 */
public class AgencyOrderListRes extends BaseResPageBean {
	
	/**
	 * Same serialVersionUID as QuoteInfoRes; the two are separate classes, so this does not clash.
	 */
	private static final long serialVersionUID = -7407121506088166825L;

    /**
     * 返回列表
     */
    private List<AgencyOrderListInfo> data;
    
    public AgencyOrderListRes() {
    }
    
    /**
    * 返回列表
    * 
    * @return the data
    */
    public List<AgencyOrderListInfo> getData() {
    	return data;
    }
    
    /**
     * 返回列表
     * 
     * @param data the data to set
     */
    public void setData(List<AgencyOrderListInfo> data) {
    	this.data = data;
    }
	
    

}
