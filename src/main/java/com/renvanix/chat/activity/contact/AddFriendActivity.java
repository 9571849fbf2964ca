/*
 * Searches accounts by mobile number in pages and lets the user send friend requests from the
 * results. A search (button, Enter key or pull-to-refresh) or a load-more builds a
 * SearchAccountsRequest for pageIdx with MAX_COUNT rows. The shared responseListener receives the
 * result, fills resList and refreshes DataAdapter. For each row the adapter looks up RosterInfo in
 * Realm to choose between "friend", "self" and an add button. The add button runs an
 * IMAddFriendTask whose reply also reaches responseListener, and each task's match picks the
 * branch. EventBus registration and the Realm instance are opened in initView and released in
 * onDestroy.
 */
package com.renvanix.chat.activity.contact;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.bean.BaseUser;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.base.BaseImActivity;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.event.UpdateFirendsListEvent;
import com.renvanix.chat.system.http.request.IM.InitIMRequest;
import com.renvanix.chat.system.http.request.platform.SearchAccountsRequest;
import com.renvanix.chat.system.http.response.IM.AddFriendResponse;
import com.renvanix.chat.system.http.response.IM.GetSearchAccountsResponse;
import com.renvanix.chat.system.http.task.IM.IMAddFriendTask;
import com.renvanix.chat.system.http.task.IM.SearchAccountsTask;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvelia.global.widget.ClearEditText;
import com.renvanix.im.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @类描述：添加好友业务实现页面
 */

public class AddFriendActivity extends BaseImActivity implements
        View.OnClickListener {


    ClearEditText searchET;
    TextView add;
    ImageView goback;
    SearchAccountsTask searchAccountsTask;
    IMAddFriendTask addFriendTask;
    ListView refreshListView;
    /**
     * Zero-based page of the most recent search request; the response handler treats page 0 as a
     * fresh result set.
     */
    int pageIdx;
    DataAdapter adapter;
    private Realm realm;
    private SmartRefreshLayout smart_refresh_layout;

    /**
     * Shared by the adapter and the response listener, it accumulates every loaded page and is
     * emptied only when a page-0 result arrives.
     */
    final List<BaseUser> resList = new ArrayList<>();
    /**
     * Rows requested per page, sent with both the first search and every load-more.
     */
    final int MAX_COUNT = 10;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Opened once per activity and used by getView for every roster lookup; closed in
        // onDestroy.
        realm = IM.getDefaultInstance();
        searchET = (ClearEditText) findViewById(R.id.searchET);
        add = (TextView) findViewById(R.id.tvSearch);
        goback = (ImageView) findViewById(R.id.iv_goback);
        refreshListView = (ListView) findViewById(R.id.refreshListView);
        smart_refresh_layout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
    }

    @Override
    protected void initListener() {
        searchET.setOnKeyListener(keyListener);
        smart_refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onTaskError rolls it back on
                // failure. For example, pageIdx 0 becomes 1 and page 1 is requested; if that
                // fails, it returns to 0, so the next pull asks for page 1 again.
                pageIdx++;
                SearchAccountsRequest request = new SearchAccountsRequest();
                // Takes the field's current text without the empty and mobile-number checks that
                // search() applies.
                request.setParam(searchET.getText().toString());
                request.setPage(pageIdx);
                request.setRow(MAX_COUNT);
                // Replacing the field means only responses matching this newest search task are
                // handled as search results.
                searchAccountsTask = new SearchAccountsTask(request, responseListener);
                searchAccountsTask.excute(AddFriendActivity.this);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 0 through the same validation as the search
                // button.
                search();
            }
        });

        add.setOnClickListener(this);
        goback.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        adapter = new DataAdapter();
        refreshListView.setAdapter(adapter);
    }

    /**
     * Re-renders the visible rows so each row's friend label is re-read from Realm.
     */
    @Subscribe
    public void onEvent(UpdateFirendsListEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistered first so no event can trigger getView, which queries realm, after the
        // close.
        realm.close();
    }

    @Override
    public void onClick(View v) {
        if (v == add) {
            search();
        } else if (v == goback) {
            finish();

        }
    }

    /**
     * Each early exit calls finishRefresh, because otherwise a pull-to-refresh with no request
     * sent would leave the spinner running.
     */
    private void search() {
        if (TextUtils.isEmpty(searchET.getText().toString())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_code_or_nick), Toast.LENGTH_SHORT).show();
            smart_refresh_layout.finishRefresh();
        } else {
            if (StringUtils.isMobileNO(searchET.getText().toString())) {
                SearchAccountsRequest request = new SearchAccountsRequest();
                // Reset so the matching response clears resList instead of appending to the old
                // results.
                pageIdx = 0;
                request.setParam(searchET.getText().toString());
                request.setPage(pageIdx);
                request.setRow(MAX_COUNT);
                searchAccountsTask = new SearchAccountsTask(request, responseListener);
                searchAccountsTask.excute(AddFriendActivity.this);
            } else {
                ToastUtils.toastShort(getString(R.string.enter_mobile_code));
                smart_refresh_layout.finishRefresh();
            }

        }
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up of Enter triggers a search, so one press sends one request;
            // returning false lets the key continue to the view's default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP) {
                pageIdx = 0;
                search();
            }
            return false;
        }

    };

    private IResponseListener responseListener = new IResponseListener() {
        @Override
        public void onTaskSuccess(BaseResponse response) {
            // Responses arriving after finish() are dropped so no toast or list update touches a
            // closing activity.
            if (isFinishing()) {
                return;
            }

            if (searchAccountsTask != null && searchAccountsTask.match(response)) {
                GetSearchAccountsResponse resp = (GetSearchAccountsResponse) response;
                LogCat.d("zx", "GetSearchAccountsResponse:" + resp.toString());
                List<BaseUser> users = resp.getObject();
                // Both animations are stopped after 600 ms whichever gesture started the request.
                smart_refresh_layout.finishRefresh(600);
                smart_refresh_layout.finishLoadmore(600);
                // A null list is treated as "account not found" and leaves resList unchanged; an
                // empty list just adds nothing.
                if (null == users) {
                    ToastUtils.toastLong(getString(R.string.mobile_code_is_not_exist));
                    return;
                }
                // Page 0 replaces the list and later pages append to it. For example, 10 users on
                // page 0 then 4 on page 1 give 14 rows.
                if (pageIdx == 0) {
                    resList.clear();
                }
                resList.addAll(users);
                adapter.notifyDataSetChanged();
                smart_refresh_layout.finishRefresh(600);
            } else if (addFriendTask != null && addFriendTask.match(response)) {
                // Only the server message is shown; the row keeps its add label until an
                // UpdateFirendsListEvent makes the adapter re-read Realm.
                AddFriendResponse resp = (AddFriendResponse) response;
                Toast.makeText(getApplicationContext(), resp.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onTaskError(long taskId, int errorCode, String responseMsg) {
            if (isFinishing()) {
                return;
            }
            LogCat.d("zx", "onTaskError,responseMsg:" + responseMsg);
            // The error toast appears for both the search task and the add task.
            Toast.makeText(AddFriendActivity.this, responseMsg, Toast.LENGTH_LONG)
                    .show();

            // Only a failed search stops the spinners and undoes the page advance; a failed add
            // request only shows the toast.
            if (searchAccountsTask != null && searchAccountsTask.match(taskId)) {
                smart_refresh_layout.finishRefresh();
                smart_refresh_layout.finishLoadmore();
                if (pageIdx > 0) {
                    pageIdx--;
                }
            }
        }
    };

    /**
     * Renders resList. Its data changes only through notifyDataSetChanged calls from the response
     * handler and the event subscriber.
     */
    private class DataAdapter extends BaseAdapter {

        public DataAdapter() {
        }

        @Override
        public int getCount() {
            return resList.size();
        }

        @Override
        public BaseUser getItem(int position) {
            return resList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions act as ids because the list has no stable key here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // New rows are inflated once and their child views cached in a ViewHolder tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                convertView = View.inflate(AddFriendActivity.this, R.layout.add_account_item, null);
                holder = new ViewHolder();
                holder.isFriend = (TextView) convertView.findViewById(R.id.isFriend);
                holder.nick = (TextView) convertView.findViewById(R.id.nick);
                holder.tx = (ImageView) convertView.findViewById(R.id.tx);
                holder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BaseUser user = getItem(position);


            // Looks up the row user's IM account as a string in the local roster on every bind. A
            // hit means the user is already a friend.
            RosterInfo myRoster = realm.where(RosterInfo.class)
                    .equalTo("rosterId", user.getImAccount() + "")
                    .findFirst();

            if (null != myRoster) {
                holder.isFriend.setText(getResources().getString(R.string.is_firends));
                holder.isFriend.setTextColor(Color.parseColor("#9cabba"));
                // The listener is cleared because a recycled row may still carry the add listener
                // of the user it showed before.
                holder.isFriend.setOnClickListener(null);
                holder.isFriend.setClickable(false);
            } else if (!TextUtils.equals(user.getImAccount(), AccountUtils.getImAccount())) {
                holder.isFriend.setText(getResources().getString(R.string.add_friend));
                holder.isFriend.setTextColor(Color.parseColor("#2881d5"));
                holder.isFriend.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The request goes from the current account to this row's user. Storing it
                        // in addFriendTask lets responseListener recognise the reply.
                        addFriendTask = new IMAddFriendTask(InitIMRequest.initAddFriendRequest(AccountUtils.getImAccount(), user.getImAccount()), responseListener);
                        addFriendTask.excute(AddFriendActivity.this);
                    }
                });
                holder.isFriend.setClickable(true);
            } else {
                holder.isFriend.setText(getResources().getString(R.string.is_my));
                holder.isFriend.setTextColor(Color.parseColor("#9cabba"));
                holder.isFriend.setOnClickListener(null);
                holder.isFriend.setClickable(false);
            }

            // Tapping anywhere else on the row opens that user's detail page, keyed by IM account.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddFriendActivity.this, AccountDetailActivity.class);
                    intent.putExtras(AccountDetailActivity.makeBundle(user.getImAccount()));
                    startActivity(intent);


                }
            });

            holder.tv_user.setText(user.getPlatFormAccount());
            // The real name is shown when present, otherwise the nickname.
            holder.nick.setText(TextUtils.isEmpty(user.getRealName()) ? user.getNick() : user.getRealName());

            String iconUrl = user.getHeadPortrait();
            if (!TextUtils.isEmpty(user.getHeadPortrait()) && !user.getHeadPortrait().startsWith("http://")) {
                iconUrl = EnvConfig.IMAGE_BASE_URL + user.getHeadPortrait();
            }
            //圆形图片
            ImageLoaderUtil.loadCircleImageViewLoding(AddFriendActivity.this, iconUrl, holder.tx, R.drawable.im_icon_user, R.drawable.im_icon_user);

            return convertView;
        }

        /**
         * Caches the row's child views so recycled rows skip repeated findViewById calls.
         */
        class ViewHolder {
            ImageView tx;
            TextView tv_user, isFriend;
            TextView nick;
        }

    }
}
