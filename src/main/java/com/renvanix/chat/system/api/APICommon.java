/*
 * Fetches the current IM account's friends and groups from the server and mirrors them into the
 * default Realm database. Each method builds a request for AccountUtils.getImAccount(), wraps it
 * in a task with an anonymous listener and calls excute; all database work happens in the listener
 * callbacks. On success, the friend sync empties and rebuilds the roster and then posts
 * UpdateFirendsListEvent. The two group syncs delete nothing and only move the isLocal flag onto
 * the groups the server reported. On error, every method shows a non-empty message as a short
 * toast and logs the code and message.
 */
package com.renvanix.chat.system.api;

import android.content.Context;
import android.text.TextUtils;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.bean.BaseRosterResult;
import com.renvanix.chat.model.bean.OfGroupRoom;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.event.UpdateFirendsListEvent;
import com.renvanix.chat.system.http.request.IM.InitIMRequest;
import com.renvanix.chat.system.http.response.IM.GetFriendResponse;
import com.renvanix.chat.system.http.response.IM.SearchUserGroupsResponse;
import com.renvanix.chat.system.http.task.IM.IMGetFriendsTask;
import com.renvanix.chat.system.http.task.IM.IMSearchUserGroupsTask;
import com.renvanix.chat.system.utils.AccountUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class APICommon {


    // 拉取好友列表并写入本地数据库
    public static void getFirends(Context context) {
        LogCat.d("getFirendsList","csl getFirendsList");
        IMGetFriendsTask getFiendsTask = new IMGetFriendsTask(InitIMRequest
                .initGetFriendsRequest(AccountUtils.getImAccount()), new IResponseListener() {

            @Override
            public void onTaskSuccess(BaseResponse response) {
                // The cast expects the task to deliver a GetFriendResponse; an empty list leaves
                // the roster empty after the delete below.
                List<BaseRosterResult> getFriendResult = ((GetFriendResponse) response).getObject();
                Realm realm = IM.getDefaultInstance();
                // The delete commits on its own before the inserts start, so the roster table is
                // empty between the two transactions; UserInfo rows are not deleted, so users who
                // drop off the friend list keep their profile rows.
                realm.beginTransaction();
                realm.delete(RosterInfo.class);
                realm.commitTransaction();
                realm.beginTransaction();
                // Each friend yields a UserInfo and a RosterInfo pointing to it, keyed by the
                // friend's IM account; copyToRealmOrUpdate overwrites rows with the same primary
                // key, so duplicate accounts in the response collapse to the last one.
                for (BaseRosterResult info : getFriendResult) {
                    UserInfo userInfo = new UserInfo();
                    BaseRosterResult.map(userInfo, info);
                    realm.copyToRealmOrUpdate(userInfo);
                    RosterInfo roster = new RosterInfo();
                    roster.setRosterId(info.getImAccount());
                    roster.setUserInfo(userInfo);
                    realm.copyToRealmOrUpdate(roster);
                }
                realm.commitTransaction();
                realm.close();
                LogCat.d("getFirendsList","csl response");
                // The event is posted after the commit and close, so subscribers that query Realm
                // see the new roster.
                EventBus.getDefault().post(new UpdateFirendsListEvent());
            }

            @Override
            public void onTaskError(long taskId, int responseCode, String responseMsg) {
                // TextUtils.isEmpty is true for both null and empty text, so no blank toast
                // appears; the error is logged either way.
                if (!TextUtils.isEmpty(responseMsg)) {
                    ToastUtils.toastShort(responseMsg);
                }
                LogCat.e("zx", "responseCode=%d,responseMsg:%s", responseCode, responseMsg);
            }
        });
        getFiendsTask.excute(context);
    }

    /**
     * Syncs every group of the account with no type filter; unlike getFirends, it never deletes
     * rows and only changes the isLocal flag.
     */
    public static void getGroups(Context context) {
        IMSearchUserGroupsTask searchUserGroups = new IMSearchUserGroupsTask(InitIMRequest
                .initIMSearchUserGroupsRequest(AccountUtils.getImAccount()), new IResponseListener() {

            @Override
            public void onTaskSuccess(BaseResponse response) {
                List<OfGroupRoom> groupResult = ((SearchUserGroupsResponse) response).getObject();
                Realm realms = IM.getDefaultInstance();
                // 先把已标注为服务端拉取的群取消标注，再按最新结果重新标注
                RealmResults<GroupRoomInfo> localGroups = realms.where(GroupRoomInfo.class)
                        .equalTo("isLocal", true)
                        .findAll();
                realms.beginTransaction();
                // Clearing the flags first means a group the server no longer reports stays stored
                // with isLocal false, while every group in the response ends up true; for example,
                // flagged A and B plus a response of B and C gives A false, B true and C true.
                for (GroupRoomInfo groupRoomInfo : localGroups) {
                    groupRoomInfo.setLocal(false);
                }
                realms.commitTransaction();
                realms.beginTransaction();
                for (OfGroupRoom info : groupResult) {
                    // Each group is mapped into a new object and written with copyToRealmOrUpdate,
                    // so a stored row with the same primary key takes all the fields from the
                    // response.
                    GroupRoomInfo groupRoomInfo = new GroupRoomInfo();
                    OfGroupRoom
                            .map(groupRoomInfo, info);
                    groupRoomInfo.setLocal(true);
                    realms.copyToRealmOrUpdate(groupRoomInfo);
                }
                LogCat.d("groups","业务群组"+groupResult.size());
                realms.commitTransaction();
                realms.close();
            }

            @Override
            public void onTaskError(long taskId, int responseCode, String responseMsg) {
                if (!TextUtils.isEmpty(responseMsg)) {
                    ToastUtils.toastShort(responseMsg);
                }
                LogCat.e("zx", "responseCode=%d,responseMsg:%s", responseCode, responseMsg);
            }
        });
        searchUserGroups.excute(context);
    }

    //根据类型获取群
    public static void getGroupsByType(Context context, final int type) {
        // Same flow as getGroups, but both the request and the flag reset carry the type, so only
        // flagged groups of that type are cleared; with type 2, a flagged type-1 group stays true
        // even if it is absent from the response.
        IMSearchUserGroupsTask searchUserGroups = new IMSearchUserGroupsTask(InitIMRequest
                .initIMSearchUserGroupsbyTypeRequest(AccountUtils.getImAccount(), type), new IResponseListener() {

            @Override
            public void onTaskSuccess(BaseResponse response) {
                List<OfGroupRoom> groupResult = ((SearchUserGroupsResponse) response).getObject();
                Realm realms = IM.getDefaultInstance();
                // type is final so the anonymous listener can read it when the response arrives.
                RealmResults<GroupRoomInfo> localGroups = realms.where(GroupRoomInfo.class)
                        .equalTo("type", type)
                        .equalTo("isLocal", true)
                        .findAll();
                realms.beginTransaction();
                for (GroupRoomInfo groupRoomInfo : localGroups) {
                    groupRoomInfo.setLocal(false);
                }
                realms.commitTransaction();
                realms.beginTransaction();
                // Groups in the response are flagged whatever their own type is; the type filter
                // applies only to the reset above.
                for (OfGroupRoom info : groupResult) {
                    GroupRoomInfo groupRoomInfo = new GroupRoomInfo();
                    OfGroupRoom
                            .map(groupRoomInfo, info);
                    groupRoomInfo.setLocal(true);
                    realms.copyToRealmOrUpdate(groupRoomInfo);
                }
                LogCat.d("groups","业务群组"+groupResult.size());
                realms.commitTransaction();
                realms.close();
            }

            @Override
            public void onTaskError(long taskId, int responseCode, String responseMsg) {
                // Same error handling as the other two methods: a non-empty message becomes a
                // toast, then the code and text are logged.
                if (!TextUtils.isEmpty(responseMsg)) {
                    ToastUtils.toastShort(responseMsg);
                }
                LogCat.e("zx", "responseCode=%d,responseMsg:%s", responseCode, responseMsg);
            }
        });
        // Local data changes only when the listener is called back.
        searchUserGroups.excute(context);
    }
}
