/*
 * Exposes a profile-style page's toolbar, an included ListItemBinding2, three RecyclerViews,
 * several images and many text views as public final fields, with a UserProfileViewModel as the
 * bound model. Most fields take arguments with different names, so the constructor's assignments
 * are the only guide to which view a field means. setViewModel is abstract; getViewModel reads the
 * field.
 */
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

public abstract class PageBinding extends ViewDataBinding {
    /**
     * dividerLeft and dividerRight are buttons, filled from the actionsButton and contentButton
     * arguments.
     */
    public final AppCompatButton dividerLeft;
    public final AppCompatButton dividerRight;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout sponsorLayout;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout actionsLayout;
    public final ConstraintLayout containerLayout;
    public final ToolbarView headerToolbarContainer;
    public final AppCompatImageView closeImage;
    public final CircleImageView profileImage;
    public final AppCompatImageView dividerTop;
    public final AppCompatImageView badgeImage;
    public final AppCompatImageView bannerImage;
    public final CircleImageView avatarImage;
    public final AppCompatImageView logoImage;
    /**
     * Holds the ListItemBinding2 passed as viewListProfile, so views inside that included layout
     * are reached through this object.
     */
    public final ListItemBinding2 listHeader;
    /**
     * listMiddle, listTop and listBottom take the about, history and stats RecyclerViews in that
     * order, so listTop is the history list, not the first one passed.
     */
    public final RecyclerView listMiddle;
    public final RecyclerView listTop;
    public final RecyclerView listBottom;
    public final View dividerCenter;
    public final View dividerBottom;
    public final AppCompatTextView titleText;
    public final AppCompatTextView authorText;
    public final AppCompatTextView countText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView respectText;
    public final AppCompatTextView statusText;
    /**
     * primaryButton is a text view, not a button: it holds aboutText. footerText holds historyText
     * and tagText holds statsText.
     */
    public final AppCompatTextView primaryButton;
    public final AppCompatTextView footerText;
    public final AppCompatTextView tagText;
    public final AppCompatTextView summaryText;
    public final ConstraintLayout headerLayout;
    /**
     * secondaryButton is a plain View taken from topSpace.
     */
    public final View secondaryButton;
    public final View middleSpace;
    public final View bottomSpace;

    /**
     * menuImage and ratingText are declared apart from the other fields and assigned first in the
     * constructor, from backgroundImage and historyLabel.
     */
    public final AppCompatImageView menuImage;

    public final AppCompatTextView ratingText;
    protected UserProfileViewModel viewModel;

    protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionsButton, AppCompatButton contentButton, ConstraintLayout aboutLayout, ConstraintLayout contentLayout, ConstraintLayout descriptionLayout, ConstraintLayout aboutMainLayout, ConstraintLayout historyLayout, ConstraintLayout statsLayout, ConstraintLayout summaryLayout, ConstraintLayout historyMainLayout, ConstraintLayout mainLayout, ConstraintLayout bottomLayout, CardView profileCard, ConstraintLayout headerLayout, ToolbarView toolbarView, Guideline safeAreaGuideline, AppCompatImageView startIcon, CircleImageView profileImage, AppCompatImageView summaryImage, AppCompatImageView walletImage, AppCompatImageView walletIcon, CircleImageView avatarImage, AppCompatImageView endIcon, AppCompatImageView backgroundImage, NestedScrollView contentScroll, ListItemBinding2 viewListProfile, ConstraintLayout listLayout, RecyclerView aboutRecyclerView, RecyclerView historyRecyclerView, RecyclerView statsRecyclerView, ConstraintLayout statsMainLayout, View spacer, View topDivider, View bottomDivider, ConstraintLayout textLayout, AppCompatTextView titleBottom, AppCompatTextView titleText, AppCompatTextView pluralText, AppCompatTextView descriptionText, AppCompatTextView headerText, AppCompatTextView headerTop, AppCompatTextView positionText, AppCompatTextView subtitleText, AppCompatTextView formatText, AppCompatTextView kindText, AppCompatTextView titleLeftBottom, AppCompatTextView statusText, AppCompatTextView statusLabel, AppCompatTextView aboutLabel, AppCompatTextView aboutText, AppCompatTextView historyLabel, AppCompatTextView historyText, AppCompatTextView statsText, AppCompatTextView statsLabel, AppCompatTextView summaryText, ConstraintLayout titleLayout, View topSpace, View middleSpace, View bottomSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingText = historyLabel;
        this.menuImage = backgroundImage;
        this.dividerLeft = actionsButton;
        this.dividerRight = contentButton;
        // footerLayout, sponsorLayout, bodyLayout, actionsLayout and containerLayout take
        // aboutLayout, descriptionLayout, historyLayout, statsLayout and summaryLayout;
        // contentLayout is the only layout field that keeps its argument's name.
        this.footerLayout = aboutLayout;
        this.contentLayout = contentLayout;
        this.sponsorLayout = descriptionLayout;
        this.bodyLayout = historyLayout;
        this.actionsLayout = statsLayout;
        this.containerLayout = summaryLayout;
        this.headerToolbarContainer = toolbarView;
        // closeImage, dividerTop, badgeImage, bannerImage and logoImage come from startIcon,
        // summaryImage, walletImage, walletIcon and endIcon; profileImage and avatarImage keep
        // their argument names.
        this.closeImage = startIcon;
        this.profileImage = profileImage;
        this.dividerTop = summaryImage;
        this.badgeImage = walletImage;
        this.bannerImage = walletIcon;
        this.avatarImage = avatarImage;
        this.logoImage = endIcon;
        this.listHeader = viewListProfile;
        this.listMiddle = aboutRecyclerView;
        this.listTop = historyRecyclerView;
        this.listBottom = statsRecyclerView;
        // dividerCenter and dividerBottom are the topDivider and bottomDivider views.
        this.dividerCenter = topDivider;
        this.dividerBottom = bottomDivider;
        this.titleText = titleText;
        // authorText, countText, dateText, priceText, labelText and respectText come from
        // pluralText, descriptionText, headerText, positionText, formatText and kindText.
        this.authorText = pluralText;
        this.countText = descriptionText;
        this.dateText = headerText;
        this.priceText = positionText;
        this.subtitleText = subtitleText;
        this.labelText = formatText;
        this.respectText = kindText;
        this.statusText = statusText;
        this.primaryButton = aboutText;
        this.footerText = historyText;
        this.tagText = statsText;
        this.summaryText = summaryText;
        // headerLayout is the titleLayout argument, not the headerLayout argument.
        this.headerLayout = titleLayout;
        this.secondaryButton = topSpace;
        this.middleSpace = middleSpace;
        this.bottomSpace = bottomSpace;
    }

    public abstract void setViewModel(UserProfileViewModel viewModel);

    /**
     * Returns the field directly with no null check; the constructor never sets it, so callers get
     * null until a model has been set.
     */
    public UserProfileViewModel getViewModel() {
        return viewModel;
    }
}
