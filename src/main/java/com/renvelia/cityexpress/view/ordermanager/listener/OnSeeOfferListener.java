/*
 * Callback through which a view asks to see the offer for purchaseId.
 */
package com.renvelia.cityexpress.view.ordermanager.listener;

public interface OnSeeOfferListener {

    void seeOffer(int purchaseId);
}
