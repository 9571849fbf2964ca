/*
 * Callback pair that reports checkbox changes for a group row and for its items.
 */
package com.renvelia.wallet.view.payment.fragment;

/**
 * CheckBox选择的接口
 */
public interface ICheckBoxInterface {
    void checkGroup(int groupPosition, boolean isChecked);  //每个条目

    void checkChild(int groupPosition, boolean isAllChecked); //每个条目的Item
}
