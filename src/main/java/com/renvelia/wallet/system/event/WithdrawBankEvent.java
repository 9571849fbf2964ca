/*
 * Pairs a FindAllBaAuthedByCodeBean with an int position, both given to the constructor and
 * changeable through setters.
 */
package com.renvelia.wallet.system.event;

import com.renvelia.wallet.system.model.FindAllBaAuthedByCodeBean;

/**
 * 选中的历史提现账户
 */
public class WithdrawBankEvent {

    private FindAllBaAuthedByCodeBean bean;

    /**
     * Stored as passed with no range check; a receiver using it as a list index must confirm it is
     * still in range, e.g. position 3 against a list now of size 3 is out of bounds.
     */
    private int position;

    public FindAllBaAuthedByCodeBean getBean() {
        return bean;
    }

    public void setBean(FindAllBaAuthedByCodeBean bean) {
        this.bean = bean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public WithdrawBankEvent(FindAllBaAuthedByCodeBean bean, int position) {
        this.bean = bean;
        this.position = position;
    }
}
