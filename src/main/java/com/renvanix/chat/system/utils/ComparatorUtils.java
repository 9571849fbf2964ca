/*
 * Orders roster entries and group rooms for alphabetical lists. Both comparators pass a sort key
 * and a display name to the shared compare. A null key counts as "#", and "#" sorts after every
 * other key. Other keys compare as strings, and equal keys fall back to comparing the pinyin of
 * the names from CharacterParser.
 */
package com.renvanix.chat.system.utils;

import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.UserInfo;

import java.util.Comparator;

/**
 * 联系人、群按拼音排序：先按排序字母，"#" 排在最后，同字母再按全拼。
 */
public class ComparatorUtils {

    private static int compare(String key1, String name1, String key2, String name2) {
        key1 = key1 == null ? "#" : key1;
        key2 = key2 == null ? "#" : key2;
        // With different keys, "#" always sorts last: "B" against "#" gives -1, and "#" against
        // "A" gives 1.
        if (!key1.equals(key2)) {
            if ("#".equals(key1)) {
                return 1;
            }
            if ("#".equals(key2)) {
                return -1;
            }
            return key1.compareTo(key2);
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(name1).compareTo(parser.getSelling(name2));
    }

    public static class PinyinComparator implements Comparator<RosterInfo> {
        @Override
        public int compare(RosterInfo o1, RosterInfo o2) {
            // A roster entry with no user info gets a null key and a null name, so it is grouped
            // under "#".
            UserInfo u1 = o1.getUserInfo();
            UserInfo u2 = o2.getUserInfo();
            return ComparatorUtils.compare(u1 == null ? null : u1.getSortKey(), u1 == null ? null : u1.getRealName(),
                    u2 == null ? null : u2.getSortKey(), u2 == null ? null : u2.getRealName());
        }
    }

    public static class PinyinOfGroupRoomComparator implements Comparator<GroupRoomInfo> {
        @Override
        public int compare(GroupRoomInfo o1, GroupRoomInfo o2) {
            // The group rooms themselves must be non-null; only their fields are passed on.
            return ComparatorUtils.compare(o1.getSortKey(), o1.getGroupname(), o2.getSortKey(), o2.getGroupname());
        }
    }
}
