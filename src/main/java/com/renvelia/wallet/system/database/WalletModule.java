/*
 * Declares a Realm library module that takes in all of this project's Realm model classes.
 */
package com.renvelia.wallet.system.database;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class WalletModule {
}
