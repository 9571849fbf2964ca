/*
 * Lists conversation summaries (MessageInfo rows) of one bus type, newest first. It also shows
 * unread markers, deletes through a context menu, offers an add menu and shows a banner for IM
 * connection state. The live Realm result mList drives the adapter, the title count and the
 * clear-all action. Its change listener and UpdateMessageBusTypeEvent both go through
 * getMessageList, which rebuilds the query only when the bus type changes. getMessageList relies
 * on the realm and adapter created in initData, and onDestroyView removes the listener, EventBus
 * registration and Realm instance in turn.
 */
package com.renvanix.chat.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.activity.contact.AddFriendActivity;
import com.renvanix.chat.activity.contact.CreateGroupActvity;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.database.SystemMessageInfo;
import com.renvanix.chat.system.event.UpdateMessageBusTypeEvent;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.chat.system.utils.DateUtil;
import com.renvanix.chat.system.utils.FaceTextUtils;
import com.renvanix.chat.system.widget.MessageDialog;
import com.renvanix.chat.system.xmpp.core.ServiceManager;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListFragment extends BaseFragment implements View.OnClickListener {

    private Realm realm;
    private ImageView goback;
    private ImageView add_chat;
    private TextView gotoadd;
    private TextView clearMsg;
    private TextView createGroup;
    private TextView msgNum;
    private ListView listView;
    private View nodataView;
    private DataAdapter adapter;
    private AlertDialog alertDialog;
    /**
     * The adapter indexes straight into this live result, so a commit that changes it reaches the
     * screen once the change listener calls getMessageList.
     */
    private RealmResults<MessageInfo> mList;//会话消息列表
    private MessageDialog delmsgDiolog;
    /**
     * Bus type currently shown, 0 until an UpdateMessageBusTypeEvent selects another;
     * getMessageList compares it with the requested type to decide whether mList must be rebuilt.
     */
    private int mType = 0;

    /**
     * 用来提示ＩＭ当前的连接状态（包括连接、断开、重连错误）
     */
    private LinearLayout tipBox;
    private TextView tvTip;
    private ProgressBar pb_conn;
    private ImageView iv_tip;
    private Button btn_conn;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView(View view) {
        goback = (ImageView) view.findViewById(R.id.iv_goback);
        add_chat = (ImageView) view.findViewById(R.id.add_chat);
        msgNum = (TextView) view.findViewById(R.id.msgNum);

        listView = (ListView) view.findViewById(R.id.listView);
        nodataView = view.findViewById(R.id.noDataView);
        // A long press opens the menu built in onCreateContextMenu; the chosen entry is handled in
        // onContextItemSelected.
        registerForContextMenu(listView);

        //初始化顶部连接提示View
        initTipView(view);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onEvent(UpdateMessageBusTypeEvent event) {
        // Switches the list to the event's bus type, rebuilding the query only if it differs from
        // mType.
        getMessageList(event.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onEvent(IMConnectionStatusEvent event) {
        showTip(event.getMessage());
    }

    private void initTipView(View view) {

        tipBox = (LinearLayout) view.findViewById(R.id.tipBox);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        pb_conn = (ProgressBar) view.findViewById(R.id.pb_conn);
        iv_tip = (ImageView) view.findViewById(R.id.iv_tip);
        btn_conn = (Button) view.findViewById(R.id.btn_conn);

        //按钮点击事件，点击后需要进行ＩＭ连接重试和网络连接
        btn_conn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches the label showTip chose: with network available the tap restarts the IM
                // service, otherwise it opens the system settings screen.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    ServiceManager.startService(getActivity());
                } else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 1、连接中显示浅色背景的提示框
     * 2、连接错误
     * 3、网络错误
     *
     * @param tip
     */
    public void showTip(String tip) {

        if (TextUtils.isEmpty(tip)) {
            closeTip();
        } else {

            // The static isConnection flag picks the layout: while connecting, a progress bar
            // replaces the icon and the button is hidden; otherwise the icon and button show on a
            // different background colour.
            if (IMConnectionStatusEvent.isConnection) {//如果是连接中
                tipBox.setBackgroundColor(0xffdde6ed);
                pb_conn.setVisibility(View.VISIBLE);
                iv_tip.setVisibility(View.GONE);
                btn_conn.setVisibility(View.GONE);
            } else {
                tipBox.setBackgroundColor(0xffedd9dd);
                btn_conn.setVisibility(View.VISIBLE);
                iv_tip.setVisibility(View.VISIBLE);
                pb_conn.setVisibility(View.GONE);
            }

            // Network state is read at display time, so the label matches what btn_conn's click
            // handler will do.
            if (CommonUtils.isNetworkAvailable(getActivity())) {//如果网络正常，显示重连
                btn_conn.setText(getString(R.string.reconnection));
            } else {//网络异常显示设置
                btn_conn.setText(getString(R.string.setting));
            }

            tipBox.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }

    }

    public void closeTip() {
        tipBox.setVisibility(View.GONE);
    }

    @Override
    protected void initListener(View view) {

        EventBus.getDefault().register(this);

        goback.setOnClickListener(this);
        add_chat.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MessageInfo msgInfo = adapter.getItem(position);

                // The unread count is cleared inside a write transaction, as Realm objects can
                // only be changed in one; the unread dot goes on the redraw that follows.
                if (msgInfo.getMsgNum() > 0) {
                    realm.beginTransaction();
                    msgInfo.setMsgNum(0);
                    realm.commitTransaction();
                    adapter.notifyDataSetChanged();
                }

                // System conversations open the system message screen with no extras; every other
                // type opens ChatActivity keyed by the row's IM id, name and user type.
                if (msgInfo.getUserType() == Constants.USER_TYPE_SYSTEM) {
                    Intent intent = new Intent(getActivity(), SystemMessageActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtras(ChatActivity.makeBundle(msgInfo.getImId(), msgInfo.getName(), msgInfo.getUserType()));
                    startActivity(intent);

                }

            }
        });

    }

    @Override
    protected void initData(View view) {
        realm = IM.getDefaultInstance();
        adapter = new DataAdapter();
        listView.setAdapter(adapter);

        // Reads the last status kept in the event class's static field, so the banner can reflect
        // a state reported before this fragment subscribed.
        showTip(IMConnectionStatusEvent.message);//初始化的时候判断是否有需要提示信息

        getMessageList(mType);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // The clear dialog is closed so it cannot outlive the view and act on mList after it is
        // released below.
        if (delmsgDiolog != null) {
            delmsgDiolog.dismiss();
            delmsgDiolog = null;
        }

        // The listener goes before mList is dropped and the Realm closed, so no callback reaches
        // getMessageList after the view is gone.
        mList.removeAllChangeListeners();//在退出时，删除所有的监听
        mList = null;
        EventBus.getDefault().unregister(this);
        realm.close();
    }

    /**
     * 更新消息数量
     *
     * @param num
     */
    private void setMsgNum(final int num) {
        try {
            // num is the number of conversations of the current type, not of unread messages; any
            // exception, such as getActivity() returning null once detached, is logged instead of
            // propagated.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgNum.setText(String.format(getResources().getString(R.string.messageNum), num));
                }
            });
        } catch (Exception e) {
            LogCat.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * 通过不同的bus type获取数据
     *
     * @param busType
     */
    private void getMessageList(int busType) {

        // The query is rebuilt when the busType changes, so the list shows the chosen type.
        if (mList != null && mType != busType) {
            // The old result's listener is removed before it is replaced, so the previous type no
            // longer triggers refreshes.
            mList.removeAllChangeListeners();
            mList = null;
        }
        mType = busType;

        if (mList == null) {
            // Rows whose busType equals mType, newest msgTime first; the listener is attached once
            // per query, so type 2 followed by type 2 reuses mList, while type 2 followed by 3
            // rebuilds it.
            mList = realm.where(MessageInfo.class).equalTo("busType", mType).findAllSorted("msgTime", Sort.DESCENDING);
            mList.addChangeListener(realmChangeListener);
        }

        // Also runs on every change-listener callback, which is how inserts and deletes reach the
        // list.
        adapter.notifyDataSetChanged();

        if (mList.size() == 0) {
            // Registered only once the result is empty; ListView then shows or hides this view
            // itself according to the adapter's count.
            listView.setEmptyView(nodataView);
        }

        setMsgNum(mList != null ? mList.size() : 0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean flag = false;
        // The menu position indexes the adapter, which reads mList directly, so it names the
        // long-pressed conversation.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        MessageInfo messageInfo = adapter.getItem(menuInfo.position);

        // Removes only the summary row; the stored chat messages stay in Realm.
        if (item.getItemId() == R.id.delete_conversation) {
            realm.beginTransaction();
            messageInfo.deleteFromRealm();
            realm.commitTransaction();
            flag = true;
        } else if (item.getItemId() == R.id.delete_message) {
            realm.beginTransaction();
            if (messageInfo.getUserType() == Constants.USER_TYPE_FRIEND) {
                realm.where(SingleChatInfo.class).equalTo("_from", messageInfo.getImId()).or()
                        .equalTo("_to", messageInfo.getImId()).findAll()
                        .deleteAllFromRealm();
            } else if (messageInfo.getUserType() == Constants.USER_TYPE_GROUP) {
                realm.where(GroupChatInfo.class).equalTo("roomId", messageInfo.getImId()).findAll()
                        .deleteAllFromRealm();
            } else if (messageInfo.getUserType() == Constants.USER_TYPE_SYSTEM) {
                realm.where(SystemMessageInfo.class).findAll().deleteAllFromRealm();
            }
            // The summary row goes last because its IM id and user type are read by the queries
            // above; the change listener on mList then refreshes the list.
            messageInfo.deleteFromRealm();
            realm.commitTransaction();
            flag = true;
        }

        if (flag) return true;
        return super.onContextItemSelected(item);
    }

    private void showPopupWindow() {

        // The dialog and its three click targets are built once; later taps re-show the same
        // instance.
        if (alertDialog != null) {
            alertDialog.show();
            return;
        }

        View dialogView = View.inflate(getActivity(), R.layout.dialog_msg_add, null);
        gotoadd = (TextView) dialogView.findViewById(R.id.gotoadd);
        gotoadd.setOnClickListener(this);

        clearMsg = (TextView) dialogView.findViewById(R.id.clearMsg);
        clearMsg.setOnClickListener(this);
        createGroup = (TextView) dialogView.findViewById(R.id.tv_create_group);
        createGroup.setOnClickListener(this);
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.CustomProgressDialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        alertDialog.setContentView(dialogView);
        //获取点击view在屏幕中的位置
        int[] location = new int[2];
        add_chat.getLocationOnScreen(location);

        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        window.setGravity(Gravity.TOP);
        // Placed from add_chat's screen location in pixels: a button at (900, 60) gives x 900 and
        // y 100, and the width is the dip150 dimension converted to pixels.
        params.x = location[0];
        params.y = location[1] + 40;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dip150);
        window.setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        // Handles the header buttons and the three add-menu entries wired in showPopupWindow; each
        // menu entry dismisses the add dialog after acting.
        int id = v.getId();
        if (id == R.id.iv_goback) {
            getActivity().finish();
        } else if (id == R.id.add_chat) {
            showPopupWindow();
        } else if (id == R.id.gotoadd) {
            Intent intent = new Intent(getActivity(), AddFriendActivity.class);
            startActivity(intent);
            alertDialog.dismiss();
        } else if (id == R.id.clearMsg) {
            showClearDailog();
            alertDialog.dismiss();
        } else if (id == R.id.tv_create_group) {
            Intent createGroupintent = new Intent(getActivity(), CreateGroupActvity.class);
            startActivity(createGroupintent);
            alertDialog.dismiss();
        }
    }

    private void showClearDailog() {

        // Returns early while a clear dialog is already showing, so repeated taps do not stack
        // dialogs.
        if (delmsgDiolog != null && delmsgDiolog.isShowing()) return;

        delmsgDiolog = new MessageDialog(getActivity(), getString(R.string.clear_message_list), getString(R.string.yes), getString(R.string.cancle));
        delmsgDiolog.show();
        delmsgDiolog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                realm.beginTransaction();
                // Deletes only the summary rows of the current bus type held in mList; chat
                // message records are not touched.
                mList.deleteAllFromRealm();
                realm.commitTransaction();

                delmsgDiolog.dismiss();
            }

            @Override
            public void doCancel() {
                delmsgDiolog.dismiss();
            }
        });

    }

    class DataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // mList is read at call time rather than cached, so a rebuilt query is picked up on
            // the next notifyDataSetChanged.
            if (mList == null) {
                return 0;
            }
            return mList.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            if (mList == null) {
                return null;
            }
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.msg_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.imgNew = (ImageView) convertView.findViewById(R.id.img_new);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.nick = (TextView) convertView.findViewById(R.id.nick);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MessageInfo message = getItem(position);

            if (message == null) return null;
            String imgUrl = "";
            if (!TextUtils.isEmpty(message.getImageUrl())) {
                if (message.getImageUrl().startsWith("http://")) {
                    imgUrl = message.getImageUrl();
                } else {
                    imgUrl = EnvConfig.IMAGE_BASE_URL + message.getImageUrl();
                }
            }

            // System rows always get the fixed system icon; groups load the URL with the group
            // drawable passed twice, and all other types with the user drawable.
            if (message.getUserType() == Constants.USER_TYPE_SYSTEM) {
                holder.img.setImageResource(R.drawable.icon_sys);
            } else if (message.getUserType() == Constants.USER_TYPE_GROUP) {
                ImageLoaderUtil.loadCircleImageViewLoding(getActivity(), imgUrl, holder.img,
                        R.drawable.im_icon_group, R.drawable.im_icon_group);
            } else {
                ImageLoaderUtil.loadCircleImageViewLoding(getActivity(), imgUrl, holder.img,
                        R.drawable.im_icon_user, R.drawable.im_icon_user);
            }

            // INVISIBLE rather than GONE keeps the row's layout the same whether or not unread
            // messages exist.
            holder.imgNew.setVisibility(message.getMsgNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            showMsgContent(holder.content, message);
            holder.nick.setText(message.getName());
            holder.time.setText(DateUtil.getRecntTime1(DateUtil.formatDates(message.getMsgTime())));

            return convertView;
        }

        private void showMsgContent(TextView txt, MessageInfo messageInfo) {
            String message = messageInfo.getMessage();
            int msgType = messageInfo.getMsgType();
            // Only text goes through FaceTextUtils, which builds a spannable using the dip18 size;
            // subscribe messages show raw text and media types a bracketed label such as "[" +
            // location string + "]", while unknown types set no text.
            switch (msgType) {
                case Constants.MESSAGE_TYPE_TEXT:
                    txt.setText(FaceTextUtils.toSpannableString(getActivity(), message, R.dimen.dip18));
                    break;
                case Constants.MESSAGE_TYPE_SUBSCRIBE:
                    txt.setText(message);
                    break;
                case Constants.MESSAGE_TYPE_LBS:
                    txt.setText(String.format("[%s]", getResources().getString(R.string.location)));
                    break;
                case Constants.MESSAGE_TYPE_PICTURE:
                    txt.setText(String.format("[%s]", getResources().getString(R.string.photo)));
                    break;
                case Constants.MESSAGE_TYPE_VIDEO:
                    txt.setText(String.format("[%s]", getResources().getString(R.string.video)));
                    break;
                case Constants.MESSAGE_TYPE_FILE:
                    txt.setText(String.format("[%s]", getResources().getString(R.string.file)));
                    break;
                case Constants.MESSAGE_TYPE_AUDIO:
                    txt.setText(String.format("[%s]", getResources().getString(R.string.audio)));
                    break;
                default:

                    break;
            }
        }

        class ViewHolder {
            ImageView img;
            ImageView imgNew;
            TextView content;
            TextView nick;
            TextView time;
        }

    }

    /**
     * Any change to mList, such as a delete, a clear or a new commit, re-runs getMessageList with
     * the same mType, refreshing the adapter and count without rebuilding the query.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            getMessageList(mType);
        }
    };

}
