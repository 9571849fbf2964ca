/*
 * Shows the banks available for withdrawal, filters them by name and returns the chosen bank's
 * code and name as an activity result. initData starts the full bank query; a non-empty reply is
 * stored in bankList, fills the main list and then starts the recent-bank query, whose entries
 * fill the history list. Filtering rebuilds the main rows from bankList names containing the
 * search text, and a tap on a main row maps back to its bean by exact name. A tap in either list
 * ends the activity with RESULT_OK.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.database.BankInfo;
import com.renvelia.wallet.system.database.WalletModule;
import com.renvelia.wallet.system.database.WalletRealmMigration;
import com.renvelia.wallet.system.model.BankBean;
import com.renvelia.wallet.system.network.request.FindAllBankNoAllinpayCanWithDrawReq;
import com.renvelia.wallet.system.network.request.QueryRecentlyUsedBankListReq;
import com.renvelia.wallet.system.network.response.FindAllBankNoAllinpayCanWithDrawResponse;
import com.renvelia.wallet.system.network.response.QueryRecentlyUsedBankListRes;
import com.renvelia.wallet.system.network.task.FindAllBankNoAllinpayCanWithDrawTask;
import com.renvelia.wallet.system.network.task.QueryRecentlyUsedBankListTask;
import com.renvelia.wallet.system.utils.FindAllBankInfoBean;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表Activity类
 */
public class WalletBankInfoActivity extends BaseWalletActivity {
    /**
     * Count passed to the recent-bank request in getHistoryBankInfo.
     */
    private final static int DEFAULT_HISTORY_BANK_INFO_NUM = 6;

    private final static int CHARACTER_TYPE = 1;

    private View llHistoryBank;
    private ListView lvBankInfo, lvHistoryBank;
    private EditText etSearchFilter;
    private ImageButton ibSeachBtn;
    private ArrayAdapter bankInfoAdapter, historyBankAdapter;
    /**
     * Full bank list from the last non-empty response. It stays null until that arrives, and while
     * null, filtering and name lookup do nothing.
     */
    private List<FindAllBankInfoBean> bankList;
    private Realm realm;
    private boolean inited;
    private FindAllBankNoAllinpayCanWithDrawTask findAllBankNoAllinpayCanWithDrawTask;
    private QueryRecentlyUsedBankListTask recentlyUsedBankListTask;
    private RealmConfiguration configuration;
    /**
     * This list is filled in server order, one entry per bean shown. Beans that are null or have
     * no name are skipped here and in the history adapter, so a position in the adapter matches
     * this list.
     */
    private final List<BankBean> historyBankList = new ArrayList<>();

    /**
     * Search button handler; the keyboard's search action runs the same handleFilter.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.ib_search) {
                WalletBankInfoActivity.this.handleFilter();
            }
        }
    };

    private AdapterView.OnItemClickListener lvClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows hold plain strings, so toString yields the bank name. The name is looked up in
            // bankList, and a name with no match leaves the screen open.
            Object item = WalletBankInfoActivity.this.bankInfoAdapter
                    .getItem(position);
            String name = item instanceof String ? (String) item : item.toString();
            FindAllBankInfoBean bankInfoBean = findBankByName(name);

            if(bankInfoBean != null) {
                Intent intent = new Intent();
                intent.putExtras(WalletWithdrawActivity
                        .makeBankResultBundle(bankInfoBean.getCode(), bankInfoBean.getName()));
                WalletBankInfoActivity.this.setResult(RESULT_OK, intent);
                WalletBankInfoActivity.this.finish();
            }
        }
    };

    private AdapterView.OnItemClickListener gvClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bounds check keeps a position outside historyBankList from throwing before get
            // is called.
            if(position < historyBankList.size() && position >= 0) {
                BankBean bankBean = historyBankList.get(position);
                if(bankBean != null) {

                    Intent intent = new Intent();
                    intent.putExtras(WalletWithdrawActivity
                            .makeBankResultBundle(bankBean.getBankCode(), bankBean.getBankName()));
                    WalletBankInfoActivity.this.setResult(RESULT_OK, intent);
                    WalletBankInfoActivity.this.finish();
                }
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true marks the search action as handled; any other action falls through to
            // default handling.
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                WalletBankInfoActivity.this.handleFilter();
                return true;
            }
            return false;
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_info;
    }

    @Override
    protected void initView() {
        llHistoryBank = findViewById(R.id.ll_bank_history);
        lvBankInfo = (ListView) findViewById(R.id.lv_bank_info);
        lvHistoryBank = (ListView) findViewById(R.id.lv_bank_history);
        etSearchFilter = (EditText) findViewById(R.id.et_bank_filter);
        ibSeachBtn = (ImageButton) findViewById(R.id.ib_search) ;
    }

    @Override
    protected void initListener() {
        lvBankInfo.setOnItemClickListener(lvClickListener);
        lvHistoryBank.setOnItemClickListener(gvClickListener);
        ibSeachBtn.setOnClickListener(clickListener);
        etSearchFilter.setOnEditorActionListener(editorActionListener);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.bank_info_title);
        queryBankInfo();
        // Both adapters bind plain strings into a single text view of their item layouts.
        bankInfoAdapter = new ArrayAdapter(this, R.layout.item_bank_info,
                R.id.tv_bank_name);
        lvBankInfo.setAdapter(bankInfoAdapter);
        historyBankAdapter = new ArrayAdapter(this, R.layout.item_bank_history,
                R.id.btn_bank);
        lvHistoryBank.setAdapter(historyBankAdapter);
        showWaitingDlg(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getHistoryBankInfo() {
        QueryRecentlyUsedBankListReq req = new QueryRecentlyUsedBankListReq();
        // Passes 6 as the requested number of recent banks.
        req.setNum(DEFAULT_HISTORY_BANK_INFO_NUM);
        recentlyUsedBankListTask = new QueryRecentlyUsedBankListTask(req, this);
        excuteTask(recentlyUsedBankListTask);
    }

    public Realm getWalletRealm() {

        if (configuration == null) {
            configuration = new RealmConfiguration.Builder()
                    .modules(new WalletModule())
                    .deleteRealmIfMigrationNeeded()
                    .migration(new WalletRealmMigration())
                    .name("wallet.realm").build();
        }

        return Realm.getInstance(configuration);
    }

    private void queryBankInfo() {
        FindAllBankNoAllinpayCanWithDrawReq req = new FindAllBankNoAllinpayCanWithDrawReq();
        findAllBankNoAllinpayCanWithDrawTask = new FindAllBankNoAllinpayCanWithDrawTask(req, this);
        excuteTask(findAllBankNoAllinpayCanWithDrawTask);
    }

    private void handleFilter() {
        // The text is read before the keyboard is hidden and is used exactly as typed, with no
        // trimming.
        String filter = getSearchText();
        hideSoftKeyboard();
        filterBankUseSearchText(filter);
    }

    @NonNull
    private String getSearchText() {
        return etSearchFilter.getText().toString();
    }

    /**
     * Hides the keyboard that belongs to the search field, found through that field's window
     * token.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(etSearchFilter.getWindowToken(), 0);
    }

    private void filterBankUseSearchText(String filter) {
        // An empty search, or a search before the full list has loaded, leaves the current rows in
        // place; it does not restore the full list.
        if (TextUtils.isEmpty(filter) || bankList == null || bankList.isEmpty()) {
            return;
        }

        List<String> filterBanks = new ArrayList<>();

        for (FindAllBankInfoBean bean : bankList) {
            // Matching is a case-sensitive substring test on each name. Example: the filter "Bank"
            // against "City Bank" and "Trust Co" keeps only "City Bank".
            if (bean.getName().contains(filter)) {
                filterBanks.add(bean.getName());
            }
        }

        // When nothing matches, the rows stay as they were instead of emptying, so the user still
        // sees the previous list.
        if (!filterBanks.isEmpty()) {
            bankInfoAdapter.clear();
            bankInfoAdapter.addAll(filterBanks);
            bankInfoAdapter.notifyDataSetChanged();
        }
    }

    private void refreshBankInfo(RealmResults<BankInfo> result) {
        if (result == null) {
            return;
        }

        List<String> results = new ArrayList<>();
        for(BankInfo bankInfo : result) {
            results.add(bankInfo.getName());
        }
        bankInfoAdapter.clear();
        bankInfoAdapter.addAll(results);
    }

    /**
     * 搜索功能变化的UI处理
     */
    private void refreshBankInfo(RealmResults<BankInfo> result, String searchStr) {
        if (result == null) {
            return;
        }

        if (TextUtils.isEmpty(searchStr)) {
            refreshBankInfo(result);
            return;
        }

        int color = getResources().getColor(R.color.color_00bbed);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);

        bankInfoAdapter.setNotifyOnChange(false);
        bankInfoAdapter.clear();

        for (BankInfo bankInfo : result) {
            int start = bankInfo.getName().indexOf(searchStr);
            int end = start + searchStr.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(bankInfo.getName());

            builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankInfoAdapter.add(builder);
        }
        bankInfoAdapter.setNotifyOnChange(true);
        bankInfoAdapter.notifyDataSetChanged();
    }

    private FindAllBankInfoBean findBankByName(String name) {

        // Returns null for a missing list or an empty name. Otherwise it returns the first bean
        // whose name equals the argument exactly, so of two beans sharing a name only the first is
        // ever returned.
        if(bankList == null || bankList.isEmpty() || TextUtils.isEmpty(name)) {
            return null;
        }

        for (FindAllBankInfoBean bankInfoBean  : bankList) {
            if (bankInfoBean != null && name.equals(bankInfoBean.getName())){
               return bankInfoBean;
            }
        }

        return null;
    }

    @Override

    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive after finishing has begun are dropped before the base class or the
        // views see them.
        if (isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        // Recent-bank response: a null or empty list hides the whole history section; otherwise
        // beans with a name are appended to both historyBankList and the adapter, after any rows
        // already there.
        if(recentlyUsedBankListTask != null && recentlyUsedBankListTask.match(response) ) {
            List<BankBean> bankList = ((QueryRecentlyUsedBankListRes) response).getData();
            if(bankList == null || bankList.isEmpty()) {
                llHistoryBank.setVisibility(View.GONE);
            } else {
                for (BankBean bean : bankList) {
                    if(bean != null && !TextUtils.isEmpty(bean.getBankName())) {
                        historyBankList.add(bean);
                        historyBankAdapter.add(bean.getBankName());
                    }
                }
                historyBankAdapter.notifyDataSetChanged();
            }

        } else if (findAllBankNoAllinpayCanWithDrawTask != null && findAllBankNoAllinpayCanWithDrawTask.match(response)){
            if((((FindAllBankNoAllinpayCanWithDrawResponse) response).getData()) != null) {

                // An empty full list ends here, so the history query is never started and both
                // lists keep their current rows.
                if (((FindAllBankNoAllinpayCanWithDrawResponse) response).getData().isEmpty()) {
                    return;
                }

                // The history query starts only after a non-empty full list, so the two requests
                // run one after the other.
                getHistoryBankInfo();
                List<String> results = new ArrayList<>();
                for (FindAllBankInfoBean bean : ((FindAllBankNoAllinpayCanWithDrawResponse) response).getData()) {
                    results.add(bean.getName());
                }
                // bankList keeps the response's list, which is the source for filtering and name
                // lookup. The adapter holds a separate list of names, so filtering the adapter
                // never changes bankList.
                bankList = ((FindAllBankNoAllinpayCanWithDrawResponse) response).getData();
                bankInfoAdapter.clear();
                // addAll refreshes the list view itself, because an ArrayAdapter notifies on
                // change by default.
                bankInfoAdapter.addAll(results);
            }
        }
    }
}
