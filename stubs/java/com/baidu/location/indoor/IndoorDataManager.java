// Stand-in for the Baidu location SDK's IndoorDataManager: there is no building-data download here; a requested building counts as ready when its floor plan file is already on storage.
package com.baidu.location.indoor;

import com.baidu.location.util.StorageHelper;

import java.io.File;

class IndoorDataManager {

    private static final IndoorDataManager INSTANCE = new IndoorDataManager();

    static IndoorDataManager getInstance() {
        return INSTANCE;
    }

    void requestBuilding(String building) {
        File plan = new File(StorageHelper.getStoragePath() + File.separator + "indoorinfo" + File.separator
                + building + File.separator + building + ".txt");
        if (building != null && plan.isFile()) {
            IndoorLocator.getInstance().markBuildingPending();
        }
    }

    void onLoadFailed() {
    }
}
