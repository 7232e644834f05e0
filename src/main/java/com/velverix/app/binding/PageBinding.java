package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenges.cards.UserProfileViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a page layout. Each exposed view is a public final field, set once in the
 * constructor and never reassigned.
 */
public abstract class PageBinding extends ViewDataBinding {
    public final AppCompatButton actionsButton;
    public final AppCompatButton contentButton;
    public final ConstraintLayout aboutLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout descriptionLayout;
    public final ConstraintLayout historyLayout;
    public final ConstraintLayout statsLayout;
    public final ConstraintLayout summaryLayout;
    public final ToolbarView toolbarView;
    public final AppCompatImageView startIcon;
    public final CircleImageView profileImage;
    public final AppCompatImageView summaryImage;
    public final AppCompatImageView walletImage;
    public final AppCompatImageView walletIcon;
    public final CircleImageView avatarImage;
    public final AppCompatImageView endIcon;
    public final ListItemBinding2 viewListProfile;
    public final RecyclerView aboutRecyclerView;
    public final RecyclerView historyRecyclerView;
    public final RecyclerView statsRecyclerView;
    public final View topDivider;
    public final View bottomDivider;
    public final AppCompatTextView titleText;
    public final AppCompatTextView pluralText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView headerText;
    public final AppCompatTextView positionText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView formatText;
    public final AppCompatTextView kindText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView aboutText;
    public final AppCompatTextView historyText;
    public final AppCompatTextView statsText;
    public final AppCompatTextView summaryText;
    public final ConstraintLayout titleLayout;
    public final View topSpace;
    public final View middleSpace;
    public final View bottomSpace;
    /**
     * Current page view model. It is protected so a concrete subclass can hold and read it, and it
     * is written through setViewModel.
     */
    protected UserProfileViewModel viewModel;

    /**
     * Arguments bind by position only. Many neighbours share a type (ConstraintLayout,
     * AppCompatTextView), so a reordered call site swaps views without a compile error. Keep every
     * caller in step with this order.
     */
    protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionsButton, AppCompatButton contentButton, ConstraintLayout aboutLayout, ConstraintLayout contentLayout, ConstraintLayout descriptionLayout, ConstraintLayout aboutMainLayout, ConstraintLayout historyLayout, ConstraintLayout statsLayout, ConstraintLayout summaryLayout, ConstraintLayout historyMainLayout, ConstraintLayout mainLayout, ConstraintLayout bottomLayout, CardView profileCard, ConstraintLayout headerLayout, ToolbarView toolbarView, Guideline safeAreaGuideline, AppCompatImageView startIcon, CircleImageView profileImage, AppCompatImageView summaryImage, AppCompatImageView walletImage, AppCompatImageView walletIcon, CircleImageView avatarImage, AppCompatImageView endIcon, AppCompatImageView backgroundImage, NestedScrollView contentScroll, ListItemBinding2 viewListProfile, ConstraintLayout listLayout, RecyclerView aboutRecyclerView, RecyclerView historyRecyclerView, RecyclerView statsRecyclerView, ConstraintLayout statsMainLayout, View spacer, View topDivider, View bottomDivider, ConstraintLayout textLayout, AppCompatTextView titleBottom, AppCompatTextView titleText, AppCompatTextView pluralText, AppCompatTextView descriptionText, AppCompatTextView headerText, AppCompatTextView headerTop, AppCompatTextView positionText, AppCompatTextView subtitleText, AppCompatTextView formatText, AppCompatTextView kindText, AppCompatTextView titleLeftBottom, AppCompatTextView statusText, AppCompatTextView statusLabel, AppCompatTextView aboutLabel, AppCompatTextView aboutText, AppCompatTextView historyLabel, AppCompatTextView historyText, AppCompatTextView statsText, AppCompatTextView statsLabel, AppCompatTextView summaryText, ConstraintLayout titleLayout, View topSpace, View middleSpace, View bottomSpace) {
        // The base class is initialised first, and _localFieldCount is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsButton = actionsButton;
        this.contentButton = contentButton;
        this.aboutLayout = aboutLayout;
        this.contentLayout = contentLayout;
        this.descriptionLayout = descriptionLayout;
        this.historyLayout = historyLayout;
        this.statsLayout = statsLayout;
        this.summaryLayout = summaryLayout;
        this.toolbarView = toolbarView;
        this.startIcon = startIcon;
        this.profileImage = profileImage;
        this.summaryImage = summaryImage;
        this.walletImage = walletImage;
        this.walletIcon = walletIcon;
        this.avatarImage = avatarImage;
        this.endIcon = endIcon;
        this.viewListProfile = viewListProfile;
        this.aboutRecyclerView = aboutRecyclerView;
        this.historyRecyclerView = historyRecyclerView;
        this.statsRecyclerView = statsRecyclerView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.pluralText = pluralText;
        this.descriptionText = descriptionText;
        this.headerText = headerText;
        this.positionText = positionText;
        this.subtitleText = subtitleText;
        this.formatText = formatText;
        this.kindText = kindText;
        this.statusText = statusText;
        this.aboutText = aboutText;
        this.historyText = historyText;
        this.statsText = statsText;
        this.summaryText = summaryText;
        this.titleLayout = titleLayout;
        this.topSpace = topSpace;
        this.middleSpace = middleSpace;
        this.bottomSpace = bottomSpace;
    }

    /**
     * Abstract, so every concrete subclass must define how the view model is stored and applied.
     */
    public abstract void setViewModel(UserProfileViewModel viewModel);
}
