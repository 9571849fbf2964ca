/*
 * Wraps a single GiPoint behind a getter and a setter; the point stays null until setGiPoint is
 * called.
 */
package com.renvelia.order.system.bean;

import com.renvelia.system.common.bean.order.GiPoint;

public class RefObject {

    private GiPoint giPoint;

    public GiPoint getGiPoint() {
        return giPoint;
    }

    public void setGiPoint(GiPoint giPoint) {
        this.giPoint = giPoint;
    }

}
