/*
 * One row of the downloaded-maps list: either a group header or a city built from a Baidu update
 * element. The constructor chosen decides the kind. When there is no element, the getters fall
 * back: city id and status become 0, and the city name becomes the header name.
 */
package com.renvelia.gps.offlinemap.bean;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

/**
 * 本地（已下载/下载中）离线地图列表的一行：城市项或分组标题
 */
public class OfflineMapLocalItemModel {

    /**
     * Public, and set only by the constructors.
     */
    public boolean isGroupHeader;

    private String headerName;
    private MKOLUpdateElement localItemInfo;
    /**
     * Has effect only for city rows; setActionBar toggles it.
     */
    private boolean showActionBar;

    /**
     * 分组标题行
     */
    public OfflineMapLocalItemModel(String headerName) {
        this.isGroupHeader = true;
        this.headerName = headerName;
    }

    /**
     * 城市行；showActionBar 为是否展开操作栏
     */
    public OfflineMapLocalItemModel(MKOLUpdateElement localItemInfo, boolean showActionBar) {
        this.isGroupHeader = false;
        this.localItemInfo = localItemInfo;
        this.showActionBar = showActionBar;
    }

    public String getHeaderName() {
        return headerName;
    }

    public MKOLUpdateElement getLocalItemInfo() {
        return localItemInfo;
    }

    public int getCityID() {
        return localItemInfo == null ? 0 : localItemInfo.cityID;
    }

    public String getCityName() {
        return localItemInfo == null ? headerName : localItemInfo.cityName;
    }

    /**
     * 下载状态（百度离线地图状态码：1 下载中，2 等待，3 暂停，4 完成）
     */
    public int getDownloadStatus() {
        return localItemInfo == null ? 0 : localItemInfo.status;
    }

    public boolean showActionBar() {
        return showActionBar;
    }

    public void setActionBar(boolean showActionBar) {
        this.showActionBar = showActionBar;
    }
}
