/*
 * Abstract binding base for a profile-style card with an auto-scrolling pager and page indicator,
 * tied to a WatchViewModel. The constructor maps several parameters onto fields with different
 * names, so the field name, not the parameter name, is what callers reach.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.views.customviews.viewpager.AutoScrollViewPager;
import com.velverix.app.views.customviews.watchindicator.WatchDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class OnboardingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WatchDotsIndicator pageIndicator;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final AppCompatButton followButton;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView bioText;

    @NonNull
    public final AppCompatTextView statsText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AutoScrollViewPager pager;

    public final ConstraintLayout indicatorLayout;

    @Bindable
    protected WatchViewModel mViewModel;

    /**
     * Views arrive by position: titleText becomes bioText, locationText becomes statsText and
     * contextView becomes infoText, while descriptionText, linearLayout and relativeLayout are not
     * kept.
     */
    protected OnboardingBinding(Object p0, View p1, int p2, ConstraintLayout containerLayout, ConstraintLayout rootLayout,
                                WatchDotsIndicator pageIndicator, CircleImageView avatarImage, AppCompatButton followButton,
                                AppCompatTextView nameText, AppCompatTextView titleText, AppCompatTextView locationText,
                                AppCompatTextView contextView, AppCompatTextView descriptionText, AutoScrollViewPager pager,
                                LinearLayout linearLayout, RelativeLayout relativeLayout) {
        super(p0, p1, p2);
        this.indicatorLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.avatarImage = avatarImage;
        this.followButton = followButton;
        this.nameText = nameText;
        this.bioText = titleText;
        this.statsText = locationText;
        this.infoText = contextView;
        this.pager = pager;
    }

    /**
     * Abstract; a subclass decides how the WatchViewModel is stored in mViewModel and bound.
     */
    public abstract void setViewModel(@Nullable WatchViewModel mViewModel);
}
