/*
 * Lists the modules the user has added and lets them switch each one between on and off. loadApps
 * keeps the items whose bare item-code flag is true in SPUtils, and loadAdpter renders them with
 * AppChangeAdapter straight into a LinearLayout. Toggle taps reach the handler as messages. The
 * handler stores the item in comQuoteItem and calls updateState, which sends status 1 or 0. When
 * the request succeeds, onTaskSuccess flips the local suffix flag and the status of the matching
 * MobileMoudleRel, rebuilds the rows and opens the GPS service. The comQuoteItem field links the
 * handler to the later response and always holds the most recent tap.
 */
package com.renvanix.mobilestation.view.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.ComQuoteItem;
import com.renvelia.global.common.MobileMoudleRel;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.OptionKppReq;
import com.renvelia.global.network.UpdateKppTakeOrderStateTask;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class AppsChangeStateActivity extends BaseAppTitleActivity {

    private LinearLayout appsSetLinearLayout;
    private List<ComQuoteItem> apps = new ArrayList<>();

    /**
     * loadApps, called once from initData, appends to this list without clearing it.
     */
    private List<ComQuoteItem> myApps = new ArrayList<>();

    private UpdateKppTakeOrderStateTask updateKppTakeOrderStateTask;

    @Override
    protected void initView() {

        appsSetLinearLayout = (LinearLayout) findViewById(R.id.app_list_layout);
    }

    @Override
    protected void initData() {

        setTitleText(R.string.take_order_setting_txt);

        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        // loadApps has to run first, because the adapter is built over myApps.
        loadApps();

        loadAdpter();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apps_change_state;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds a new adapter, empties the layout and adds one row per item. Because convertView is
     * always null, each row is inflated fresh and gets the click listener attached again.
     */
    public void loadAdpter(){

        AppChangeAdapter appAdapter = new AppChangeAdapter(AppsChangeStateActivity.this,myApps,handler);

        if(appsSetLinearLayout.getChildCount() != 0) {

            appsSetLinearLayout.removeAllViews();
        }

        for(int i = 0 ;i < appAdapter.getCount(); i++) {

            appsSetLinearLayout.addView(appAdapter.getView(i,null,null));

        }

    }


    public void loadApps(){

        apps.clear();

        // The field is pointed at the newly queried list, and the loop below reads that list.
        apps = DataUtils.queryQuoteItems(AppsChangeStateActivity.this);

        for(ComQuoteItem comQuoteItem : apps){

            // The bare item-code flag is set by AppsSettingActivity when a module is added
            // successfully, so only added modules appear here.
            if(SPUtils.getBoolean(comQuoteItem.getItemCode(), false)) {

                myApps.add(comQuoteItem);
            }

        }

    }

    /**
     * Sends the account and module details with the chosen status, 1 or 0. The task is kept in a
     * field so onTaskSuccess can tell its own response apart from others.
     */
    public void updateState(ComQuoteItem comQuoteItem,int state){

        OptionKppReq optionKppReq = new OptionKppReq();

        optionKppReq.setAccountId(AppContext.getInstance().getAccountId());

        optionKppReq.setAcctUsername(AppContext.getInstance().getAccountUserName());

        optionKppReq.setMoudleCode(comQuoteItem.getItemCode());

        optionKppReq.setMoudleName(comQuoteItem.getItemName());

        optionKppReq.setMoudleStatus(state);

        updateKppTakeOrderStateTask = new UpdateKppTakeOrderStateTask(optionKppReq, this);

        excuteTask(updateKppTakeOrderStateTask);

    }

    /**
     * what 1 sends status 1 and what 2 sends status 0. Any other code only stores the item.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();

            // Stored before the request goes out, so onTaskSuccess knows which item the response
            // belongs to.
            comQuoteItem = (ComQuoteItem) bundle.getSerializable("obj");

            if(msg.what == 1) {

                updateState(comQuoteItem,1);

            } else if(msg.what == 2){

                updateState(comQuoteItem,0);

            }
        }
    };

    private ComQuoteItem comQuoteItem;

      /**
       * Does nothing once the activity is finishing. Handles a response only when it matches the
       * pending update task.
       */
      @Override
        public void onTaskSuccess(BaseResponse response) {
            if (isFinishing()){
                return;
            }
            super.onTaskSuccess(response);
            if(updateKppTakeOrderStateTask != null && updateKppTakeOrderStateTask.match(response)){

                BaseResBean baseResBean = (BaseResBean) response;

                ToastUtils.toastShort(baseResBean.getRetMsg());

                    // When the user bean or its relation list is null, no flag is flipped, but the
                    // rows are still rebuilt.
                    if(AppContext.getInstance().getUserBean() != null && AppContext.getInstance().getUserBean().getMobileMoudleRels() != null){

                        for(MobileMoudleRel mobileMoudleRel : AppContext.getInstance().getUserBean().getMobileMoudleRels()) {

                            // Only the relation whose module code equals the tapped item's code is
                            // updated.
                            if(comQuoteItem.getItemCode() != null && comQuoteItem.getItemCode().equals(mobileMoudleRel.getMoudleCode()) ) {

                                // The flag is inverted from its current local value, not set from
                                // the status that was sent. For example, a true "_express" flag
                                // becomes false and the relation's status becomes 0.
                                if(comQuoteItem.getItemType() == 2){

                                    if(SPUtils.getBoolean(comQuoteItem.getItemCode()+"_express",false)) {

                                        SPUtils.putBoolean(comQuoteItem.getItemCode()+"_express",false);

                                        mobileMoudleRel.setMoudleStatus(0);

                                    } else {

                                        SPUtils.putBoolean(comQuoteItem.getItemCode()+"_express",true);

                                        mobileMoudleRel.setMoudleStatus(1);
                                    }

                                } else if(comQuoteItem.getItemType() == 1){

                                    if(SPUtils.getBoolean(comQuoteItem.getItemCode()+"_transport",false)) {
                                        SPUtils.putBoolean(comQuoteItem.getItemCode()+"_transport",false);
                                        mobileMoudleRel.setMoudleStatus(0);
                                    } else {//设置接单中

                                        SPUtils.putBoolean(comQuoteItem.getItemCode()+"_transport",true);

                                        mobileMoudleRel.setMoudleStatus(1);
                                    }
                                }
                            }

                        }

                    }

                // Rebuilds the rows so each toggle reads the flags as they now stand.
                loadAdpter();

                // Runs after every matched success, including when a module is switched off.
                GPSManager.getInstance(AppsChangeStateActivity.this).openGPSService();

            }

        }

        /**
         * A failed update leaves the local flags and the rows as they were.
         */
        @Override
        public void onTaskError(long id, int errorCode, String errmsg) {

            super.onTaskError(id, errorCode, errmsg);

        }
}
