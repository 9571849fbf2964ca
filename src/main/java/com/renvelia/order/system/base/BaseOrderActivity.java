/*
 * Base activity that sets up a shared title bar. onViewInit finds the title views, registers an
 * EventBus subscriber and creates the progress dialog. On MessageAllReadEvent, the subscriber
 * switches the chat icon between its all-read and new-message images; onDestroy unregisters it.
 * Tapping the chat icon opens chat through OpenToChatMainEvent. If the account has no real name,
 * it instead shows a prompt whose confirm button posts OpenRealNameVerifiedEvent. The text setters
 * and setTitleFlag skip title views the layout lacks; hideChat and hideIvRightBtn do not check.
 */
package com.renvelia.order.system.base;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.event.MessageAllReadEvent;
import com.renvelia.androidbase.view.BaseActivity;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.event.OpenRealNameVerifiedEvent;
import com.renvelia.global.event.OpenToChatMainEvent;
import com.renvelia.global.widget.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public abstract class BaseOrderActivity extends BaseActivity {

    /**
     * Bit flags for setTitleFlag, each a distinct power of two so they can be combined with |. For
     * example, 1 | 8 = 9 shows the back arrow and the right text.
     */
    public static final int TITLE_FLAG_SHOW_LEFT_BACK = 1;
    public static final int TITLE_FLAG_SHOW_LEFT_TEXT = 2;
    public static final int TITLE_FLAG_SHOW_RIGHT_BTN = 4;
    public static final int TITLE_FLAG_SHOW_RIGHT_TEXT = 8;
    protected ImageView ivLeftBtn;
    protected ImageView ivRightBtn;
    protected TextView tvLeftText;
    protected TextView tvRightText;
    protected TextView tvCenterText;
    private ImageView ivTitleChat;
    /**
     * Built on the first call to showRealNameDialog and reused. Each later call shows a new dialog
     * from the same settings.
     */
    private AlertDialog.Builder builder;

    /**
     * 初始化通用标题栏
     */
    private void initCommonTitle() {
        ivLeftBtn = findViewById(R.id.iv_left_btn);
        tvLeftText = findViewById(R.id.tv_left_text);
        tvCenterText = findViewById(R.id.tv_center_text);
        ivTitleChat = findViewById(R.id.iv_title_chat);
        ivRightBtn = findViewById(R.id.iv_right_btn);
        tvRightText = findViewById(R.id.tv_right_text);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(messageAllReadEvent);
        // ivTitleChat is used without a null check, unlike the other title views, so the layout
        // must contain it.
        ivTitleChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickChat(v);
            }
        });
    }

    private Object messageAllReadEvent = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MessageAllReadEvent event) {
            // Events that arrive while the activity is finishing are ignored.
            if (isFinishing()) {
                return;
            }
            // A null event, or one not marked all-read, shows the new-message icon.
            if (null != event && event.isMessageAllRead()) {
                ivTitleChat.setImageResource(R.drawable.icon_chat_white);
            } else {
                ivTitleChat.setImageResource(R.drawable.icon_chat_new);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(messageAllReadEvent);
    }

    public void clickChat(View view) {
        // A null or empty real name, as tested by TextUtils.isEmpty, sends the user to the
        // verification prompt instead of chat.
        if (TextUtils.isEmpty(AppContext.getInstance().getAccountRealName())) {
            showRealNameDialog();
        } else {
            EventBus.getDefault().post(new OpenToChatMainEvent());
        }
    }

    /**
     * The resource-id and String overloads behave the same, and each does nothing when the layout
     * lacks the view.
     */
    protected void setLeftText(int res) {
        if (tvLeftText != null) {
            tvLeftText.setText(res);
        }
    }

    protected void setLeftText(String text) {
        if (tvLeftText != null) {
            tvLeftText.setText(text);
        }
    }

    protected void setRightText(int res) {
        if (tvRightText != null) {
            tvRightText.setText(res);
        }
    }

    protected void setRightText(String text) {
        if (tvRightText != null) {
            tvRightText.setText(text);
        }
    }

    public void setTitleText(int res) {
        if (tvCenterText != null) {
            tvCenterText.setText(res);
        }
    }

    public void setTitleText(String text) {
        if (tvCenterText != null) {
            tvCenterText.setText(text);
        }
    }

    /**
     * Takes a View so it has the signature an XML onClick attribute needs.
     */
    public void clickBack(View view) {
        finish();
    }

    /**
     * 设置标题的左右显示
     *
     * @param titleFlag 主要用于控制左右两边标题的显示和隐藏
     */
    public void setTitleFlag(int titleFlag) {
        if (ivLeftBtn != null) {
            // Each view is tested against its own bit with a bitwise AND. For example, titleFlag 3
            // (1 | 2) shows the back arrow and left text and hides both right-side views.
            if ((titleFlag & TITLE_FLAG_SHOW_LEFT_BACK) > 0) {
                ivLeftBtn.setVisibility(View.VISIBLE);
            } else {
                ivLeftBtn.setVisibility(View.GONE);
            }
        }
        if (tvLeftText != null) {
            if ((titleFlag & TITLE_FLAG_SHOW_LEFT_TEXT) > 0) {
                tvLeftText.setVisibility(View.VISIBLE);
            } else {
                tvLeftText.setVisibility(View.GONE);
            }
        }
        if (tvRightText != null) {
            if ((titleFlag & TITLE_FLAG_SHOW_RIGHT_TEXT) > 0) {
                tvRightText.setVisibility(View.VISIBLE);
            } else {
                tvRightText.setVisibility(View.GONE);
            }
        }
        if (ivRightBtn != null) {
            if ((titleFlag & TITLE_FLAG_SHOW_RIGHT_BTN) > 0) {
                ivRightBtn.setVisibility(View.VISIBLE);
            } else {
                ivRightBtn.setVisibility(View.GONE);
            }
        }
    }

    public void hideChat() {
        // Throws if called before onViewInit, since ivTitleChat is assigned there.
        ivTitleChat.setVisibility(View.GONE);
    }

    public void hideIvRightBtn() {
        ivRightBtn.setVisibility(View.GONE);
    }

    @Override
    public void onViewInit() {
        initCommonTitle();
        waitingDlg = new CustomProgressDialog(this);
    }

    public void showRealNameDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(BaseOrderActivity.this.getResources().getString(com.renvelia.global.R.string.tips_txt));
            builder.setMessage("你还未完成实名认证，立即去完成认证");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(new OpenRealNameVerifiedEvent());
                }
            });
            // Back press cannot dismiss the prompt, so the user must choose one of its two
            // buttons.
            builder.setCancelable(false);
        }
        builder.show();
    }

}
