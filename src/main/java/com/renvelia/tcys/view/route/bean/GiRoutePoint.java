/*
 * Wraps a single GiPoint in a Serializable holder; the point is null until set, and serializing a
 * non-null point only succeeds if GiPoint is itself serializable.
 */
package com.renvelia.tcys.view.route.bean;

import com.renvelia.system.common.bean.order.GiPoint;
import java.io.Serializable;

/**
 * 路线上的轨迹点
 */
public class GiRoutePoint implements Serializable {

    private static final long serialVersionUID = 1L;

    private GiPoint giPoint;

    public GiPoint getGiPoint() {
        return giPoint;
    }

    public void setGiPoint(GiPoint giPoint) {
        this.giPoint = giPoint;
    }
}
