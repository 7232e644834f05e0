package com.velverix.app.views.customviews.indicatorview;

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
import com.velverix.app.views.walkthrough.PageChangeListener;

import java.util.ArrayList;

/**
 * A row of round dots, one per pager page. The dot of the current page is wider and brand blue;
 * while the pager scrolls, the width and colour move between the two neighbouring dots by the
 * scrolled share (PageScrollHandler). Page selections go to the PageChangeListener given with the
 * pager (IndicatorPageListener).
 */
public final class DotsIndicator extends LinearLayout {

    private static final float DOT_SIZE_DP = 8f;
    private static final float DOT_SPACING_DP = 4f;
    private static final float SELECTED_WIDTH_FACTOR = 2.5f;

    private final ArrayList<View> dots = new ArrayList<>();
    private final int dotSize;
    private final int dotSpacing;
    private final int selectedColor;
    private final int unselectedColor;
    private ViewPager viewPager;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (DOT_SIZE_DP * density);
        dotSpacing = (int) (DOT_SPACING_DP * density);
        selectedColor = ContextCompat.getColor(context, R.color.brandBlue);
        unselectedColor = ContextCompat.getColor(context, R.color.lightGrey);
    }

    public DotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * Builds one dot per page of the pager's adapter (none while it has no adapter), marks the
     * current page and follows the pager from then on.
     */
    public void setViewPager(ViewPager viewPager, PageChangeListener pageChangeListener) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        buildDots(adapter == null ? 0 : adapter.getCount());

        PageScrollHandler scrollHandler = new PageScrollHandler() {
            @Override
            public void onIndexDeselected(int index) {
                setDotState(index, 0f);
            }

            @Override
            public void onScrollOffset(int leftIndex, int rightIndex, float leftOffset) {
                setDotState(leftIndex, 1f - leftOffset);
                setDotState(rightIndex, leftOffset);
            }

            @Override
            public int getCount() {
                return dots.size();
            }
        };
        viewPager.addOnPageChangeListener(new IndicatorPageListener(scrollHandler, pageChangeListener));
    }

    private void buildDots(int count) {
        removeAllViews();
        dots.clear();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            IndicatorDrawable background = new IndicatorDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(dotSize / 2f);
            dot.setBackground(background);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotSpacing, 0, dotSpacing, 0);
            addView(dot, params);
            dots.add(dot);
        }
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            setDotState(i, i == current ? 1f : 0f);
        }
    }

    /**
     * selection 1 is the current page's look, 0 a plain dot; values between blend the two.
     */
    private void setDotState(int index, float selection) {
        if (index < 0 || index >= dots.size()) {
            return;
        }
        View dot = dots.get(index);
        LayoutParams params = (LayoutParams) dot.getLayoutParams();
        params.width = (int) (dotSize + dotSize * (SELECTED_WIDTH_FACTOR - 1f) * selection);
        dot.setLayoutParams(params);
        ((IndicatorDrawable) dot.getBackground()).setColor(blend(unselectedColor, selectedColor, selection));
    }

    private static int blend(int from, int to, float ratio) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * ratio);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * ratio);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * ratio);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
