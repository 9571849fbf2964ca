/*
 * Picker that returns a forward target to the activity that started it for result, as extras im_id
 * and is_group with RESULT_OK. It lists every RosterInfo row under a header row that opens
 * GroupListActivity. A group picked there comes back through onActivityResult and is passed on
 * with is_group true, while a tapped contact is returned with is_group false. Typing in the search
 * box hides the header and narrows the list through filterData. The roster results stay live on
 * imRealm, whose change listener refreshes the list only while the search box is empty, and both
 * are released in onDestroy.
 */
package com.renvanix.chat.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.contact.GroupListActivity;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.utils.CharacterParser;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ForwardActivity extends BaseTitleActivity {

    /**
     * Request code for the group picker, checked in onActivityResult.
     */
    private static final int SELECT_GROUP = 1;

    private ListView listView;

    /**
     * Live results owned by imRealm; they stay usable only until onDestroy closes that Realm.
     */
    private RealmResults<RosterInfo> mList;

    private CharacterParser characterParser; //汉字转拼音类工具

    private LinearLayout head;

    private SelcetContactsAdapter adapter;

    private TextView grouplab;

    private ImageView groupIcon;

    private Realm imRealm;

    private EditText cetSearch;

    @Override
    protected int getLayoutResId() {
        return R.layout.im_activity_search;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.select));
        listView = (ListView) findViewById(R.id.listView);
        // The header reuses the contact row layout, relabelled with the groups text and icon, and
        // sits at list position 0.
        head = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.contact_item, null);
        head.setBackgroundResource(R.drawable.im_list_item_bg);
        grouplab = (TextView) head.findViewById(R.id.name);
        grouplab.setText(getString(R.string.groups));
        grouplab.setTextColor(getResources().getColor(R.color.dark_gray));
        listView.addHeaderView(head);
        groupIcon = (ImageView) head.findViewById(R.id.tx);
        groupIcon.setImageResource(R.drawable.im_icon_group);

        cetSearch = (EditText) findViewById(R.id.et_search);

    }

    @Override
    protected void initListener() {
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    head.setVisibility(View.GONE);
                    // Negative top padding equal to the header's height collapses the row as well
                    // as hiding it; zero padding restores it when the box is emptied.
                    head.setPadding(0, -head.getHeight(), 0, 0);
                } else {
                    head.setVisibility(View.VISIBLE);
                    head.setPadding(0, 0, 0, 0);
                }
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //列表项的单击响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Adapter positions are shifted by the header count: with one header, list
                // position 3 maps to adapter item 2.
                int index = position - listView.getHeaderViewsCount();
                // Position 0 is treated as the group header only while the search box is empty,
                // matching when onTextChanged shows it.
                if (TextUtils.isEmpty(cetSearch.getText().toString()) && position == 0) {
                    Intent intent = new Intent(ForwardActivity.this, GroupListActivity.class);
                    intent.putExtra("is_forward", true);
                    startActivityForResult(intent, SELECT_GROUP);
                } else {
                    Intent intent = new Intent();
                    // A contact is returned at once, with its roster id as im_id.
                    intent.putExtra("im_id", adapter.getItem(index).getRosterId());
                    intent.putExtra("is_group", false);
                    setResult(RESULT_OK, intent);
                    ToastUtils.toastShort(R.string.forward_success);
                    finish();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled group pick leaves this screen open so another target can be chosen.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case SELECT_GROUP:
                    Intent intent = new Intent();
                    // GroupListActivity's group_id is renamed to im_id so callers read one key for
                    // both kinds of target.
                    intent.putExtra("im_id", data.getStringExtra("group_id"));
                    intent.putExtra("is_group", true);
                    setResult(RESULT_OK, intent);
                    ToastUtils.toastShort(R.string.forward_success);
                    finish();
                    break;
            }
        }

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        try {
            // A contact matches when its real name contains the text as typed, or when the
            // spelling from getSelling for the lower-cased name starts with the lower-cased text;
            // e.g. typing na keeps Joanna by the substring test.
            List<RosterInfo> filterDateList = new ArrayList<>();
            if (!TextUtils.isEmpty(filterStr)) {
                for (RosterInfo m : mList) {
                    String name = m.getUserInfo().getRealName();
                    if (name.indexOf(filterStr.toString()) != -1
                            || characterParser.getSelling(name.toLowerCase(Locale.US))
                            .startsWith(filterStr.toString().toLowerCase(Locale.US))) {
                        filterDateList.add(m);
                    }
                }
            } else {
                // An empty filter shows the whole roster again.
                filterDateList.addAll(mList);
            }
            adapter.updateListView(filterDateList);
        } catch (Exception e) {
            LogCat.e(LOG_TAG, e.getMessage());
        }
    }


    /**
     * Fires when the roster table changes; while a search is active the filtered view is left as
     * it is and refreshes only on the next keystroke.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (TextUtils.isEmpty(cetSearch.getText().toString()))
                adapter.updateListView(mList);
        }
    };

    @Override
    protected void initData() {

        imRealm = IM.getDefaultInstance();
        mList = imRealm.where(RosterInfo.class).findAll();
        // The listener is attached before the first fill so later roster updates reach the
        // adapter; onDestroy removes it before closing imRealm.
        mList.addChangeListener(realmChangeListener);

        adapter = new SelcetContactsAdapter(ForwardActivity.this);
        adapter.updateListView(mList);
        listView.setAdapter(adapter);
        // filterData uses this parser once the user starts typing.
        characterParser = CharacterParser.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before the Realm is closed, since mList belongs to imRealm.
        mList.removeChangeListener(realmChangeListener);
        imRealm.close();
    }

}
