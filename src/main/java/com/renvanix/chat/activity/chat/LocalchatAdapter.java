/*
 * Shows search results from SearchLocalChatActivity as rows with the sender's round avatar,
 * nickname and a one-line content summary. getView reuses rows through ViewHolder and fills them
 * from the IMMessage at that position. showMsgContent passes text through
 * FaceTextUtils.toSpannableString and shows media messages as a bracketed label. The list is held
 * by reference, so its owner changes it and then calls notifyDataSetChanged.
 */
package com.renvanix.chat.activity.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.model.IMMessage;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.utils.FaceTextUtils;
import com.renvanix.im.R;

import java.util.List;

public class LocalchatAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list, kept by reference; getCount and getItem treat null as empty.
     */
    private List<IMMessage> mData;

    public LocalchatAdapter(Context mContext, List<IMMessage> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public IMMessage getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            // Rows are inflated only when no recycled view is given; the time and new-marker views
            // are hidden once here and never shown again.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.msg_item, null);
            mHolder.img = (ImageView) convertView.findViewById(R.id.img);
            mHolder.imgNew = (ImageView) convertView.findViewById(R.id.img_new);
            mHolder.content = (TextView) convertView.findViewById(R.id.content);
            mHolder.time = (TextView) convertView.findViewById(R.id.time);
            mHolder.nick = (TextView) convertView.findViewById(R.id.nick);
            mHolder.time.setVisibility(View.GONE);
            mHolder.imgNew.setVisibility(View.GONE);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        IMMessage message = getItem(position);
        // A null message yields no row view.
        if (null == message) {
            return null;
        }

        String imageUrl = "";
        if (!TextUtils.isEmpty(message.getFromIcon())) {
            if (message.getFromIcon().startsWith("http://"))
                imageUrl = message.getFromIcon();
            else
                imageUrl = EnvConfig.IMAGE_BASE_URL + message.getFromIcon();
        }
        ImageLoaderUtil.loadCircleImageViewLoding(mContext, imageUrl, mHolder.img, R.drawable.im_icon_user,
                R.drawable.im_icon_user);
        //消息内容显示
        showMsgContent(mHolder.content, message);
        //昵称显示
        mHolder.nick.setText(message.getFormNick());


        return convertView;
    }

    class ViewHolder {
        ImageView img;
        ImageView imgNew;
        TextView content;
        TextView time;
        TextView nick;
    }

    /**
     * Text and subscription messages show their content. Picture, audio, video, location and file
     * messages show only a label in brackets, e.g. "[" + the photo string + "]".
     */
    private void showMsgContent(TextView msgContent, IMMessage message) {
        String contentStr = message.getContent();
        switch (message.getMsgType()) {
            case Constants.MESSAGE_TYPE_TEXT:
                msgContent.setText(FaceTextUtils.toSpannableString(mContext, contentStr));
                break;
            case Constants.MESSAGE_TYPE_PICTURE:
                msgContent.setText(String.format("[%s]", mContext.getResources().getString(R.string.photo)));
                break;
            case Constants.MESSAGE_TYPE_AUDIO:
                msgContent.setText(String.format("[%s]", mContext.getResources().getString(R.string.audio)));

                break;
            case Constants.MESSAGE_TYPE_VIDEO:
                msgContent.setText(String.format("[%s]", mContext.getResources().getString(R.string.video)));
                break;
            case Constants.MESSAGE_TYPE_LBS:
                msgContent.setText(String.format("[%s]", mContext.getResources().getString(R.string.location)));
                break;
            case Constants.MESSAGE_TYPE_SUBSCRIBE:
                msgContent.setText(contentStr);
                break;
            case Constants.MESSAGE_TYPE_FILE:
                msgContent.setText(String.format("[%s]", mContext.getResources().getString(R.string.file)));
                break;
        }

    }
}
