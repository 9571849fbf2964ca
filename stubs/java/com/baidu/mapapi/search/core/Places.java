// Part of the Baidu search SDK stand-in (no such class in the SDK): the place table that the stand-in's geocoder, place search and suggestions answer from: the centres of the districts and counties of the app's regions (read from places.txt beside this file), and a few named places.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {

    /** Named places: province, city, district, place name, latitude, longitude. */
    private static final String TABLE = ""
            + "广东省,深圳市,南山区,海岸城,22.5170,113.9365\n"
            + "广东省,深圳市,南山区,科技园,22.5407,113.9530\n"
            + "广东省,深圳市,南山区,世界之窗,22.5363,113.9735\n"
            + "广东省,深圳市,福田区,市民中心,22.5431,114.0579\n"
            + "广东省,深圳市,福田区,深南大道,22.5373,114.0563\n"
            + "广东省,深圳市,福田区,华强北,22.5455,114.0853\n"
            + "广东省,深圳市,福田区,车公庙,22.5353,114.0225\n"
            + "广东省,深圳市,罗湖区,东门,22.5476,114.1195\n"
            + "广东省,广州市,海珠区,广州塔,23.1065,113.3245\n"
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
        // places.txt: a line is a province and a city, then each county as name:latitude,longitude ("/name": the city)
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Places.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split(" ");
                for (int i = 2; !line.startsWith("#") && i < f.length; i++) {
                    String[] county = f[i].split("[:/,]", -1);
                    PLACES.add(new Place(county.length == 3 ? new String[]{f[0], f[1], county[0], "", county[1], county[2]}
                            : new String[]{f[0], f[1], "", county[1], county[2], county[3]}));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String row : TABLE.split("\n")) {
            PLACES.add(new Place(row.split(",", -1)));
        }
    }

    private Places() {
    }

    /**
     * The places of the city (any city when it is empty; "深圳" finds 深圳市) that the text names, or whose names hold
     * the text: the longest name named in the text first, then one of a city the text names, a named place before its
     * district; none for an empty text.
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
        int named = text.contains(place.name) ? 4 * place.name.length() : 0;
        boolean inCity = text.contains(place.city.replaceAll("市$", ""));
        return named + (inCity ? 2 : 0) + (place.name.equals(place.district) ? 0 : 1);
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
