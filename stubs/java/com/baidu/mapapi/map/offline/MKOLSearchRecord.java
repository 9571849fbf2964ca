// Stand-in for the Baidu map SDK's MKOLSearchRecord: one city's offline map as the city list gives it.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public long size;
    public ArrayList<MKOLSearchRecord> childCities;
}
