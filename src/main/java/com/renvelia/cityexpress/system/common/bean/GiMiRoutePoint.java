/*
 * Serializable holder for a single GiPoint; it adds no fields of its own, and the point stays null
 * until setGiPoint is called.
 */
package com.renvelia.cityexpress.system.common.bean;

import com.renvelia.system.common.bean.order.GiPoint;
import java.io.Serializable;

/**
 * M路线上的轨迹点
 */
public class GiMiRoutePoint implements Serializable {

    private static final long serialVersionUID = 1L;

    private GiPoint giPoint;

    public GiPoint getGiPoint() {
        return giPoint;
    }

    public void setGiPoint(GiPoint giPoint) {
        this.giPoint = giPoint;
    }
}
