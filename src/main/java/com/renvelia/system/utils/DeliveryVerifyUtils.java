/*
 * Checks whether a delivery can be confirmed and, if so, posts an OrderStatusChangeEvent on the
 * default EventBus for subscribers elsewhere to act on. Each of the three entry points reads a
 * DeliveryVerifyBean. Each one stops with a toast when DistanceUtils.limit reports the device is
 * too far from the stored coordinates, or when the consignee phone is empty. Otherwise it picks a
 * numeric order status from whether either phone is a mobile number. tckd and tcys also require
 * the destination locus to be "POD" for the phone branch, while tckdm skips that check and uses a
 * different pair of statuses.
 */
package com.renvelia.system.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.order.MobileScheduSubOrder;
import com.renvelia.system.common.bean.DeliveryVerifyBean;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 送货verify辅助类
 */

public class DeliveryVerifyUtils {

    /**
     * 确认送货
     */
    public static void tckd(Context context, DeliveryVerifyBean deliveryBean) {
        //判断距离是否在允许范围内
        if (DistanceUtils.limit(context, deliveryBean.getLatitude(), deliveryBean.getLongitude())) {
            // Distance is checked before the phone here, while tckdm checks them in the reverse
            // order, so when both fail the toast shown differs between the methods.
            ToastUtils.toastShort(R.string.cmd_not_delivery_tip);
            return;
        }
        String phoneTel = deliveryBean.getPhoneTel();
        if (TextUtils.isEmpty(phoneTel)) {
            ToastUtils.toastShort("\u6536\u4ef6\u4eba\u53f7\u7801\u4e3a\u7a7a\uff0c\u4e0d\u80fd\u786e\u8ba4\u6536\u8d27\uff01");
            return;
        }
        String standbyPhone = deliveryBean.getTempCneeCustLinkTel();
        //是否是手机号
        final OrderStatusChangeEvent event = new OrderStatusChangeEvent();
        // Because && binds tighter than ||, this reads as (no usable mobile number) || (locus is
        // not "POD"). Status 18 is chosen when phoneTel is not a mobile number and the standby
        // phone is empty or not mobile, or whenever the locus differs from "POD". E.g. a mobile
        // phoneTel with locus "POD" takes the else branch and gets 16, while the same phone with
        // any other locus still gets 18.
        if (!StringUtils.isMobileNO(phoneTel) && (TextUtils.isEmpty(standbyPhone) || !StringUtils.isMobileNO(standbyPhone))
                || !"POD".equals(deliveryBean.getDestnLocus())) {
            event.setOrderStatus(18);
        } else {
            //获取子定单号
            List<MobileScheduSubOrder> lstOrderDetail = deliveryBean.getSubOrderList();
            // Only the first sub order's number is sent, and only when a schedule car number
            // exists and the list has at least one entry; otherwise the field stays unset.
            if (deliveryBean.getScheducarno() != null && lstOrderDetail != null && !lstOrderDetail.isEmpty()) {
                event.setSubBusiBookNo(lstOrderDetail.get(0).getSubBusiBookNo());
            }
            event.setOrderStatus(16);
            event.setPhone(phoneTel);
            event.setStandbyPhone(standbyPhone);
            event.setProductType(deliveryBean.getProductType());
        }
        // These identifiers are copied on both branches, so subscribers receive them whichever
        // status was chosen.
        event.setBusiBookNo(deliveryBean.getBusiBookNo());
        event.setScheducarno(deliveryBean.getScheducarno());
        event.setOrderId(deliveryBean.getOrderId());
        event.setOrderFrom(deliveryBean.getOrderFrom());
        event.setOrderStyle(deliveryBean.getOrderStyle());
        // This method changes no order state itself; the status change happens in whatever
        // EventBus subscribers receive the event.
        EventBus.getDefault().post(event);
    }

    /**
     * 确认送货(不校验目的地类型)
     */
    public static void tckdm(Context context, DeliveryVerifyBean deliveryBean) {
        // Unlike tckd, the empty-phone check runs before the distance check, and there is no
        // destination-locus condition.
        String phoneTel = deliveryBean.getPhoneTel();
        if (TextUtils.isEmpty(phoneTel)) {
            ToastUtils.toastShort("\u6536\u4ef6\u4eba\u53f7\u7801\u4e3a\u7a7a\uff0c\u4e0d\u80fd\u786e\u8ba4\u6536\u8d27\uff01");
            return;
        }
        //判断距离是否在允许范围内
        if (DistanceUtils.limit(context, deliveryBean.getLatitude(), deliveryBean.getLongitude())) {
            ToastUtils.toastShort(R.string.cmd_not_delivery_tip);
            return;
        }
        String standbyPhone = deliveryBean.getTempCneeCustLinkTel();
        //是否是手机号
        final OrderStatusChangeEvent event = new OrderStatusChangeEvent();
        event.setOrderId(deliveryBean.getOrderId());
        event.setBusiBookNo(deliveryBean.getBusiBookNo());
        // This is the same mobile test as in tckd without the locus term. It gives 9 when neither
        // phone is a mobile number; otherwise it gives 14 with both phones and the product type
        // attached. Schedule car number, order source and order style are never set on this event.
        if (!StringUtils.isMobileNO(phoneTel) && (TextUtils.isEmpty(standbyPhone) || !StringUtils.isMobileNO(standbyPhone))) {
            event.setOrderStatus(9);
        } else {
            event.setOrderStatus(14);
            event.setPhone(phoneTel);
            event.setStandbyPhone(standbyPhone);
            event.setProductType(deliveryBean.getProductType());
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 确认送货
     */
    public static void tcys(Context context, DeliveryVerifyBean deliveryBean) {
        //判断距离是否在允许范围内
        if (DistanceUtils.limit(context, deliveryBean.getLatitude(), deliveryBean.getLongitude())) {
            ToastUtils.toastShort(R.string.cmd_not_delivery_tip);
            return;
        }
        String phoneTel = deliveryBean.getPhoneTel();
        if (TextUtils.isEmpty(phoneTel)) {
            ToastUtils.toastShort("\u6536\u4ef6\u4eba\u53f7\u7801\u4e3a\u7a7a\uff0c\u4e0d\u80fd\u786e\u8ba4\u6536\u8d27\uff01");
            return;
        }
        String standbyPhone = deliveryBean.getTempCneeCustLinkTel();
        //是否是手机号
        final OrderStatusChangeEvent event = new OrderStatusChangeEvent();
        // The branching is the same as in tckd: 18 when there is no usable mobile number or the
        // locus is not "POD", otherwise 16.
        if (!StringUtils.isMobileNO(phoneTel) && (TextUtils.isEmpty(standbyPhone) || !StringUtils.isMobileNO(standbyPhone))
                || !"POD".equals(deliveryBean.getDestnLocus())) {
            event.setOrderStatus(18);
        } else {
            //获取子定单号
            List<MobileScheduSubOrder> lstOrderDetail = deliveryBean.getSubOrderList();
            if (deliveryBean.getScheducarno() != null && lstOrderDetail != null && !lstOrderDetail.isEmpty()) {
                event.setSubBusiBookNo(lstOrderDetail.get(0).getSubBusiBookNo());
            }
            event.setOrderStatus(16);
            event.setProductType(deliveryBean.getProductType());
            event.setPhone(phoneTel);
            event.setStandbyPhone(standbyPhone);
        }
        // Unlike tckd, order style is not copied onto the event here.
        event.setBusiBookNo(deliveryBean.getBusiBookNo());
        event.setScheducarno(deliveryBean.getScheducarno());
        event.setOrderId(deliveryBean.getOrderId());
        event.setOrderFrom(deliveryBean.getOrderFrom());
        EventBus.getDefault().post(event);
    }

}
