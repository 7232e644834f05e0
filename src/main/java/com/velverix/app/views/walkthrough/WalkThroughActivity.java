/*
 * Runs the onboarding walkthrough: an animated WalkThroughView whose pages a follow button
 * advances and a dots indicator tracks, ending on the home screen. On create it picks a high or
 * low resolution animation by screen size, registers itself with the view, sets the swipe lock and
 * scroll duration, and wires the buttons. Page changes from the indicator restyle the follow
 * button and show or hide the avatar. Page advances update currentPage, which decides whether a
 * next tap goes home. Both the skip title and the final next tap start HomeActivity and then close
 * the task's activities with finishAffinity.
 */
package com.velverix.app.views.walkthrough;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.WalkThroughBinding;
import com.velverix.app.binding.WalkThroughBinding3;
import com.velverix.app.views.customviews.indicatorview.DotsIndicator;
import com.velverix.app.views.home.HomeActivity;

import java.util.Objects;

public final class WalkThroughActivity extends BaseActivity implements PageAdvanceListener, PageChangeListener {

    private final int shortDelay = 500;
    private final int mediumDelay = 1500;
    private final int longDelay = 2500;
    private final int scrollDuration = 1200;

    /**
     * Holds the last index reported through onPageAdvanced; it stays 0 until a report arrives.
     */
    private int currentPage;
    private WalkThroughBinding3 binding;

    // Large and extra-large screens get the high resolution animation, all others the low one.
    private void applyScreenLayout() {
        // screenLayout packs several fields into one int, and the mask keeps only the size bits
        // for the switch.
        int screenSize = this.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            // The default case sends any unlisted size value to the low resolution animation as
            // well.
            default:
                this.loadLowResAnimation();
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                this.loadHighResAnimation();
                break;
        }

    }

    private void finishOnboarding() {
        // The home screen is started first, then finishAffinity closes this activity and those
        // below it in the task, so back cannot return to onboarding.
        this.navigateTo(this, HomeActivity.class, null);
        this.finishAffinity();
    }

    private void onNextClicked() {
        // From index 2 on, a tap shows the next page and at once leaves for home; below 2 it only
        // advances. For example, currentPage 1 just advances, while currentPage 2 advances and
        // then finishes.
        if (this.currentPage >= 2) {
            this.binding.walkThroughView.nextPage();
            this.navigateTo(this, HomeActivity.class, null);
            this.finishAffinity();
        } else
            this.binding.walkThroughView.nextPage();
    }

    private static final void handleNextClick(WalkThroughActivity activity, View it) {
        activity.onNextClicked();
    }

    private static final void handleSkipClick(WalkThroughActivity activity, View it) {
        activity.finishOnboarding();
    }

    private final void setCurrentPage(int pageIndex) {
        this.currentPage = pageIndex;
    }

    public final void loadLowResAnimation() {
        WalkThroughBinding3 walkThroughBinding3 = this.binding;
        // binding is null until onCreate assigns it, and then nothing is loaded; this is why
        // applyScreenLayout runs after setContentView.
        if (walkThroughBinding3 != null) {
            WalkThroughView walkThroughView = walkThroughBinding3.walkThroughView;
            if (walkThroughView != null) {

                // Uses the same image folder and longDelay as the high resolution variant, but a
                // different three-value array.
                walkThroughView.setupWalkThrough("animations/yourip_low_res.json",
                        "animations/images",
                        this.longDelay,
                        new int[]{415, 1245, 2075},
                        null);
            }
        }
    }

    public final void loadHighResAnimation() {
        WalkThroughBinding3 walkThroughBinding33 = this.binding;
        if (walkThroughBinding33 != null) {
            WalkThroughView walkThroughView = walkThroughBinding33.walkThroughView;
            if (walkThroughView != null) {

                // The array holds the shortDelay, mediumDelay and longDelay fields: 500, 1500 and
                // 2500.
                walkThroughView.setupWalkThrough("animations/yourip_high_res.json",
                        "animations/images",
                        this.longDelay,
                        new int[]{this.shortDelay, this.mediumDelay, this.longDelay},
                        null);
            }
        }

    }

    @Override
    public void onPageChanged(int pageIndex) {

        // The avatar is visible only on the first page.
        if (pageIndex == 0) {
            WalkThroughBinding3 binding1 = this.binding;
            ImageView imageView = binding1 == null ? null : binding1.avatarImage;
            if (imageView != null)
                imageView.setVisibility(View.VISIBLE);
        } else {
            WalkThroughBinding3 binding1 = this.binding;
            ImageView imageView = binding1 == null ? null : binding1.avatarImage;
            if (imageView != null)
                imageView.setVisibility(View.GONE);
        }

        // Index 2 and beyond get the brand blue background and the done label; earlier pages get
        // the bordered white background and the next label. requireNonNull throws if there is no
        // current activity.
        if (pageIndex >= 2) {
            WalkThroughBinding3 binding1 = this.binding;
            Button button = binding1 == null ? null : binding1.followButton;
            if (button != null)
                button.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner_brand_blue_btn_ripple_effect));
            WalkThroughBinding3 buttonBinding = this.binding;
            Button nextButton = buttonBinding == null ? null : buttonBinding.followButton;
            if (nextButton != null)
                nextButton.setText(Objects.requireNonNull(this.getCurrentActivity()).getResources().getString(R.string.done_label));
        } else {
            WalkThroughBinding3 binding1 = this.binding;
            Button button = binding1 == null ? null : binding1.followButton;
            if (button != null)
                button.setBackground(ContextCompat.getDrawable(this, R.drawable.white_bg_gray_border_btn_ripple_effect));
            WalkThroughBinding3 buttonBinding = this.binding;
            Button nextButton = buttonBinding == null ? null : buttonBinding.followButton;
            if (nextButton != null)
                nextButton.setText(Objects.requireNonNull(this.getCurrentActivity()).getResources().getString(R.string.next_label));
        }
    }

    @Override
    public void onPageAdvanced(int pageIndex) {
        // onNextClicked reads this value on each tap to decide between advancing and leaving.
        this.setCurrentPage(pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (WalkThroughBinding3) DataBindingUtil.setContentView(this, R.layout.activity_walk_through);
        // Must run after binding is assigned above, because both load methods read it.
        this.applyScreenLayout();

        WalkThroughBinding3 binding1 = this.binding;
        if (binding1 != null) {
            WalkThroughView walkView = binding1.walkThroughView;
            if (walkView != null)
                walkView.setWalkListener(this);
        }

        WalkThroughBinding3 binding2 = this.binding;
        if (binding2 != null) {
            WalkThroughView walkView = binding2.walkThroughView;
            if (walkView != null)
                walkView.setSwipeLockStatus(false);
        }

        WalkThroughBinding3 binding3 = this.binding;
        if (binding3 != null) {
            WalkThroughView walkView = binding3.walkThroughView;
            // Passes the 1200 ms page scroll duration to the view.
            if (walkView != null)
                walkView.setViewPagerScrollDuration(this.scrollDuration);
        }

        // The follow button acts as next and the title text acts as skip.
        WalkThroughBinding3 binding4 = this.binding;
        if (binding4 != null) {
            Button followBtn = binding4.followButton;
            if (followBtn != null)
                followBtn.setOnClickListener(v -> handleNextClick(this, v));
        }

        WalkThroughBinding3 binding5 = this.binding;
        if (binding5 != null) {
            TextView title = binding5.titleText;
            if (title != null)
                title.setOnClickListener(v -> handleSkipClick(this, v));
        }

        WalkThroughBinding3 binding6 = this.binding;
        if (binding6 != null) {
            DotsIndicator pageIndicatorView = binding6.indicator;
            if (pageIndicatorView != null) {
                WalkThroughViewPager walkThroughViewPager = null;
                WalkThroughView walkView = binding6 == null ? null : binding6.walkThroughView;
                if (walkView != null) {
                    WalkThroughBinding contentBinding = walkView.getContentBinding();
                    if (contentBinding != null)
                        walkThroughViewPager = contentBinding.viewPager;
                }
                // requireNonNull throws if the walkthrough view has no content binding yet. The
                // indicator reports page changes to this activity.
                pageIndicatorView.setViewPager(Objects.requireNonNull(walkThroughViewPager), this);
            }
        }

        WalkThroughBinding3 binding7 = this.binding;
        // Flushes pending binding changes so the views show them at once.
        if (binding7 != null)
            binding7.executePendingBindings();

    }


}
