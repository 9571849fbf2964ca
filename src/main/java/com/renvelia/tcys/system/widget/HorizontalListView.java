/*
 * Simple horizontal AdapterView without view recycling: every adapter item becomes a child at
 * once, and the whole row moves by one scroll offset. resetChildren rebuilds all children when the
 * adapter is set or reports a change. onLayout measures each child, stores the total width, clamps
 * the offset and places the children left to right, starting at minus the offset. Touch goes first
 * to a GestureDetector: its scroll callback shifts the offset and requests a new layout, and its
 * tap callback finds the child under the finger and reports it as an item click.
 */
package com.renvelia.tcys.system.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：按适配器顺序从左到右排列各项，可左右拖动，点击某项回调OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * 当前横向滚动距离（像素），取值0到内容宽度减去控件宽度
     */
    private int mScrollX = 0;
    /**
     * Total width of all children, set in onLayout; it is 0 before the first layout, so an earlier
     * drag clamps the offset to 0.
     */
    private int mContentWidth = 0;
    private final GestureDetector mGestureDetector;

    /**
     * Both a data change and an invalidation rebuild every child from the adapter.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetChildren();
        }

        @Override
        public void onInvalidated() {
            resetChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event lets the detector go on to see the scroll and
                // tap that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // brings content from the right into view.
                scrollContent((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                // Child index equals adapter position because resetChildren adds the children in
                // adapter order; the hit rectangles already include the scroll shift.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                // A tap outside every child reports no click.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed so it no longer rebuilds this view's children.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts at the left edge.
        mScrollX = 0;
        resetChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // 不支持选中项，选中状态由适配器自己绘制
    }

    private void resetChildren() {
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // No convert view is passed, so every item gets a new view on each rebuild.
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without layout params take their natural width and the full height of
                    // the list.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout with true skips a layout request per child; one requestLayout
                // follows the loop instead.
                addViewInLayout(child, i, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        // Children may be at most as tall as this view, while UNSPECIFIED width lets each one take
        // its natural width.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            x += child.getMeasuredWidth();
        }
        mContentWidth = x;
        // Example: content 900 px and view 400 px give a maximum offset of 500, so an offset of
        // 700 becomes 500. With 300 px of content the inner bound is -100, which the outer max
        // turns into 0.
        mScrollX = Math.max(0, Math.min(mScrollX, mContentWidth - (right - left)));
        x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are laid out from the top edge at their measured height, and x moves right
            // by each child's width.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void scrollContent(int dx) {
        // Same clamp as in onLayout, using the content width from the last layout pass.
        int max = Math.max(0, mContentWidth - getWidth());
        int target = Math.max(0, Math.min(mScrollX + dx, max));
        // At an edge the target equals the current offset, so no new layout is requested.
        if (target != mScrollX) {
            mScrollX = target;
            requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event first. Because onDown returns true, the down event is
        // consumed here and never reaches the children, so item clicks come through onSingleTapUp.
        return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
}
