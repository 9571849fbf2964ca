/*
 * A popup that collects a tip amount for the courier named in a system message. Confirm parses the
 * amount and rejects input that is not positive or cannot be parsed, with a toast. Otherwise it
 * hands a bean built from the message and the amount to the RewardListener and leaves the popup
 * open. showAtLocation dims the host activity window through setBackgroundAlpha.
 */
package com.renvelia.global.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.R;
import com.renvelia.global.common.AppendNewsBean;
import com.renvelia.global.common.bean.message.SystemMessage;

import java.math.BigDecimal;

/**
 * 打赏快递员弹窗：输入金额确定后，以运单号、快递员编号与金额回调RewardListener
 */
public class RewardPopWindow extends PopupWindow {

    /**
     * 打赏回调
     */
    public interface RewardListener {
        void reward(AppendNewsBean appendNewsBean);
    }

    /**
     * Kept so showAtLocation can dim this activity's window.
     */
    private final Activity mActivity;
    private RewardListener mRewardListener;

    public RewardPopWindow(Activity activity, final SystemMessage message) {
        super(activity);
        mActivity = activity;
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        // A null courier name is shown as empty text in the formatted title.
        title.setText(activity.getString(R.string.base_reward_title, message.getDeliverName() == null ? "" : message.getDeliverName()));
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        final EditText amount = new EditText(activity);
        // Decimal number input allows amounts such as 12.50.
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amount.setHint(R.string.base_reward_amount_hint);
        layout.addView(amount);
        Button confirm = new Button(activity);
        confirm.setText(R.string.base_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal money;
                try {
                    // An empty field throws NumberFormatException and counts as zero, so it gets
                    // the same error toast as 0 or a negative amount; 12.50 passes.
                    money = new BigDecimal(amount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    money = BigDecimal.ZERO;
                }
                if (money.compareTo(BigDecimal.ZERO) <= 0) {
                    ToastUtils.toastShort(R.string.base_reward_amount_error);
                    return;
                }
                AppendNewsBean bean = new AppendNewsBean();
                // Maps the message's busiBookNo to docNo and its deliverO2id to recPscCode.
                bean.setDocNo(message.getBusiBookNo());
                bean.setRecPscCode(message.getDeliverO2id());
                bean.setRewardMoney(money);
                if (mRewardListener != null) {
                    mRewardListener.reward(bean);
                }
            }
        });
        layout.addView(confirm);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText receive keyboard input. Outside touch together with a
        // background drawable lets a tap outside dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resizes for the soft keyboard so the input is not covered.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setRewardListener(RewardListener rewardListener) {
        mRewardListener = rewardListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method dims; showAsDropDown does not. Dismiss is not overridden here, so
        // the caller restores alpha 1.0.
        setBackgroundAlpha(mActivity, 0.5f);
    }

    /**
     * 设置窗口背景透明度（弹窗显示时变暗，关闭时恢复1.0）
     */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        // Alpha applies to the whole activity window, so 0.5 dims it by half.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
