/*
 * Adds an offline banner, an upgrade prompt and a few shared dialogs on top of BaseActivity. While
 * the activity exists it is registered with NetworkConnectChangedReceiver, whose hasNetwork
 * callback shows or hides a single reused Snackbar. The enable flag gates both that callback and
 * the check made on resume. onTaskError turns error code 100 into a non-cancellable upgrade dialog
 * and passes every other code to the base class. The other methods build alert dialogs, one of
 * which posts an EventBus event for real-name registration.
 */
package com.renvelia.global.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.renvelia.androidbase.R;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.NetworkKit;
import com.renvelia.androidbase.utils.SnackbarUtils;
import com.renvelia.androidbase.view.BaseActivity;
import com.renvelia.global.event.OpenRealNameVerifiedEvent;
import com.renvelia.global.receiver.NetworkConnectChangedReceiver;
import com.renvelia.global.widget.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;

import tinker.SampleApplicationLike;

/**
 * 基础activity
 *
 *
 */
public abstract class BaseAppActivity extends BaseActivity implements NetworkConnectChangedReceiver.NetworkState {

    /**
     * 是否可以弹窗提示
     */
    private boolean enable = true;
    /**
     * Created on the first show and reused afterwards.
     */
    private Snackbar snackbar;
    private AlertDialog dialog;

    @Override
    public void onViewInit() {

        // waitingDlg is inherited from BaseActivity; tapping outside it does not close it.
        waitingDlg = new CustomProgressDialog(this);
        waitingDlg.setCanceledOnTouchOutside(false);
        swichLanguage();
    }

    /**
     * 动态切换语言，将部分跟当地风俗有关的text设置语言
     */
    protected void swichLanguage() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeNetworkState in onDestroy.
        NetworkConnectChangedReceiver.addNetworkState(this);
        // Checks connectivity directly on every resume instead of waiting for a callback.
        if (enable && !NetworkKit.isNetworkAvailable(context)) {
            showSnackbar();
        }
    }

    @Override
    public void onDestroy() {
        NetworkConnectChangedReceiver.removeNetworkState(this);
        super.onDestroy();
    }


    @Override
    public void hasNetwork(boolean state) {
        LogCat.d(LOG_TAG, "enable:" + enable + "-snackbar:" + snackbar + "-state:" + state);
        if (!enable) {
            return;
        }
        // The first offline report with no banner yet creates and shows it. Past this point, a
        // false state means snackbar is non-null, so the isShown call below cannot hit null. A
        // true state goes to dismissSnackbar, which handles a null banner itself.
        if (snackbar == null && !state) {
            showSnackbar();
            return;
        }
        if (state) {
            dismissSnackbar();
        } else {
            if (!snackbar.isShown()) {
                showSnackbar();
            }
        }
    }


    private void showSnackbar() {
        // Hides the navigation bar in immersive mode while the banner is up; dismissSnackbar
        // restores SYSTEM_UI_FLAG_VISIBLE.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        showSnackbar(R.string.network_text, R.string.setting_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings screen and hides the banner; if the device is still
                // offline, the next resume or callback shows it again.
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(settingsIntent);
                dismissSnackbar();
            }
        });
    }

    /**
     * 弹出网络错误提示
     *
     * @param text
     * @param action
     * @param listener
     */
    protected void showSnackbar(@StringRes int text, @StringRes int action, View.OnClickListener listener) {
        // Text, action and colour are set only when the Snackbar is first built, so a later call
        // with other resources re-shows the first message.
        if (snackbar == null) {
            snackbar = SnackbarUtils.indefiniteSnackbar(getWindow().getDecorView(), getString(text), 1);
            snackbar.setAction(action, listener);
            snackbar.setActionTextColor(Color.BLACK);
        }
        snackbar.show();
    }


    /**
     * 关闭网络错误提示
     */
    protected void dismissSnackbar() {
        // Restores the system UI only when a banner is actually visible.
        if (snackbar != null && snackbar.isShown()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            snackbar.dismiss();
        }
    }


    /**
     * 设置可以弹窗提示
     *
     * @param enable
     */
    protected void setEnable(boolean enable) {
        this.enable = enable;
    }


    @Override
    public void onTaskError(long taskId, int errorCode, String message) {
        // No dialog is shown for an activity that is closing.
        if (isFinishing()) {
            return;
        }
        if (errorCode == 100) {
            dismissWaitingDlg();
            showMessageDialog();
            return;
        }
        super.onTaskError(taskId, errorCode, message);
    }

    /**
     * 提示新版本升级
     */
    private void showMessageDialog() {
        // Built once; if it is already on screen the method returns, so repeated code-100 errors
        // produce a single dialog.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setTitle("提示");
        } else if (dialog.isShowing()) {
            return;
        }
        dialog.setMessage("你有新的版本升级，请退出！");
        dialog.setCancelable(false);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog cannot be cancelled, so this button is the only way out of it.
                SampleApplicationLike.getSampleApplication().updateVersion();

            }
        });
        dialog.show();
    }


    public void showRealNameDialog() {
        // show runs before setContentView so that the custom layout replaces the window content of
        // a dialog already shown; its views are then found through that window.
        final AlertDialog dialog = new AlertDialog.Builder(this, com.renvelia.global.R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(com.renvelia.global.R.layout.dialog_real_name);

        Button btnReg = (Button) window.findViewById(com.renvelia.global.R.id.btn_reg);
        ImageView ivClose = (ImageView) window.findViewById(com.renvelia.global.R.id.iv_close);


        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closes the dialog first, then posts the event on the default EventBus.
                EventBus.getDefault().post(new OpenRealNameVerifiedEvent());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showMessageDialog(String msg,DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(com.renvelia.global.R.string.tips_txt));
        alert.setMessage(msg);
        alert.setPositiveButton(getString(com.renvelia.global.R.string.yes),onClickListener);
        // Not cancellable, so the user must press the button; a null onClickListener makes the
        // button simply close the dialog.
        alert.setCancelable(false);
        alert.show();
    }

    public void showMessageDialog(String msg,DialogInterface.OnClickListener onClickListener,DialogInterface.OnClickListener onFalseListener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(com.renvelia.global.R.string.tips_txt));
        alert.setMessage(msg);
        alert.setPositiveButton(getString(com.renvelia.global.R.string.yes),onClickListener);
        alert.setNegativeButton(getString(com.renvelia.global.R.string.cancle),onFalseListener);
        alert.setCancelable(false);
        alert.show();
    }
}
