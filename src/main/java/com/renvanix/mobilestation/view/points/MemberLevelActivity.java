/*
 * Shows a member-level screen with a back button, a right-hand text and a three-column grid of
 * privileges. initView sets up the title bar and finds the grid. initData needs that grid: it
 * fills the privilege list and attaches an adapter that reads the list by position. Each privilege
 * resolves its icon and label from resources when it is built, so binding only copies ready values
 * into the item views.
 */
package com.renvanix.mobilestation.view.points;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级
 */

public class MemberLevelActivity extends BaseAppTitleActivity {
    private static final String TAG = "MemberLevelActivity";
    private RecyclerView mRvPrivilege;

    /**
     * Filled only by addPrivileges. The adapter uses its size as the item count and indexes it by
     * position, so the order of the adds is the display order.
     */
    private List<PrivilegeDashboard> mPrivilegeDashboards = new ArrayList<>();

    @Override
    protected void initView() {
        setTitleText(R.string.member_level);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleFlag(TITLE_FLAG_SHOW_RIGHT_TEXT);
        setRightText(R.string.earn_points);
        mRvPrivilege = (RecyclerView) findViewById(R.id.rv_privilege);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The list is filled before the adapter is attached, so the first layout already sees all
        // six entries.
        addPrivileges();
        PrivilegeAdapter adapter = new PrivilegeAdapter();
        // A span count of 3 lays the six privileges out as two rows of three.
        mRvPrivilege.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mRvPrivilege.setAdapter(adapter);
    }

    private void addPrivileges() {
        mPrivilegeDashboards.add(new PrivilegeDashboard(getApplicationContext(), null, R.drawable.icon_xz, R.string.privilege_exclusive_medal));
        mPrivilegeDashboards.add(new PrivilegeDashboard(getApplicationContext(), null, R.drawable.icon_jf, R.string.privilege_points_redeem));
        mPrivilegeDashboards.add(new PrivilegeDashboard(getApplicationContext(), null, R.drawable.icon_hq, R.string.privilege_hq_provide));
        mPrivilegeDashboards.add(new PrivilegeDashboard(getApplicationContext(), null, R.drawable.icon_lb, R.string.privilege_birthday_gift));
        mPrivilegeDashboards.add(new PrivilegeDashboard(getApplicationContext(), null, R.drawable.icon_kf, R.string.privilege_special_line_customer_service));
        mPrivilegeDashboards.add(new PrivilegeDashboard(getApplicationContext(), null, R.drawable.icon_lp, R.string.privilege_rapid_payment_of_claims));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_level;
    }

    private class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeHolder> {

        @Override
        public PrivilegeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated from the activity, with attachToRoot false, because the RecyclerView adds
            // the row itself.
            View inflate = LayoutInflater.from(MemberLevelActivity.this).inflate(R.layout.item_privilege, parent, false);
            return new PrivilegeHolder(inflate);
        }

        @Override
        public void onBindViewHolder(PrivilegeHolder holder, int position) {
            // Indexing by position stays in range because getItemCount returns this same list's
            // size.
            final PrivilegeDashboard dashboard = mPrivilegeDashboards.get(position);
            holder.mIvIcon.setImageDrawable(dashboard.getDrawable());
            holder.mTvContent.setText(dashboard.getContent());
        }

        @Override
        public int getItemCount() {
            return mPrivilegeDashboards.size();
        }
    }

    private class PrivilegeHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvContent;

        public PrivilegeHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * One privilege: an icon and a label resolved from resource ids at construction, plus an
     * optional activity class to open.
     */
    public class PrivilegeDashboard {
        private Drawable mDrawable;
        private String mContent;
        private Class<? extends Activity> mClass;
        private Context mContext;

        PrivilegeDashboard(Context context, Class<? extends Activity> cls, @DrawableRes int drawable, @StringRes int content) {
            mContext = context;
            mClass = cls;
            // Resources are looked up once here, so a bad resource id fails while the list is
            // being built rather than at bind time.
            mDrawable = ContextCompat.getDrawable(context, drawable);
            mContent = context.getString(content);

        }

        public Drawable getDrawable() {
            return mDrawable;
        }

        public String getContent() {
            return mContent;
        }

        public void startActivity() {
            // With no target class, it logs an error and returns without starting anything.
            if (mClass == null) {
                Log.e(TAG, "NullPointerException: mClass is null");
                return;
            }
            mContext.startActivity(new Intent(mContext, mClass));
        }
    }

}
