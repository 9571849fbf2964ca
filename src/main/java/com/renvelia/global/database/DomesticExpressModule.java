package com.renvelia.global.database;

import io.realm.annotations.RealmModule;

/**
 *
 *RealmDatabase类，存放需要缓存的类
 */
@RealmModule(classes = {}, allClasses = true, library = true)
public class DomesticExpressModule
{
}
