/*
 * Shows the past transfers for one balance account and returns the tapped one to the caller as an
 * activity result. The caller must pass the account id through makeBandle. initData rejects a
 * missing or negative id with a toast and finishes before any adapter or query is set up.
 * Otherwise it fetches the history with a QueryHistoryTransferTask and loads non-empty results
 * into the adapter. The result bundle is built by WalletTransferActivity.makeResultBundle, so the
 * caller reads it with that class's keys.
 */
package com.renvelia.wallet.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.HistroyTransferBean;
import com.renvelia.wallet.system.network.request.QueryHistoryTransferReq;
import com.renvelia.wallet.system.network.response.QueryHistoryTransferRes;
import com.renvelia.wallet.system.network.task.QueryHistoryTransferTask;
import com.renvelia.wallet.view.adapter.HistoryTransferAdapter;

import java.util.List;

/**
 * 历史交易账号
 */
public class WalletHistoryTransferActivity extends BaseWalletActivity {

    private ListView lvHistoryAccount;
    private HistoryTransferAdapter historyTransferAdapter;
    private QueryHistoryTransferTask queryHistoryTransferTask;
    /**
     * Read once in initData; -1 marks a missing extra.
     */
    private long idGaBalance;

    private static final String BUNDLE_KEY_ID_GA_BALANCE = "id_gabalance";

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            HistroyTransferBean item = historyTransferAdapter.getItem(position);
            // A null item is ignored, so no empty result is sent and the screen stays open.
            if (item == null) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtras(WalletTransferActivity.makeResultBundle(item));
            // RESULT_OK reaches the caller only if it started this screen with
            // startActivityForResult.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_transfer;
    }

    @Override
    protected void initView() {
        lvHistoryAccount = (ListView) findViewById(R.id.lv_history_transfer);
    }

    @Override
    protected void initListener() {
        lvHistoryAccount.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initData() {
        // The -1 default makes an absent extra fail the check below; an id of 0 passes.
        idGaBalance = getIntent().getLongExtra(BUNDLE_KEY_ID_GA_BALANCE, -1L);

        if(idGaBalance < 0L) {
            ToastUtils.toastShort(R.string.wallet_account_info_error);
            finish();
            // Returning here skips the title setup, the adapter and the query, so no history
            // request is sent for a bad id.
            return;
        }

        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.history_transfer_title);
        historyTransferAdapter= new HistoryTransferAdapter(this);
        lvHistoryAccount.setAdapter(historyTransferAdapter);

        QueryHistoryTransferReq req = new QueryHistoryTransferReq();
        req.setIdGabalance(idGaBalance);
        queryHistoryTransferTask = new QueryHistoryTransferTask(req, this);
        excuteTask(queryHistoryTransferTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

        if (super.isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        // match ensures only the response of this screen's history task is handled.
        if(queryHistoryTransferTask != null && queryHistoryTransferTask.match(response)){
            QueryHistoryTransferRes res = (QueryHistoryTransferRes) response;
            List<HistroyTransferBean> data = res.getData();
            // Null and empty lists both leave the adapter untouched.
            if(data == null){
                return;
            }
            if(data.isEmpty()){
                return;
            }
            historyTransferAdapter.setData(data);
        }
    }
    
    /**
     * Builds the only extra initData reads; the key here must stay equal to the one read there.
     */
    public static Bundle makeBandle(long idGaBalance){
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ID_GA_BALANCE, idGaBalance);
        return bundle;
    }

}
