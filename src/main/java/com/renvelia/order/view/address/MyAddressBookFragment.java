/*
 * Shows the account's saved addresses in a list and lets the user narrow them by a search term.
 * initData reads the quote and the send/receive flag from the arguments, binds the adapter and
 * starts one server query. onTaskSuccess replaces the backing list, drops entries outside the
 * quote's region through filterInit, and refreshes the adapter. The search button then filters
 * that region-filtered list in memory without sending another request. The adapter reports the
 * chosen entry through selectAddressInfo, and getSelectedAddressInfo returns it.
 */
package com.renvelia.order.view.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.order.system.bean.QueryAddressResultBeen;
import com.renvelia.order.system.bean.QuoteBean;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.response.QueryAddressResponse;
import com.renvelia.order.system.network.task.QueryAddressTask;

import java.util.ArrayList;
import java.util.List;

public class MyAddressBookFragment extends BaseFragment implements AddressBookAdapter.CallBack, View.OnClickListener {

    ListView ptrlv_address;
    /**
     * Backing list holding the server result after region filtering; the in-memory search reads
     * from it, so it must keep the full result rather than the subset currently shown.
     */
    List<QueryAddressResultBeen> addressInfoList = new ArrayList<>();
    AddressBookAdapter addressBookAdapter;
    /**
     * Set only by the adapter callback; stays null until a row has been chosen.
     */
    AddressInfo selectedAddressInfo;
    QueryAddressTask queryAddressTask;
    QuoteBean quoteBean;
    EditText et_search;
    ImageView iv_search;
    /**
     * Read from the arguments and sent with the server query; in filterInit the value 2 selects
     * the quote's start province and city, and any other value selects its end.
     */
    private int send_or_recive;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_address_book;
    }

    @Override
    protected void initView(View view) {
        ptrlv_address = (ListView) getView().findViewById(R.id.ptrlv_address);
        et_search = (EditText) getView().findViewById(R.id.et_search);
        iv_search = (ImageView) getView().findViewById(R.id.iv_search);
    }

    @Override
    protected void initListener(View view) {
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void initData(View view) {
        // Without arguments, quoteBean stays null, which turns region filtering off, and
        // send_or_recive keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            quoteBean = (QuoteBean) bundle.get("quote_info");
            send_or_recive = bundle.getInt("send_or_recive");
        }
        // The adapter and its callback are wired before search() starts, so the result arriving in
        // onTaskSuccess has an adapter to refresh.
        addressBookAdapter = new AddressBookAdapter(getActivity(), addressInfoList);
        ptrlv_address.setAdapter(addressBookAdapter);
        addressBookAdapter.setCallBack(this);
        search();
    }

    /**
     * Builds the arguments that initData expects; the two keys must stay identical on both sides.
     */
    public static final Bundle makeBundle(QuoteBean quoteBean, int send_or_recive) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("quote_info", quoteBean);
        bundle.putInt("send_or_recive", send_or_recive);
        return bundle;
    }

    private void search() {
        // Requests the current account's addresses for the send/receive flag; the response arrives
        // asynchronously in onTaskSuccess and is matched against this task.
        queryAddressTask = new QueryAddressTask(InitRequest.initQueryAddressRequest(AppContext.getInstance().getAccountId(), 0, 10, null, send_or_recive), this);
        queryAddressTask.excute(getActivity());
    }

    /**
     * Filters addressInfoList in memory by case-sensitive substring match on the name, then the
     * telephone, then the joined address. An empty or null query shows the whole list again. Each
     * entry is added at most once, because every match continues to the next entry.
     */
    private void search(String query) {
        List<QueryAddressResultBeen> queryAddressResultBeenList = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            queryAddressResultBeenList.addAll(addressInfoList);
        } else {
            for (QueryAddressResultBeen queryAddressResultBeen : addressInfoList) {
                String name = queryAddressResultBeen.getName();
                if (!TextUtils.isEmpty(name) && name.contains(query)) {
                    queryAddressResultBeenList.add(queryAddressResultBeen);
                    continue;
                }

                String telephone = queryAddressResultBeen.getTelephone();
                if (!TextUtils.isEmpty(telephone) && telephone.contains(query)) {
                    queryAddressResultBeenList.add(queryAddressResultBeen);
                    continue;
                }

                // Province, city, county, address and detail are joined with no separator, so a
                // query can also match across two parts; for example, city "AB" and county "CD"
                // give "ABCD", which contains "BC".
                String address = "";
                if (!TextUtils.isEmpty(queryAddressResultBeen.getProvinceName())) {
                    address += queryAddressResultBeen.getProvinceName();
                }
                if (!TextUtils.isEmpty(queryAddressResultBeen.getCityName())) {
                    address += queryAddressResultBeen.getCityName();
                }
                if (!TextUtils.isEmpty(queryAddressResultBeen.getCountyName())) {
                    address += queryAddressResultBeen.getCountyName();
                }
                if (!TextUtils.isEmpty(queryAddressResultBeen.getAddress())) {
                    address += queryAddressResultBeen.getAddress();
                }
                if (!TextUtils.isEmpty(queryAddressResultBeen.getDetailAddress())) {
                    address += queryAddressResultBeen.getDetailAddress();
                }
                if (!TextUtils.isEmpty(address) && address.contains(query)) {
                    queryAddressResultBeenList.add(queryAddressResultBeen);
                }
            }
        }
        // A separate list is passed, which leaves addressInfoList untouched for the next search.
        addressBookAdapter.refresh(queryAddressResultBeenList);

    }

    /**
     * 从询价界面跳转到的地址本过滤,将与当前区域不匹配的地址过滤掉.
     */
    private void filterInit() {

        if (quoteBean == null) {
            return;
        }
        int pId, cId;
        if (send_or_recive == 2) {
            pId = quoteBean.getStartpId();
            cId = quoteBean.getStartcId();
        } else {
            pId = quoteBean.getEndpId();
            cId = quoteBean.getEndcId();
        }
        // Walks backwards so that removing index i does not shift the entries still to be checked;
        // with size 3, removing index 2 leaves indices 0 and 1 where they were.
        for (int i = addressInfoList.size() - 1; i >= 0; i--) {
            QueryAddressResultBeen queryAddressResultBeen = addressInfoList.get(i);
            // Province and city come back as strings; a null or non-numeric value cannot match the
            // region, so that entry is dropped.
            try {
                // An entry survives only if both its province and its city equal the quote's ids;
                // a matching province with a different city still removes it.
                if (Integer.parseInt(queryAddressResultBeen.getProvince()) != pId
                        || Integer.parseInt(queryAddressResultBeen.getCity()) != cId) {
                    addressInfoList.remove(i);
                }
            } catch (NumberFormatException e) {
                addressInfoList.remove(i);
            }
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // A response arriving after the fragment is destroyed is ignored, so no view or adapter is
        // touched.
        if (isFragmentDestroy) return;
        // match limits processing to the response of this fragment's own query.
        if (queryAddressTask != null && queryAddressTask.match(response)) {
            QueryAddressResponse queryAddressResponse = (QueryAddressResponse) response;
            List<QueryAddressResultBeen> queryAddressResultBeen2 = queryAddressResponse.getData();
            // The list is cleared and refilled, so each query replaces the entries rather than
            // appending to them; filtering runs before the refresh, so out-of-region entries are
            // not shown.
            addressInfoList.clear();
            addressInfoList.addAll(queryAddressResultBeen2);
            filterInit();
            addressBookAdapter.refresh(addressInfoList);
        }
    }

    @Override
    public void onTaskError(long requestId, int errCode, String msg) {
        super.onTaskError(requestId, errCode, msg);
    }


    @Override
    public void selectAddressInfo(AddressInfo addressInfo) {
        this.selectedAddressInfo = addressInfo;
    }


    /**
     * Returns the last address reported by the adapter, or null if none has been chosen.
     */
    public AddressInfo getSelectedAddressInfo() {
        return selectedAddressInfo;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            search(et_search.getText().toString());
        }
    }

}
