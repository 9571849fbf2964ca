/*
 * Adds spacing around RecyclerView items by filling in the offset rectangle that RecyclerView asks
 * for with each child. getItemOffsets works out the column and span count from the layout manager.
 * Grids and staggered grids go to getGridItemOffsets, which splits the horizontal spacing between
 * columns; linear lists get fixed spacing inline. The constructor sets the three spacing fields,
 * which are read on every layout pass.
 */
package com.renvelia.androidbase.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 给item设置边距
 */

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    /////////////////////////////////////////////////////////////////////////
    // 定义
    /////////////////////////////////////////////////////////////////////////
    // 水平间距
    private int mHorizontalSpacing = 0;

    // 垂直间距
    private int mVerticalSpacing = 0;

    // 是否包括边缘
    private boolean mIncludeEdge = false;


    /////////////////////////////////////////////////////////////////////////
    // 构造方法
    /////////////////////////////////////////////////////////////////////////
    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    /////////////////////////////////////////////////////////////////////////
    // 父类
    /////////////////////////////////////////////////////////////////////////
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any side not assigned below gets no spacing, and so
        // does every side under other layout managers.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // GridLayoutManager extends LinearLayoutManager, so this check must come before the linear
        // one.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // This holds only when every item takes one span: with 3 spans, position 7 gives
            // column 1.
            int column = position % spanCount; // item column
            getGridItemOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Staggered items are not placed by position, so the column is the span index stored
            // on the child's layout params.
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.left = mHorizontalSpacing;
            outRect.right = mHorizontalSpacing;
            // The first item gets top spacing and every item gets bottom spacing, so the outer
            // gaps match the gaps between items.
            if (mIncludeEdge) {
                if (position == 0) {
                    outRect.top = mVerticalSpacing;
                }
                outRect.bottom = mVerticalSpacing;
            } else {
                if (position > 0) {
                    outRect.top = mVerticalSpacing;
                }
            }
        }

    }


    /////////////////////////////////////////////////////////////////////////
    // 私有方法
    /////////////////////////////////////////////////////////////////////////

    /**
     * 获取网格间距
     *
     * @param outRect   间距矩形
     * @param position  位置
     * @param column    第几列
     * @param spanCount 跨度
     */
    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        if (mIncludeEdge) {
            // With spacing 30 and 3 spans, the columns get left/right 30/10, 20/20 and 10/30, so
            // every inner gap and both outer edges total 30.
            outRect.left = mHorizontalSpacing * (spanCount - column) / spanCount;
            outRect.right = (column + 1) * mHorizontalSpacing / spanCount;
            if (position < spanCount) // top edge
                outRect.top = mVerticalSpacing;
            outRect.bottom = mVerticalSpacing; // item bottom
        } else {
            // With spacing 30 and 3 spans: 0/20, 10/10 and 20/0, so inner gaps are 30 and the
            // edges are 0; integer division can lose a pixel.
            outRect.left = mHorizontalSpacing * column / spanCount;
            outRect.right = mHorizontalSpacing * (spanCount - 1 - column) / spanCount;
            if (position >= spanCount)
                outRect.top = mVerticalSpacing; // item top
        }
    }
}
