// Stand-in for the Baidu search SDK's WalkingRouteLine (no walking search is made here).
package com.baidu.mapapi.search.route;

public class WalkingRouteLine {
    int duration;

    public int getDuration() {
        return duration;
    }
}
