/*
 * Declares a Realm library module that includes every model class of this module.
 */
package com.renvanix.chat;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class ChatModule {
}
