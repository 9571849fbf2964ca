/*
 * Shows the user's picked quote items in two groups: a Transport group with item type 1 and an
 * Express group with item type 2. initData builds the adapter and fills it through addData before
 * attaching it to the list. A quote item appears only if its preference flag, keyed by its item
 * code, is true. A group with no items is dropped. Clicking a child row stores false under that
 * child's code.
 */
package com.renvanix.mobilestation.view.main;

import android.view.View;
import android.widget.ExpandableListView;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.common.ComQuoteItem;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalAppFragment extends BaseFragment {
    private ExpandableListView listView;
    private PersonalAppAdapter personalAppAdapter;

    private List<ComQuoteItem> apps = new ArrayList<>();
    private List<ComQuoteItem> transport_apps = new ArrayList<>();
    private List<ComQuoteItem> express_apps = new ArrayList<>();


    @Override
    protected void initView(View mRootView) {
        listView = mRootView.findViewById(R.id.app_list);
        listView.setGroupIndicator(null);//设置父节点为空否则会有默认图标
    }

    @Override
    protected void initListener(View mRootView) {
        // Returns false, so the list still expands and collapses the group on click.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Reads through the adapter's list because the group positions match that list,
                // after empty groups were removed.
                String itemName = personalAppAdapter.getApps().get(groupPosition).getItemName();
                // transport and express groups are left to expand and collapse normally
                if (itemName.contains(getString(R.string.app_main_transport))) {
                } else if (itemName.contains(getString(R.string.app_main_express))) {
                } else {
                    // Groups other than transport and express get their flag cleared under their
                    // own item code.
                    SPUtils.putBoolean(personalAppAdapter.getApps().get(groupPosition).getItemCode(), false);

                }
                return false;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent,
                                        View v, int groupPosition, int childPosition, long id) {
                // The child is looked up in the list for the group's type; a group of any other
                // type consumes the click and changes nothing.
                String itemCode = null;
                if (personalAppAdapter.getApps().get(groupPosition).getItemType() == 1) {
                    itemCode = personalAppAdapter.getTransport_apps().get(childPosition).getItemCode();

                } else if (personalAppAdapter.getApps().get(groupPosition).getItemType() == 2) {
                    itemCode = personalAppAdapter.getExpress_apps().get(childPosition).getItemCode();
                } else {
                    return true;
                }
                // Clearing the flag removes this item the next time addData runs; the rows already
                // shown are not changed here.
                SPUtils.putBoolean(itemCode, false);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    @Override
    protected void initData(View mRootView) {
        // The adapter must exist before addData, which hands the lists to it, and is set on the
        // list only after it is filled.
        personalAppAdapter = new PersonalAppAdapter(getActivity());
        addData();
        listView.setAdapter(personalAppAdapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_list;
    }

    private void addData() {
        //运输框内
        ComQuoteItem transport = new ComQuoteItem();
        transport.setItemName(getString(R.string.app_main_transport));
        transport.setItemCode("Transport");
        transport.setItemType(1);

        // Each group item is added first and removed later if no child qualifies, so the groups
        // always appear in the order transport, express.
        apps.add(transport);

        ComQuoteItem express = new ComQuoteItem();
        express.setItemName(getString(R.string.app_main_express));
        express.setItemCode("Express");
        express.setItemType(2);

        apps.add(express);
        //显示子菜单
        List<ComQuoteItem> comQuoteItems = DataUtils.queryQuoteItems(getBaseActivity());
        // Sorts each queried item by type; items whose type is neither 1 nor 2 are dropped.
        for (int i = 0; i < comQuoteItems.size(); i++) {

            ComQuoteItem comQuoteItem = comQuoteItems.get(i);
            if (comQuoteItem.getItemType() == 1) {
                // The flag defaults to false, so an item whose code was never stored stays hidden.
                // For example, only items stored as true through PickClickListener show.
                boolean transport_flag = SPUtils.getBoolean(comQuoteItem.getItemCode(), false);
                if (transport_flag) {
                    transport_apps.add(comQuoteItem);
                }
            } else if (comQuoteItem.getItemType() == 2) {
                boolean express_flag = SPUtils.getBoolean(comQuoteItem.getItemCode(), false);
                if (express_flag) {
                    express_apps.add(comQuoteItem);
                }
            }

        }

        // A group with no children is removed, so neither group ever shows empty.
        if (transport_apps.size() == 0) {
            apps.remove(transport);
        }

        if (express_apps.size() == 0) {
            apps.remove(express);
        }

        // The adapter gets the surviving groups and both child lists; these are adapter calls
        // only, so the list view is updated by the setAdapter call after this method returns.
        personalAppAdapter.addList(apps);
        personalAppAdapter.addTransportList(transport_apps);
        personalAppAdapter.addexpressList(express_apps);
    }


}
