/*
 * Full-screen photo viewer: takes a list of image Uris and a starting index from the launching
 * Intent, shows them in a swipeable ViewPager and keeps a position label in sync. Each page is
 * inflated on demand, loaded with Glide and wrapped in a PhotoViewAttacher for zoom and pan. The
 * pager adapter reads the shared mPhotoUris list, so that list is set in initData before the
 * adapter is attached.
 */
package com.renvelia.system.view;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowPhotoActivity extends BaseAppTitleActivity {

    private ViewPager mVpShowPhoto;
    /**
     * Filled from the photoUris extra; both the adapter and the index label read it.
     */
    private ArrayList<Uri> mPhotoUris;
    /**
     * Zero-based index of the page to open, taken from the index extra and defaulting to 0.
     */
    private int mCurrentPosition;
    private TextView mTvIndex;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_photo;
    }

    @Override
    protected void initView() {
        setTitleText("查看照片");
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mVpShowPhoto = (ViewPager) findViewById(R.id.vp_show_photo);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
    }

    @Override
    protected void initListener() {
        mVpShowPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override public void onPageSelected(int position) {
                // The label is one-based: position 2 of 5 photos shows as 3 and 5 through the
                // text_index format.
                mTvIndex.setText(getString(R.string.text_index, position + 1, mPhotoUris.size()));
            }

            @Override public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mPhotoUris = (ArrayList) getIntent().getSerializableExtra("photoUris");
            mCurrentPosition = getIntent().getIntExtra("index", 0);
        }
        PhotoAdapter mAdapter = new PhotoAdapter();
        mVpShowPhoto.setAdapter(mAdapter);
        // For a start index other than 0, this selection change fires onPageSelected, which sets
        // the label.
        mVpShowPhoto.setCurrentItem(mCurrentPosition);
        // Starting on page 0 does not fire onPageSelected because the pager is already there, so
        // the first label is set by hand.
        if (mCurrentPosition == 0) {
            mTvIndex.setText(getString(R.string.text_index, 1, mPhotoUris.size()));
        }
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override public int getCount() {
            // A missing photo list gives an empty pager.
            return mPhotoUris == null ? 0 : mPhotoUris.size();
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(ShowPhotoActivity.this).inflate(R.layout.show_photo_item, container, false);
            final ImageView ivShowPhoto = (ImageView) view.findViewById(R.id.iv_show_photo);
            // The attacher exists before the image arrives, so both load callbacks call update()
            // to recompute its zoom state for the new or absent drawable.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(ivShowPhoto);
            // fitCenter scales each photo to fit the page while keeping its aspect ratio.
            Glide.with(ShowPhotoActivity.this).load(mPhotoUris.get(position)).fitCenter().into(new SimpleTarget<GlideDrawable>() {
                @Override public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ivShowPhoto.setImageDrawable(resource);
                    attacher.update();
                }

                @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    attacher.update();
                    // A failed load leaves the empty page in place and shows a short toast instead
                    // of an image.
                    ToastUtils.toastShort(com.renvanix.im.R.string.image_on_load_failed);
                }
            });
            container.addView(view);
            return view;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object returned by instantiateItem is the inflated view itself, so it can
            // be removed directly.
            container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem uses the inflated view as the page key.
            return view == object;
        }
    }

}
