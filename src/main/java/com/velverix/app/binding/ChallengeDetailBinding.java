/*
 * Holds typed references to the views of a challenge detail screen and a bindable
 * ChallengesViewModel slot. The screen is built from nested ConstraintLayouts, two CardViews, five
 * RecyclerViews and three ChallengeHeaderContainerView headers. The protected constructor receives
 * every view in a fixed positional order and passes the binding component, root and observed-field
 * count up to ViewDataBinding. It then copies the views that have fields into public final fields.
 * A concrete subclass supplies setViewModel to store the model and request a rebind.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.binding.ChallengesViewModel;
import com.velverix.app.views.customviews.challengeheader.ChallengeHeaderContainerView;

/**
 * Abstract because setViewModel has no body here. Every view field is final, so the set of views
 * is fixed once the constructor returns.
 */
public abstract class ChallengeDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ConstraintLayout sponsorContainer;

    /**
     * Receives the constructor's firstCardView argument, so the first card in the layout is
     * reached through this name.
     */
    @NonNull
    public final CardView sectionLayout;

    @NonNull
    public final CardView secondCardView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout prizesLayout;

    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final ConstraintLayout sponsorLayout;

    @NonNull
    public final ConstraintLayout dividerLayout;

    /**
     * The three header views share one type and are told apart only by their argument position in
     * the constructor.
     */
    @NonNull
    public final ChallengeHeaderContainerView challengeHeaderView1;

    @NonNull
    public final ChallengeHeaderContainerView challengeHeaderView2;

    @NonNull
    public final ChallengeHeaderContainerView challengeHeaderView3;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * listView, rankListView, topRecyclerView, bottomRecyclerView and recyclerView are five
     * separate RecyclerViews. Each needs its own LayoutManager before it lays out any items.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView rankListView;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final RecyclerView topRecyclerView;

    @NonNull
    public final RecyclerView bottomRecyclerView;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    /**
     * titleText and subtitleText are filled from the title and subtitle arguments, not from
     * parameters with matching names.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Assigned from detailText1, which is a different argument from the detailText that fills the
     * detailText field.
     */
    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView detailText;

    @Bindable
    protected ChallengesViewModel viewModel;

    /**
     * The parameter order is a contract. Many arguments share a type, so swapping two
     * ConstraintLayouts, RecyclerViews or text views would still compile yet wire fields to the
     * wrong views.
     */
    protected ChallengeDetailBinding(Object _bindingComponent,
                                     View _root, int _localFieldCount,
                                     ConstraintLayout rootLayout,
                                     ProgressBar progressBar,
                                     RecyclerView recyclerView,
                                     ConstraintLayout containerLayout,
                                     ConstraintLayout contentLayout,
                                     AppCompatButton actionButton,
                                     ConstraintLayout sponsorContainer,
                                     CardView firstCardView,
                                     CardView secondCardView,
                                     ConstraintLayout headerLayout,
                                     ConstraintLayout prizesLayout,
                                     ConstraintLayout resultLayout,
                                     ConstraintLayout sponsorLayout,
                                     ConstraintLayout dividerLayout,
                                     ChallengeHeaderContainerView challengeHeaderView1,
                                     ChallengeHeaderContainerView challengeHeaderView2,
                                     ChallengeHeaderContainerView challengeHeaderView3,
                                     View guideline1,
                                     View view3,
                                     ConstraintLayout emptyLayout,
                                     RecyclerView listView,
                                     RecyclerView rankListView,
                                     ConstraintLayout toolbarLayout,
                                     ConstraintLayout headerLayoutBut,
                                     ConstraintLayout footerLayout,
                                     ConstraintLayout actionsLayout,
                                     RecyclerView topRecyclerView,
                                     RecyclerView bottomRecyclerView,
                                     AppCompatButton primaryButton,
                                     AppCompatButton secondaryButton,
                                     ConstraintLayout contentLayout1,
                                     AppCompatTextView leading1,
                                     AppCompatTextView title,
                                     AppCompatTextView subtitle,
                                     AppCompatTextView detailText1,
                                     AppCompatTextView trailing1,
                                     AppCompatTextView badgeText1,
                                     AppCompatTextView statusText,
                                     AppCompatTextView labelText,
                                     AppCompatTextView detailText) {
        // ViewDataBinding must be initialised first. _localFieldCount sizes the table of
        // observable objects this binding can watch, and _root becomes the view that getRoot
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.sponsorContainer = sponsorContainer;
        this.sectionLayout = firstCardView;
        this.secondCardView = secondCardView;
        this.headerLayout = headerLayout;
        this.prizesLayout = prizesLayout;
        this.resultLayout = resultLayout;
        this.sponsorLayout = sponsorLayout;
        this.dividerLayout = dividerLayout;
        this.challengeHeaderView1 = challengeHeaderView1;
        this.challengeHeaderView2 = challengeHeaderView2;
        this.challengeHeaderView3 = challengeHeaderView3;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.rankListView = rankListView;
        this.footerLayout = footerLayout;
        this.topRecyclerView = topRecyclerView;
        this.bottomRecyclerView = bottomRecyclerView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.valueText = detailText1;
        this.labelText = labelText;
        this.detailText = detailText;
    }

    public abstract void setViewModel(@Nullable ChallengesViewModel challengesViewModel);
}
