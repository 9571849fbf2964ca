/*
 * One row of the downloadable-cities list, built either as a header or from a Baidu search record.
 * A record with child cities becomes a province row whose children can be listed; any other record
 * becomes a city row. Without a record, the getters return 0, the header name or an empty list.
 */
package com.renvelia.gps.offlinemap.bean;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 可下载城市列表的一行。itemType：1 省份（可展开子城市），2 城市（可下载），3 分组标题
 */
public class OfflineMapRemoteItemModel {

    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_HEADER = 3;

    private int itemType;
    private String headerName;
    private MKOLSearchRecord record;
    private int downloadStatus;
    private boolean inSubList;

    /**
     * 分组标题行
     */
    public OfflineMapRemoteItemModel(String headerName) {
        this.itemType = TYPE_HEADER;
        this.headerName = headerName;
    }

    /**
     * 城市或省份行：有子城市的为省份
     *
     * @param downloadStatus 下载状态，0 为未下载
     * @param inSubList      是否为展开的省份下的子城市
     */
    public OfflineMapRemoteItemModel(MKOLSearchRecord record, int downloadStatus, boolean inSubList) {
        this.record = record;
        this.downloadStatus = downloadStatus;
        this.inSubList = inSubList;
        // For example, a record with three childCities gives TYPE_PROVINCE, while a null or empty
        // list gives TYPE_CITY. The record must not be null here.
        this.itemType = record.childCities != null && !record.childCities.isEmpty() ? TYPE_PROVINCE : TYPE_CITY;
    }

    public int getItemType() {
        return itemType;
    }

    public int getCityID() {
        return record == null ? 0 : record.cityID;
    }

    public String getCityName() {
        return record == null ? headerName : record.cityName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public boolean isInSubList() {
        return inSubList;
    }

    public ArrayList<MKOLSearchRecord> getSubCityList() {
        // Returns the record's own list, not a copy, when one exists, and a new empty list
        // otherwise.
        return record == null || record.childCities == null ? new ArrayList<MKOLSearchRecord>() : record.childCities;
    }

    public int getSubCityListSize() {
        return getSubCityList().size();
    }

    /**
     * 离线包大小，如 "512K"、"12.5M"
     */
    public String getPackSize() {
        long size = record == null ? 0 : record.size;
        // Below 1 MiB the size is shown in whole KB, rounded down: 524288 bytes gives "512K" and
        // 1048575 gives "1023K". From 1 MiB up it is shown in MB with one decimal: 13107200 bytes
        // gives "12.5M".
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%dK", size / 1024);
        }
        return String.format(Locale.getDefault(), "%.1fM", size / (1024 * 1024.0));
    }
}
