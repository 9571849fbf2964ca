/*
 * Shows the roster from Realm in a ListView topped by two fixed header rows that open
 * GroupListActivity as business groups (type 0) or order groups (type 1). The search box filters
 * by a substring of the real name or by a pinyin prefix, and the BladeView letter index jumps to a
 * section. A Realm change listener refreshes the list only while the search box is empty. A status
 * banner follows IMConnectionStatusEvent, and its button restarts the service or opens settings.
 * The Realm, listener and EventBus registration are opened in initView and initData and released
 * together in onDestroyView.
 */
package com.renvanix.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.contact.AddFriendActivity;
import com.renvanix.chat.activity.contact.GroupListActivity;
import com.renvanix.chat.model.adapter.ContactsAdapter;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.utils.CharacterParser;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.chat.system.widget.BladeView;
import com.renvelia.global.widget.ClearEditText;
import com.renvanix.chat.system.xmpp.core.ServiceManager;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactListFragment extends BaseFragment implements View.OnClickListener {


    private ContactsAdapter adapter;
    /**
     * Live results from the realm field; usable only while that realm is open.
     */
    private RealmResults<RosterInfo> friends;
    private ClearEditText searchET;
    private CharacterParser characterParser;
    private ListView listView;
    private BladeView bladeView;
    private View add, iv_search, goback;
    private TextView tv_title;
    private Realm realm;
    private ImageView hicon1, hicon2;
    private TextView hname1, hname2;
    private View head1, head2;
    /**
     * While a search is active the refresh is skipped, so the filtered view is not overwritten.
     * The filter is not re-run on data changes until the text changes.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if(TextUtils.isEmpty(searchET.getText().toString())){
                adapter.updateListView(friends);
            }
        }
    };
    private LinearLayout tipBox;
    private TextView tvTip;
    private ProgressBar pb_conn;
    private Button btn_conn;
    private ImageView iv_tip;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        goback = view.findViewById(R.id.iv_goback);
        add = view.findViewById(R.id.add);
        iv_search = view.findViewById(R.id.iv_search);
        searchET = (ClearEditText) view.findViewById(R.id.searchET);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        listView = (ListView) view.findViewById(R.id.listView);
        bladeView = (BladeView) view.findViewById(R.id.bladeView);

        // Both headers reuse the contact row layout and take list positions 0 and 1. The item
        // click handler relies on those positions.
        head1 = View.inflate(getActivity(), R.layout.contact_item, null);
        head2 = View.inflate(getActivity(), R.layout.contact_item, null);
        hicon1 = (ImageView) head1.findViewById(R.id.tx);
        hicon1.setImageResource(R.drawable.im_icon_group);
        hname1 = (TextView) head1.findViewById(R.id.name);
        hname1.setText("业务群");

        hicon2 = (ImageView) head2.findViewById(R.id.tx);
        hicon2.setImageResource(R.drawable.im_icon_group);
        hname2 = (TextView) head2.findViewById(R.id.name);
        hname2.setText("订单群");


        listView.addHeaderView(head1);
        listView.addHeaderView(head2);
        initTipView(view);
    }


    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The listener is removed before the Realm closes, because the results belong to that
        // Realm.
        friends.removeChangeListener(realmChangeListener);
        realm.close();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMConnectionStatusEvent event) {
        showTip(event.getMessage());
    }

    private void initTipView(View view) {
        tipBox = (LinearLayout) view.findViewById(R.id.tipBox);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        pb_conn = (ProgressBar) view.findViewById(R.id.pb_conn);
        iv_tip = (ImageView) view.findViewById(R.id.iv_tip);
        btn_conn = (Button) view.findViewById(R.id.btn_conn);
        btn_conn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a network, the service is restarted. Without one, the system settings
                // screen opens. This matches the button label set in showTip.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    ServiceManager.startService(getActivity());
                } else {
                    Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
                    startActivity(wifiSettingsIntent);
                }
            }
        });
    }


    public void showTip(String text) {
        // Null or empty text hides the banner.
        if (TextUtils.isEmpty(text)) {
            closeTip();
        } else {
            // The static isConnection flag picks the style: connecting shows a blue-grey bar with
            // a spinner, otherwise a reddish bar with the icon and retry button.
            if(IMConnectionStatusEvent.isConnection){
                tipBox.setBackgroundColor(0xffdde6ed);
                pb_conn.setVisibility(View.VISIBLE);
                iv_tip.setVisibility(View.GONE);
                btn_conn.setVisibility(View.GONE);
            }else{
                tipBox.setBackgroundColor(0xffedd9dd);
                btn_conn.setVisibility(View.VISIBLE);
                iv_tip.setVisibility(View.VISIBLE);
                pb_conn.setVisibility(View.GONE);
            }
            btn_conn.setText(getString(CommonUtils.isNetworkAvailable(getActivity()) ? R.string.reconnection : R.string.setting));
            tipBox.setVisibility(View.VISIBLE);
            tvTip.setText(text);
        }
    }

    public void closeTip() {
        tipBox.setVisibility(View.GONE);
    }

    @Override
    protected void initListener(View view) {
        goback.setOnClickListener(this);
        add.setOnClickListener(this);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        iv_search.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                // Only the two headers react. Contact rows, at position 2 and up, fall through to
                // default.
                switch (position) {
                    case 0:
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        bladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // -1 means no contact under that letter, so the tap is ignored.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position == -1) {
                        return;
                    }
                    // Unfiltered, the two headers sit above the contacts, so adapter index 3
                    // becomes list selection 5. When filtering, the adapter position is used as
                    // is.
                    if (TextUtils.isEmpty(searchET.getText().toString())) {
                        listView.setSelection(listView.getHeaderViewsCount() + position);
                        LogCat.d(LOG_TAG, "position" + (listView.getHeaderViewsCount() + position));
                    } else {
                        listView.setSelection(position);
                        LogCat.d(LOG_TAG, "position" + (position));
                    }
                }
            }
        });
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    void filterData(String filterStr) {
        // With an empty filter every friend is shown. Otherwise a contact matches if its real name
        // contains the text exactly (case-sensitive), or if characterParser's output for the
        // lower-cased name starts with the lower-cased text. Any exception is logged, and the
        // adapter keeps what it showed before.
        try {
            RealmResults<RosterInfo> filterDateList = friends;
            List<RosterInfo> filterForList = new ArrayList<RosterInfo>();
            if (!TextUtils.isEmpty(filterStr)) {
                for (RosterInfo sortModel : filterDateList) {
                    String userName = sortModel.getUserInfo().getRealName();
                    if (userName.indexOf(filterStr.toString()) != -1
                            || characterParser.getSelling(userName.toLowerCase(Locale.US)).startsWith(
                            filterStr.toString().toLowerCase(Locale.US))) {
                        filterForList.add(sortModel);
                    }
                }
            } else {
                filterForList.addAll(filterDateList);
            }
            adapter.updateListView(filterForList);
        }catch (Exception e){
            LogCat.e(LOG_TAG,e.getMessage());
        }
    }

    @Override
    protected void initData(View view) {
        // Shows whatever status message is already stored before any new event arrives.
        showTip(IMConnectionStatusEvent.message);

        /** 获取数据 */
        realm = IM.getDefaultInstance();
        // All roster rows; no sort is applied here.
        friends= realm.where(RosterInfo.class).findAll();

        /** 实例化汉字转拼音类 */
        characterParser = CharacterParser.getInstance();

        friends.addChangeListener(realmChangeListener);

        adapter = new ContactsAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.updateListView(friends);
    }


    @Override
    public void onClick(View v) {
        if (v == goback) {
            getActivity().finish();
        } else if (v == add) {
            startActivity(new Intent(getActivity(), AddFriendActivity.class));
        } else if (v == iv_search) {
            // Swaps the title for the search field and opens the keyboard; nothing in this class
            // switches the title back.
            searchET.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            iv_search.setVisibility(View.GONE);
            searchET.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) searchET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard, so if it is already shown this call hides it.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
