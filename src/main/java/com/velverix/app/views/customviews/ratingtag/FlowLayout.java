/*
 * Places children left to right and wraps to a new row when the next child's width plus horizontal
 * margins would exceed the inner width. onMeasure measures each child and adds up the row heights
 * to report the group's size. onLayout repeats the row split from the measured sizes, records each
 * row's views, height and left offset, and then positions the children row by row. Both passes
 * cast child params to FlowLayoutParams, and both skip gone children.
 */
package com.velverix.app.views.customviews.ratingtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Child lists per row, built in onLayout; index i lines up with rowHeights and rowLeftOffsets.
     */
    private final List<List<View>> rows;
    private final List<Integer> rowHeights;
    /**
     * Left x of each row: with the alignment factor at 0, this is the left padding.
     */
    private final List<Integer> rowLeftOffsets;
    /**
     * The row being filled during onLayout. It is replaced with a new list at each wrap, so stored
     * rows never share a list.
     */
    private List<View> currentRow;

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(
                FlowLayoutParams.MATCH_PARENT,
                FlowLayoutParams.MATCH_PARENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads size and margins from XML attributes, so children inflated from XML get the params
        // type the casts expect.
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(
            ViewGroup.LayoutParams lp) {
        return new FlowLayoutParams(lp);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context,
                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rows = new ArrayList<>();
        currentRow = new ArrayList<>();
        rowHeights = new ArrayList<>();
        rowLeftOffsets = new ArrayList<>();
    }

    private boolean isGone(View child) {
        return child.getVisibility() == View.GONE;
    }

    /**
     * Re-measures only children whose height is MATCH_PARENT, so they fill the row height minus
     * vertical margins. Width is exact for MATCH_PARENT or a fixed size, and at most the given
     * width otherwise. Example: a row height of 40 with top and bottom margins of 4 gives an exact
     * child height of 32.
     */
    private void measureChildForMatchParent(int widthWithoutMargins,
                                            int height, View child, FlowLayoutParams layoutParams) {
        if (layoutParams.height == FlowLayoutParams.MATCH_PARENT) {
            int widthSpec = MeasureSpec.AT_MOST;
            if (layoutParams.width == FlowLayoutParams.MATCH_PARENT) {
                widthSpec = MeasureSpec.EXACTLY;
            } else if (layoutParams.width >= 0) {
                widthWithoutMargins = layoutParams.width;
                widthSpec = MeasureSpec.EXACTLY;
            }
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    widthWithoutMargins, widthSpec);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    height - layoutParams.topMargin
                            - layoutParams.bottomMargin,
                    MeasureSpec.EXACTLY);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    // Children carry no gravity of their own, so no vertical offset is applied
    private int alignChild(int rowHeight, FlowLayoutParams layoutParams,
                           int mH, int childHeight) {
        Gravity.isVertical(-1);
        return childHeight;
    }

    @Override
    protected void onLayout(boolean isChanged, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        rowLeftOffsets.clear();
        // Inner width excludes horizontal padding, which matches the limit onMeasure uses for
        // wrapping.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Multiplies the spare width of each row; at 0, every row starts at the left padding.
        int offset = 0;
        currentRow.clear();
        int rowWidth = 0;
        int rowHeight = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (isGone(child)) {
                continue;
            }
            FlowLayoutParams layoutParams = (FlowLayoutParams) child
                    .getLayoutParams();
            // l is reused to hold the child's width plus its horizontal margins.
            l = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int spacing = l;
            int childHeight = child.getMeasuredHeight()
                    + layoutParams.bottomMargin
                    + layoutParams.topMargin;
            // If the first child alone is wider than the inner width, an empty row of height 0 is
            // recorded before it.
            if (rowWidth + spacing > width) {
                rowHeights.add(rowHeight);
                rows.add(currentRow);
                rowLeftOffsets
                        .add((int) (offset * (width - rowWidth))
                                + getPaddingLeft());
                currentRow = new ArrayList<View>();
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += spacing;
            rowHeight = Math.max(rowHeight, childHeight);
            currentRow.add(child);
        }
        // The last row never triggers a wrap, so it is stored after the loop. With no visible
        // children, this records a single empty row.
        rowHeights.add(rowHeight);
        rows.add(currentRow);
        rowLeftOffsets.add((int) (offset * (width - rowWidth))
                + getPaddingLeft());
        int childRight;

        // layout the children
        int childTop = getPaddingTop();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            // The second pass moves x by each child's width plus margins, and y by each row's
            // height.
            rowHeight = rowHeights.get(i);
            currentRow = rows.get(i);
            childRight = rowLeftOffsets.get(i);
            int childCount = currentRow.size();
            for (int j = 0; j < childCount; j++) {
                View child = currentRow.get(j);
                if (isGone(child)) {
                    continue;
                }
                FlowLayoutParams layoutParams = (FlowLayoutParams)
                        child.getLayoutParams();
                // MATCH_PARENT-height children are re-measured here because the row height they
                // stretch to is only known after the row split.
                measureChildForMatchParent(width - layoutParams.leftMargin
                        - layoutParams.rightMargin, rowHeight, child,
                        layoutParams);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                alignChild(rowHeight, layoutParams, h, 0);
                int lm = layoutParams.leftMargin;
                int tm = layoutParams.topMargin;
                // The child takes its measured size, offset from the row cursor by its left and
                // top margins.
                child.layout(lm + childRight,
                        tm + childTop + 0 + 0,
                        w + childRight + lm,
                        h + tm + childTop + 0 + 0);
                int spacing = w + layoutParams.leftMargin
                        + layoutParams.rightMargin;
                childRight += spacing;
            }
            childTop += rowHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size, which setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = getPaddingTop() + getPaddingBottom();

        int currentWidth = 0;
        int currentHeight = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            boolean lastChild = i == childCount - 1;

            if (child.getVisibility() == View.GONE) {
                // A gone last child still closes the current row
                if (lastChild) {
                    width = Math.max(width, currentWidth);
                    height += currentHeight;
                }
                continue;
            }

            int previousWidth = currentWidth;
            // The explicit child.measure call below replaces this result. Its width spec uses the
            // full inner width, not the width left in the row.
            measureChildWithMargins(child, widthMeasureSpec,
                    currentWidth, heightMeasureSpec, height);
            MarginLayoutParams marginLayoutParams =
                    (FlowLayoutParams) child.getLayoutParams();
            int widthMode2;
            int widthSize2 = marginLayoutParams.width;
            int heightMode2 = MeasureSpec.AT_MOST;
            int heightSize2 = marginLayoutParams.height;

            // MATCH_PARENT width becomes exactly the inner width minus margins. A negative size
            // such as WRAP_CONTENT becomes at most the inner width. A fixed size is used exactly.
            if (widthSize2 == LayoutParams.MATCH_PARENT) {
                widthSize2 = widthSize
                        - (marginLayoutParams.leftMargin
                        + marginLayoutParams.rightMargin);
                widthMode2 = MeasureSpec.EXACTLY;
            } else if (widthSize2 < 0) {
                widthMode2 = MeasureSpec.AT_MOST;
                widthSize2 = widthSize;
            } else {
                widthMode2 = MeasureSpec.EXACTLY;
            }

            // A fixed height is exact. Otherwise the height is unbounded when the parent is
            // unspecified, and at most the parent's height if not.
            if (heightSize2 >= 0) {
                heightMode2 = MeasureSpec.EXACTLY;
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightMode2 = MeasureSpec.UNSPECIFIED;
                heightSize2 = 0;
            } else {
                heightSize2 = heightSize;
            }

            child.measure(
                    MeasureSpec
                            .makeMeasureSpec(widthSize2, widthMode2),
                    MeasureSpec.makeMeasureSpec(heightSize2,
                            heightMode2));
            int childWidth = child.getMeasuredWidth()
                    + marginLayoutParams.leftMargin
                    + marginLayoutParams.rightMargin;
            // Example: with an inner width of 100, a row at 60 and a 50-wide child give 110. The
            // child starts a new row, and 60 counts toward the width.
            currentWidth = previousWidth + childWidth;

            // Check to see if need for remaining width
            if (currentWidth > widthSize) {
                // We need to fold the child onto a new line
                width = Math.max(width, previousWidth);
                height += currentHeight;

                currentHeight = child.getMeasuredHeight()
                        + marginLayoutParams.topMargin
                        + marginLayoutParams.bottomMargin;
                currentWidth = childWidth;
            } else {
                currentHeight = Math.max(
                        currentHeight,
                        child.getMeasuredHeight()
                                + marginLayoutParams.topMargin
                                + marginLayoutParams.bottomMargin);
            }

            // Have we measured the last child?
            if (lastChild) {
                // update sizes of the last row
                width = Math.max(width, currentWidth);
                height += currentHeight;
            }
        }

        width += getPaddingLeft() + getPaddingRight();

        // An exact parent width wins, and it uses the raw spec size, which already includes
        // padding.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        // Width and height already include padding at this point.
        setMeasuredDimension(width, height);
    }

    /**
     * Margin-aware params for every child; adds no fields of its own.
     */
    public static class FlowLayoutParams
            extends ViewGroup.MarginLayoutParams {

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        public FlowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public FlowLayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }
    }
}
