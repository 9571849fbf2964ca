// Stand-in for the Baidu search SDK's DrivingRouteLine: a route as steps of way points, its length in metres and its time in seconds.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine {

    public static class DrivingStep {
        final List<LatLng> wayPoints = new ArrayList<>();

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    final List<DrivingStep> steps = new ArrayList<>();
    int distance;
    int duration;

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }
}
