/*
 * Event with no fields, so its class alone identifies it.
 */
package com.renvelia.wallet.system.event;

public class HeiFuMarketEvent {
    public HeiFuMarketEvent() {
    }
}
