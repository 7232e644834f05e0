/*
 * Binds a LeaderBoardItemViewModel to a leaderboard row. setViewModel or an observed property
 * change sets bits in dirtyFlags and asks for a rebind, and executeBindings then reads and clears
 * those bits, calls only the getters whose bits are set and pushes the values into the views. Bit
 * 0x1 marks the whole view model, bits 0x2 to 0x100 mark one property each, and 0x200 is the
 * full-refresh bit set by invalidateAll. Three PositionClickListeners send taps back through
 * onItemClick to the view model. Every read and write of dirtyFlags happens under
 * synchronized(this), so marking bits and clearing them never interleave.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.leaderboard.LeaderBoardItemViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.leaderboard.VideoAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemLeaderboardHashtagAllTimeBinding extends ProfileBinding9 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives binding slots 10 and 11 to the two views looked up by resource id; the constructor
     * casts both to ConstraintLayout, and their tags are left alone.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Unlike the other views, this one is kept in this class; it is bindings[1] and shows the view
     * model's rank.
     */
    @NonNull
    private final AppCompatTextView rankText;
    @NonNull
    private final View.OnClickListener topRatedListener;
    @NonNull
    private final View.OnClickListener resetListener;
    @NonNull
    private final View.OnClickListener leaderboardListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x200
     * before any rebind runs.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.constraint_hashTag, 10);
        viewsWithIds.put(R.id.tv_rank, 11);
    }

    public ItemLeaderboardHashtagAllTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-slot array; slots 10 and 11 come from viewsWithIds
        // and the rest from the layout itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private ItemLeaderboardHashtagAllTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only slot 0, the view model, is ever
        // registered, in setViewModel.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[10]
                , (ProgressBar) bindings[8]
                , (CircleImageView) bindings[2]
                , (RecyclerView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[9]
                , (ConstraintLayout) bindings[11]
                , (AppCompatTextView) bindings[5]
        );
        // Each mapped view has its tag cleared once the lookup is done, and setRootTag then
        // attaches this binding to the root view.
        this.followButton.setTag(null);
        this.container.setTag(null);
        this.loadingBar.setTag(null);
        this.avatar.setTag(null);
        this.rankText = (AppCompatTextView) bindings[1];
        this.rankText.setTag(null);
        this.recyclerView.setTag(null);
        this.nameText.setTag(null);
        this.bioText.setTag(null);
        this.rankLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // The number passed to each PositionClickListener is the sourceId that onItemClick
        // switches on: 1 calls onAvatarClick, 2 calls openChannel and 3 calls onTopRated.
        this.resetListener = new PositionClickListener(this, 1);
        this.topRatedListener = new PositionClickListener(this, 3);
        this.leaderboardListener = new PositionClickListener(this, 2);
        // Sets the 0x200 bit, which every mask in executeBindings contains, so the first pass
        // fills every view and attaches the click listeners.
        invalidateAll();

    }

    // Field id 0 stands for a change of the whole view model; the others mark single properties.
    private boolean onChangeViewModel(LeaderBoardItemViewModel object, int fieldId) {
        // Each known id ORs in one bit that executeBindings tests; for example id 692 sets 0x100,
        // which only the 0x301 mask includes, so a change to it refreshes loadingBar alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 461) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 350) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 136) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 260) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 903) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 221) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 377) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 692) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        // Returning false for any other id tells the library that nothing here depends on it, so
        // no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the bits and zeroing them under the lock means bits marked during this pass
        // start a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bio = null;
        String name = null;
        VideoAdapter feedAdapter = null;
        String url = null;
        String rank = null;
        String videoCount = null;
        LeaderBoardItemViewModel viewModel = this.viewModelHolder;
        int loadingVisibility = 0;
        int avatarVisibility = 0;
        int postListVisibility = 0;
        int rankLayoutVisibility = 0;
        // 0x3ff covers the view-model bit, every property bit and the full-refresh bit; each inner
        // mask is 0x201 plus one property bit, so 0x241 re-reads the name on a new model, a full
        // refresh or id 221 (0x40).
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {

                // safeUnbox turns a null Boolean, or a missing view model, into false, so
                // loadingBar then gets 8 (GONE) rather than 0 (VISIBLE).
                boolean loading = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getLoading() : null);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                loadingVisibility = loading ? 0 : 8;
            }

            // This mask has no property bit of its own, so the adapter is replaced only when the
            // whole view model changes or on a full refresh.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (viewModel != null) {
                        feedAdapter = viewModel.getVideoAdapter();
                    }
            }

            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        name = viewModel.getName();
                    }
            }

            if ((dirtyFlags & 0x209L) != 0) {

                    if (viewModel != null) {
                        url = viewModel.getAvatarUrl();
                    }
            }

            if ((dirtyFlags & 0x281L) != 0) {

                // With no view model showEmpty is false, which hides rankLayout and shows
                // recyclerView.
                boolean showEmpty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getShowEmpty() : null);
                if ((dirtyFlags & 0x281L) != 0) {
                    if (showEmpty) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }

                // showEmpty true gives rankLayout 0 (VISIBLE) and recyclerView 8 (GONE); false
                // swaps the two, so exactly one of them shows.
                rankLayoutVisibility = showEmpty ? 0 : 8;
                postListVisibility = showEmpty ? 8 : 0;
            }

            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        videoCount = viewModel.getVideoCount();
                    }
            }

            if ((dirtyFlags & 0x205L) != 0) {

                boolean showAvatar = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getShowAvatar() : null);
                if ((dirtyFlags & 0x205L) != 0) {
                    if (showAvatar) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                avatarVisibility = showAvatar ? 0 : 8;
            }

            if ((dirtyFlags & 0x203L) != 0) {

                    if (viewModel != null) {
                        rank = viewModel.getRank();
                    }
            }

            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        bio = viewModel.getBio();
                    }
            }

        }

        // 0x200 is set only by invalidateAll, so the listeners are attached on the first pass and
        // not again on each model change.
        if ((dirtyFlags & 0x200L) != 0) {
            // By the sourceIds set in the constructor, followButton fires onTopRated, avatar fires
            // onAvatarClick and bioText fires openChannel.
            this.followButton.setOnClickListener(this.topRatedListener);
            this.avatar.setOnClickListener(this.resetListener);
            this.bioText.setOnClickListener(this.leaderboardListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.loadingBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.avatar.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // loadAvatar is a static helper on the view model class; it receives a null url when
            // no view model is set.
            LeaderBoardItemViewModel.loadAvatar(this.avatar, url);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            TextViewBindingAdapter.setText(this.rankText, rank);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.recyclerView.setVisibility(postListVisibility);
            this.rankLayout.setVisibility(rankLayoutVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // With no view model feedAdapter is null, so the list's previous adapter is detached.
            this.recyclerView.setAdapter(feedAdapter);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.bioText, bio);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.countText, videoCount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the full-refresh bit, is still waiting for
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x200 alone is in every mask in executeBindings, so it
            // covers any bits already pending.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, registered by setViewModel; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LeaderBoardItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LeaderBoardItemViewModel viewModel) {
        // updateRegistration moves the property listener onto the new view model, so its
        // notifications reach onFieldChange as local field 0.
        updateRegistration(0, viewModel);
        this.viewModelHolder = viewModel;
        synchronized (this) {
            // 0x1 is in every mask except the listener one, so a new view model refreshes each
            // view but leaves the click listeners as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // viewModelHolder is read at tap time, so a tap made before a view model is set, or after
        // it is cleared, does nothing.
        switch (sourceId) {
            case 1: {
                boolean viewModelNotNull = false;
                LeaderBoardItemViewModel viewModel = this.viewModelHolder;
                viewModelNotNull = viewModel != null ? true : false;
                if (viewModelNotNull) {
                    viewModel.onAvatarClick();
                }
                break;
            }
            case 2: {
                boolean viewModelNotNull = false;
                LeaderBoardItemViewModel viewModel = this.viewModelHolder;
                viewModelNotNull = viewModel != null ? true : false;
                if (viewModelNotNull) {
                    viewModel.openChannel();
                }
                break;
            }
            case 3: {
                boolean viewModelNotNull = false;
                LeaderBoardItemViewModel viewModel = this.viewModelHolder;
                viewModelNotNull = viewModel != null ? true : false;
                if (viewModelNotNull) {
                    viewModel.onTopRated();
                }
                break;
            }
        }
    }

}
