/*
 * Routes a wallet user to the right screen through a chain of two server calls. The first call
 * asks whether a pay password is set: a personal user without one goes to the pay-password screen,
 * and every other case goes on to the balance query. The balance query opens the wallet homepage
 * with the returned balance list, or sends the user to the bind screen when the server says no
 * general account exists. Each callback returns early if the activity is finishing, and otherwise
 * dismisses the activity's waiting dialog on every path it takes.
 */
package com.renvelia.wallet.system.utils;

import android.content.Intent;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.GaBalanceInfo;
import com.renvelia.wallet.system.network.request.QueryAccountBalanceReq;
import com.renvelia.wallet.system.network.request.SetPayPasswordReq;
import com.renvelia.wallet.system.network.response.QueryAccountBalanceRes;
import com.renvelia.wallet.system.network.response.SetPayPasswordRes;
import com.renvelia.wallet.system.network.task.QueryAccountBalanceTask;
import com.renvelia.wallet.system.network.task.SetPayPasswordTask;
import com.renvelia.wallet.view.activity.RegisterGeneralAccountActivity;
import com.renvelia.wallet.view.activity.WalletBindActivity;
import com.renvelia.wallet.view.activity.WalletHomepageActivity;
import com.renvelia.wallet.view.activity.WalletUpdatePayPasswordActivity;

import java.util.ArrayList;

public class BindStatusCheckUtils {
    /**
     * Entry point of the chain. The account name sent depends on the user type stored in SPUtils,
     * which counts as personal when nothing is stored.
     */
    public static void checkBindStatus(final BaseActivity activity) {

        if (activity == null) {
            return;
        }


        SetPayPasswordReq req = new SetPayPasswordReq();

        // Captured as final so the callback branches on the same user type that chose the
        // request's account name.
        final boolean isPersonal = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.PERSONAL.getTypeValue();

        req.setAcctUsername(isPersonal ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());

        activity.excuteTask(new SetPayPasswordTask(req, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                // Returning here skips dismissWaitingDlg, so a finishing activity keeps its dialog
                // state as it is.
                if (activity.isFinishing()) {
                    return;
                }

                SetPayPasswordRes res = (SetPayPasswordRes)response;

                // Only personal users are sent to set a password; company users go straight to the
                // balance query even when the data is false.
                if (isPersonal && res.getData() == false) {
                    Intent intent = new Intent(activity, WalletUpdatePayPasswordActivity.class);

                    intent.putExtra("set", true);
                    activity.startActivity(intent);

                } else {
                    // The balance query is only started here, so the dialog is dismissed below
                    // before that query's own callback runs.
                    queryAccountBalance(activity);
                }

                activity.dismissWaitingDlg();
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String message) {
                if (activity.isFinishing()) {
                    return;
                }

                // A failed password check dismisses the dialog without any message or navigation.
                activity.dismissWaitingDlg();
            }
        }));
    }

    /**
     * 查询用户余额信息
     */

    private static void queryAccountBalance(final BaseActivity activity) {
        if (activity == null) {
            return;
        }

        QueryAccountBalanceReq req = new QueryAccountBalanceReq();

        activity.excuteTask(new QueryAccountBalanceTask(req, new IResponseListener() {

            @Override
            public void onTaskSuccess(BaseResponse response) {
                if (activity.isFinishing()) {
                    return;
                }

                QueryAccountBalanceRes res = (QueryAccountBalanceRes)response;

                ArrayList<GaBalanceInfo> gaBalanceInfoArrayList = res.getData();
                // A null or empty balance list is shown as an account-info error, and the homepage
                // is not opened.
                if(gaBalanceInfoArrayList == null || gaBalanceInfoArrayList.isEmpty()) {
                    ToastUtils.toastShort(R.string.wallet_account_info_error);
                    activity.dismissWaitingDlg();
                    return;
                }

                Intent intent = new Intent(activity.getBaseContext(), WalletHomepageActivity.class);

                intent.putExtras(WalletHomepageActivity.makeBundle(gaBalanceInfoArrayList));

                activity.startActivity(intent);
                activity.dismissWaitingDlg();

                // Only when the caller is the registration screen is it finished, so Back from the
                // homepage skips that screen.
                if (activity instanceof RegisterGeneralAccountActivity) {
                    activity.finish();
                }
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String message) {
                if(activity != null){
                    if (activity.isFinishing()) {
                        return;
                    }

                    // Only an error message containing this exact server phrase leads to the bind
                    // screen; any other message, including null, shows the generic account-info
                    // toast.
                    if (null != message && message.contains("没有开通通用账户")) {
                        ToastUtils.toastShort(R.string.wallet_bind_tips);

                        Intent intent = new Intent(activity, WalletBindActivity.class);

                        activity.startActivity(intent);
                        activity.dismissWaitingDlg();
                    } else {
                        ToastUtils.toastShort(R.string.wallet_account_info_error);
                        activity.dismissWaitingDlg();
                    }
                }
            }
        }));
    }
}
