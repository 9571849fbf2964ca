// Stand-in for the Baidu location SDK's indoor NodePoint: a point of the floor graph (or a projection onto it), with the ids of the node and edge it belongs to (Integer.MAX_VALUE: none).
package com.baidu.location.indoor;

class NodePoint {
    double latitude;
    double longitude;
    int id = Integer.MAX_VALUE;
    int edgeStartId = Integer.MAX_VALUE;
    int edgeEndId = Integer.MAX_VALUE;

    /** Straight-line distance in coordinate degrees, the unit of the locator's thresholds. */
    double distanceTo(NodePoint other) {
        double dLat = latitude - other.latitude;
        double dLng = longitude - other.longitude;
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** Length of this point taken as a vector from the origin. */
    double length() {
        return Math.sqrt(latitude * latitude + longitude * longitude);
    }
}
