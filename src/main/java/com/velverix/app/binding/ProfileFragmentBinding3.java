/*
 * Exposes the views of a profile screen with challenge details: seven buttons, cards and
 * constraint layouts, a toolbar, avatar and cover images, four RecyclerViews, count and bio texts,
 * and two nested bindings for included layouts. It also keeps a bindable ChallengeDetailsViewModel
 * that a subclass sets and getViewModel returns. The constructor takes forty-eight view arguments
 * and stores thirty-two of them. Several card, layout, image and text arguments, plus the fragment
 * container, are accepted without being kept.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.views.customviews.challengeheader.ChallengeHeaderFollowContainerView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ProfileFragmentBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton followButton;
    @NonNull
    public final AppCompatButton shareButton;
    @NonNull
    public final AppCompatButton reportButton;
    @NonNull
    public final AppCompatButton blockButton;
    @NonNull
    public final AppCompatButton muteButton;
    @NonNull
    public final AppCompatButton inviteButton;
    @NonNull
    public final AppCompatButton joinButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * A nested binding for an included layout; its own views and variables are reached through
     * this object, not through fields of this class.
     */
    @NonNull
    public final EventListBinding tabsBinding;
    @NonNull
    public final ChallengeHeaderFollowContainerView followContainer;
    /**
     * Also a nested binding, filled from the profileHeader argument; it is separate from the
     * ToolbarView in the toolbar field.
     */
    @NonNull
    public final ProfileFragmentBinding4 toolbarBinding;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * The four lists are filled from arguments 34 to 37 in the order tabsList, feedList, gridList,
     * commentsList.
     */
    @NonNull
    public final RecyclerView tabsList;
    @NonNull
    public final RecyclerView feedList;
    @NonNull
    public final RecyclerView gridList;
    @NonNull
    public final RecyclerView commentsList;
    /**
     * loadingLayout is filled from layoutProfileProcessing and errorLayout from
     * layoutSwiperRefresh.
     */
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final ConstraintLayout errorLayout;
    @NonNull
    public final ConstraintLayout statsLayout;
    @NonNull
    public final AppCompatTextView followersText;
    @NonNull
    public final AppCompatTextView followingText;
    @NonNull
    public final AppCompatTextView likesText;
    @NonNull
    public final AppCompatTextView postsText;
    @NonNull
    public final AppCompatTextView bioText;
    /**
     * Protected so subclasses can store into it; it is read back through getViewModel.
     */
    @Bindable
    protected ChallengeDetailsViewModel viewModel;

    /**
     * The seven buttons come first and long runs of ConstraintLayout and AppCompatTextView follow,
     * so a mix-up among same-typed arguments compiles silently; only the assignments below show
     * which argument feeds which field.
     */
    protected ProfileFragmentBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonReport
        , AppCompatButton buttonShare
        , AppCompatButton followButton
        , AppCompatButton muteButton
        , AppCompatButton buttonBlock
        , AppCompatButton inviteButton
        , AppCompatButton joinButton
        , CardView cardView
        , androidx.cardview.widget.CardView appCardView1
        , ConstraintLayout containerLayout
        , ConstraintLayout headerLayout
        , ConstraintLayout bodyLayout
        , ConstraintLayout linearLayoutTimeline
        , androidx.constraintlayout.widget.ConstraintLayout mainLayoutProfile
        , androidx.constraintlayout.widget.ConstraintLayout statsLayout
        , androidx.constraintlayout.widget.ConstraintLayout tabContainerView
        , ConstraintLayout footerLayout
        , com.velverix.app.binding.EventListBinding eventListLayout
        , ChallengeHeaderFollowContainerView followContainer
        , androidx.cardview.widget.CardView cardView3
        , ProfileFragmentBinding4 profileHeader
        , ConstraintLayout layoutTabContainer
        , ToolbarView toolbar
        , ConstraintLayout viewAppBarLayout
        , AppCompatImageView avatarImage
        , AppCompatImageView coverImage
        , AppCompatImageView imageView5
        , AppCompatButton joinSubmitButton
        , AppCompatImageView messageImage
        , ConstraintLayout emptyLayout
        , View viewBlank
        , FragmentContainerView fragment
        , AppCompatTextView titleText
        , RecyclerView tabsList
        , RecyclerView feedList
        , RecyclerView gridList
        , RecyclerView commentsList
        , ConstraintLayout layoutProfileProcessing
        , ConstraintLayout layoutSwiperRefresh
        , androidx.constraintlayout.widget.ConstraintLayout statsContainer
        , androidx.appcompat.widget.AppCompatTextView followersText
        , AppCompatTextView textViewChallengesCount
        , AppCompatTextView textViewChallengesTitle
        , AppCompatTextView followingText
        , androidx.appcompat.widget.AppCompatTextView likesText
        , androidx.appcompat.widget.AppCompatTextView postsText
        , AppCompatTextView textViewStatus
        , androidx.appcompat.widget.AppCompatTextView bioText) {
        // The superclass call must come before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = buttonReport;
        this.shareButton = buttonShare;
        this.reportButton = followButton;
        this.blockButton = muteButton;
        this.muteButton = buttonBlock;
        this.inviteButton = inviteButton;
        this.joinButton = joinButton;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.tabsBinding = eventListLayout;
        this.followContainer = followContainer;
        this.toolbarBinding = profileHeader;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        // actionButton is filled from joinSubmitButton, one of the buttons in the middle of the
        // argument list.
        this.actionButton = joinSubmitButton;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.tabsList = tabsList;
        this.feedList = feedList;
        this.gridList = gridList;
        this.commentsList = commentsList;
        this.loadingLayout = layoutProfileProcessing;
        this.errorLayout = layoutSwiperRefresh;
        this.statsLayout = statsContainer;
        this.followersText = followersText;
        this.followingText = followingText;
        this.likesText = likesText;
        this.postsText = postsText;
        this.bioText = bioText;
    }
    public abstract void setViewModel(@Nullable ChallengeDetailsViewModel viewModel);
    /**
     * Null until a subclass has stored a model, which is why this getter is marked nullable.
     */
    @Nullable
    public ChallengeDetailsViewModel getViewModel() {
        return viewModel;
    }
}
