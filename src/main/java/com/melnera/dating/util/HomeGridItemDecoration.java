/*
 * Spaces a RecyclerView grid evenly and draws divider lines over it. getItemOffsets puts mInsets
 * on every side of each item, so neighbours sit twice mInsets apart. onDrawOver then draws, for
 * each visible child, one line below it and one to its right, each starting at the middle of the
 * gap. The drawable and inset size are read once, in the constructor.
 */
package com.melnera.dating.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnera.dating.R;

public class HomeGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mInsets;

    public HomeGridItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        mInsets = context.getResources().getDimensionPixelSize(R.dimen.home_grid_insets);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (parent.getChildCount() == 0) return;
        final int childCount = parent.getChildCount();
        for (int i = 0 ; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Line below the child, widened by mInsets on each side. For a child at left 100,
            // right 300, bottom 400, with no margins, mInsets 8 and a 2 px divider, the line spans
            // x 92 to 308 and y 408 to 410.
            final int left = child.getLeft() - params.leftMargin - mInsets;
            final int right = child.getRight() + params.rightMargin + mInsets;
            final int top = child.getBottom() + params.bottomMargin + mInsets;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0 ; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Line to the child's right, mInsets past its right margin. It is as tall as the child
            // plus mInsets above and below, and as thick as the divider's intrinsic width.
            final int left = child.getRight() + params.rightMargin + mInsets;
            final int right = left + mDivider.getIntrinsicWidth();
            final int top = child.getTop() - params.topMargin - mInsets;
            final int bottom = child.getBottom() + params.bottomMargin + mInsets;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With the same inset on all sides, two neighbours at 300 and 316 leave a gap whose
        // midpoint, 308, is where the divider starts.
        outRect.set(mInsets, mInsets, mInsets, mInsets);
    }
}
