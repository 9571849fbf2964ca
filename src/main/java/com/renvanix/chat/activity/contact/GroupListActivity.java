/*
 * Hosts the group list fragment below a search box and picks the screen title from the intent.
 * Every text change in the box is passed to the fragment's filter. In forward mode, the fragment's
 * request to open a group chat is caught in startActivityFromFragment and turned into a result
 * holding the group id, so the picker returns to its caller instead of opening the chat.
 */
package com.renvanix.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renvanix.chat.activity.GroupListFragment;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvelia.global.widget.ClearEditText;
import com.renvanix.im.R;

/**
 * 群组列表界面，列表本身是 GroupListFragment。Extras: "type" 0 business groups, 1 order groups
 * (title only); "is_forward" true when picking a group to forward to: tapping a group then returns
 * its id as "group_id" instead of opening the group chat.
 */
public class GroupListActivity extends BaseTitleActivity {

    private GroupListFragment fragment;
    private ClearEditText searchET;
    private boolean isForward;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void initView() {
        searchET = (ClearEditText) findViewById(R.id.searchET);
        // Kept in a field because the search watcher calls filterData on this same instance.
        fragment = new GroupListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_group_list, fragment).commit();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke using the full current text; clearing the box passes
                // an empty string.
                fragment.filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        isForward = getIntent().getBooleanExtra("is_forward", false);
        if (isForward) {
            setTitleText(R.string.groups);
        } else {
            // Forward mode ignores type. Otherwise only 1 selects the order title; 0, a missing
            // extra or any other value (2, for example) shows the business title.
            int title = getIntent().getIntExtra("type", 0) == 1 ? R.string.order_groups : R.string.bus_groups;
            setTitleText(title);
        }
    }

    /**
     * 转发选群时，群列表打开群聊的请求改为返回所选群的 ID。
     */
    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        // Matches on the target component's class name; intents with no explicit component, or
        // aimed at another screen, start normally.
        if (isForward && intent.getComponent() != null
                && ChatActivity.class.getName().equals(intent.getComponent().getClassName())) {
            Intent result = new Intent();
            // The group id is read from the chat intent's imId extra.
            result.putExtra("group_id", intent.getStringExtra("imId"));
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }
}
