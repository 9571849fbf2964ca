// Part of the Baidu search SDK stand-in (no such class in the SDK): the small place table that the stand-in's geocoder, place search and suggestions answer from: the centres of the districts of Shenzhen, Guangzhou and Beijing, and a few named places in them.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    /** Province, city, district, place name (the district itself when empty), latitude, longitude. */
    private static final String TABLE = ""
            + "广东省,深圳市,罗湖区,,22.5484,114.1315\n"
            + "广东省,深圳市,福田区,,22.5218,114.0550\n"
            + "广东省,深圳市,南山区,,22.5332,113.9304\n"
            + "广东省,深圳市,宝安区,,22.5553,113.8838\n"
            + "广东省,深圳市,龙岗区,,22.7207,114.2468\n"
            + "广东省,深圳市,盐田区,,22.5578,114.2363\n"
            + "广东省,深圳市,龙华区,,22.6968,114.0445\n"
            + "广东省,深圳市,坪山区,,22.6909,114.3464\n"
            + "广东省,深圳市,光明区,,22.7489,113.9359\n"
            + "广东省,深圳市,南山区,海岸城,22.5170,113.9365\n"
            + "广东省,深圳市,南山区,科技园,22.5407,113.9530\n"
            + "广东省,深圳市,南山区,世界之窗,22.5363,113.9735\n"
            + "广东省,深圳市,福田区,市民中心,22.5431,114.0579\n"
            + "广东省,深圳市,福田区,深南大道,22.5373,114.0563\n"
            + "广东省,深圳市,福田区,华强北,22.5455,114.0853\n"
            + "广东省,深圳市,福田区,车公庙,22.5353,114.0225\n"
            + "广东省,深圳市,罗湖区,东门,22.5476,114.1195\n"
            + "广东省,广州市,荔湾区,,23.1259,113.2442\n"
            + "广东省,广州市,越秀区,,23.1290,113.2668\n"
            + "广东省,广州市,海珠区,,23.0838,113.3172\n"
            + "广东省,广州市,天河区,,23.1246,113.3613\n"
            + "广东省,广州市,白云区,,23.1576,113.2733\n"
            + "广东省,广州市,黄埔区,,23.1814,113.4808\n"
            + "广东省,广州市,番禺区,,22.9378,113.3844\n"
            + "广东省,广州市,花都区,,23.4036,113.2203\n"
            + "广东省,广州市,南沙区,,22.8017,113.5254\n"
            + "广东省,广州市,从化区,,23.5483,113.5867\n"
            + "广东省,广州市,增城区,,23.2615,113.8109\n"
            + "广东省,广州市,海珠区,广州塔,23.1065,113.3245\n"
            + "北京市,北京市,东城区,,39.9285,116.4161\n"
            + "北京市,北京市,西城区,,39.9123,116.3660\n"
            + "北京市,北京市,朝阳区,,39.9215,116.4434\n"
            + "北京市,北京市,丰台区,,39.8585,116.2871\n"
            + "北京市,北京市,石景山区,,39.9056,116.2229\n"
            + "北京市,北京市,海淀区,,39.9597,116.2981\n"
            + "北京市,北京市,门头沟区,,39.9405,116.1019\n"
            + "北京市,北京市,房山区,,39.7354,116.1394\n"
            + "北京市,北京市,通州区,,39.9027,116.6563\n"
            + "北京市,北京市,顺义区,,40.1302,116.6545\n"
            + "北京市,北京市,昌平区,,40.2207,116.2312\n"
            + "北京市,北京市,大兴区,,39.7266,116.3414\n"
            + "北京市,北京市,怀柔区,,40.3160,116.6318\n"
            + "北京市,北京市,平谷区,,40.1406,117.1212\n"
            + "北京市,北京市,密云区,,40.3769,116.8432\n"
            + "北京市,北京市,延庆区,,40.4567,115.9749\n"
            + "北京市,北京市,东城区,天安门,39.9087,116.3975\n";

    /** One row of the table. */
    public static final class Place {
        public final String province;
        public final String city;
        public final String district;
        public final String name;
        public final LatLng location;

        Place(String[] f) {
            province = f[0];
            city = f[1];
            district = f[2];
            name = f[3].isEmpty() ? f[2] : f[3];
            location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
        }

        /** Province, city and district, as an address begins. */
        public String region() {
            return province.equals(city) ? city + district : province + city + district;
        }

        /** The place as a search answers it. */
        public PoiInfo toPoi() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.uid = location.latitude + "," + location.longitude;
            info.address = region();
            info.city = city;
            info.location = location;
            return info;
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        for (String row : TABLE.split("\n")) {
            PLACES.add(new Place(row.split(",", -1)));
        }
    }

    private Places() {
    }

    /**
     * The places of the city (any city when it is empty; "深圳" finds 深圳市) that the text names, or whose names hold
     * the text: the longest name named in the text first, a named place before its district; none for an empty text.
     */
    public static List<Place> find(String city, String text) {
        List<Place> found = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return found;
        }
        for (Place place : PLACES) {
            boolean inCity = city == null || city.isEmpty() || place.city.startsWith(city) || city.startsWith(place.city);
            if (inCity && (text.contains(place.name) || place.name.contains(text.trim()))) {
                found.add(place);
            }
        }
        found.sort((a, b) -> score(b, text) - score(a, text));
        return found;
    }

    private static int score(Place place, String text) {
        int named = text.contains(place.name) ? 2 * place.name.length() : 0;
        return named + (place.name.equals(place.district) ? 0 : 1);
    }

    /** The place nearest to the point, and its distance in metres (null when the table is empty). */
    public static Place nearest(LatLng point, double[] metres) {
        Place best = null;
        metres[0] = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = metres(point, place.location);
            if (d < metres[0]) {
                metres[0] = d;
                best = place;
            }
        }
        return best;
    }

    /** Distance in metres on the flat map (good enough within a city). */
    public static double metres(LatLng a, LatLng b) {
        double dy = (a.latitude - b.latitude) * 111320;
        double dx = (a.longitude - b.longitude) * 111320 * Math.cos(Math.toRadians(b.latitude));
        return Math.hypot(dx, dy);
    }
}
