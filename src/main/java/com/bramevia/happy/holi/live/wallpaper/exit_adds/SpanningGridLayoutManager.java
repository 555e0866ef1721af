package com.bramevia.happy.holi.live.wallpaper.exit_adds;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A grid whose items share the list's whole length between them, so all of them show without
 * scrolling. Across the orientation the spans already divide the list.
 */
public class SpanningGridLayoutManager extends GridLayoutManager {

    public SpanningGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    /**
     * With 6 items in 3 spans there are 2 lines, each getting half of the length.
     */
    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        int lines = Math.max(1, (getItemCount() + getSpanCount() - 1) / getSpanCount());
        if (getOrientation() == HORIZONTAL) {
            layoutParams.width = (getWidth() - getPaddingLeft() - getPaddingRight()) / lines;
        } else {
            layoutParams.height = (getHeight() - getPaddingTop() - getPaddingBottom()) / lines;
        }
        return layoutParams;
    }
}
