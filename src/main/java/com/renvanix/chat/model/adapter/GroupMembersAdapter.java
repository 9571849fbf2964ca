/*
 * Shows a group's members as a list of cells, optionally followed by an "invite" tile and a
 * "delete" tile. updataList replaces the member data, and setIsDelete, setNoEdit and setMag switch
 * the modes that decide how many extra tiles getCount adds. getView picks each cell's role by
 * comparing its position to the member count. Tapping the delete tile turns on delete mode, which
 * shows a remove icon on each member; tapping that icon sends a kick request and, on success,
 * posts an UpdateGroupListEvent. setGroupId must be called before the invite or kick actions,
 * because both read the stored group id.
 */
package com.renvanix.chat.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.activity.contact.AccountDetailActivity;
import com.renvanix.chat.activity.contact.CreateGroupActvity;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.database.GroupMemberInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.event.UpdateGroupListEvent;
import com.renvanix.chat.system.http.request.IM.IMRemoveMembersRequest;
import com.renvanix.chat.system.http.response.IM.IMResponse;
import com.renvanix.chat.system.http.task.IM.IMKickGroupMemberTask;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.im.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMembersAdapter extends BaseAdapter {
    private Context              mContext;
    /**
     * When true, each member cell shows its remove icon and getCount drops both tiles. It is set
     * either through setIsDelete or by tapping the delete tile.
     */
    private Boolean isDelete = false;
    /**
     * When true, getCount drops both tiles, the same as delete mode, but no remove icons are
     * shown.
     */
    private boolean noEdit;
    /**
     * When true (and neither delete nor noEdit mode is on), getCount adds the delete tile after
     * the invite tile.
     */
    private boolean isMag;
    /**
     * Read by the invite intent and the kick request; it stays 0 until setGroupId is called.
     */
    private long groupId;
    private final List<GroupMemberInfo> mData = new ArrayList<>();
    public GroupMembersAdapter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not seen; a null list leaves the adapter empty.
     */
    public void updataList(List<GroupMemberInfo> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }
    public void setIsDelete(boolean isDelete){
        this.isDelete=isDelete;
        notifyDataSetChanged();
    }
    public void setNoEdit(Boolean isCreator) {
        this.noEdit = isCreator;
        notifyDataSetChanged();
    }

    public boolean isMag() {
        return isMag;
    }

    public void setMag(boolean mag) {
        isMag = mag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example with 5 members: in delete or noEdit mode the count is 5; with isMag it is 7
        // (positions 5 = invite, 6 = delete); otherwise it is 6, with only the invite tile.
        int ct = 0;
        if (isDelete||noEdit) {
//                删除模式,或者为创建时，是没有（邀请，删除）这两个选项的
            if (mData != null) {
                ct = mData.size();
            }
        } else {
            if (isMag) {
                if (mData != null) {
                    ct = 2 + mData.size();
                } else {
                    ct = 2;
                }
            } else {
                if (mData != null) {
                    ct = 1 + mData.size();
                } else {
                    ct = 1;
                }
            }
        }
        return ct;
    }

    @Override
    public GroupMemberInfo getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.member_item, null);
            holder = new ViewHolder();
            holder.ivDel = (ImageView) convertView.findViewById(R.id.ivDel);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled views keep the listeners from their last use, so they are cleared before the
        // cell is reassigned to a tile or a member.
        holder.ivIcon.setOnClickListener(null);
        convertView.setOnClickListener(null);
        holder.ivIcon.setClickable(false);
        final GroupMemberInfo roster ;
        holder.ivDel.setVisibility(View.GONE);
        // The position just past the last member is the invite tile; getCount only includes it
        // when neither delete nor noEdit mode is on.
        if (position == mData.size()) {
            {
                holder.tvName.setText(R.string.invite);
                ImageLoaderUtil.loadImageView(mContext, R.drawable.icon_add_to_group, holder.ivIcon);
                holder.ivIcon.setClickable(true);
                holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        {
                            final Intent intent = new Intent(mContext, CreateGroupActvity.class);
                            // The group id is sent as a string, and the current members' IM
                            // accounts are sent under "group_members".
                            intent.putExtra("group_id", getGroupId() + "");
                            ArrayList<String> list = new ArrayList<String>();
                            for (int i = 0; i < mData.size(); i++) {
                                list.add(mData.get(i).getImAccount());
                            }
                            intent.putExtra("group_members", list);
                            mContext.startActivity(intent);

                        }
                    }
                });
            }
        } else if (position == (mData.size() + 1)) {
            {
                // This is the delete tile at member count + 1, which getCount only includes when
                // isMag is set.
                holder.ivIcon.setClickable(true);
                holder.tvName.setText(R.string.delete);
                ImageLoaderUtil.loadImageView(mContext, R.drawable.icon_remove_to_group, holder.ivIcon);
                holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        {
                            // This switches to delete mode from inside the adapter. The count
                            // shrinks to the member count, so both tiles disappear and every
                            // member shows its remove icon.
                            isDelete=true;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        } else {
            // Every other position maps straight onto mData, so the position must be below
            // mData.size() here.
            roster = getItem(position);
            final UserInfo user = roster.getUserInfo();
            if(isDelete) {
                holder.ivDel.setVisibility(View.VISIBLE);
            }else {
                holder.ivDel.setVisibility(View.GONE);
            }
            // Shows the real name when it is non-empty and falls back to the nick otherwise.
            holder.tvName.setText(TextUtils.isEmpty(user.getRealName()) ? user.getNick() : user.getRealName());
            String url = "";
            if (!TextUtils.isEmpty(user.getHeadPortrait())
                    && !user.getHeadPortrait().startsWith("http://")) {
                url = EnvConfig.IMAGE_BASE_URL + user.getHeadPortrait();
            } else {
                url = user.getHeadPortrait();
            }
            ImageLoaderUtil.loadCircleImageViewLoding(mContext, url, holder.ivIcon, R.drawable.im_icon_user, R.drawable.im_icon_user);
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // Removing your own account is refused with a toast, and no request is
                        // sent.
                        if (TextUtils.equals(user.getImAccount(), AccountUtils.getImAccount())) {
                            ToastUtils.toastShort(mContext.getString(R.string.can_not_delete_their_own));
                            return;
                        }else {
                            final IMRemoveMembersRequest request = new IMRemoveMembersRequest();
                            request.setGroupId(getGroupId());
                            // The request carries the current user's IM account as creator and a
                            // single-element member array holding the tapped member's account.
                            request.setCreator(AccountUtils.getImAccount());
                            String[] members = {user.getImAccount()};
                            request.setMembers(members);
                            IMKickGroupMemberTask task = new IMKickGroupMemberTask(request, new IResponseListener() {
                                @Override
                                public void onTaskError(long taskId, int errorCode, String errorMessage) {
                                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                                @Override
                                public void onTaskSuccess(BaseResponse data) {
                                    IMResponse response = (IMResponse) data;
                                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                                    // On success it posts the group id as a string together with
                                    // Constants.MEMBER_PLEASE_LEAVE. The adapter's own list is not
                                    // changed here.
                                    EventBus.getDefault().post(new UpdateGroupListEvent(getGroupId() + "", Constants.MEMBER_PLEASE_LEAVE));
                                }
                            });
                            task.excute(mContext);
                        }

                    }
                }
            });
            // Tapping a member cell opens that member's account detail page.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String imaccount = user.getImAccount();
                    // If the member has no IM account there is nothing to open, so the tap is
                    // ignored.
                    if (TextUtils.isEmpty(imaccount)) {
                        return;
                    }
                    Intent intent = new Intent(mContext, AccountDetailActivity.class);
                    intent.putExtras(AccountDetailActivity.makeBundle(imaccount));
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView ivDel;
        private ImageView ivIcon;
        private TextView  tvName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
