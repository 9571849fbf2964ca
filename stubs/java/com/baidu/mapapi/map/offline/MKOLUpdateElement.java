// Stand-in for the Baidu map SDK's MKOLUpdateElement: a downloaded (or downloading) city map's state.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
    public int serversize;
    public boolean update;
}
