/*
 * Grid adapter for the emoji panel. It shows each FaceText item as a drawable whose resource name
 * is the item's text without its first character, looked up by name in the app package.
 */
package com.renvanix.chat.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvanix.chat.system.utils.FaceText;
import com.renvanix.im.R;

import java.util.List;

/**
 * 说明:基础聊天界面表情页
 *
 */
public class EmoteAdapter extends BaseArrayListAdapter {

    public EmoteAdapter(Context mContext, List<FaceText> mList) {
        super(mContext, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_face_text, null);
            holder = new ViewHolder();
            holder.mIvImage = (ImageView) convertView.findViewById(R.id.v_face_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FaceText f = (FaceText) getItem(position);
        // Dropping the leading character leaves the drawable name; getIdentifier returns 0 when no
        // drawable has that name.
        String key = f.text.substring(1);
        int imgId = mContext.getResources().getIdentifier(key, "drawable", mContext.getPackageName());
        holder.mIvImage.setImageResource(imgId);
        return convertView;
    }

    class ViewHolder {ImageView mIvImage;}
}
