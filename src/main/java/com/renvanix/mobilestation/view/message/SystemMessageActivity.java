/*
 * Shows system messages in two swipeable tabs backed by SystemMessageFragment instances, with a
 * strip of image ads above them read from the global Realm. initData builds the fragments and
 * their tab titles in parallel lists, wires this activity as their count listener, creates the
 * tabs and then loads the ads. Fragments call back onRefreshTabCount to update the unread badges
 * and the ad strip. Tapping an ad opens its URL and marks it read in a background transaction, and
 * the title's right button offers to delete the non-ad messages.
 */
package com.renvanix.mobilestation.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.message.SystemMessage;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.global.widget.WebViewActivity;
import com.renvanix.mobilestation.R;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 系统消息界面
 */
public class SystemMessageActivity extends BaseAppTitleActivity implements SystemMessageFragment.OnRefreshTabCountListener {

    private ViewPager mViewPagerAd;

    /**
     * Container for the ad pager, hidden when the current account has no image messages.
     */
    private FrameLayout mFrameAd;
    /**
     * Number of ad query results at the last rebuild; it starts at 0, so the first non-empty
     * result always builds the pages.
     */
    private int mLastAdCount;
    /**
     * Prebuilt ImageViews that AdAdapter hands to the pager as pages, at most five.
     */
    private List<ImageView> mAdList = new ArrayList<>();

    private ViewPager mViewPagerMessage;

    private TabLayout mTabLayout;

    /**
     * Kept index-aligned with mFragmentTags: entry i of each supplies tab i's fragment and title.
     */
    private List<SystemMessageFragment> mFragmentList = new ArrayList<>();
    private List<String> mFragmentTags = new ArrayList<>();

    private MessageDialog dialog;
    /**
     * Global Realm obtained with the activity and closed in onDestroy; ad queries, read marking
     * and deletion all go through it.
     */
    private Realm mRealm = AppContext.getGlobalRealm();

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_BUTTON);
        setTitleText(R.string.message);
        setRightButton(R.drawable.del);
        mViewPagerMessage = (ViewPager) findViewById(R.id.view_pager_message);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout_message);
        mViewPagerAd = (ViewPager) findViewById(R.id.view_pager_ad);
        mFrameAd = (FrameLayout) findViewById(R.id.frame_ad);
    }

    @Override
    protected void initListener() {
        // These two listeners make the pager and the tabs follow each other in both directions.
        mViewPagerMessage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMessage));
        mViewPagerMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first tab asks its fragment to update read data when selected; either
                // tab then has its badge recounted.
                if (position == 0) {
                    mFragmentList.get(position).updateReadData();
                }
                refreshTabCount(mTabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Order matters: the listener and tab loops walk mFragmentList, and tab titles are read
        // from mFragmentTags by the same index, so both lists must be filled first.
        addFragment();
        registerTabCountListener();
        initTabLayout();
        initTopAd();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void onDestroy() {
        if (!mRealm.isClosed()) {
            mRealm.close();
        }
        super.onDestroy();
    }

    private void addFragment() {
        // Type 1 becomes tab 0 and type 2 becomes tab 1; each title is added right after its
        // fragment to keep the two lists aligned.
        addFragment(1);
        mFragmentTags.add(getString(R.string.system_message));
        addFragment(2);
        mFragmentTags.add(getString(R.string.activity_select));
    }

    private void addFragment(int msgType) {
        Bundle bundle = new Bundle();
        bundle.putInt("msg_type", msgType);
        SystemMessageFragment fragment = SystemMessageFragment.newInstance(bundle);
        mFragmentList.add(fragment);
    }

    private void registerTabCountListener() {
        for (SystemMessageFragment fragment : mFragmentList) {
            fragment.setOnRefreshTabCountListener(this);
        }
    }

    private void initTabLayout() {
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewPagerMessage.setAdapter(adapter);
        for (int i = 0; i < mFragmentList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Each tab uses a custom view with a main text and a count badge that refreshTabCount
            // fills later.
            View view = getLayoutInflater().inflate(R.layout.text_with_count, null);
            tab.setCustomView(view);
            TextView textView = (TextView) view.findViewById(R.id.tv_text_main);
            textView.setText(mFragmentTags.get(i));
            mTabLayout.addTab(tab);
        }
    }

    private void refreshTabCount() {
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            refreshTabCount(mTabLayout.getTabAt(i));
        }
    }

    private void refreshTabCount(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvCount = (TextView) customView.findViewById(R.id.tv_count);
            // The badge count comes from the fragment at the tab's position, e.g. 7 shows "7", 150
            // shows "99+" and 0 hides the badge.
            long unReadCount = mFragmentList.get(tab.getPosition()).getUnReadCount();
            if (unReadCount > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
            } else {
                tvCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefreshTabCount() {
        refreshTabCount();
        refreshAd();
    }

    private void initTopAd() {
        float density = getResources().getDisplayMetrics().density;
        // The page margin is 8dp in pixels, e.g. 16px at density 2.0; up to three ad pages on each
        // side stay attached.
        mViewPagerAd.setPageMargin((int) (8 * density));
        mViewPagerAd.setOffscreenPageLimit(3);
        refreshAd();
    }

    private void refreshAd() {
        // Ads are image messages (isImage 1) addressed to the logged-in account, newest first by
        // msgTime.
        RealmResults<SystemMessage> systemMessages = mRealm.where(SystemMessage.class)
                .equalTo("_to", AppContext.getInstance().getAccountUserName())
                .equalTo("isImage", Integer.valueOf(1))
                .findAllSorted("msgTime", Sort.DESCENDING);
        if (systemMessages.size() > 0) {
            mFrameAd.setVisibility(View.VISIBLE);
            // Pages are rebuilt only when the result count has grown past the last rebuild; an
            // equal or smaller count keeps the current pages and only updates the frame's
            // visibility.
            if (mLastAdCount < systemMessages.size()) {
                mLastAdCount = systemMessages.size();
                mAdList.clear();
                int index = 0;
                List<SystemMessage> messages = getSortedList(systemMessages);
                for (SystemMessage message : messages) {//最多显示5个广告
                    if (index >= 5) {
                        break;
                    }
                    // Messages without an image URL are skipped and do not count toward the limit
                    // of five.
                    if (message.getImageUrl() != null) {
                        addAd(message);
                        index++;
                    }
                }
                AdAdapter adapter = new AdAdapter();
                mViewPagerAd.setAdapter(adapter);
            }

        } else {
            mFrameAd.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the results and moves every message pinned right now (isTop 1 and the current time
     * strictly between topStartTime and topEndTime) to the front, keeping the other messages in
     * query order.
     */
    private List<SystemMessage> getSortedList(RealmResults<SystemMessage> systemMessages) {
        if (systemMessages == null) {
            return null;
        }
        List<SystemMessage> messageList = new ArrayList<>();
        messageList.addAll(systemMessages);
        // Walking backwards keeps pinned messages in their query order: for [A,B,C] with A and C
        // pinned, C moves first, giving [C,A,B], then A, giving [A,C,B].
        for (int i = systemMessages.size() - 1; i >= 0; i--) {
            SystemMessage message = systemMessages.get(i);
            if (message.getIsTop() == 1 && message.getTopStartTime() < System.currentTimeMillis() && message.getTopEndTime() > System.currentTimeMillis()) {
                messageList.remove(message);
                messageList.add(0, message);
            }
        }
        return messageList;
    }

    private void addAd(final SystemMessage message) {
        ImageView imageView = new ImageView(this);
        // Each ad fills its page; a click opens the message's url in WebViewActivity and then
        // marks that message read.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoaderUtil.loadImageView(message.getImageUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SystemMessageActivity.this, WebViewActivity.class);
                intent.putExtra("url", message.getUrl());
                startActivity(intent);
                updateReadData(message.getId());
            }
        });
        mAdList.add(imageView);
    }


    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    private class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mAdList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pages are the prebuilt views themselves, so each view doubles as its page key
            // and isViewFromObject compares by identity; destroyItem only detaches the view, so
            // mAdList can attach it again.
            container.addView(mAdList.get(position), 0);
            return mAdList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 标记广告已读
     */
    private void updateReadData(final String id) {
        // Runs on a background Realm thread; every message with the given id that is still unread
        // is set read, and already-read ones are left untouched.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SystemMessage> messages = realm.where(SystemMessage.class)
                        .equalTo("id", id)
                        .findAll();
                for (SystemMessage message : messages) {
                    if (!message.isRead()) {
                        message.setRead(true);
                    }
                }
            }
        });
    }

    @Override
    public void clickRightButton(View view) {
        // The dialog is built once and reused on later clicks.
        if (dialog == null) {
            dialog = new MessageDialog(this, getString(R.string.ready_to_clear_system_message),
                    getString(R.string.yes), getString(R.string.cancle));
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    dialog.dismiss();
                    // The toast appears before the deletion, which then runs synchronously on this
                    // thread.
                    ToastUtils.toastShort(getString(R.string.clear_complete));
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The query has no recipient filter, so it deletes every non-ad
                            // message stored in this Realm for any account, while ads (isImage 1)
                            // remain.
                            realm.where(SystemMessage.class)
                                    //保留广告
                                    .notEqualTo("isImage", Integer.valueOf(1)).findAll().deleteAllFromRealm();
                        }
                    });
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}
