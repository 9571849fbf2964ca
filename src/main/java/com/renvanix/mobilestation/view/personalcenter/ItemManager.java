/*
 * Builds the ordered list of rows shown on the personal center screen, pairing each ItemType with
 * its icon drawable. The constructor fills the list at once, so getItems returns a complete list
 * right after construction. One row is added conditionally from the cached user's company info and
 * a SharedPreferences flag, so the list reflects the state at construction time only.
 */
package com.renvanix.mobilestation.view.personalcenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.cache.UserBean;
import com.renvanix.mobilestation.R;

import java.util.ArrayList;
import java.util.List;

public class ItemManager {
    /**
     * Each constant's display name is resolved from string resources once, when the enum class is
     * first loaded, and is then fixed for the life of the process.
     */
    public enum ItemType {
        PERSONAL_CENTER(getString(R.string.pc_general_account)),
        PERSONAL_INCOME(getString(R.string.pc_personal_income)),
        HIFU(getString(R.string.pc_hifu)),
        FAVORITE(getString(R.string.pc_favorite)),
        SETTINGS(getString(R.string.pc_settings)),
        REGISTER(getString(R.string.pc_register)),
        FEEDBACK(getString(R.string.pc_feedback));

        private String name;

        ItemType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private Context mContext;
    private List<PersonalCenterItem> mItems;

    public ItemManager(Context context) {
        mItems = new ArrayList<>();
        mContext = context;

        initItems();
    }

    public List<PersonalCenterItem> getItems() {
        return mItems;
    }

    /**
     * Rows are appended in display order, so the general account row comes first and feedback
     * last, with the HIFU row second only when it passes its condition.
     */
    private void initItems() {
        // 通用账户
        addItem(new PersonalCenterItem(ItemType.PERSONAL_CENTER, getDrawable(R.mipmap.icon_pc_general_account)));
        // 海福
        addOnlyUserItem(new PersonalCenterItem(ItemType.HIFU, getDrawable(R.mipmap.icon_pc_haifu)));
        // 个人收益
        addItem(new PersonalCenterItem(ItemType.PERSONAL_INCOME, getDrawable(R.mipmap.icon_pc_personal_income)));
        // 收藏
        addItem(new PersonalCenterItem(ItemType.FAVORITE, getDrawable(R.mipmap.icon_pc_favorite)));
        // 设置
        addItem(new PersonalCenterItem(ItemType.SETTINGS, getDrawable(R.mipmap.icon_pc_settings)));
        // 注册
        addItem(new PersonalCenterItem(ItemType.REGISTER, getDrawable(R.mipmap.icon_pc_register)));
        // 意见反馈
        addItem(new PersonalCenterItem(ItemType.FEEDBACK, getDrawable(R.mipmap.icon_pc_feedback)));
    }

    /**
     * Adds the item when the user has no company data or when the "sp_haifuopen" flag is true; for
     * example, a company user with the flag unset (default false) does not get the row.
     */
    private void addOnlyUserItem(PersonalCenterItem item) {
        if (!checkCompany() || SPUtils.getBoolean("sp_haifuopen", false)) {
            addItem(item);
        }
    }

    private void addOnlyCompanyItem(PersonalCenterItem item) {
        if (checkCompany()) {
            addItem(item);
        }
    }

    private void addItem(PersonalCenterItem item) {
        mItems.add(item);
    }

    /**
     * A user counts as a company user when both the cached UserBean and its company list are
     * non-null; an empty list still counts.
     */
    private boolean checkCompany() {
        UserBean userBean = AppContext.getInstance().getUserBean();
        return userBean != null && userBean.getCompanyInfoList() != null;
    }

    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

    /**
     * Static because the enum constants call it during class initialisation, before any
     * ItemManager exists, so it uses the application context rather than mContext.
     */
    private static String getString(@StringRes int resId) {
        return AppContext.getInstance().getContext().getString(resId);
    }
}
