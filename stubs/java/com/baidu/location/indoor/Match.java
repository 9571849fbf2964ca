// Stand-in for the Baidu location SDK's indoor Match: a fix's projection onto one edge of the floor graph, its distance and weight.
package com.baidu.location.indoor;

class Match {
    NodePoint projection;
    NodePoint start;
    NodePoint end;
    double distance;
    double weight;

    int startId() {
        return start.id;
    }

    int endId() {
        return end.id;
    }
}
