/*
 * Paged response whose data is a list of ValidBean entries. getGroupData wraps any such list in
 * selectable GroupValidBean items and keeps the result in groupData. groupData has no setter, so
 * only getGroupData ever assigns it.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.wallet.system.model.payment.GroupValidBean;
import com.renvelia.wallet.system.model.payment.ValidBean;

import java.util.ArrayList;
import java.util.List;

public class QueryAllValidBillMstRes extends BaseResPageBean {
    private static final long serialVersionUID = -5327872762900326575L;
    private List<ValidBean> data;
    private List<GroupValidBean> groupData;

    public List<ValidBean> getData() {
        return data;
    }

    public void setData(List<ValidBean> data) {
        this.data = data;
    }

    /**
     * 对爱心票列表数据重新封装，增加选中的状态属性
     */
    public List<GroupValidBean> getGroupData(List<ValidBean> data) {
        // Each call replaces groupData with a fresh list, so wrappers and selection states from an
        // earlier call are dropped. The list is built from the argument, not from the data field.
        groupData = new ArrayList<GroupValidBean>();
        // Null or empty input gives an empty list, never null.
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                GroupValidBean groupValidBean = new GroupValidBean();
                // Every wrapper starts unselected. For example, three ValidBean items give three
                // GroupValidBean entries in the same order, each with isChoosed false.
                groupValidBean.setIsChoosed(false);
                groupValidBean.setValidBean(data.get(i));
                groupData.add(groupValidBean);
            }
        }
        return groupData;

    }

}
