/*
 * Holds one personal center row: its type, icon and mutable open flag, with the label taken from
 * the type's resolved name.
 */
package com.renvanix.mobilestation.view.personalcenter;

import android.graphics.drawable.Drawable;

public class PersonalCenterItem {
    private ItemManager.ItemType mItemType;
    private Drawable mItemDrawable;

    /**
     * Starts false; the fragment toggles it on header taps and the adapter reads it to restore the
     * row's view state.
     */
    private boolean mOpen;

    public PersonalCenterItem(ItemManager.ItemType itemType, Drawable itemDrawable) {
        mItemType = itemType;
        mItemDrawable = itemDrawable;
    }

    public ItemManager.ItemType getItemType() {
        return mItemType;
    }

    public Drawable getItemDrawable() {
        return mItemDrawable;
    }

    public String getItemText() {
        return mItemType.getName();
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setOpen(boolean open) {
        mOpen = open;
    }
}
