/*
 * Adds to a user's role list the roles of the modules turned on for each company that the user
 * belongs to. The result is the user's own roles followed by new company roles in encounter order,
 * with no duplicates. The list is then stored back on the bean.
 */
package com.renvanix.mobilestation.view.login;

import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.common.MobileMoudleRel;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录相关的公共处理
 */
public class LoginUtils {

    /**
     * 角色ID：3 司机（OTCYSEX），7 快递员（OTCKD），23 咪站（OTCKDM）
     */
    private static final int ROLE_DRIVER = 3;
    private static final int ROLE_COURIER = 7;
    private static final int ROLE_MI_STATION = 23;

    /**
     * 更新用户角色列表：把用户所属企业已开通模块对应的角色并入用户自己的角色列表（不重复）
     */
    public static void updateAllUserRoles(UserBean userBean, List<CompanyInfoList> companyInfoList) {
        if (userBean == null) {
            return;
        }
        // A new list is built and set at the end, so the list object the bean held before is not
        // changed.
        List<Integer> roles = new ArrayList<>();
        if (userBean.getRoleList() != null) {
            roles.addAll(userBean.getRoleList());
        }
        if (companyInfoList != null) {
            for (CompanyInfoList company : companyInfoList) {
                if (company == null || company.getMobileMoudleRels() == null) {
                    continue;
                }
                for (MobileMoudleRel rel : company.getMobileMoudleRels()) {
                    // Only a module whose isOn equals 1 adds a role, and any other value skips it.
                    if (rel.getIsOn() != 1) {
                        continue;
                    }
                    Integer role = getRoleByModule(rel.getMoudleCode());
                    // A role already in the list, from the user or an earlier company, is not
                    // added again.
                    if (role != null && !roles.contains(role)) {
                        roles.add(role);
                    }
                }
            }
        }
        userBean.setRoleList(roles);
    }

    /**
     * Matching ignores case, so "otckd" maps like "OTCKD". Any other code returns null and adds no
     * role.
     */
    private static Integer getRoleByModule(String moudleCode) {
        if ("OTCYSEX".equalsIgnoreCase(moudleCode)) {
            return ROLE_DRIVER;
        } else if ("OTCKD".equalsIgnoreCase(moudleCode)) {
            return ROLE_COURIER;
        } else if ("OTCKDM".equalsIgnoreCase(moudleCode)) {
            return ROLE_MI_STATION;
        }
        return null;
    }
}
