/*
 * Binds photo tiles for a RecyclerView from a list that the caller passes in and this adapter
 * changes in place. Server and user images are loaded from their Uri with Glide, while a
 * take-photo tile shows a drawable resource as its background. Removable tiles show a button that
 * deletes the item from the shared list, notifies the removal listener and rebinds all rows.
 * Tapping a tile reports its current position to the click listener.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvelia.global.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    private Context mContext;
    /**
     * Owned by the caller and changed here by remove and clear, so the caller's list reflects
     * these changes.
     */
    private List<PhotoItem> mPhotoItems;
    private OnPhotoRemovedListener mOnPhotoRemovedListener;
    private OnPhotoClickListener mOnPhotoClickListener;

    public PhotoAdapter(Context context, List<PhotoItem> photoItems) {
        mContext = context;
        mPhotoItems = photoItems;
    }

    public void setOnPhotoRemoveListener(OnPhotoRemovedListener onPhotoRemoveListener) {
        mOnPhotoRemovedListener = onPhotoRemoveListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        mOnPhotoClickListener = onPhotoClickListener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_cancel, parent, false);
        return new PhotoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        if (holder == null) {
            return;
        }
        PhotoItem item = mPhotoItems.get(position);
        if (item == null) {
            return;
        }
        switch (item.getType()) {
            case PhotoItem.TYPE_FROM_SERVER:
                Glide.with(mContext).load(item.getUri()).into(holder.mIvPhoto);
                break;

            case PhotoItem.TYPE_USER_IMAGE:
                Glide.with(mContext).load(item.getUri()).into(holder.mIvPhoto);
                break;

            case PhotoItem.TYPE_TAKE_PHOTO:
                // Take-photo tiles set a background instead of loading an image. Because
                // getItemViewType returns the item type, RecyclerView pools holders per type and
                // never reuses this holder for a Glide image.
                holder.mIvPhoto.setBackgroundResource(item.getDrawableRes());
                break;
        }

        // Each bind sets the button's visibility both ways, because a recycled holder may carry
        // the state of an earlier item.
        if (item.isRemovable()) {
            holder.mBtnRemove.setVisibility(View.VISIBLE);
            holder.mBtnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier removals shift items
                    // after this holder was bound. NO_POSITION means the holder no longer maps to
                    // an item, so the click is ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mPhotoItems.remove(position);
                    // The listener runs after the item has left the list but before the rows are
                    // rebound.
                    if (mOnPhotoRemovedListener != null) {
                        mOnPhotoRemovedListener.onPhotoRemoved();
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.mBtnRemove.setVisibility(View.GONE);
        }

        //添加照片点击回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhotoClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnPhotoClickListener.onPhotoClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mPhotoItems == null) {
            return 0;
        }
        return mPhotoItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item type as the view type, even though all types inflate the same layout.
        return mPhotoItems.get(position).getType();
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPhoto;
        private Button mBtnRemove;

        PhotoHolder(View itemView) {
            super(itemView);
            mIvPhoto = itemView.findViewById(R.id.iv_photo);
            mBtnRemove = itemView.findViewById(R.id.btn_remove_photo);
        }
    }

    public static class PhotoItem {
        public static final int TYPE_USER_IMAGE = 1;                    //用户添加的图片
        public static final int TYPE_TAKE_PHOTO = 2;                    //拍照的资源
        public static final int TYPE_FROM_SERVER = 3;                   //服务器返回图片

        @IntDef({TYPE_USER_IMAGE, TYPE_TAKE_PHOTO, TYPE_FROM_SERVER})
        @Retention(RetentionPolicy.SOURCE)
        public @interface PhotoItemType{}

        private @PhotoItemType int mType;
        private @DrawableRes int mDrawableRes;
        private boolean mRemovable;
        private Uri mUri;

        public PhotoItem(@PhotoItemType int type) {
            this.mType = type;
        }

        public @PhotoItemType int getType() {
            return mType;
        }

        public Uri getUri() {
            return mUri;
        }

        public void setUri(Uri uri) {
            mUri = uri;
        }

        public boolean isRemovable() {
            // User images are always removable and take-photo tiles never are. Only server images
            // use the flag from setRemovable, which is false by default.
            if (mType == TYPE_USER_IMAGE) {
                return true;
            } else if (mType == TYPE_TAKE_PHOTO) {
                return false;
            }
            return mRemovable;
        }

        public void setRemovable(boolean removable) {
            this.mRemovable = removable;
        }

        public @DrawableRes int getDrawableRes() {
            return mDrawableRes;
        }

        public void setDrawableRes(@DrawableRes int drawableRes) {
            this.mDrawableRes = drawableRes;
        }
    }

    //照片去除监听类
    public interface OnPhotoRemovedListener {
        void onPhotoRemoved();
    }

    //照片点击监听类
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }


    /**
     * Skips the change notification when the list is already empty.
     */
    public void clear() {
        if(mPhotoItems != null) {
            if(mPhotoItems.size() == 0) {
                return ;
            }
            mPhotoItems.clear();
            notifyDataSetChanged();
        }

    }
}
