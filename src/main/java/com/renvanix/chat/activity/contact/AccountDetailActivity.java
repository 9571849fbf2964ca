/*
 * Shows one user's profile and lets the current account message, add or remove them. initData
 * shows whatever the chat Realm already holds through showUser, then requestUser fetches the
 * profile, stores it and calls showUser again. Which buttons appear depends on whether the account
 * is the current user and whether a RosterInfo row exists for it, so deleting a friend removes
 * that row and re-runs showUser. Server callbacks check the activity and Realm state because they
 * can arrive after onDestroy has closed the Realm.
 */
package com.renvanix.chat.activity.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.bean.BaseUser;
import com.renvanix.chat.model.bean.BaseUserInfo;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.event.UpdateFirendsListEvent;
import com.renvanix.chat.system.http.request.IM.IMGetUserInfoRequest;
import com.renvanix.chat.system.http.request.IM.InitIMRequest;
import com.renvanix.chat.system.http.response.IM.AddFriendResponse;
import com.renvanix.chat.system.http.response.IM.GetUserInfoResponse;
import com.renvanix.chat.system.http.response.IM.IMResponse;
import com.renvanix.chat.system.http.task.IM.IMAddFriendTask;
import com.renvanix.chat.system.http.task.IM.IMDelFriendTask;
import com.renvanix.chat.system.http.task.IM.IMGetUserInfoTask;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.widget.MessageDialog;
import com.renvanix.im.R;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息：头像、姓名、帐号；发消息，非好友可加好友，好友可删除。Extra: the IM account, from
 * makeBundle. The user is shown from the chat Realm and refreshed from searchUserInfo.do.
 */
public class AccountDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Extra key written by makeBundle and read in initData.
     */
    private static final String IM_ACCOUNT = "im_account";

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvAccount;
    private Button btnSendMsg;
    private Button btnAddFriend;
    private Button btnDelFriend;
    private Realm realm;
    private String imAccount;

    public static Bundle makeBundle(String imAccount) {
        Bundle bundle = new Bundle();
        bundle.putString(IM_ACCOUNT, imAccount);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initView() {
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        btnSendMsg = (Button) findViewById(R.id.btn_send_msg);
        btnAddFriend = (Button) findViewById(R.id.btn_add_friend);
        btnDelFriend = (Button) findViewById(R.id.btn_del_friend);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_goback).setOnClickListener(this);
        btnSendMsg.setOnClickListener(this);
        btnAddFriend.setOnClickListener(this);
        btnDelFriend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        imAccount = getIntent().getStringExtra(IM_ACCOUNT);
        // Without an account there is nothing to show, so the activity closes before opening the
        // Realm. onDestroy checks for null because of this early exit.
        if (TextUtils.isEmpty(imAccount)) {
            finish();
            return;
        }
        setTitleText(R.string.account_detail);
        realm = IM.getDefaultInstance();
        // Local data is shown first so the screen fills at once. requestUser then updates it with
        // the server's copy.
        showUser();
        requestUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    private void showUser() {
        UserInfo user = realm.where(UserInfo.class).equalTo("imAccount", imAccount).findFirst();
        if (user != null) {
            tvName.setText(TextUtils.isEmpty(user.getRealName()) ? user.getNick() : user.getRealName());
            tvAccount.setText(user.getPlatFormAccount());
            String url = user.getHeadPortrait();
            if (!TextUtils.isEmpty(url) && !url.startsWith("http://")) {
                url = EnvConfig.IMAGE_BASE_URL + url;
            }
            ImageLoaderUtil.loadCircleImageViewLoding(this, url, ivHead, R.drawable.im_icon_user, R.drawable.im_icon_user);
        } else {
            tvName.setText(imAccount);
        }
        // Your own profile hides all three buttons. For anyone else, send is shown, plus add when
        // no RosterInfo row has this id, or delete when one does.
        boolean isMe = TextUtils.equals(imAccount, AccountUtils.getImAccount());
        boolean isFriend = realm.where(RosterInfo.class).equalTo("rosterId", imAccount).count() > 0;
        btnSendMsg.setVisibility(isMe ? View.GONE : View.VISIBLE);
        btnAddFriend.setVisibility(!isMe && !isFriend ? View.VISIBLE : View.GONE);
        btnDelFriend.setVisibility(!isMe && isFriend ? View.VISIBLE : View.GONE);
    }

    /**
     * 从服务器取用户信息并存库
     */
    private void requestUser() {
        IMGetUserInfoRequest request = new IMGetUserInfoRequest();
        request.setFromAccount(AccountUtils.getImAccount());
        request.setToAccount(imAccount);
        new IMGetUserInfoTask(request, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                // The response may come after the activity has finished or its Realm was closed in
                // onDestroy. Writing then would fail, so it is dropped.
                if (isFinishing() || realm.isClosed()) {
                    return;
                }
                BaseUserInfo info = ((GetUserInfoResponse) response).getObject();
                if (info == null) {
                    return;
                }
                UserInfo userInfo = new UserInfo();
                // Server fields are mapped onto a fresh UserInfo. copyToRealmOrUpdate replaces any
                // stored record with the same primary key, so the following showUser reads the new
                // values.
                BaseUser.map(userInfo, info);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(userInfo);
                realm.commitTransaction();
                showUser();
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String errorMessage) {
                LogCat.e(LOG_TAG, errorMessage);
            }
        }).excute(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_goback) {
            finish();
        } else if (id == R.id.btn_send_msg) {
            IM.openToCahtOfImAccout(this, imAccount, tvName.getText().toString());
        } else if (id == R.id.btn_add_friend) {
            // Adding only sends the request and shows the server's message. The roster is not
            // changed locally, so the buttons stay as they are.
            new IMAddFriendTask(InitIMRequest.initAddFriendRequest(AccountUtils.getImAccount(), imAccount), new IResponseListener() {
                @Override
                public void onTaskSuccess(BaseResponse response) {
                    ToastUtils.toastShort(((AddFriendResponse) response).getMessage());
                }

                @Override
                public void onTaskError(long taskId, int errorCode, String errorMessage) {
                    ToastUtils.toastShort(errorMessage);
                }
            }).excute(this);
        } else if (id == R.id.btn_del_friend) {
            // Deletion waits for confirmation in the dialog; cancel only dismisses it.
            final MessageDialog dialog = new MessageDialog(this, getString(R.string.delete_friend_confirm),
                    getString(R.string.yes), getString(R.string.cancle));
            dialog.show();
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    dialog.dismiss();
                    deleteFriend();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 删除好友：服务器确认后删除本地好友
     */
    private void deleteFriend() {
        new IMDelFriendTask(InitIMRequest.initDelFriendRequest(imAccount, AccountUtils.getImAccount()), new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                if (isFinishing()) {
                    return;
                }
                // If onDestroy has already closed the activity's Realm, a short-lived instance is
                // opened for the delete and closed afterwards. The screen is refreshed only when
                // the activity's own instance was used.
                Realm db = realm.isClosed() ? IM.getDefaultInstance() : realm;
                db.beginTransaction();
                db.where(RosterInfo.class).equalTo("rosterId", imAccount).findAll().deleteAllFromRealm();
                db.commitTransaction();
                ToastUtils.toastShort(((IMResponse) response).getMessage());
                // Lets other screens that subscribe to UpdateFirendsListEvent reload their friend
                // lists.
                EventBus.getDefault().post(new UpdateFirendsListEvent());
                if (db != realm) {
                    db.close();
                } else {
                    showUser();
                }
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String errorMessage) {
                ToastUtils.toastShort(errorMessage);
            }
        }).excute(this);
    }
}
