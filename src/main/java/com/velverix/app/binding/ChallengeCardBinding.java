/*
 * Binds a ChallengesViewModel to a challenges screen, showing and hiding its sections, filling its
 * lists, setting labels and padding, and sending button clicks to the view model. The view fields
 * come from ChallengeDetailBinding; this class wires them together. setViewModel and
 * onChangeViewModel mark bits in mDirtyFlags and ask for a rebind. executeBindings takes and
 * clears those bits, reads only the view-model getters behind the set bits, and pushes the results
 * to the matching views. The five click listeners are PositionClickListener instances that call
 * back into onItemClick with a fixed index, and onItemClick reads the current view model at click
 * time.
 */
package com.velverix.app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ChallengeAdapter;
import com.velverix.app.challenge.adapter.ChallengeAdapter2;
import com.velverix.app.challenge.binding.ChallengesViewModel;
import com.velverix.app.challenge.utils.BindingAdapterUtil;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.customviews.challengeheader.ChallengeHeaderContainerView;

/**
 * The binding is also the click callback for every listener it creates, so one switch in
 * onItemClick handles all five buttons.
 */
public class ChallengeCardBinding extends ChallengeDetailBinding implements PositionClickListener.ClickCallback {

    /**
     * Null means the layout has no include tags, so mapBindings resolves no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 32 to 41 for views that have ids but no bound expressions, so
     * mapBindings can still place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes read in the private constructor; for example, slot
        // 36 becomes the first plain View passed to the superclass.
        sViewsWithIds.put(R.id.my_challenges_data_container, 32);
        sViewsWithIds.put(R.id.nested_active_past_container, 33);
        sViewsWithIds.put(R.id.participate_judge_recyclerViews_container, 34);
        sViewsWithIds.put(R.id.tv_past_tab_show_more, 35);
        sViewsWithIds.put(R.id.divider_view, 36);
        sViewsWithIds.put(R.id.tv_name, 37);
        sViewsWithIds.put(R.id.tv_challenge_empty_details, 38);
        sViewsWithIds.put(R.id.divider_view_judge, 39);
        sViewsWithIds.put(R.id.tv_name_judge, 40);
        sViewsWithIds.put(R.id.sponsor_learnmore_container, 41);
    }

    // Each bit marks a view-model property whose bound views must be refreshed.
    private long mDirtyFlags;
    /**
     * Root layout from slot 0, kept here because the superclass does not hold it; executeBindings
     * sets its visibility from getLoggedIn.
     */
    private final ConstraintLayout mRootContainer;
    /**
     * Button from slot 31; it gets callback 5, and executeBindings hides it when isSponsorAccount
     * is true.
     */
    private final AppCompatButton mActionButton;
    /**
     * Each listener wraps this binding with a fixed index, 1 to 5, that onItemClick switches on.
     */
    private final View.OnClickListener mCallbackFour;
    private final View.OnClickListener mCallbackFive;
    private final View.OnClickListener mCallbackTwo;
    private final View.OnClickListener mCallbackThree;
    private final View.OnClickListener mCallbackOne;

    /**
     * Walks the inflated view tree once into a 42-slot array (indexes 0 to 41) and passes it to
     * the private constructor, which casts each slot to its view type.
     */
    public ChallengeCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 42, sIncludes, sViewsWithIds));
    }

    /**
     * The array indexes here and in sViewsWithIds must stay in step, or a cast fails or the wrong
     * view is bound.
     */
    private ChallengeCardBinding(DataBindingComponent component, View view, Object[] objects) {

        // The 1 is the number of observable local fields, which is only the view model registered
        // under id 0 in setViewModel.
        super(component, view, 1
                , (ConstraintLayout) objects[13]
                , (ProgressBar) objects[12]
                , (RecyclerView) objects[14]
                , (ConstraintLayout) objects[28]
                , (ConstraintLayout) objects[19]
                , (AppCompatButton) objects[27]
                , (ConstraintLayout) objects[25]
                , (CardView) objects[1]
                , (CardView) objects[4]
                , (ConstraintLayout) objects[21]
                , (ConstraintLayout) objects[20]

                , (ConstraintLayout) objects[23]
                , (ConstraintLayout) objects[22]
                , (ConstraintLayout) objects[24]


                , (ChallengeHeaderContainerView) objects[8]
                , (ChallengeHeaderContainerView) objects[11]
                , (ChallengeHeaderContainerView) objects[10]

                , (View) objects[36]
                , (View) objects[39]

                , (ConstraintLayout) objects[16]
                , (RecyclerView) objects[17]
                , (RecyclerView) objects[18]


                , (ConstraintLayout) objects[32]
                , (ConstraintLayout) objects[33]
                , (ConstraintLayout) objects[9]
                , (ConstraintLayout) objects[34]
                , (RecyclerView) objects[15]
                , (RecyclerView) objects[30]

                , (AppCompatButton) objects[3]
                , (AppCompatButton) objects[6]

                , (ConstraintLayout) objects[41]

                , (AppCompatTextView) objects[38]
                , (AppCompatTextView) objects[2]
                , (AppCompatTextView) objects[5]
                , (AppCompatTextView) objects[7]
                , (AppCompatTextView) objects[37]
                , (AppCompatTextView) objects[40]
                , (AppCompatTextView) objects[35]
                , (AppCompatTextView) objects[29]
                , (AppCompatTextView) objects[26]


        );
        // Starts with every bit set; invalidateAll at the end replaces this with the single
        // full-refresh bit 0x40000.
        mDirtyFlags = -1L;

        // Clears the tags that mapBindings used to find the bound views, so the tags no longer
        // hold binding markers.
        rootLayout.setTag(null);
        progressBar.setTag(null);
        recyclerView.setTag(null);

        containerLayout.setTag(null);
        contentLayout.setTag(null);
        actionButton.setTag(null);
        sponsorContainer.setTag(null);
        sectionLayout.setTag(null);
        secondCardView.setTag(null);
        headerLayout.setTag(null);

        prizesLayout.setTag(null);
        resultLayout.setTag(null);

        sponsorLayout.setTag(null);
        dividerLayout.setTag(null);
        challengeHeaderView1.setTag(null);
        challengeHeaderView2.setTag(null);
        challengeHeaderView3.setTag(null);
        emptyLayout.setTag(null);
        listView.setTag(null);
        rankListView.setTag(null);

        // The root and slot 31 are cast here rather than in the superclass call because this class
        // keeps them in its own fields.
        mRootContainer = (ConstraintLayout) objects[0];
        mRootContainer.setTag(null);
        mActionButton = (AppCompatButton) objects[31];
        mActionButton.setTag(null);
        footerLayout.setTag(null);
        topRecyclerView.setTag(null);
        bottomRecyclerView.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);

        titleText.setTag(null);
        subtitleText.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        detailText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(view);
        // Listeners are built before invalidateAll, because the first executeBindings attaches
        // them and needs them to exist.
        mCallbackFour = new PositionClickListener(this, 4);
        mCallbackFive = new PositionClickListener(this, 5);
        mCallbackTwo = new PositionClickListener(this, 2);
        mCallbackThree = new PositionClickListener(this, 3);
        mCallbackOne = new PositionClickListener(this, 1);
        // Schedules the first bind with the 0x40000 bit, which refreshes every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 5: {
                // Copied to a local so the null check and the call use the same reference even if
                // setViewModel runs in between.
                ChallengesViewModel viewModel = this.viewModel;
                boolean nonNullViewModel = viewModel != null;
                if (nonNullViewModel) {
                    viewModel.onStartChallengeClicked();
                }
                break;
            }
            case 1: {
                ChallengesViewModel viewModel = this.viewModel;
                boolean nonNullViewModel = viewModel != null;
                if (nonNullViewModel) {
                    viewModel.onInvitationsClicked();
                }
                break;
            }


            case 4: {
                ChallengesViewModel viewModel = this.viewModel;
                boolean nonNullViewModel = viewModel != null;
                if (nonNullViewModel) {
                    viewModel.onBecomeSponsorClicked();
                }
                break;
            }
            case 2: {
                ChallengesViewModel viewModel = this.viewModel;
                boolean nonNullViewModel = viewModel != null;
                if (nonNullViewModel) {
                    viewModel.onInvitationListClicked();
                }
                break;
            }

            case 3: {
                ChallengesViewModel viewModel = this.viewModel;
                boolean nonNullViewModel = viewModel != null;
                if (nonNullViewModel) {
                    viewModel.loadMoreChallengeList();
                }
                break;
            }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change raised during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChallengesViewModel viewModel = this.viewModel;
        float topListPadding = 0.0F;
        Boolean noValue = null;
        String invitationLabel = null;
        int sectionVisibility = 0;
        float listPadding;
        int sponsorContainerVisibility;
        int headerVisibility;
        String detailLabel;
        int detailTextColor;
        int actionButtonVisibility;
        int footerVisibility;
        int contentVisibility;
        ChallengeAdapter2 challengeListAdapter;
        ChallengeAdapter mainListAdapter;
        ChallengeAdapter secondaryListAdapter;
        int secondCardVisibility;
        String subtitle;
        int resultVisibility;
        int containerVisibility;
        int rankListVisibility;
        int activeListVisibility;
        int emptyVisibility;
        String title;
        ChallengeAdapter rankListAdapter;
        int paddedHiddenVisibility;
        int paddedShownVisibility;
        int loadingVisibility;
        int nonEmptyVisibility;
        ChallengeAdapter topListAdapter;
        int rootVisibility;
        // 0x7ffff covers all 19 property and refresh bits; when none is set, every value falls
        // back to the defaults in the else branch.
        if ((0x7ffffL & dirtyFlags) != 0L) {
            // Header visibility depends on getNoMainChallenges: true shows headerLayout, false or
            // null hides it.
            long headerFlags = dirtyFlags & 0x41001L;
            if (headerFlags != 0L) {
                // safeUnbox turns a null Boolean, including the null given when there is no view
                // model, into false.
                boolean headerShown = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getNoMainChallenges() : null);
                if (headerFlags != 0L) {
                    // The chosen branch is recorded in a high bit of the local copy; the update
                    // section below tests only the low masks.
                    dirtyFlags |= headerShown ? 17179869184L : 8589934592L;
                }
                if (!headerShown) {
                    headerVisibility = 8;
                } else {
                    headerVisibility = 0;
                }
            } else {
                headerVisibility = 0;
            }
            // All four list adapters and the logged-in flag come from the view model itself, so
            // they refresh only on 0x1 or 0x40000, not on any single property bit.
            long viewModelFlags = dirtyFlags & 0x40001L;
            if (viewModelFlags != 0L) {
                Boolean rootShown;
                // With no view model every adapter is null and the root is hidden, since the null
                // login flag unboxes to false.
                if (viewModel != null) {
                    rankListAdapter = viewModel.getAdapterChallengesList();
                    rootShown = viewModel.getLoggedIn();
                    mainListAdapter = viewModel.getAdapterMainList();
                    topListAdapter = viewModel.getAdapterTertiaryList();
                    secondaryListAdapter = viewModel.getAdapterSecondaryList();
                } else {
                    rankListAdapter = null;
                    rootShown = null;
                    mainListAdapter = null;
                    topListAdapter = null;
                    secondaryListAdapter = null;
                }
                boolean rootVisible = ViewDataBinding.safeUnbox(rootShown);
                if (viewModelFlags != 0L) {
                    dirtyFlags |= rootVisible ? 68719476736L : 34359738368L;
                }
                if (!rootVisible) {
                    rootVisibility = 8;
                } else {
                    rootVisibility = 0;
                }
            } else {
                // When this block is skipped, these values are never applied, because the matching
                // update step uses the same 0x40001 mask.
                rankListAdapter = null;
                mainListAdapter = null;
                topListAdapter = null;
                secondaryListAdapter = null;
                rootVisibility = 0;
            }
            // The featured ChallengeAdapter2 has its own property bit (0x20000). It can be swapped
            // without rebinding the other lists.
            challengeListAdapter = (dirtyFlags & 0x60001L) != 0L && viewModel != null ? viewModel.getAdapterFeatured() : null;
            // The second card is shown only when getHasJudgeInvitations is true.
            long secondCardFlags = dirtyFlags & 0x40011L;
            if (secondCardFlags != 0L) {
                boolean secondCardShown;
                if (viewModel != null) {
                    secondCardShown = viewModel.getHasJudgeInvitations();
                } else {
                    secondCardShown = false;
                }
                if (secondCardFlags != 0L) {
                    dirtyFlags |= secondCardShown ? 70368744177664L : 35184372088832L;
                }
                if (!secondCardShown) {
                    secondCardVisibility = 8;
                } else {
                    secondCardVisibility = 0;
                }
            } else {
                secondCardVisibility = 0;
            }
            // One flag, getFirstLoad, drives three things: the detail text, its color and
            // actionButton visibility. True gives the sponsor label, color whiteOne and a visible
            // button; false gives the not-available label, color whiteThree and a hidden button.
            long sponsorFlags = dirtyFlags & 0x48001L;
            if (sponsorFlags != 0L) {
                boolean sponsorAvailable;
                if (viewModel != null) {
                    sponsorAvailable = viewModel.getFirstLoad();
                } else {
                    sponsorAvailable = false;
                }
                if (sponsorFlags != 0L) {
                    long textFlags;
                    long colorFlag;
                    if (sponsorAvailable) {
                        textFlags = dirtyFlags | 0x10000000000L | 0x1000000000000000L;
                        colorFlag = 4611686018427387904L;
                    } else {
                        textFlags = dirtyFlags | 0x8000000000L | 0x800000000000000L;
                        colorFlag = 2305843009213693952L;
                    }
                    dirtyFlags = textFlags | colorFlag;
                }
                // Resources come from the target view, so the string is resolved for that view's
                // current configuration.
                detailLabel = this.detailText.getResources()
                        .getString(sponsorAvailable ? R.string.want_to_sponsor_a_challenge_label
                        : R.string.past_challenge_not_available_label);
                detailTextColor = ViewDataBinding.getColorFromResource(this.detailText,
                        sponsorAvailable ? R.color.whiteOne : R.color.whiteThree);
                actionButtonVisibility = sponsorAvailable ? 0 : 8;
            } else {
                detailLabel = null;
                detailTextColor = 0;
                actionButtonVisibility = 0;
            }
            long footerFlags = dirtyFlags & 0x40081L;
            if (footerFlags != 0L) {
                boolean footerShown;
                if (viewModel != null) {
                    footerShown = viewModel.getFooterVisible();
                } else {
                    footerShown = false;
                }
                if (footerFlags != 0L) {
                    dirtyFlags |= footerShown ? 4294967296L : 2147483648L;
                }
                if (!footerShown) {
                    footerVisibility = 8;
                } else {
                    footerVisibility = 0;
                }
            } else {
                footerVisibility = 0;
            }
            // isSponsorAccount switches between two layouts. True gives a dp_95 bottom padding on
            // both lists, shows valueText and hides challengeHeaderView1, mActionButton,
            // bottomRecyclerView and labelText; false gives zero padding and the reverse
            // visibility.
            long paddedFlags = dirtyFlags & 0x40041L;
            if (paddedFlags != 0L) {
                boolean paddedLayout;
                if (viewModel != null) {
                    paddedLayout = viewModel.isSponsorAccount();
                } else {
                    paddedLayout = false;
                }
                if (paddedFlags != 0L) {
                    long visibilityFlags;
                    long paddingFlag;
                    if (paddedLayout) {
                        visibilityFlags = dirtyFlags | 0x400000L | 0x4000000000L | 0x1000000000000L;
                        paddingFlag = 72057594037927936L;
                    } else {
                        visibilityFlags = dirtyFlags | 0x200000L | 0x2000000000L | 0x800000000000L;
                        paddingFlag = 36028797018963968L;
                    }
                    dirtyFlags = visibilityFlags | paddingFlag;
                }
                Resources resources = topRecyclerView.getResources();
                topListPadding = paddedLayout ? resources.getDimension(R.dimen.dp_95)
                        : resources.getDimension(R.dimen.dp_0);
                // The two visibilities are always opposite within one pass, so exactly one of each
                // pair of views is shown.
                paddedHiddenVisibility = paddedLayout ? 8 : 0;
                paddedShownVisibility = paddedLayout ? 0 : 8;
                listPadding = paddedLayout ? recyclerView.getResources().getDimension(R.dimen.dp_95)
                        : recyclerView.getResources().getDimension(R.dimen.dp_0);
            } else {
                listPadding = 0.0F;
                paddedHiddenVisibility = 0;
                paddedShownVisibility = 0;
            }
            // The container visibility is inverted: getShowContent true hides sponsorContainer,
            // false shows it.
            long sponsorHiddenFlags = dirtyFlags & 0x44001L;
            if (sponsorHiddenFlags != 0L) {
                boolean sponsorHidden;
                if (viewModel != null) {
                    sponsorHidden = viewModel.getShowContent();
                } else {
                    sponsorHidden = false;
                }
                if (sponsorHiddenFlags != 0L) {
                    dirtyFlags |= sponsorHidden ? 18014398509481984L : 9007199254740992L;
                }
                if (sponsorHidden) {
                    sponsorContainerVisibility = 8;
                } else {
                    sponsorContainerVisibility = 0;
                }
            } else {
                sponsorContainerVisibility = 0;
            }
            // getUseTertiaryList picks between two view groups. True shows dividerLayout,
            // challengeHeaderView2 and emptyLayout and hides rootLayout, sponsorLayout and
            // challengeHeaderView3; false does the reverse.
            long emptyFlags = dirtyFlags & 0x40101L;
            if (emptyFlags != 0L) {
                boolean empty;
                if (viewModel != null) {
                    empty = viewModel.getUseTertiaryList();
                } else {
                    empty = false;
                }
                if (emptyFlags != 0L) {
                    long emptyShownFlags;
                    long contentShownFlag;
                    if (empty) {
                        emptyShownFlags = dirtyFlags | 0x1000000L;
                        contentShownFlag = 288230376151711744L;
                    } else {
                        emptyShownFlags = dirtyFlags | 0x800000L;
                        contentShownFlag = 144115188075855872L;
                    }
                    dirtyFlags = emptyShownFlags | contentShownFlag;
                }
                emptyVisibility = empty ? 0 : 8;
                nonEmptyVisibility = empty ? 8 : 0;
            } else {
                emptyVisibility = 0;
                nonEmptyVisibility = 0;
            }
            // The subtitle is read only when its own bit 0x20 or a full refresh is set, and is
            // null without a view model.
            subtitle = (dirtyFlags & 0x40021L) != 0L && viewModel != null ? viewModel.getJudgeInvitationLabel() : null;
            // Like the header block, getNoSecondaryChallenges is unboxed safely, so null hides
            // resultLayout.
            long resultFlags = dirtyFlags & 0x42001L;
            if (resultFlags != 0L) {
                boolean resultShown = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getNoSecondaryChallenges() : null);
                if (resultFlags != 0L) {
                    dirtyFlags |= resultShown ? 1125899906842624L : 562949953421312L;
                }
                if (!resultShown) {
                    resultVisibility = 8;
                } else {
                    resultVisibility = 0;
                }
            } else {
                resultVisibility = 0;
            }
            // containerLayout follows getHeaderVisible; a missing view model counts as false and
            // hides it.
            long containerFlags = dirtyFlags & 0x50001L;
            if (containerFlags != 0L) {
                boolean containerShown;
                if (viewModel != null) {
                    containerShown = viewModel.getHeaderVisible();
                } else {
                    containerShown = false;
                }
                if (containerFlags != 0L) {
                    dirtyFlags |= containerShown ? 67108864L : 33554432L;
                }
                if (!containerShown) {
                    containerVisibility = 8;
                } else {
                    containerVisibility = 0;
                }
            } else {
                containerVisibility = 0;
            }
            // Picks the single-invitation wording for primaryButton when
            // getSingleChallengeInvitation is true, otherwise the plural wording.
            long invitationFlags = dirtyFlags & 0x40009L;
            if (invitationFlags != 0L) {
                boolean singleInvitation;
                if (viewModel != null) {
                    singleInvitation = viewModel.getSingleChallengeInvitation();
                } else {
                    singleInvitation = false;
                }
                if (invitationFlags != 0L) {
                    dirtyFlags |= singleInvitation ? 1073741824L : 536870912L;
                }
                invitationLabel = primaryButton.getResources()
                        .getString(singleInvitation ? R.string.show_all_invitation_label_single_invitation
                        : R.string.show_all_invitation_label);
            } else {
                invitationLabel = null;
            }
            title = (dirtyFlags & 0x40005L) != 0L && viewModel != null ? viewModel.getChallengeInvitationLabel() : null;
            // getOnRefresh swaps two sets of lists: true shows recyclerView, prizesLayout and
            // listView and hides rankListView and topRecyclerView; false does the opposite.
            long activeListFlags = dirtyFlags & 0x40401L;
            if (activeListFlags != 0L) {
                boolean activeListShown;
                if (viewModel != null) {
                    activeListShown = viewModel.getOnRefresh();
                } else {
                    activeListShown = false;
                }
                if (activeListFlags != 0L) {
                    long rankFlags;
                    long activeFlag;
                    if (activeListShown) {
                        rankFlags = dirtyFlags | 0x100000000000L;
                        activeFlag = 4503599627370496L;
                    } else {
                        rankFlags = dirtyFlags | 0x80000000000L;
                        activeFlag = 2251799813685248L;
                    }
                    dirtyFlags = rankFlags | activeFlag;
                }
                rankListVisibility = activeListShown ? 8 : 0;
                activeListVisibility = activeListShown ? 0 : 8;
            } else {
                rankListVisibility = 0;
                activeListVisibility = 0;
            }
            // noValue stays null, so with no view model getHasMore unboxes to false and
            // contentLayout is hidden.
            long contentFlags = dirtyFlags & 0x40801L;
            if (contentFlags != 0L) {
                boolean contentShown = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasMore() : noValue);
                if (contentFlags != 0L) {
                    dirtyFlags |= contentShown ? 268435456L : 134217728L;
                }
                if (!contentShown) {
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            // progressBar is visible only while getLoading is true.
            long loadingFlags = dirtyFlags & 0x40201L;
            if (loadingFlags != 0L) {
                boolean loading;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                } else {
                    loading = false;
                }
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 4398046511104L : 2199023255552L;
                }
                if (!loading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // sectionVisibility keeps its default of 0 (visible) and changes only when
            // getHasChallengeInvitations is false.
            long sectionFlags = dirtyFlags & 0x40003L;
            if (sectionFlags != 0L) {
                boolean sectionShown;
                if (viewModel != null) {
                    sectionShown = viewModel.getHasChallengeInvitations();
                } else {
                    sectionShown = false;
                }
                if (sectionFlags != 0L) {
                    dirtyFlags |= sectionShown ? 1048576L : 524288L;
                }
                if (!sectionShown) {
                    sectionVisibility = 8;
                }
            }
        } else {
            // Nothing was dirty, so these defaults are never applied; every update step below
            // needs at least one of the same bits.
            topListPadding = 0.0F;
            listPadding = 0.0F;
            mainListAdapter = null;
            secondaryListAdapter = null;
            rankListAdapter = null;
            subtitle = null;
            title = null;
            detailLabel = null;
            topListAdapter = null;
            rootVisibility = 0;
            rankListVisibility = 0;
            activeListVisibility = 0;
            loadingVisibility = 0;
            nonEmptyVisibility = 0;
            paddedShownVisibility = 0;
            paddedHiddenVisibility = 0;
            emptyVisibility = 0;
            containerVisibility = 0;
            contentVisibility = 0;
            actionButtonVisibility = 0;
            detailTextColor = 0;
            sponsorContainerVisibility = 0;
            sectionVisibility = 0;
            secondCardVisibility = 0;
            headerVisibility = 0;
            resultVisibility = 0;
            footerVisibility = 0;
            challengeListAdapter = null;
        }
        // Each update step uses the same mask as the block that computed its values, so a view is
        // never set from a default that was not computed for this pass.
        if ((dirtyFlags & 0x40101L) != 0L) {
            rootLayout.setVisibility(nonEmptyVisibility);
            sponsorLayout.setVisibility(nonEmptyVisibility);
            dividerLayout.setVisibility(emptyVisibility);
            challengeHeaderView2.setVisibility(emptyVisibility);
            challengeHeaderView3.setVisibility(nonEmptyVisibility);
            emptyLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x40201L) != 0L) {
            progressBar.setVisibility(loadingVisibility);
        }
        // setPaddingBottom takes the pixel value from getDimension, which has already converted
        // the dp resource to pixels.
        if ((dirtyFlags & 0x40041L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(recyclerView, listPadding);
            challengeHeaderView1.setVisibility(paddedHiddenVisibility);
            mActionButton.setVisibility(paddedHiddenVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(topRecyclerView, topListPadding);
            bottomRecyclerView.setVisibility(paddedHiddenVisibility);
            valueText.setVisibility(paddedShownVisibility);
            labelText.setVisibility(paddedHiddenVisibility);
        }
        if ((dirtyFlags & 0x40401L) != 0L) {
            recyclerView.setVisibility(activeListVisibility);
            prizesLayout.setVisibility(activeListVisibility);
            listView.setVisibility(activeListVisibility);
            rankListView.setVisibility(rankListVisibility);
            topRecyclerView.setVisibility(rankListVisibility);
        }
        // Adapters are rebound only when the view model itself changes or a full refresh runs, not
        // on individual property changes.
        if ((dirtyFlags & 0x40001L) != 0L) {
            BindingAdapterUtil.bindActiveChallenges(recyclerView, mainListAdapter);
            BindingAdapterUtil.bindActiveChallenges(listView, secondaryListAdapter);
            BindingAdapterUtil.bindPastChallenges(rankListView, rankListAdapter);
            this.mRootContainer.setVisibility(rootVisibility);
            BindingAdapterUtil.bindPastChallenges(topRecyclerView, topListAdapter);
        }
        if ((dirtyFlags & 0x50001L) != 0L) {
            containerLayout.setVisibility(containerVisibility);
        }
        // Listeners are attached only on a full refresh; setViewModel sets just 0x1, so the
        // listeners set from the constructor stay in place.
        if ((0x40000L & dirtyFlags) != 0L) {
            contentLayout.setOnClickListener(mCallbackThree);
            actionButton.setOnClickListener(mCallbackFour);
            mActionButton.setOnClickListener(this.mCallbackFive);
            primaryButton.setOnClickListener(mCallbackOne);
            this.secondaryButton.setOnClickListener(mCallbackTwo);
        }
        if ((0x40801L & dirtyFlags) != 0L) {
            contentLayout.setVisibility(contentVisibility);
        }
        // Text, color and button visibility are updated together because all three come from
        // getFirstLoad.
        if ((dirtyFlags & 0x48001L) != 0L) {
            actionButton.setVisibility(actionButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detailLabel);
            this.detailText.setTextColor(detailTextColor);
        }
        if ((0x44001L & dirtyFlags) != 0L) {
            sponsorContainer.setVisibility(sponsorContainerVisibility);
        }
        if ((0x40003L & dirtyFlags) != 0L) {
            sectionLayout.setVisibility(sectionVisibility);
        }
        if ((dirtyFlags & 0x40011L) != 0L) {
            secondCardView.setVisibility(secondCardVisibility);
        }
        if ((dirtyFlags & 0x41001L) != 0L) {
            headerLayout.setVisibility(headerVisibility);
        }
        if ((0x42001L & dirtyFlags) != 0L) {
            resultLayout.setVisibility(resultVisibility);
        }
        if ((dirtyFlags & 0x40081L) != 0L) {
            footerLayout.setVisibility(footerVisibility);
        }
        // The featured list uses the view model's static bind method rather than
        // BindingAdapterUtil, and it refreshes on bit 0x20000 as well as 0x1.
        if ((dirtyFlags & 0x60001L) != 0L) {
            ChallengesViewModel.bindRecyclerAdapter(bottomRecyclerView, challengeListAdapter);
        }
        // A null label from a skipped block is never applied here, because both use the 0x40009
        // mask.
        if ((0x40009L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryButton, invitationLabel);
        }
        if ((0x40005L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x40021L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChallengesViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each property id the binding uses to one dirty bit from 0x1 to 0x20000; the return
     * value tells the caller whether a rebind is needed. Example: id 408 sets 0x20000, which only
     * the featured-adapter mask 0x60001 checks.
     */
    private boolean onChangeViewModel(ChallengesViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 is the whole-object change id, and it sets the same bit as a new view model, so
            // every getter is read again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 291: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 290: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 760: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 321: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 320: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 53: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 678: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 645: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 572: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 574: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 681: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 569: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 641: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 266: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 679: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 408: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        // A property id with no case here returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    public void setViewModel(ChallengesViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view-model property changed, before the rebind
        // is requested.
        notifyPropertyChanged(84);
        super.requestRebind();
    }


}
