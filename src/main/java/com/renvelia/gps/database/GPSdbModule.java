package com.renvelia.gps.database;

import io.realm.annotations.RealmModule;

/**
 * GPS 数据库的 Realm 模块：只含待补传的定位记录
 */
@RealmModule(classes = {UserLocation.class}, library = true)
public class GPSdbModule {}
