/*
 * Keeps a row of dot views in step with a ViewPager's pages. refreshDots rebuilds every dot
 * whenever the page count may have changed, while select only recolours the existing ones.
 * setViewPager stores the pager, builds the first set of dots, and registers both listeners that
 * drive later updates.
 */
package com.velverix.app.views.customviews.watchindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velverix.app.R;

import java.util.ArrayList;

/**
 * The dots under the Watch screen's pager of recommended videos: one dot per page, the current
 * one in brand blue. It follows the pager it is given, also when the pager's adapter changes.
 */
public class WatchDotsIndicator extends LinearLayout {

    /**
     * dp values are turned into pixels once, in the constructor, and truncated: 6 dp at density
     * 2.75 gives 16 px.
     */
    private static final float DOT_SIZE_DP = 6f;
    private static final float DOT_SPACING_DP = 3f;

    /**
     * Mirrors the child views one to one, so a dot's index is its page position.
     */
    private final ArrayList<View> dots = new ArrayList<>();
    private final int dotSize;
    private final int dotSpacing;
    private ViewPager viewPager;

    public WatchDotsIndicator(Context context) {
        this(context, null);
    }

    public WatchDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (DOT_SIZE_DP * density);
        dotSpacing = (int) (DOT_SPACING_DP * density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        refreshDots();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page count that differs from the dot count means the adapter's data changed
                // since the last build. Rebuilding then also selects the current item, so no
                // separate select call is needed.
                if (dots.size() != pageCount()) {
                    refreshDots();
                } else {
                    select(position);
                }
            }
        });
        // Swapping the adapter rebuilds the dots for the new page count.
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> refreshDots());
    }

    private int pageCount() {
        // With no pager or no adapter the count is 0, and refreshDots leaves the row empty.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Builds one dot per page and marks the current one. */
    public void refreshDots() {
        // Both are cleared together so the list and the children stay in step.
        removeAllViews();
        dots.clear();
        int count = pageCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            dot.setBackground(background);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            // Each side gets the spacing, so neighbouring dots are twice the spacing apart.
            params.setMargins(dotSpacing, 0, dotSpacing, 0);
            addView(dot, params);
            dots.add(dot);
        }
        // Before a pager is set, position 0 is marked.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Colours are read on every call; a position outside the dots leaves all of them grey.
        int selected = ContextCompat.getColor(getContext(), R.color.brandBlue);
        int unselected = ContextCompat.getColor(getContext(), R.color.lightGrey);
        // Each background is the GradientDrawable that refreshDots set, so the cast holds for
        // every dot.
        for (int i = 0; i < dots.size(); i++) {
            ((GradientDrawable) dots.get(i).getBackground()).setColor(i == position ? selected : unselected);
        }
    }
}
