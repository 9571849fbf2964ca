// Stand-in for SwipeMenuListView: a ListView whose rows show their menu buttons at the right end when swiped left (hidden again when swiped right); a button tap goes to the menu item listener with the row's adapter position.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private Interpolator mOpenInterpolator;
    private Interpolator mCloseInterpolator;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownPosition;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * Stored only: the menu here shows and hides at once with no animation, unlike the library,
     * which slides rows open and shut with these interpolators.
     */
    public void setOpenInterpolator(Interpolator interpolator) {
        mOpenInterpolator = interpolator;
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        mCloseInterpolator = interpolator;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mSwiping && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // Unlike the library, the row does not follow the finger: once the move passes
                    // the touch slop and is more sideways than vertical, the menu snaps open on a
                    // left swipe or shut on a right one.
                    View row = getChildAt(mDownPosition - getFirstVisiblePosition());
                    if (row instanceof MenuRow) {
                        showMenu((MenuRow) row, dx < 0);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Opens one row's menu (closing any other) or closes it. */
    private void showMenu(MenuRow row, boolean open) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MenuRow) {
                ((MenuRow) getChildAt(i)).menuView.setVisibility(GONE);
            }
        }
        row.menuView.setVisibility(open && row.menuView.getChildCount() > 0 ? VISIBLE : GONE);
    }

    /** A row: the adapter's own view, then its menu buttons. */
    private class MenuRow extends LinearLayout {
        final LinearLayout menuView;
        final SwipeMenu menu;
        View content;
        int position;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // Every row gets the same menu here, whatever its view type; the library's SwipeMenu
            // carries the row's view type so the creator can fill menus per type.
            menu = new SwipeMenu(context);
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            menuView = new LinearLayout(context);
            menuView.setOrientation(HORIZONTAL);
            menuView.setVisibility(GONE);
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                // Each button is an image only; the library's buttons can also show a title, which
                // has no view here.
                ImageView button = new ImageView(context);
                button.setScaleType(ImageView.ScaleType.CENTER);
                if (item.backgroundRes != 0) {
                    button.setBackgroundResource(item.backgroundRes);
                }
                if (item.iconRes != 0) {
                    button.setImageResource(item.iconRes);
                }
                button.setOnClickListener(v -> {
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        menuView.setVisibility(GONE);
                    }
                });
                menuView.addView(button, new LayoutParams(item.width > 0 ? item.width : LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT));
            }
            menuView.setGravity(Gravity.CENTER_VERTICAL);
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
                addView(view, 0, new LayoutParams(0, height, 1f));
            }
            if (menuView.getParent() == null) {
                addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** Wraps the caller's adapter so that each of its views sits in a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(parent.getContext());
            View content = mAdapter.getView(position, row.content, row);
            row.setContent(content);
            row.position = position;
            row.menuView.setVisibility(GONE);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
