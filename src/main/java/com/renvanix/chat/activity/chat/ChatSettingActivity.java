/*
 * Settings screen for one conversation, identified by the account and user type that makeBundle
 * packs and initData reads back; with no account the screen closes at once. The toggle mirrors the
 * stored mute state: initData sets it from the ChatSettingInfo record, and each change is written
 * by setMessageState to that record and to the conversation's MessageInfo mute flag. The
 * clear-messages row opens a confirm dialog. Confirming deletes the stored chat history and posts
 * UpdateChatMessageListEvent so listening screens reload.
 */
package com.renvanix.chat.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.chat.system.database.ChatSettingInfo;
import com.renvanix.chat.system.database.CustomerChatInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.event.UpdateChatMessageListEvent;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.widget.MessageDialog;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class ChatSettingActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Extra keys shared by makeBundle and initData; if the two fall out of step, the account reads
     * as empty and the screen finishes.
     */
    private static String IM_ACCOUNT = "im_account";

    private static String USER_TYPE = "user_type";

    private TextView tvClearMsg;

    private String imAccount;

    /**
     * One of the Constants user types; USER_TYPE_ASSISTANT switches the clear action to the
     * customer-service table.
     */
    private int usertype;

    /**
     * Created on the first clear tap and reused afterwards, so its click listener is attached only
     * once.
     */
    private MessageDialog delMsgDiolog;

    private ToggleButton tbMsgSet;

    public static Bundle makeBundle(String im_account, int userType) {
        Bundle b = new Bundle();
        b.putString(IM_ACCOUNT, im_account);
        b.putInt(USER_TYPE, userType);
        return b;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void initView() {
        tvClearMsg = (TextView) findViewById(R.id.tvClearMsg);
        tbMsgSet = (ToggleButton) findViewById(R.id.msg_set_toggle);
    }

    @Override
    protected void initListener() {
        tbMsgSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means muted: the stored state is the text of the masking_message string,
                // otherwise the receive-and-push string, and initData compares against that same
                // text when reading it back.
                setMessageState(b ? getString(R.string.masking_message) : getString(R
                        .string.receie_and_push_messages));
            }
        });


        tvClearMsg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        imAccount = getIntent().getStringExtra(IM_ACCOUNT);
        // A missing user type falls back to USER_TYPE_FRIEND, so only an explicit assistant type
        // empties the customer-service records.
        usertype = getIntent().getIntExtra(USER_TYPE, Constants.USER_TYPE_FRIEND);
        if (TextUtils.isEmpty(imAccount)) {
            finish();
            return;
        } else {
            // 设置标题内容
            setTitleText(getString(R.string.chat_setting));
            Realm mRealm = IM.getDefaultInstance();
            ChatSettingInfo info = mRealm.where(ChatSettingInfo.class).equalTo("imAccount", imAccount)
                    .findFirst();
            // With no record, or an empty state, the toggle keeps its layout default.
            if (null != info && !TextUtils.isEmpty(info.getStateMessage())) {
                tbMsgSet.setChecked(TextUtils.equals(getString(R.string.masking_message), info
                        .getStateMessage()));
            }
            // The record is only read for its text here, so the Realm can be closed right away.
            mRealm.close();
        }
    }

    private void setMessageState(String state) {
        Realm mRealm = IM.getDefaultInstance();
        // A new unmanaged object carrying the account and state is built first, then upserted by
        // copyToRealmOrUpdate inside the transaction opened below.
        ChatSettingInfo csi = new ChatSettingInfo();
        csi.setImAccount(imAccount);
        csi.setStateMessage(state);
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(csi);

        // The mute flag is set inside the same transaction as the settings record, so both changes
        // commit together.
        MessageInfo mif = mRealm.where(MessageInfo.class).equalTo("imId", imAccount).findFirst();
        if (null != mif)
            mif.setIsMute(TextUtils.equals(state, getString(R.string.masking_message)));

        mRealm.commitTransaction();
        mRealm.close();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvClearMsg) { // 清空消息

            // A tap while the dialog is open closes it instead of showing it again.
            if (null != delMsgDiolog && delMsgDiolog.isShowing()) {
                delMsgDiolog.dismiss();
                return;
            }

            if (null != delMsgDiolog) {
                delMsgDiolog.show();
            } else {
                delMsgDiolog = new MessageDialog(this, getResources().getString(R.string
                        .is_delete_msg), getResources().getString(R.string.yes), getResources()
                        .getString(R.string.cancle));
                delMsgDiolog.show();
                delMsgDiolog.setClicklistener(new MessageDialog.ClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        delMsgDiolog.dismiss();
                        Realm mrealm = IM.getDefaultInstance();
                        // 客服会话：清空全部客服聊天记录
                        if (usertype == Constants.USER_TYPE_ASSISTANT) {
                            // This branch deletes every CustomerChatInfo row, not only rows for
                            // imAccount, and returns before the single-chat cleanup below.
                            RealmResults<CustomerChatInfo> mList = mrealm
                                    .where(CustomerChatInfo.class).findAll();
                            mrealm.beginTransaction();
                            mList.deleteAllFromRealm();
                            mrealm.commitTransaction();
                            EventBus.getDefault().post(new UpdateChatMessageListEvent());
                            mrealm.close();
                            return;
                        }

                        // Realm gives the chained equalTo calls precedence over or(), so this
                        // matches (from peer and to self) or (to peer and from self), covering
                        // both directions of this one-to-one chat.
                        RealmResults<SingleChatInfo> results = mrealm
                                .where(SingleChatInfo.class).equalTo("_from", imAccount).equalTo
                                        ("_to", AccountUtils.getImAccount()).or().equalTo
                                        ("_to", imAccount).equalTo("_from", AccountUtils
                                        .getImAccount()).findAll();
                        mrealm.beginTransaction();
                        results.deleteAllFromRealm();
                        mrealm.commitTransaction();

                        // The conversation entry stays in the list; only its last-message text is
                        // blanked, in a separate transaction from the deletion.
                        MessageInfo info = mrealm.where(MessageInfo.class).equalTo("imId",
                                imAccount).findFirst();
                        if (info != null) {
                            mrealm.beginTransaction();
                            info.setMessage("");
                            mrealm.commitTransaction();
                        }
                        // Posted after both commits, so screens that reload on this event see the
                        // emptied history.
                        EventBus.getDefault().post(new UpdateChatMessageListEvent());
                        mrealm.close();
                    }

                    @Override
                    public void doCancel() {
                        delMsgDiolog.dismiss();
                    }

                });

            }
        }
    }

}
