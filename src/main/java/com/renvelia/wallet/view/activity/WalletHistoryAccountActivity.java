/*
 * Lets the user pick one of their withdrawal bank accounts from a list and hands the choice back
 * through an event, not an activity result. initData registers with EventBus, builds the adapter
 * from two intent extras and starts a query keyed by a third extra. onTaskSuccess fills the
 * adapter when the matching response arrives. Tapping a row posts a WithdrawBankEvent with the
 * bean and its list position, then closes the screen; tapping the add row opens
 * AddBankCardActivity, and any AddBankEvent also closes this screen. The registration made in
 * initData is undone in onDestroy.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.event.AddBankEvent;
import com.renvelia.wallet.system.event.WithdrawBankEvent;
import com.renvelia.wallet.system.model.FindAllBaAuthedByCodeBean;
import com.renvelia.wallet.system.network.request.QueryUserWithdrawalsBankReq;
import com.renvelia.wallet.system.network.response.QueryUserWithdrawalsBankRes;
import com.renvelia.wallet.system.network.task.QueryUserWithdrawalsBankTask;
import com.renvelia.wallet.view.adapter.HistroyAccountAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 历史账号交易界面
 */
public class WalletHistoryAccountActivity extends BaseWalletActivity implements View.OnClickListener{

    private ListView lvHistoryAccount;
    private HistroyAccountAdapter histroyAccountAdapter;
    private QueryUserWithdrawalsBankTask queryUserWithdrawalsBankTask;
    private RelativeLayout mRlAddBank;
    /**
     * Holds the last query result, which may be null or empty; the adapter is only updated from it
     * when it has entries.
     */
    private List<FindAllBaAuthedByCodeBean> banData;

    private static final String BUNDLE_KEY_POSITION = "position";
    private static final String BUNDLE_KEY_IS_ADD_BANK = "is_add_bank";
    private static final String BUNDLE_KEY_CONNECTWITH = "connectwith";

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position comes from the same adapter, so getItem returns the bean shown in that
            // row, and subscribers receive both that bean and the same index.
            FindAllBaAuthedByCodeBean item = (FindAllBaAuthedByCodeBean) histroyAccountAdapter.getItem(position);

            // The selection leaves only through the default EventBus, so only subscribers
            // registered at post time see it; nothing is passed back through setResult.
            EventBus.getDefault().post(new WithdrawBankEvent(item, position));

            finish();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_account;
    }

    @Override
    protected void initView() {
        lvHistoryAccount = (ListView) findViewById(R.id.lv_history_account);
        mRlAddBank = (RelativeLayout) findViewById(R.id.rl_add_bank);
    }

    @Override
    protected void initListener() {
        // Relies on initView having already looked up both views; otherwise these calls hit null
        // fields.
        lvHistoryAccount.setOnItemClickListener(itemClickListener);
        mRlAddBank.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.history_account_title);
        // When the caller put no extras, the add-bank flag defaults to 1 and the position to 0;
        // both go to the adapter as they stand.
        histroyAccountAdapter= new HistroyAccountAdapter(this
                ,getIntent().getIntExtra(BUNDLE_KEY_IS_ADD_BANK,1)
                ,getIntent().getIntExtra(BUNDLE_KEY_POSITION,0));
        lvHistoryAccount.setAdapter(histroyAccountAdapter);

        queryWithdrawalsBank();
    }

    private void queryWithdrawalsBank(){
        QueryUserWithdrawalsBankReq req = new QueryUserWithdrawalsBankReq();
        // The connectwith value defaults to 1 when the intent lacks it.
        req.setConnectwith(getIntent().getIntExtra(BUNDLE_KEY_CONNECTWITH,1));
        queryUserWithdrawalsBankTask = new QueryUserWithdrawalsBankTask(req,this);
        excuteTask(queryUserWithdrawalsBankTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

        // A response that arrives after finish() is dropped before the base class sees it.
        if (super.isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        // match ties the response to this screen's own task, so responses of other tasks passing
        // through onTaskSuccess are ignored here.
        if(queryUserWithdrawalsBankTask != null && queryUserWithdrawalsBankTask.match(response)){
            QueryUserWithdrawalsBankRes res = (QueryUserWithdrawalsBankRes) response;
            banData = res.getData();
            // A null or empty list leaves the adapter's current rows unchanged.
            if (banData != null && !banData.isEmpty()){
                histroyAccountAdapter.setData(banData);
            }
        }
    }

    /**
     * 新增银行卡
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_add_bank) {
            Intent intent = new Intent(this,AddBankCardActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData; without it the default bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFinishEvent(AddBankEvent event) {
        finish();
    }
}
