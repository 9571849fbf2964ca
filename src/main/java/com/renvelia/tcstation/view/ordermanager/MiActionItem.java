/*
 * Pairs one item of any type with the list of action buttons shown for it, each button carrying
 * one MiOrderEvent and whether it is enabled.
 */
package com.renvelia.tcstation.view.ordermanager;

import java.util.List;

public class MiActionItem<T> {
    private T mBean;
    private List<BtnOperationItem> mBtnOperationItems;

    public MiActionItem(T bean, List<BtnOperationItem> btnOperationItems) {
        mBean = bean;
        // The list is stored as passed in.
        mBtnOperationItems = btnOperationItems;
    }

    public T getBean() {
        return mBean;
    }

    public List<BtnOperationItem> getBtnOperationItems() {
        return mBtnOperationItems;
    }

    public static class BtnOperationItem {
        /**
         * Defaults to true, so the one-argument constructor gives an enabled button.
         */
        private boolean enabled = true;
        private MiActionManager.MiOrderEvent mOrderEvent;

        public BtnOperationItem(MiActionManager.MiOrderEvent event) {
            mOrderEvent = event;
        }

        public BtnOperationItem(MiActionManager.MiOrderEvent event, boolean enabled) {
            mOrderEvent = event;
            this.enabled = enabled;
        }

        public MiActionManager.MiOrderEvent getOrderEvent() {
            return mOrderEvent;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
