/*
 * Event payload that carries one HeilPayBean. The constructor and the setter store the reference
 * as given, and the getter returns it.
 */
package com.renvelia.wallet.system.event;

import com.renvelia.wallet.system.model.payment.HeilPayBean;

public class HaiFuDonationEvent {
    private HeilPayBean heilPayBean;

    public HaiFuDonationEvent(HeilPayBean heilPayBean) {
        this.heilPayBean = heilPayBean;
    }

    public HeilPayBean getHeilPayBean() {
        return heilPayBean;
    }

    public void setHeilPayBean(HeilPayBean heilPayBean) {
        this.heilPayBean = heilPayBean;
    }
}
