/*
 * Arranges child views left to right in rows that wrap when the next child no longer fits the
 * content width. onMeasure measures each child and adds up row heights to size the layout.
 * onLayout repeats the same wrap test with the measured sizes and stores each row's views, height
 * and left edge in parallel lists. layoutRows then places the children, and re-measures
 * MATCH_PARENT-height children once their row's height is known. The row lists and currentRow are
 * shared between onLayout and layoutRows and are rebuilt on every layout pass.
 */
package com.velverix.app.views.customviews.adddetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * rows, rowHeights and rowLefts are parallel lists: index i of each describes the same row.
     * Row heights include the children's top and bottom margins.
     */
    private final List<List<View>> rows = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    private final List<Integer> rowLefts = new ArrayList<>();
    /**
     * Not final because onLayout gives it a fresh list for each new row, and layoutRows points it
     * at each recorded row in turn.
     */
    private List<View> currentRow = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures a child against the available width and height, honouring its layout params.
     */
    private void measureChild(int childWidthSpec, int childHeightSpec, int heightMode, View child, FlowLayoutParams lp) {
        // Here childWidthSpec and childHeightSpec are plain sizes, not packed specs. WRAP_CONTENT
        // gets AT_MOST the content width, a fixed width is used as is, and MATCH_PARENT gets
        // EXACTLY the width minus its own margins: 300 with margins 8 and 8 gives EXACTLY 284.
        int widthMode = MeasureSpec.AT_MOST;
        int childWidthSize = childWidthSpec;

        if (lp.width == LayoutParams.MATCH_PARENT) {
            widthMode = MeasureSpec.EXACTLY;
            childWidthSize -= lp.leftMargin + lp.rightMargin;
        } else if (lp.width >= 0) {
            widthMode = MeasureSpec.EXACTLY;
            childWidthSize = lp.width;
        }

        int heightMode2 = MeasureSpec.AT_MOST;
        int childHeightSize = childHeightSpec;

        // A fixed height is exact. Otherwise the child gets AT_MOST the parent's height size, or
        // UNSPECIFIED with size 0 when the parent is unbounded. A MATCH_PARENT height also lands
        // here and is corrected later by measureMatchParentHeight.
        if (lp.height >= 0) {
            heightMode2 = MeasureSpec.EXACTLY;
            childHeightSize = lp.height;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightMode2 = MeasureSpec.UNSPECIFIED;
            childHeightSize = 0;
        }

        child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, widthMode),
                MeasureSpec.makeMeasureSpec(childHeightSize, heightMode2));
    }

    /**
     * This method is called once row heights are known. If a child height is specified as
     * MATCH_PARENT, its height can only be measured once it's row height is known.
     */
    private void measureMatchParentHeight(int childWidthSpec, int rowHeight, View child, FlowLayoutParams lp) {
        if (lp.height != LayoutParams.MATCH_PARENT) {
            return;
        }

        int widthMode = MeasureSpec.AT_MOST;
        int childWidthSize = childWidthSpec;

        if (lp.width == LayoutParams.MATCH_PARENT) {
            widthMode = MeasureSpec.EXACTLY;
            childWidthSize -= lp.leftMargin + lp.rightMargin;
        } else if (lp.width >= 0) {
            widthMode = MeasureSpec.EXACTLY;
            childWidthSize = lp.width;
        }

        // The row height already includes margins, so they are taken off: a row 48 high with
        // margins of 4 and 4 gives an exact height of 40.
        int childHeightSize = rowHeight - lp.topMargin - lp.bottomMargin;

        child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, widthMode),
                MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY));
    }

    /**
     * widthUsed is the content width and is used only to re-measure MATCH_PARENT children.
     * paddingTop starts at the top padding and grows by each row's height, so it is the running
     * top edge of the current row. Each child sits at that edge plus its own top margin.
     */
    private void layoutRows(int widthUsed, final int heightUsed, int rowCount, int paddingTop) {
        for (int i = 0; i < rowCount; i++) {
            int rowHeight = rowHeights.get(i);
            currentRow = rows.get(i);
            int rowLeft = rowLefts.get(i);

            for (int j = 0, count = currentRow.size(); j < count; j++) {
                View child = currentRow.get(j);

                if (child.getVisibility() == GONE) {
                    continue;
                }

                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // Runs before the measured size is read, so a MATCH_PARENT child fills its row's
                // height.
                measureMatchParentHeight(widthUsed, rowHeight, child, lp);

                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int xpos = rowLeft;

                int extraSpace = 0;
                int ypos = heightUsed;

                child.layout(xpos + lp.leftMargin, paddingTop + ypos + lp.topMargin + extraSpace,
                        xpos + width + lp.leftMargin, height + paddingTop + ypos + lp.topMargin + extraSpace);

                // The next child starts after this one's width and both of its margins.
                rowLeft += lp.leftMargin + width + lp.rightMargin;
            }

            paddingTop += rowHeight;
        }
    }

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        // Children added without params fill both the row width and the row height.
        return new FlowLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    /**
     * Groups the child views into rows and lays the rows out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        rowLefts.clear();

        // Excludes horizontal padding, like widthSize in onMeasure, so both passes wrap at the
        // same children.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;

        FlowLayoutParams lp;

        int childWidth;
        int childHeight;

        // After the previous pass, currentRow still refers to the last recorded row, which rows no
        // longer holds. It is emptied and reused as the first row.
        currentRow.clear();

        for (int i = 0, N = getChildCount(); i < N; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            lp = (FlowLayoutParams) child.getLayoutParams();

            childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

            // If the very first visible child is wider than the content width, the still empty row
            // is recorded with height 0 before that child.
            if ((rowWidth + childWidth) > width) {
                rowHeights.add(rowHeight);
                rows.add(currentRow);

                // hspace is always zero, so every row starts at the left padding.
                float hspace = (width - rowWidth) * 0;

                int rowLeft = getPaddingLeft() + ((int) hspace);

                rowLefts.add(rowLeft);

                // Start a new row
                currentRow = new ArrayList<>();
                rowWidth = 0;
                rowHeight = 0;
            }

            // Include the new view in the current row
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            currentRow.add(child);
        }

        // Add last row
        rowHeights.add(rowHeight);
        // Added even when no child is visible, which leaves a single empty row.
        rows.add(currentRow);

        float hspace = (width - rowWidth) * 0;

        int rowLeft = getPaddingLeft() + ((int) hspace);

        rowLefts.add(rowLeft);

        // Lay out all of the rows
        layoutRows(width, 0, rows.size(), getPaddingTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Keep track of the max width and total height
        int maxWidth = 0;
        // Padding is counted once up front, and each finished row adds its height including child
        // margins.
        int totalHeight = getPaddingTop() + getPaddingBottom();

        int rowWidth = 0;
        int rowHeight = 0;

        FlowLayoutParams lp;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // The last child closes the final row, even when it is GONE, so the trailing row's
            // width and height are counted exactly once.
            boolean lastRowOrView = (i == (childCount - 1));

            if (child.getVisibility() == GONE) {
                if (lastRowOrView) {
                    maxWidth = Math.max(maxWidth, rowWidth);
                    totalHeight += rowHeight;
                }
                continue;
            }

            // Do a preliminary measure
            measureChildWithMargins(child, widthMeasureSpec, rowWidth, heightMeasureSpec, totalHeight);

            lp = (FlowLayoutParams) child.getLayoutParams();

            measureChild(widthSize, heightSize, heightMode, child, lp);

            // Example with a content width of 300 and children 120, 120 and 100 wide with margins:
            // the first two share a row of width 240. The third would reach 340, so it opens a
            // second row, and the measured width is 240 plus padding.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            // Start a new row if the current child won't fit in the current row
            if ((rowWidth + childWidth) > widthSize) {
                maxWidth = Math.max(maxWidth, rowWidth);
                totalHeight += rowHeight;
                rowWidth = childWidth;
                rowHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                rowWidth += childWidth;
                rowHeight = Math.max(rowHeight, (child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin));
            }

            if (lastRowOrView) {
                maxWidth = Math.max(maxWidth, rowWidth);
                totalHeight += rowHeight;
            }
        }

        // Set the dimensions for this view
        int measuredWidth = maxWidth + getPaddingLeft() + getPaddingRight();

        int measuredHeight = totalHeight;

        // In each direction an EXACTLY spec wins over the size computed from the rows.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : measuredWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : measuredHeight);
    }

    /**
     * Plain margin params. FlowLayout casts every visible child's params to this type during
     * measure and layout.
     */
    public static class FlowLayoutParams extends MarginLayoutParams {
        public FlowLayoutParams(int w, int h) {
            super(w, h);
        }

        public FlowLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public FlowLayoutParams(LayoutParams lp) {
            super(lp);
        }
    }

}
