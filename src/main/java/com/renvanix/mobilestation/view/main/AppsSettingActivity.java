/*
 * Lists every quote item, splitting the rows into type 2 and type 1 groups, and lets the user add
 * a module through AddKppTask. The row adapter posts messages to the handler. what 1 carries an
 * item under "obj", which is stored in comQuoteItem and sent as an add request with status 1. When
 * the request succeeds, this sets SPUtils flags for the code, records a MobileMoudleRel and a role
 * id on the user bean, writes the bean back, redraws the rows and opens GPS. One specific error
 * message brings up a dialog instead. Both back paths set RESULT_OK.
 */
package com.renvanix.mobilestation.view.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.ComQuoteItem;
import com.renvelia.global.common.MobileMoudleRel;
import com.renvelia.global.define.UserType;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.OptionKppReq;
import com.renvelia.global.widget.MessageDialog;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.task.AddKppTask;
import com.renvanix.mobilestation.system.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class AppsSettingActivity extends BaseAppTitleActivity {

    /**
     * loadApps replaces this list with a new query result.
     */
    private List<ComQuoteItem> apps = new ArrayList<>();

    private AddKppTask addKppTask;
    private LinearLayout expressLinearLayout, transportLinearLayout;

    @Override
    protected void initView() {

        expressLinearLayout = (LinearLayout) findViewById(R.id.express_layout);

        transportLinearLayout = (LinearLayout) findViewById(R.id.transport_layout);

    }

    @Override
    protected void initData() {

        setTitleText(R.string.apps_settings);

        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        loadApps();

        loadAdapter();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apps_setting;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sets RESULT_OK for the title-bar back button as well as the device back key, so both paths
     * return the same result.
     */
    @Override
    public void clickBack(View v) {
        setResult(RESULT_OK);

        super.clickBack(v);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Routes each row by item type, so types other than 1 and 2 are not shown. The divider step
     * casts each row root to RelativeLayout and expects a line_view inside it.
     */
    public void loadAdapter() {

         AppAdapter appAdapter = new AppAdapter(AppsSettingActivity.this,apps,handler);

        if (expressLinearLayout.getChildCount() != 0) {

            expressLinearLayout.removeAllViews();

        }

        if (transportLinearLayout.getChildCount() != 0) {

            transportLinearLayout.removeAllViews();
        }


        // For example, item types [2, 1, 2] put rows 0 and 2 into the express group and row 1 into
        // the transport group.
        for (int i = 0; i < appAdapter.getCount(); i++) {

            if (appAdapter.getItem(i).getItemType() == 2) {

                expressLinearLayout.addView(appAdapter.getView(i, null, null));

            } else if (appAdapter.getItem(i).getItemType() == 1) {

                transportLinearLayout.addView(appAdapter.getView(i, null, null));
            }

        }

        // hide the divider under the last row of each group
        if (expressLinearLayout.getChildCount() > 0) {
            ((RelativeLayout) expressLinearLayout.getChildAt(expressLinearLayout.getChildCount() - 1)).findViewById(R.id.line_view).setVisibility(View.GONE);
        }

        if (transportLinearLayout.getChildCount() > 0) {
            ((RelativeLayout) transportLinearLayout.getChildAt(transportLinearLayout.getChildCount() - 1)).findViewById(R.id.line_view).setVisibility(View.GONE);
        }

    }

    /**
     * Has to run before loadAdapter, because the adapter reads apps.
     */
    public void loadApps() {

        apps.clear();

        apps = DataUtils.queryQuoteItems(this);

    }

    /**
     * The status sent is always 1, so a module starts out switched on. The task is kept so its
     * response can be matched.
     */
    public void addKpp(ComQuoteItem comQuoteItem) {


        OptionKppReq optionKppReq = new OptionKppReq();

        optionKppReq.setAccountId(AppContext.getInstance().getAccountId());

        optionKppReq.setAcctUsername(AppContext.getInstance().getAccountUserName());

        optionKppReq.setMoudleCode(comQuoteItem.getItemCode());

        optionKppReq.setMoudleName(comQuoteItem.getItemName());

        optionKppReq.setMoudleStatus(1);

        addKppTask = new AddKppTask(optionKppReq, this);

        excuteTask(addKppTask);

    }

    /**
     * Only what 1 leads to a request; every other code is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 1) {

                Bundle bundle = msg.getData();

                // Kept in a field because onTaskSuccess and onTaskError both read the item later.
                comQuoteItem = (ComQuoteItem) bundle.getSerializable("obj");

                addKpp(comQuoteItem);
            }
        }
    };

    private ComQuoteItem comQuoteItem;

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing()){
            return;
        }
        super.onTaskSuccess(response);
        if(addKppTask != null && addKppTask.match(response)){

            BaseResBean baseResBean = (BaseResBean) response;

            ToastUtils.toastShort(baseResBean.getRetMsg());

            // The bare code flag marks the module as added, and AppsChangeStateActivity uses it to
            // list the module. The suffixed flag marks it as switched on. Items of other types set
            // neither flag.
            if(comQuoteItem.getItemType() == 2) {

                SPUtils.putBoolean(comQuoteItem.getItemCode(),true);

                SPUtils.putBoolean(comQuoteItem.getItemCode()+"_express",true);
            } else if(comQuoteItem.getItemType() == 1) {

                SPUtils.putBoolean(comQuoteItem.getItemCode(),true);

                SPUtils.putBoolean(comQuoteItem.getItemCode()+"_transport",true);
            }

            MobileMoudleRel mobileMoudleRel = new MobileMoudleRel();

            mobileMoudleRel.setAcctUsername(AppContext.getInstance().getAccountUserName());

            mobileMoudleRel.setAccountId(AppContext.getInstance().getAccountId());

            mobileMoudleRel.setMoudleCode(comQuoteItem.getItemCode());

            mobileMoudleRel.setMoudleName(comQuoteItem.getItemName());

            mobileMoudleRel.setMoudleStatus(1);

            // With no stored userType, the user is treated as PERSONAL.
            int userType = SPUtils.getInt("userType", UserType.PERSONAL.getTypeValue());

            // The personal list is used only when userType is PERSONAL. If neither branch's
            // conditions hold, the new relation is not stored anywhere.
            if(AppContext.getInstance().getUserBean() != null  && AppContext.getInstance().getUserBean().getMobileMoudleRels() != null && userType == UserType.PERSONAL.getTypeValue()){

                AppContext.getInstance().getUserBean().getMobileMoudleRels().add(mobileMoudleRel);

            } else if(userType == UserType.COMPANY.getTypeValue() && AppContext.getInstance().getUserBean() != null
                    && AppContext.getInstance().getUserBean().getCompanyInfoList() != null
                    && AppContext.getInstance().getUserBean().getCompanyInfoList().getMobileMoudleRels() != null) {

                // The company branch checks for null, like the personal branch above.
                AppContext.getInstance().getUserBean().getCompanyInfoList().getMobileMoudleRels().add(mobileMoudleRel);

            }

            if(AppContext.getInstance().getUserBean() != null && AppContext.getInstance().getUserBean().getRoleList() != null){

                // The role list is changed in place, and each contains check keeps an id from
                // being added twice. "OTCKDM" adds 23, any other type 2 code adds 7, and type 1
                // adds 3.
                List<Integer> roleList = AppContext.getInstance().getUserBean().getRoleList();

                if(comQuoteItem.getItemType() == 2) {

                    if(!comQuoteItem.getItemCode().equals("OTCKDM")) {

                        if(!roleList.contains(7)){

                            roleList.add(7);
                        }

                    } else {

                        if(!roleList.contains(23)){

                            roleList.add(23);
                        }

                    }

                } else if(comQuoteItem.getItemType() == 1) {

                    if(!roleList.contains(3)){

                        roleList.add(3);

                    }

                }

            }

            // Passes the same bean, now changed, back through setUserBean, so whatever that setter
            // does applies to the updated lists.
            AppContext.getInstance().setUserBean(AppContext.getInstance().getUserBean());

            // Rebuilds both groups so the rows reflect the new flags.
            loadAdapter();

            GPSManager.getInstance(getApplicationContext()).openGPSService();



        }

    }

    @Override
    public void onTaskError(long id, int errorCode, String errmsg) {
        super.onTaskError(id, errorCode, errmsg);

        // Acts only when errorCode is 0 and errmsg equals one exact server message; any other
        // error goes only to the base handler.
        if(errorCode == 0 && !StringUtils.isEmpty(errmsg) && errmsg.equals("您的角色不支持此模块") ){

            String text = "";

            // Type 1 gets the transport text. Every other type falls to the else branch, where
            // "OTCKDM" picks the station text and any other code picks the express text.
            if(comQuoteItem.getItemType() == 1) {

                text = context.getResources().getString(R.string.transport_is_not_exist);

            } else {

                if(!comQuoteItem.getItemCode().equals("OTCKDM")) {

                    text = context.getResources().getString(R.string.express_is_not_exist);

                } else {

                    text = context.getResources().getString(R.string.station_is_not_exist);

                }

            }

            showDialog(text);

        }
    }

    /**
     * Confirm posts an empty what 2 message to the handler and then closes the dialog; cancel only
     * closes it.
     */
    public void showDialog(String content) {

        MessageDialog dialog = new MessageDialog(context, content, context.getResources().getString(R.string.update_now), context.getResources().getString(R.string.cmd_cancel));

        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {

                handler.sendEmptyMessage(2);

                dialog.dismiss();
            }

            @Override
            public void doCancel() {

                dialog.dismiss();

            }
        });

        dialog.show();

    }

}
