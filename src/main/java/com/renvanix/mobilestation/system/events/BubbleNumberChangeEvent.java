package com.renvanix.mobilestation.system.events;

/*订单角标数量发生改变通知事件*/
public class BubbleNumberChangeEvent {
}
