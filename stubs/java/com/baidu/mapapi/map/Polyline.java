// Stand-in for the Baidu map SDK's Polyline: a line overlay (only passed to click listeners here).
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {

    Polyline() {
    }
}
