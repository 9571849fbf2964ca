/*
 * Turns a button press on an order card into the matching screen or bus event. MiOrderEvent names
 * each action and supplies its button label. The nested listener classes receive an event together
 * with the order bean it was pressed for. MiOrderOperation switches on the event and does one of
 * four things: starts an activity with extras built from the bean, shows a reused bottom sheet,
 * hands the order to a take-order helper, or posts an OrderStatusChangeEvent or CancelOrderEvent
 * on the default EventBus. The Context held by the base class is what every intent, dialog and
 * helper is built from.
 */
package com.renvelia.tcstation.view.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.common.DeliverGoodsBean;
import com.renvelia.order.system.events.CancelOrderEvent;
import com.renvelia.system.common.bean.DeliveryVerifyBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.utils.DeliveryVerifyUtils;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.system.network.response.TakeOrderListRes;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.tcstation.view.order.activity.RefuseAssignOrderActivity;
import com.renvelia.tcstation.view.ordermanager.activity.BroadcastBiddingActivity;
import com.renvelia.tcstation.view.ordermanager.activity.DesignatedFleetActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.RefuseOrderActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserInfoOrderDetailActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.tcstation.view.scan.ScanActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiActionManager {

    /**
     * For TAKE_ORDER and ACCEPT_ORDER this is cast to BaseAppActivity, so a listener that receives
     * those events must be created with such an activity.
     */
    protected Context mContext;

    /**
     * Resolves a string through the application-wide context rather than mContext, because enum
     * constants are built statically before any listener instance exists.
     */
    private static String getString(@StringRes int resId) {
        return AppContext.getInstance().getContext().getString(resId);
    }

    /**
     * Private, so only the nested listener classes can extend and instantiate it; callers create
     * MiOrderCenter or MiOrderOperation instead.
     */
    private MiActionManager(Context context) {
        mContext = context;
    }

    /**
     * Each constant carries its button label, read from resources once when the enum class is
     * first loaded. AppContext must already hold a context by then, and the labels stay in the
     * language active at that moment.
     */
    public enum MiOrderEvent {
        /*
         * 接单
         */
        TAKE_ORDER(getString(R.string.cityexpress_cmd_take)),
        /*
         * 接受
         */
        ACCEPT_ORDER(getString(R.string.cityexpress_cmd_accept)),
        /*
         * 拒绝
         */
        REFUSE_ORDER(getString(R.string.cityexpress_cmd_refuse)),
        /*
         * 派车
         */
        DISPATCH_ONE(getString(R.string.cmd_dispatch)),//待车送揽
        /**
         * Shares its label with DISPATCH_ONE; the two differ only by constant, which picks the
         * BATCH extra in MiOrderOperation.
         */
        DISPATCH_TWO(getString(R.string.cmd_dispatch)),//派送
        /*
         * 取消订单
         */
        CANCEL_ORDER(getString(R.string.cmd_cancel_order)),
        /*
         * 取消报价
         */
        CANCEL_QUOTE_ORDER(getString(R.string.cmd_cancel_order_bidding)),
        /*
         * 收货
         */
        RECEIVE_MI(getString(R.string.cmd_receive)),// 我方
        /**
         * Same label as RECEIVE_MI; MiOrderOperation builds a different detail bundle for each.
         */
        RECEIVE(getString(R.string.cmd_receive)),// 非我方
        /**
         * 修改网点
         */
        MODIFY_LINE(getString(R.string.cmd_modify_line)),
        /**
         * 配载派车
         */
        SEND_CAR(getString(R.string.cmd_send_car)),
        /**
         * 广播竞价
         */
        BROADCAST_BIDDING(getString(R.string.cmd_broadcast_bidding)),
        /**
         * 指定车队
         */
        DESIGNATED_FLEET(getString(R.string.designated_fleet_txt)),
        /*
         * 本地交接
         */
        LOCAL_HANDOVER(getString(R.string.cmd_local_handover)),
        /*
         * 重新派车
         */
        RE_DISPATCH(getString(R.string.cmd_re_dispatch)),
        /*
         * 查看待派车详情
         */
        LOOK_DISPATCH_STATE(getString(R.string.cmd_look_dispatch_state)),
        /*
         * 分拣入库
         */
        SORTING_LIBRARY(getString(R.string.sorting_library)),
        /*
         * 协助申请
         */
        ASSISTANCE_APPLY(getString(R.string.cmd_assistance_apply)),
        /**
         * 完成
         */
        FINISHED(getString(R.string.cmd_finished)),
        /*
         * 取消完成
         */
        CANCEL_FINISH(getString(R.string.cmd_cancel_finish)),
        /*
         *拒绝完成
         */
        REFUSE_FINISH(getString(R.string.cmd_refuse_finish)),
        /*
         *自取自送
         */
        GET_GOODS_MYSELF(getString(R.string.cmd_delivery_verify)),
        /*
         * 确认报价
         */
        CONFIRM_QUOTE(getString(R.string.confirm_quote)),

        ;

        /**
         * Localized label shown on the button, separate from Enum's own name(), which still
         * returns the constant identifier.
         */
        private String name;

        MiOrderEvent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class MiOrderCenter extends MiActionManager implements MiBtnOpsAdapter.OnMiOrderEventListener<TakeOrderListRes> {

        public MiOrderCenter(Context context) {
            super(context);
        }

        @Override
        public void onMiOrderEvent(MiOrderEvent event, TakeOrderListRes bean) {
            switch (event) {

                case TAKE_ORDER:
                    break;

                case ACCEPT_ORDER:
                    break;

                case REFUSE_ORDER:
                    break;

            }
        }
    }

    /**
     * Handles events from order cards carrying MobileUserOrderListBeanEx. The dialog, its view and
     * the take-order helper are created on first need and reused for later events on the same
     * instance.
     */
    public static class MiOrderOperation extends MiActionManager implements MiBtnOpsAdapter.OnMiOrderEventListener<MobileUserOrderListBeanEx> {

        private BottomSheetDialog mDialog;
        private View mView;
        private TakeOrderManager mTakeOrderManager;

        public MiOrderOperation(Context context) {
            super(context);
        }

        @Override
        public void onMiOrderEvent(MiOrderEvent event, MobileUserOrderListBeanEx bean) {
            switch (event) {

                // Has no body and falls through, so take and accept run the same take-order call.
                case TAKE_ORDER:

                case ACCEPT_ORDER:

                    // Created once and reused; its completion callback posts an
                    // OrderStatusChangeEvent with status 5 on the default bus.
                    if (mTakeOrderManager == null) {
                        mTakeOrderManager = new TakeOrderManager((BaseAppActivity) mContext);
                        mTakeOrderManager.setOnTakeOrderListener(() -> {
                            OrderStatusChangeEvent orderEvent = new OrderStatusChangeEvent();
                            orderEvent.setOrderStatus(5);
                            EventBus.getDefault().post(orderEvent);
                        });
                    }
                    // The predicted value is passed as a string along with its currency; the other
                    // arguments are read straight from the bean.
                    mTakeOrderManager.takeOrder(bean.getOrderId(), bean.getBusiBookNo(), bean.getDispatchId(), bean.getOrderFrom(), String.valueOf(bean.getPredictValue()), bean.getCurrency());
                    break;

                case REFUSE_ORDER:
                    Intent intent = new Intent(mContext, RefuseAssignOrderActivity.class);
                    // Opens the refuse screen in single-order mode with the identifiers of this
                    // one assignment.
                    Bundle bundle = RefuseAssignOrderActivity.makeBundle("model_single", bean.getOrderId(),
                            bean.getBusiBookNo(), bean.getOrderFrom(), bean.getDispatchId(), bean.getScheducarno());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;

                case DISPATCH_ONE:
                case DISPATCH_TWO:
                    // The dispatch screen receives the order wrapped in a one-element list under
                    // mobileUserOrderList; ArrayList is Serializable, which lets it go through
                    // putExtra.
                    List<MobileUserOrderListBeanEx> dispatchOrderList = new ArrayList<>();
                    dispatchOrderList.add(bean);
                    intent = new Intent(mContext, UserOrderPendingDispatchActivity.class);
                    intent.putExtra("mobileUserOrderList", (Serializable) dispatchOrderList);
                    // DISPATCH_ONE sends BATCH 8 and DISPATCH_TWO sends 256.
                    intent.putExtra("BATCH", event == MiOrderEvent.DISPATCH_ONE ? 8 : 256);
                    mContext.startActivity(intent);
                    break;

                case CANCEL_ORDER:
                    // Reuses the intent variable declared in the REFUSE_ORDER case, since all
                    // cases share one switch scope; optionType 1 goes with the order id and book
                    // number.
                    intent = new Intent(mContext, RefuseOrderActivity.class);
                    intent.putExtra("ORDER_ID", bean.getOrderId());
                    intent.putExtra("busiBookNo", bean.getBusiBookNo());
                    intent.putExtra("optionType", 1);
                    mContext.startActivity(intent);
                    break;

                case RECEIVE_MI:
                case RECEIVE:
                    // The target screen depends first on orderStyle, then on the start and
                    // destination locus pair, and then on busiCtrl or orderFrom.
                    String startLocus = bean.getStartLocus();
                    String destnLocus = bean.getDestnLocus();

                    // orderStyle 为 2 时跳转至扫描页面
                    if (bean.getOrderStyle() == 2) {
                        intent = new Intent(mContext, ScanActivity.class);
                        intent.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
                        mContext.startActivity(intent);
                        // Returns instead of breaking; nothing follows the switch, so the effect
                        // is the same.
                        return;
                    }

                    // Only two locus pairs are handled. Any other pair, or POP to M with busiCtrl
                    // other than 1 or 26, starts nothing.
                    if ("POP".equals(startLocus) && "M".equals(destnLocus)) {
                        if (bean.getBusiCtrl() == 1) {
                            intent = new Intent(mContext, OrderManagerDetailActivity.class);
                            // RECEIVE_MI adds a third argument, 4, to the detail bundle, while
                            // RECEIVE uses the two-argument form; both pass 1 as the second
                            // argument.
                            intent.putExtras(event == MiOrderEvent.RECEIVE_MI ?
                                    OrderManagerDetailActivity.makeTopBundle(bean, 1, 4) :
                                    OrderManagerDetailActivity.makeTopBundle(bean, 1));
                            mContext.startActivity(intent);
                        } else if (bean.getBusiCtrl() == 26) {
                            // 逻辑分拣
                            intent = new Intent(mContext, ScanActivity.class);
                            intent.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
                            mContext.startActivity(intent);
                        }
                    } else if ("M".equals(startLocus) && "POD".equals(destnLocus)) {
                        // For M to POD, orders with orderFrom 4 open the detail screen and every
                        // other source goes to the receipt scan.
                        if (bean.getOrderFrom() == 4) {
                            intent = new Intent(mContext, OrderManagerDetailActivity.class);
                            intent.putExtras(event == MiOrderEvent.RECEIVE_MI ?
                                    OrderManagerDetailActivity.makeTopBundle(bean, 1, 4) :
                                    OrderManagerDetailActivity.makeTopBundle(bean, 1));
                            mContext.startActivity(intent);
                        } else {
                            intent = new Intent(mContext, ScanActivity.class);
                            intent.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
                            mContext.startActivity(intent);
                        }
                    }
                    break;

                case MODIFY_LINE:

                    // The bottom sheet and its view are inflated once and kept. The listeners
                    // below are set again on each call so they act on the current bean.
                    if (mDialog == null) {
                        mDialog = new BottomSheetDialog(mContext);
                        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_modify_line, null);
                        mDialog.setContentView(mView);
                    }
                    View tvNextLine = mView.findViewById(R.id.tv_one);
                    View tvHisLine = mView.findViewById(R.id.tv_two);

                    // When lastStationFlag is 1, the next-line option is disabled and gets no new
                    // listener. Otherwise it closes the sheet and opens the dispatch screen with
                    // BATCH 16.
                    if (bean.getLastStationFlag() == 1) {
                        tvNextLine.setEnabled(false);
                    } else {
                        tvNextLine.setEnabled(true);
                        tvNextLine.setOnClickListener(v -> {
                            mDialog.dismiss();
                            List<MobileUserOrderListBeanEx> mobileUserOrderList = new ArrayList<>();
                            mobileUserOrderList.add(bean);
                            Intent toIntent = new Intent(mContext, UserOrderPendingDispatchActivity.class);
                            toIntent.putExtra("mobileUserOrderList", (Serializable) mobileUserOrderList);
                            toIntent.putExtra("BATCH", 16);
                            mContext.startActivity(toIntent);
                        });
                    }
                    // The other option posts status 30 with the order id instead of opening a
                    // screen.
                    tvHisLine.setOnClickListener(view1 -> {
                        mDialog.dismiss();
                        OrderStatusChangeEvent orderEvent = new OrderStatusChangeEvent();
                        orderEvent.setOrderId(bean.getOrderId());
                        orderEvent.setOrderStatus(30);
                        EventBus.getDefault().post(orderEvent);
                    });
                    mDialog.show();
                    break;

                case SEND_CAR:
                    // Unlike the dispatch cases, this posts the one-element order list with status
                    // 19 on the bus rather than starting an activity itself.
                    List<MobileUserOrderListBeanEx> mobileUserOrderList = new ArrayList<>();
                    mobileUserOrderList.add(bean);
                    OrderStatusChangeEvent orderEvent = new OrderStatusChangeEvent();
                    orderEvent.setMobileOrderList(mobileUserOrderList);
                    orderEvent.setOrderStatus(19);
                    EventBus.getDefault().post(orderEvent);
                    break;

                case BROADCAST_BIDDING://广播竞价

                case DESIGNATED_FLEET://派车

                    // Both cases send the same DeliverGoodsBean, built from the destination
                    // contact, address, phone and both coordinate pairs; only the target activity
                    // and the goods type differ.
                    Intent goodsIntent = new Intent(mContext, event == MiOrderEvent.BROADCAST_BIDDING ? BroadcastBiddingActivity.class : DesignatedFleetActivity.class);
                    DeliverGoodsBean deliverGoodsBean = new DeliverGoodsBean();
                    deliverGoodsBean.setReceiverName(bean.getDestLinkMan());
                    deliverGoodsBean.setReceiverAddress(bean.getDestAddress());
                    deliverGoodsBean.setReceiverPhone(bean.getDestTel());
                    deliverGoodsBean.setOrderId(bean.getOrderId());
                    // 订单的起始经纬度
                    deliverGoodsBean.setStartLatitude(bean.getStartLatitude());
                    deliverGoodsBean.setStartLongitude(bean.getStartLongitude());
                    // 订单目的经纬度
                    deliverGoodsBean.setDestLatitude(bean.getDestLatitude());
                    deliverGoodsBean.setDestLongitude(bean.getDestLongitude());
                    // Goods type is 1 for broadcast bidding and 3 for a designated fleet.
                    deliverGoodsBean.setDeliverGoodsType(event == MiOrderEvent.BROADCAST_BIDDING ? 1 : 3);
                    goodsIntent.putExtra("order_data", deliverGoodsBean);
                    mContext.startActivity(goodsIntent);
                    break;

                case LOCAL_HANDOVER:

                    // Reassigns the event variable declared in SEND_CAR and posts status 24 with
                    // only the order id set.
                    orderEvent = new OrderStatusChangeEvent();
                    orderEvent.setOrderId(bean.getOrderId());
                    orderEvent.setOrderStatus(24);
                    EventBus.getDefault().post(orderEvent);
                    break;

                case RE_DISPATCH:

                    // Unlike the other dispatch paths, this passes the single bean under
                    // mobileUserOrder with BATCH 1 rather than a list.
                    intent = new Intent(mContext, UserOrderPendingDispatchActivity.class);
                    intent.putExtra("mobileUserOrder", bean);
                    intent.putExtra("BATCH", 1);
                    mContext.startActivity(intent);
                    break;

                case LOOK_DISPATCH_STATE:

                    intent = new Intent(mContext, UserInfoOrderDetailActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    mContext.startActivity(intent);
                    break;

                case SORTING_LIBRARY:
                    // 逻辑分拣入库
                    intent = new Intent(mContext, ScanActivity.class);
                    // Same scan screen as receiving, but opened with LIBRARY_SCAN_CODE instead of
                    // RECEIPT_SCAN_CODE.
                    intent.putExtra("id", ScanActivity.LIBRARY_SCAN_CODE);
                    mContext.startActivity(intent);
                    break;

                case ASSISTANCE_APPLY:
                    break;

                case FINISHED:

                    break;

                case CANCEL_FINISH:

                    break;

                case REFUSE_FINISH:

                    break;
                case GET_GOODS_MYSELF:
                    // Collect-delivery orders and orders with payType 1 open the detail screen,
                    // and the break inside the if skips the verification code below.
                    if (bean.isCollectDelivery() || bean.getPayType() == 1) {
                        Intent verifyIntent = new Intent(mContext, OrderManagerDetailActivity.class);
                        // Collect delivery alone gives tab index 5, payType 1 alone gives 0 | 6 =
                        // 6, and both give 5 | 6 = 7.
                        int topTabIndex = bean.isCollectDelivery() ? 5 : 0;
                        topTabIndex = bean.getPayType() == 1 ? topTabIndex | 6 : topTabIndex;
                        verifyIntent.putExtras(OrderManagerDetailActivity.makeTopBundle(bean, topTabIndex));
                        mContext.startActivity(verifyIntent);
                        break;
                    }
                    // All other orders are copied into a DeliveryVerifyBean and passed to
                    // DeliveryVerifyUtils.tckdm. The destination coordinates become latitude and
                    // longitude, and the destination phone becomes phoneTel.
                    DeliveryVerifyBean verifyBean = new DeliveryVerifyBean();
                    verifyBean.setBusiBookNo(bean.getBusiBookNo());
                    verifyBean.setDestnLocus(bean.getDestnLocus());
                    verifyBean.setLatitude(bean.getDestLatitude());
                    verifyBean.setLongitude(bean.getDestLongitude());
                    verifyBean.setOrderFrom(bean.getOrderFrom());
                    verifyBean.setOrderId(bean.getOrderId());
                    verifyBean.setOrderStyle(bean.getOrderStyle());
                    verifyBean.setPhoneTel(bean.getDestTel());
                    verifyBean.setProductType(bean.getProductType());
                    verifyBean.setScheducarno(bean.getScheducarno());
                    verifyBean.setSubOrderList(bean.getSubOrderList());
                    verifyBean.setTempCneeCustLinkTel(bean.getTempCneeCustLinkTel());
                    DeliveryVerifyUtils.tckdm(mContext, verifyBean);
                    break;
                case CONFIRM_QUOTE: //确认报价
                    // Posts status 22 with the order id.
                    orderEvent = new OrderStatusChangeEvent();
                    orderEvent.setOrderId(bean.getOrderId());
                    orderEvent.setOrderStatus(22);
                    EventBus.getDefault().post(orderEvent);
                    break;
                case CANCEL_QUOTE_ORDER: // 取消报价
                    // Uses a separate CancelOrderEvent carrying the book number, order id and
                    // product type, rather than an OrderStatusChangeEvent.
                    CancelOrderEvent cancelOrderEvent = new CancelOrderEvent();
                    cancelOrderEvent.setBusiBookNo(bean.getBusiBookNo());
                    cancelOrderEvent.setOrderId(bean.getOrderId());
                    cancelOrderEvent.setProductType(bean.getProductType());
                    EventBus.getDefault().post(cancelOrderEvent);
                    break;
                // Events without a case end here and do nothing.
                default:
                    break;

            }
        }
    }

}
