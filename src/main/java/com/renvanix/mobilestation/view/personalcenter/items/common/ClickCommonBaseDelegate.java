/*
 * Builds a personal-center section with an amount line and a two-column grid of clickable entries.
 * The entry list, the tap handling and the amount text come from subclass hooks. It also decides
 * whether a module entry is visible for the cached user. If the user has company info, the
 * company's module list decides; otherwise the user's role codes decide. All view lookups and
 * adapter wiring happen in initDelegate, which the base constructor calls, so the protected view
 * fields are set once construction returns.
 */
package com.renvanix.mobilestation.view.personalcenter.items.common;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.common.MobileMoudleRel;
import com.renvanix.mobilestation.R;

import java.util.List;

/**
 * 点击项 通用基类
 */
public abstract class ClickCommonBaseDelegate extends BaseItemDelegate {
    protected ClickItemAdapter mClickItemAdapter;
    protected TextView mTvInSearching;
    protected TextView mTvTotalBalance;
    protected LinearLayout mLlAmount;


    protected String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    protected Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 配送端入口
     *
     * @return true：可见   false：隐藏
     */
    protected boolean isDelivery() {
        return getModuleStatus("OTCKD");
    }

    /**
     * 自提端入口
     *
     * @return true：可见   false：隐藏
     */
    protected boolean isMiStation() {
        return getModuleStatus("OTCKDM");
    }

    /**
     * 司机端入口
     *
     * @return true：可见   false：隐藏
     */
    protected boolean isDriver() {
        return getModuleStatus("OTCYSEX");
    }

    /**
     * 根据返回的类型识别网点端口
     */
    private boolean getModuleStatus(String moduleCode) {
        // With company info, a module counts only if some rel has isOn equal to 1 and a code that
        // matches ignoring case. For example, a rel with the matching code but isOn 0 gives false.
        // Without company info, the role list must contain the exact string, and that check is
        // case-sensitive.
        if (checkCompany()) {
            CompanyInfoList companyInfoList = AppContext.getInstance().getUserBean().getCompanyInfoList();
            if (companyInfoList != null) {
                List<MobileMoudleRel> mobileMoudleRels = companyInfoList.getMobileMoudleRels();
                if (mobileMoudleRels != null && mobileMoudleRels.size() > 0) {
                    for (MobileMoudleRel rel : mobileMoudleRels) {
                        if (rel.getIsOn() == 1 && rel.getMoudleCode().equalsIgnoreCase(moduleCode)) {
                            return true;
                        }
                    }
                }
            }
        } else {
//            根据角色判断
            UserBean userBean = AppContext.getInstance().getUserBean();
            // checkCompany also returns false when no user is cached, so this branch can run with
            // a null user.
            if (userBean == null) {
                return false;
            }
            List<String> list = userBean.getAllUserRolesCode();
            if (list != null && list.size() != 0) {
                if (list.contains(moduleCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when a user is cached and that user has company info. The result picks which rule
     * getModuleStatus applies.
     */
    private boolean checkCompany() {
        UserBean bean = AppContext.getInstance().getUserBean();
        if (bean == null) return false;
        if (bean.getCompanyInfoList() == null) return false;
        return true;
    }

    public ClickCommonBaseDelegate(BaseAppActivity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_click_common_layout;
    }

    @Override
    protected void initDelegate() {
        mLlAmount = (LinearLayout) getRootView().findViewById(R.id.ll_amount);
        mTvInSearching = (TextView) getRootView().findViewById(R.id.tv_in_searching);
        mTvTotalBalance = (TextView) getRootView().findViewById(R.id.tv_total_balance);
        final TextView tvAmount = (TextView) getRootView().findViewById(R.id.tv_amount);
        // getAmountText and getItems are called from within the base constructor, before subclass
        // field initializers and constructor bodies have run, so they cannot rely on subclass
        // fields.
        tvAmount.setText(getAmountText());

        RecyclerView rvClickItems = (RecyclerView) getRootView().findViewById(R.id.rv_click_items);
        rvClickItems.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mClickItemAdapter = new ClickItemAdapter(R.layout.item_pc_click, getItems());
        // Only taps on the rl_click_item child reach clickItem, along with the adapter position.
        // The adapter registers that child only for enabled items, so disabled entries never call
        // clickItem.
        mClickItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_click_item:
                    clickItem(position);
                    break;
            }
        });
        mClickItemAdapter.bindToRecyclerView(rvClickItems);
    }

    protected abstract List<ClickItem> getItems();

    protected abstract void clickItem(int position);

    protected abstract String getAmountText();

}
