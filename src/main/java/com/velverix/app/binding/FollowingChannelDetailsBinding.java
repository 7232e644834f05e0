/*
 * Binds one channel-details screen layout to a ChannelDetailsViewModel: the constructor finds the
 * layout's views by slot index, and each change to the model marks bits in mDirtyFlags.
 * executeBindings then reads the marked model values and pushes them into visibilities, text
 * colours, texts and list adapters. setViewModel registers the model in observer slot 0, and
 * onFieldChange and onChangeViewModel turn each reported property id into one dirty bit. Bit 23
 * stands for a full rebind and bit 0 for a new model, and these two bits are part of every mask
 * that executeBindings tests. Four PositionClickListener callbacks send clicks back through
 * onItemClick to tab selection, follow and share actions on the current model.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.ui.ChannelDetailsViewModel;
import com.velverix.app.views.channeldetails.ChallengeListAdapter;
import com.velverix.app.views.channeldetails.FollowingsRecentVideoAdapter;
import com.velverix.app.views.channeldetails.LocationsAdapter;
import com.velverix.app.views.channeldetails.PeopleAdapter;
import com.velverix.app.views.channeldetails.RecentVideoAdapter;
import com.velverix.app.views.channeldetails.TagsAdapter;
import com.velverix.app.views.channeldetails.TopRatedVideoAdapter;

public class FollowingChannelDetailsBinding extends ChannelDetailsBinding2 implements PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 27–35 of the bindings array, so views with no binding
     * expressions can still be handed to the superclass constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 27);
        sViewsWithIds.put(R.id.nested_scroll_container, 28);
        sViewsWithIds.put(R.id.custom_channel_header_view, 29);
        sViewsWithIds.put(R.id.constrain_top_rated_list, 30);
        sViewsWithIds.put(R.id.tv_recent_videos_label, 31);
        sViewsWithIds.put(R.id.following_recent_video_container, 32);
        sViewsWithIds.put(R.id.view, 33);
        sViewsWithIds.put(R.id.custom_following_channel_tab_view, 34);
        sViewsWithIds.put(R.id.bottom_tab_bar, 35);
    }

    /**
     * Root view of the layout, taken from slot 0, which is not passed to the superclass.
     */
    private final ConstraintLayout rootLayout;

    public FollowingChannelDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 36 slots (0–35), and each index below refers to one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast slot must line up with the superclass constructor's parameter order, or a view
     * lands in the wrong field or fails its cast. The 1 matches the single registration slot 0
     * that updateRegistration and onFieldChange use.
     */
    private FollowingChannelDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (com.velverix.app.views.customviews.tabbar.TabBarView) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[17]
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (com.velverix.app.views.customviews.channeldetails.ChannelDetailsHeaderContainerView) bindings[29]
        , (com.velverix.app.views.customviews.channeldetails.FollowingChannelDetailsTabsView) bindings[34]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (androidx.recyclerview.widget.RecyclerView) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (androidx.recyclerview.widget.RecyclerView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        , (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[27]
        , (androidx.core.widget.NestedScrollView) bindings[28]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[14]
        );
        // mapBindings finds views that carry binding expressions through their layout tags.
        // Clearing those tags here leaves each view's tag free for other use.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.followButton.setTag(null);
        this.shareButton.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.secondaryLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.videosList.setTag(null);
        this.playlistsList.setTag(null);
        this.clipsList.setTag(null);
        this.aboutList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feedList.setTag(null);
        this.gamesList.setTag(null);
        this.chatList.setTag(null);
        this.nameLabel.setTag(null);
        this.followersLabel.setTag(null);
        this.viewsLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.ageLabel.setTag(null);
        this.countLabel.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.divider4.setTag(null);
        // Links the binding to its root view, so the binding can later be found from that view.
        setRootTag(root);
        // The second argument is the sourceId that onItemClick switches on. Ids 1–4 are tied to
        // the title, subtitle, follow and share views in executeBindings.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        // Schedules the first binding pass, so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8388608L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ChannelDetailsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model property changed. After that,
        // requestRebind schedules the pass.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChannelDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property changed and sets bit 0, which every block tests. Each other
     * id sets one bit from 0x2 to 0x400000; for example, 629 sets 0x8, which makes the content
     * block (mask 0x800009) run. Unknown ids return false, so no pass is scheduled.
     */
    private boolean onChangeViewModel(ChannelDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 736) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 629) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 666) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 369) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 665) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 843) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 735) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 737) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 841) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 229) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 631) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 380) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 633) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 731) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 235) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 684) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 652) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 231) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 584) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so a setViewModel call during this pass cannot mix values from two
        // models.
        ChannelDetailsViewModel viewModel = mViewModel;
        TopRatedVideoAdapter topRatedVideoAdapter = null;
        // Starts at 0 (View.VISIBLE) because only the hidden case assigns it below.
        int countLabelVisibility = 0;
        int contentLayoutVisibility;
        int subtitleTextColor;
        int titleTextColor;
        int divider3Visibility;
        java.lang.String ageText;
        int secondaryLayoutVisibility;
        java.lang.String followersText;
        FollowingsRecentVideoAdapter followingsRecentVideoAdapter;
        int feedListVisibility;
        int nameLabelVisibility;
        int aboutListVisibility;
        int viewsLabelVisibility;
        PeopleAdapter peopleAdapter;
        RecentVideoAdapter recentVideoAdapter;
        int followersLabelVisibility;
        ChallengeListAdapter challengeListAdapter;
        int channelContentVisibility;
        int playlistsListVisibility;
        TagsAdapter tagsAdapter;
        int divider2Visibility;
        int videosListVisibility;
        int clipsListVisibility;
        LocationsAdapter locationsAdapter;
        int loadingLayoutVisibility;

        // 0xffffff covers bits 0–23. If none is set, the else branch only gives the locals values;
        // no apply block below can run, since every apply mask lies within these bits.
        if ((dirtyFlags & 0xffffffL) != 0) {
            // 0x800009 is bit 23 (full), bit 3 (this property) or bit 0 (new model). The same mask
            // guards the apply step at 646, so computed values are only written when they were
            // really recomputed.
            if ((dirtyFlags & 0x800009L) != 0) {
                boolean contentShown = false;
                if (viewModel != null) {
                    contentShown = viewModel.isContentShown();
                }
                if ((dirtyFlags & 0x800009L) != 0) {
                    if (contentShown) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x800000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                // contentLayout and secondaryLayout always get opposite states. When content is
                // shown the content layout is VISIBLE and the secondary layout GONE, and the other
                // way round.
                contentLayoutVisibility = contentShown ? android.view.View.VISIBLE : android.view.View.GONE;
                secondaryLayoutVisibility = contentShown ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            else {
                // These placeholder zeros never reach a view, because the apply step uses the same
                // mask that skipped this computation.
                contentLayoutVisibility = 0;
                secondaryLayoutVisibility = 0;
            }
            // Text and adapter getters are called only when their bit, bit 0 or bit 23 is set;
            // without a model the value stays null.
            followersText = (dirtyFlags & 0x802001L) != 0 && viewModel != null ? viewModel.getFollowersText() : null;
            followingsRecentVideoAdapter = (dirtyFlags & 0x800081L) != 0 && viewModel != null ? viewModel.getFollowingsRecentVideoAdapter() : null;
            if ((dirtyFlags & 0x800011L) != 0) {
                boolean feedVisible = false;
                if (viewModel != null) {
                    feedVisible = viewModel.isFeedVisible();
                }
                if ((dirtyFlags & 0x800011L) != 0) {
                    if (feedVisible) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                feedListVisibility = feedVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                feedListVisibility = 0;
            }
            if ((dirtyFlags & 0x801001L) != 0) {
                boolean nameVisible = false;
                if (viewModel != null) {
                    nameVisible = viewModel.isNameVisible();
                }
                if ((dirtyFlags & 0x801001L) != 0) {
                    if (nameVisible) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                nameLabelVisibility = nameVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                nameLabelVisibility = 0;
            }
            if ((dirtyFlags & 0x808001L) != 0) {
                boolean aboutVisible = false;
                if (viewModel != null) {
                    aboutVisible = viewModel.isAboutVisible();
                }
                if ((dirtyFlags & 0x808001L) != 0) {
                    if (aboutVisible) {
                        dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                aboutListVisibility = aboutVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                aboutListVisibility = 0;
            }
            if ((dirtyFlags & 0x800041L) != 0) {
                boolean viewsVisible = false;
                if (viewModel != null) {
                    viewsVisible = viewModel.isViewsVisible();
                }
                if ((dirtyFlags & 0x800041L) != 0) {
                    if (viewsVisible) {
                        dirtyFlags |= 0x20000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                viewsLabelVisibility = viewsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                viewsLabelVisibility = 0;
            }
            peopleAdapter = (dirtyFlags & 0x800801L) != 0 && viewModel != null ? viewModel.getPeopleAdapter() : null;
            // 0xc00001 is bits 23, 22 and 0, so a change reported as field id 230 (bit 22)
            // re-fetches only this adapter.
            recentVideoAdapter = (dirtyFlags & 0xc00001L) != 0 && viewModel != null ? viewModel.getRecentVideoAdapter() : null;
            if ((dirtyFlags & 0x804001L) != 0) {
                boolean followersVisible = false;
                if (viewModel != null) {
                    followersVisible = viewModel.isFollowersVisible();
                }
                if ((dirtyFlags & 0x804001L) != 0) {
                    if (followersVisible) {
                        dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
                followersLabelVisibility = followersVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                followersLabelVisibility = 0;
            }
            challengeListAdapter = (dirtyFlags & 0x800021L) != 0 && viewModel != null ? viewModel.getChallengeListAdapter() : null;
            // 0x800003 includes bit 1. The result drives eight views at once in the apply step at
            // 636, including the follow button and the header layout.
            if ((dirtyFlags & 0x800003L) != 0) {
                boolean channelContentVisible = false;
                if (viewModel != null) {
                    channelContentVisible = viewModel.isChannelContentVisible();
                }
                if ((dirtyFlags & 0x800003L) != 0) {
                    if (channelContentVisible) {
                        dirtyFlags |= 0x8000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                channelContentVisibility = channelContentVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                channelContentVisibility = 0;
            }
            if ((dirtyFlags & 0x880001L) != 0) {
                boolean playlistsVisible = false;
                if (viewModel != null) {
                    playlistsVisible = viewModel.isPlaylistsVisible();
                }
                if ((dirtyFlags & 0x880001L) != 0) {
                    if (playlistsVisible) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                playlistsListVisibility = playlistsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                playlistsListVisibility = 0;
            }
            tagsAdapter = (dirtyFlags & 0x900001L) != 0 && viewModel != null ? viewModel.getTagsAdapter() : null;
            // One flag drives four outputs. For example, true gives the title colour whiteOne and
            // the subtitle whiteThree, shows divider2 and hides divider3; false swaps all four.
            if ((dirtyFlags & 0x800005L) != 0) {
                boolean firstTabSelected = false;
                if (viewModel != null) {
                    firstTabSelected = viewModel.isFirstTabSelected();
                }
                if ((dirtyFlags & 0x800005L) != 0) {
                    if (firstTabSelected) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                divider2Visibility = firstTabSelected ? android.view.View.VISIBLE : android.view.View.GONE;
                // getColorFromResource looks up the colour through the given view's context, so
                // the resource is resolved when the values are computed.
                subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, firstTabSelected ? R.color.whiteThree : R.color.whiteOne);
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, firstTabSelected ? R.color.whiteOne : R.color.whiteThree);
                divider3Visibility = firstTabSelected ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            else {
                subtitleTextColor = 0;
                titleTextColor = 0;
                divider3Visibility = 0;
                divider2Visibility = 0;
            }
            ageText = (dirtyFlags & 0x800401L) != 0 && viewModel != null ? viewModel.getAgeText() : null;
            if ((dirtyFlags & 0xa00001L) != 0) {
                boolean videosVisible = false;
                if (viewModel != null) {
                    videosVisible = viewModel.isVideosVisible();
                }
                if ((dirtyFlags & 0xa00001L) != 0) {
                    if (videosVisible) {
                        dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                videosListVisibility = videosVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                videosListVisibility = 0;
            }
            if ((dirtyFlags & 0x820001L) != 0) {
                boolean clipsVisible = false;
                if (viewModel != null) {
                    clipsVisible = viewModel.isClipsVisible();
                }
                if ((dirtyFlags & 0x820001L) != 0) {
                    if (clipsVisible) {
                        dirtyFlags |= 0x200000000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                clipsListVisibility = clipsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                clipsListVisibility = 0;
            }
            locationsAdapter = (dirtyFlags & 0x810001L) != 0 && viewModel != null ? viewModel.getLocationsAdapter() : null;
            // Unlike the other adapters, this one is assigned only inside the if, so a skipped
            // lookup relies on the null set at its declaration.
            if ((dirtyFlags & 0x840001L) != 0 && viewModel != null) {
                topRatedVideoAdapter = viewModel.getTopRatedVideoAdapter();
            }
            if ((dirtyFlags & 0x800201L) != 0) {
                boolean loadingVisible = false;
                if (viewModel != null) {
                    loadingVisible = viewModel.isLoadingVisible();
                }
                if ((dirtyFlags & 0x800201L) != 0) {
                    if (loadingVisible) {
                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                loadingLayoutVisibility = loadingVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                loadingLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x800101L) != 0) {
                boolean countVisible = false;
                if (viewModel != null) {
                    countVisible = viewModel.isCountVisible();
                }
                if ((dirtyFlags & 0x800101L) != 0) {
                    if (countVisible) {
                        dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                // A count that is visible keeps the VISIBLE value set at the declaration.
                if (!countVisible) {
                    countLabelVisibility = android.view.View.GONE;
                }
            }
        }
        else {
            // Only gives every local a definite value; none of these defaults is applied, because
            // no apply mask can match when bits 0–23 are clear.
            recentVideoAdapter = null;
            tagsAdapter = null;
            topRatedVideoAdapter = null;
            locationsAdapter = null;
            challengeListAdapter = null;
            peopleAdapter = null;
            followingsRecentVideoAdapter = null;
            followersText = null;
            ageText = null;
            titleTextColor = 0;
            subtitleTextColor = 0;
            divider2Visibility = 0;
            divider3Visibility = 0;
            channelContentVisibility = 0;
            contentLayoutVisibility = 0;
            secondaryLayoutVisibility = 0;
            loadingLayoutVisibility = 0;
            videosListVisibility = 0;
            playlistsListVisibility = 0;
            clipsListVisibility = 0;
            aboutListVisibility = 0;
            feedListVisibility = 0;
            nameLabelVisibility = 0;
            followersLabelVisibility = 0;
            viewsLabelVisibility = 0;
            countLabelVisibility = 0;
        }
        // Click listeners are attached only on a full rebind, since the four callbacks are final
        // and never change; a new model is reached at click time through mViewModel.
        if ((dirtyFlags & 0x800000L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
            this.subtitleText.setOnClickListener(mCallback2);
            this.followButton.setOnClickListener(mCallback3);
            this.shareButton.setOnClickListener(mCallback4);
        }
        // Each apply step uses the same mask as its computation, so only views whose inputs
        // changed are touched.
        if ((dirtyFlags & 0x800005L) != 0) {
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.divider2.setVisibility(divider2Visibility);
            this.divider3.setVisibility(divider3Visibility);
        }
        // Every one of these views shares the single channel-content visibility, so they show or
        // hide together.
        if ((dirtyFlags & 0x800003L) != 0) {
            this.followButton.setVisibility(channelContentVisibility);
            this.headerLayout.setVisibility(channelContentVisibility);
            this.emptyLayout.setVisibility(channelContentVisibility);
            this.chatList.setVisibility(channelContentVisibility);
            this.statusLabel.setVisibility(channelContentVisibility);
            this.ageLabel.setVisibility(channelContentVisibility);
            this.divider1.setVisibility(channelContentVisibility);
            this.divider4.setVisibility(channelContentVisibility);
        }
        if ((dirtyFlags & 0x800009L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.secondaryLayout.setVisibility(secondaryLayoutVisibility);
        }
        if ((dirtyFlags & 0x800201L) != 0) {
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {
            this.videosList.setVisibility(videosListVisibility);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
            // The adapter is set through ChannelDetailsViewModel's static setRecentVideoAdapter
            // instead of RecyclerView.setAdapter directly.
            ChannelDetailsViewModel.setRecentVideoAdapter(this.videosList, recentVideoAdapter);
        }
        if ((dirtyFlags & 0x880001L) != 0) {
            this.playlistsList.setVisibility(playlistsListVisibility);
        }
        if ((dirtyFlags & 0x900001L) != 0) {
            // Adapter and visibility use separate bits, so a list hidden by its visibility keeps
            // whatever adapter it last received.
            this.playlistsList.setAdapter(tagsAdapter);
        }
        if ((dirtyFlags & 0x820001L) != 0) {
            this.clipsList.setVisibility(clipsListVisibility);
        }
        if ((dirtyFlags & 0x840001L) != 0) {
            this.clipsList.setAdapter(topRatedVideoAdapter);
        }
        if ((dirtyFlags & 0x808001L) != 0) {
            this.aboutList.setVisibility(aboutListVisibility);
        }
        if ((dirtyFlags & 0x810001L) != 0) {
            this.aboutList.setAdapter(locationsAdapter);
        }
        if ((dirtyFlags & 0x800011L) != 0) {
            this.feedList.setVisibility(feedListVisibility);
        }
        if ((dirtyFlags & 0x800021L) != 0) {
            this.feedList.setAdapter(challengeListAdapter);
        }
        if ((dirtyFlags & 0x800801L) != 0) {
            this.gamesList.setAdapter(peopleAdapter);
        }
        if ((dirtyFlags & 0x800081L) != 0) {
            this.chatList.setAdapter(followingsRecentVideoAdapter);
        }
        if ((dirtyFlags & 0x801001L) != 0) {
            this.nameLabel.setVisibility(nameLabelVisibility);
        }
        if ((dirtyFlags & 0x802001L) != 0) {
            // Followers text and followers visibility use different bits (0x2000 and 0x4000), so
            // either can change without redoing the other.
            TextViewBindingAdapter.setText(this.followersLabel, followersText);
        }
        if ((dirtyFlags & 0x804001L) != 0) {
            this.followersLabel.setVisibility(followersLabelVisibility);
        }
        if ((dirtyFlags & 0x800041L) != 0) {
            this.viewsLabel.setVisibility(viewsLabelVisibility);
        }
        if ((dirtyFlags & 0x800401L) != 0) {
            TextViewBindingAdapter.setText(this.ageLabel, ageText);
        }
        if ((dirtyFlags & 0x800101L) != 0) {
            // Without a model, countVisible stays false, so the count label is GONE.
            this.countLabel.setVisibility(countLabelVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ChannelDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectTab(0);
                }
                break;
            }
            case 2: {
                ChannelDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectTab(1);
                }
                break;
            }
            case 3: {
                ChannelDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFollowClicked();
                }
                break;
            }
            case 4: {
                ChannelDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onShareClicked();
                }
                break;
            }
        }
    }
    /**
     * Built once in the constructor and attached in executeBindings, so the same listener
     * instances stay on the views for the binding's lifetime.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag: bit 0 view model, bits 1-22 its observed properties, bit 23 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
