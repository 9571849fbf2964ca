/*
 * Builds the fixed list of business modules that the user can add. Each entry pairs a module code
 * with a localized name and a type. These codes are the same ones that LoginUtils maps to roles.
 */
package com.renvanix.mobilestation.system.utils;

import android.content.Context;

import com.renvelia.global.common.ComQuoteItem;
import com.renvanix.mobilestation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加的业务应用（模块）列表。itemType：1 运输类，2 快递类
 */
public class DataUtils {

    /**
     * Returns a new list on each call, so callers may change it. The names come from the string
     * resources of the given context.
     */
    public static List<ComQuoteItem> queryQuoteItems(Context context) {
        List<ComQuoteItem> items = new ArrayList<>();
        items.add(createItem("OTCYSEX", context.getString(R.string.app_item_otcysex), 1));
        items.add(createItem("OTCKD", context.getString(R.string.app_item_otckd), 2));
        items.add(createItem("OTCKDM", context.getString(R.string.app_item_otckdm), 2));
        return items;
    }

    private static ComQuoteItem createItem(String itemCode, String itemName, int itemType) {
        ComQuoteItem item = new ComQuoteItem();
        item.setItemCode(itemCode);
        item.setItemName(itemName);
        item.setItemType(itemType);
        return item;
    }
}
