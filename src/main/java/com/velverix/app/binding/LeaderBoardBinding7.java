/*
 * Drives a leaderboard screen from a LeaderboardViewModel. It shows or hides a progress bar from
 * the loading flag, switches between two recycler views on the all-time flag, attaches the athlete
 * and last-month adapters, sets the title text, and routes taps on an image view back to the view
 * model. The view model's property callbacks set one dirty bit per property in onChangeViewModel,
 * while setViewModel and invalidateAll set their own bits. executeBindings copies and clears the
 * bits under the lock before touching only the views whose masks match. Bit 64, set only by
 * invalidateAll, is part of every mask, so a full invalidation refreshes every view and also
 * installs the click listener.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.leaderboard4.LeaderboardViewModel;
import com.velverix.app.views.leaderboard.AllTimeAdapter;
import com.velverix.app.views.leaderboard.AllTimeLeaderboardAdapter;

public class LeaderBoardBinding7 extends LeaderBoardBinding6 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id fill slots 6 to 19 of the bindings array; slots 1 to 5 are
        // located through binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.swipe_detext, 6);
        sViewsWithIds.put(R.id.constraint_leader, 7);
        sViewsWithIds.put(R.id.iv_back_button, 8);
        sViewsWithIds.put(R.id.tv_challenger_name, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.view_container, 11);
        sViewsWithIds.put(R.id.view_header, 12);
        sViewsWithIds.put(R.id.constarint_banner, 13);
        sViewsWithIds.put(R.id.iv_sport, 14);
        sViewsWithIds.put(R.id.tv_sport_name, 15);
        sViewsWithIds.put(R.id.constarint_leaderboard, 16);
        sViewsWithIds.put(R.id.custom_header_all_section_view, 17);
        sViewsWithIds.put(R.id.lyt_recycle_main, 18);
        sViewsWithIds.put(R.id.constarint_bottom, 19);
    }

    private final View.OnClickListener clickListener;


    /**
     * Dirty bits: 1 is a replaced view model or all its properties changed, 2 is field 577, 4 is
     * field 335, 8 is field 336, 16 is field 347, 32 is field 802, and 64 is a full invalidation.
     * Each mask in executeBindings is bit 1 plus bit 64 plus the bit of the property it reads, for
     * example 97 = 64 + 32 + 1 for the title.
     */
    private long mDirtyFlags;


    private final ConstraintLayout rootLayout;

    public LeaderBoardBinding7(DataBindingComponent bindingComponent, View root) {
        // Reserves 20 slots, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LeaderBoardBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView) bindings[17], (android.widget.ProgressBar) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[18], (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (android.widget.TextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[15], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (android.view.View) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]);
        this.mDirtyFlags = -1;
        // Clears the binding tags on the views that mapBindings located by tag.
        this.progressBar.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topRecyclerView.setTag(null);
        this.bottomRecyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The listener is built with this binding as its callback and the id 1; onItemClick does
        // not look at the id, since it has only one action.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }


    /**
     * Takes and clears the pending bits under the lock, so a change arriving during this pass sets
     * fresh bits and leads to another pass.
     */
    @Override
    protected void executeBindings() {
        int topRecyclerviewVisibility;
        int bottomRecyclerviewVisibility;
        AllTimeAdapter topAdapter;
        AllTimeLeaderboardAdapter bottomAdapter;
        String title;
        int progressVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LeaderboardViewModel viewModel = this.viewModel;
        Boolean leaderBoardLoading = null;
        // 127 is the union of all seven bits; with none set, every view write below is skipped.
        if ((dirtyFlags & 127) != 0) {
            // Each value is read only when its own bit, bit 1 or bit 64 is set. It falls back to
            // null when there is no view model, which clears the title and hands null to both
            // setAdapter calls.
            title = (dirtyFlags & 97) != 0 && viewModel != null ? viewModel.getTitle() : null;
            topAdapter = (dirtyFlags & 69) != 0 && viewModel != null ? viewModel.getAthleteAdapter() : null;
            bottomAdapter = (dirtyFlags & 73) != 0 && viewModel != null ? viewModel.getLastMonthAdapter() : null;
            // Mask 67 = 64 + 2 + 1. In all-time mode the top list is VISIBLE (0) and the bottom
            // one GONE (8); otherwise it is the reverse, and a null view model counts as not
            // all-time.
            long allTimeFlags = dirtyFlags & 67;
            if (allTimeFlags != 0) {
                boolean isAllShow;
                if (viewModel != null) {
                    isAllShow = viewModel.isAllTime();
                } else {
                    isAllShow = false;
                }
                if (allTimeFlags != 0) {
                    if (isAllShow) {
                        dirtyFlags = dirtyFlags | 256 | 1024;
                    } else {
                        dirtyFlags = dirtyFlags | 128 | 512;
                    }
                }
                bottomRecyclerviewVisibility = isAllShow ? 8 : 0;
                topRecyclerviewVisibility = isAllShow ? 0 : 8;
            } else {
                bottomRecyclerviewVisibility = 0;
                topRecyclerviewVisibility = 0;
            }
            // Mask 81 = 64 + 16 + 1. safeUnbox turns a null Boolean, including the null used when
            // there is no view model, into false. So the progress bar is GONE (8) unless loading
            // is true, when it keeps the VISIBLE (0) it started with.
            long loadingFlags = dirtyFlags & 81;
            if (loadingFlags != 0) {
                boolean loading = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getLoading() : leaderBoardLoading);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 4096 : 2048;
                }
                if (!loading) {
                    progressVisibility = 8;
                }
            }
        } else {
            topAdapter = null;
            bottomAdapter = null;
            title = null;
            bottomRecyclerviewVisibility = 0;
            progressVisibility = 0;
            topRecyclerviewVisibility = 0;
        }
        if ((dirtyFlags & 81) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        // Bit 64 comes only from invalidateAll, so the listener is set on the first pass after
        // construction and after any later full invalidation, not on property changes.
        if ((dirtyFlags & 64) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 67) != 0) {
            this.topRecyclerView.setVisibility(topRecyclerviewVisibility);
            this.bottomRecyclerView.setVisibility(bottomRecyclerviewVisibility);
        }
        if ((dirtyFlags & 69) != 0) {
            this.topRecyclerView.setAdapter(topAdapter);
        }
        if ((73 & dirtyFlags) != 0) {
            this.bottomRecyclerView.setAdapter(bottomAdapter);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    /**
     * True while any dirty bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them; 64 alone already sits inside every
            // mask in executeBindings.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model registered in setViewModel; no other slot is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LeaderboardViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each changed property id to its own bit and returns true to ask for a rebind. Id 0
     * stands for all properties and sets bit 1, which every mask includes. Unknown ids return
     * false and leave the flags alone.
     */
    private boolean onChangeViewModel(LeaderboardViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            return true;
        } else if (fieldId == 577) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
            }
            return true;
        } else if (fieldId == 335) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
            }
            return true;
        } else if (fieldId == 336) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8;
            }
            return true;
        } else if (fieldId == 347) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16;
            }
            return true;
        } else if (fieldId != 802) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(LeaderboardViewModel viewModel2) {
        // Moves property observation to the new view model before storing it, so onFieldChange
        // hears from this one.
        updateRegistration(0, viewModel2);
        this.viewModel = viewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 forces every view to be recomputed. Observers of this binding are notified under
        // id 345, and requestRebind schedules executeBindings.
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    /**
     * Called for taps routed through clickListener. It reads the view model once into a local and
     * does nothing when none is set, so a tap before setViewModel is dropped.
     */
    @Override
    public final void onItemClick(int position, View view) {
        boolean viewModelSet;
        LeaderboardViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModelSet = true;
        } else {
            viewModelSet = false;
        }
        if (viewModelSet) {
            viewModel.openSportChannel();
        }
    }
}
