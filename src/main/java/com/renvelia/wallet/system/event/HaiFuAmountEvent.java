/*
 * Carries one BigDecimal amount, given at construction and replaceable by setAmount; there is no
 * no-argument constructor, so an amount (possibly null) must always be supplied.
 */
package com.renvelia.wallet.system.event;

import java.math.BigDecimal;

/**
 * 海付券总额
 */
public class HaiFuAmountEvent {

    private BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public HaiFuAmountEvent(BigDecimal amount) {
        this.amount = amount;
    }
}
