/*
 * Shows every app in an expandable list and lets the user toggle each app's flag, which is stored
 * in SPUtils under its item code. addData builds the groups: a transport header and an express
 * header, followed by the items from DataUtils.queryQuoteItems. Those items are split by type into
 * the two child lists, or into top-level groups for other types. A header that ends up with no
 * children is dropped. Clicks on plain app groups and on children flip the flag, and the adapter
 * reads the same flags to pick each row's icon.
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

public class AllAppFragment extends BaseFragment {
    private ExpandableListView listView;
    private AllAppAdapter allAppAdapter;

    /**
     * Working lists that addData fills and then copies into the adapter with addList,
     * addTransportList and addexpressList. The adapter keeps its own lists after that.
     */
    private List<ComQuoteItem> apps = new ArrayList<>();
    private List<ComQuoteItem> transport_apps  = new ArrayList<>();
    private List<ComQuoteItem> express_apps  = new ArrayList<>();


    @Override
    protected void initView(View view) {
        listView = (ExpandableListView) view.findViewById(R.id.app_list);
        // Passing null removes the default expand indicator, since group rows draw their own arrow
        // in AllAppAdapter.
        listView.setGroupIndicator(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_list;
    }

    @Override
    protected void initListener(View view) {
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Groups are told apart by display name, matched against the same label strings
                // that addData used to build the headers.
                String appRole = allAppAdapter.getApps().get(groupPosition).getItemName();
                // Transport and express groups only expand. Any other group is a single app, so
                // tapping it toggles its own flag, with false as the default. Returning false lets
                // the list still handle the expand.
                if(appRole.contains(getString(R.string.app_main_transport))){
                }
                else if(appRole.contains(getString(R.string.app_main_express))){
                }else{
                    if(SPUtils.getBoolean(allAppAdapter.getApps().get(groupPosition).getItemCode(),false)){
                        SPUtils.putBoolean(allAppAdapter.getApps().get(groupPosition).getItemCode(),false);
                    }else{
                        SPUtils.putBoolean(allAppAdapter.getApps().get(groupPosition).getItemCode(),true);
                    }
                }

                return false;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Children under a type 1 group come from the transport list. Children under any
                // other group are read from the express list.
                if (allAppAdapter.getApps().get(groupPosition).getItemType() == 1) {
                    ComQuoteItem comQuoteItem = allAppAdapter.getTransport_apps().get(childPosition);
                    if(SPUtils.getBoolean(comQuoteItem.getItemCode(),false)){
                        SPUtils.putBoolean(comQuoteItem.getItemCode(),false);
                    }else{
                        SPUtils.putBoolean(comQuoteItem.getItemCode(),true);
                    }
                } else {
                    ComQuoteItem comQuoteItem = allAppAdapter.getExpress_apps().get(childPosition);
                    if(SPUtils.getBoolean(comQuoteItem.getItemCode(),false)){
                        SPUtils.putBoolean(comQuoteItem.getItemCode(),false);
                    }else{
                        SPUtils.putBoolean(comQuoteItem.getItemCode(),true);
                    }
                }
                // Returning true consumes the click, so the rows are rebound here to redraw the
                // icon.
                listView.invalidateViews();
                return true;
            }
        });
    }

    @Override
    protected void initData(View view) {
        // The adapter must exist before addData fills it, and it is attached to the list only once
        // it has data.
        allAppAdapter = new AllAppAdapter(getActivity());
        addData();
        listView.setAdapter(allAppAdapter);
    }

    private void addData() {
        apps.clear();
        transport_apps.clear();
        express_apps.clear();

        // The headers get fixed codes and types 1 and 2, which AllAppAdapter.getChildView uses to
        // pick each child list.
        ComQuoteItem comQuoteItem1 = new ComQuoteItem();
        comQuoteItem1.setItemName(getString(R.string.app_main_transport));
        comQuoteItem1.setItemCode("Transport");
        comQuoteItem1.setItemType(1);
        apps.add(comQuoteItem1);

        ComQuoteItem comQuoteItem2 = new ComQuoteItem();
        comQuoteItem2.setItemName(getString(R.string.app_main_express));
        comQuoteItem2.setItemCode("Express");
        comQuoteItem2.setItemType(2);
        apps.add(comQuoteItem2);


        // Each item goes to exactly one list by type: 1 to transport, 2 to express, and anything
        // else becomes its own group after the headers.
        List<ComQuoteItem> items = DataUtils.queryQuoteItems(getBaseActivity());
        for (ComQuoteItem comQuoteItem : items) {
            if (comQuoteItem.getItemType() == 1) {
                transport_apps.add(comQuoteItem);
            } else if (comQuoteItem.getItemType() == 2) {
                express_apps.add(comQuoteItem);
            } else {
                apps.add(comQuoteItem);
            }
        }
        // Removes a header when no item of its type was found. For example, with no transport
        // items, the express header becomes group 0.
        if (transport_apps.size() == 0) {
            apps.remove(comQuoteItem1);
        }

        if (express_apps.size() == 0) {
            apps.remove(comQuoteItem2);
        }

        allAppAdapter.addList(apps);
        allAppAdapter.addTransportList(transport_apps);
        allAppAdapter.addexpressList(express_apps);
    }
}
