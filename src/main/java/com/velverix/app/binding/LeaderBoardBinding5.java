/*
 * Binds a LeaderboardViewModel to a leaderboard screen with a global list, a friends list, a
 * progress bar, a back button and a title text. Property notifications on the model set bits in
 * dirtyFlags. executeBindings snapshots and clears those bits, then refreshes each view group only
 * when its own bit, bit 0 (whole model) or bit 6 (full rebind) is set. A top-athlete flag chooses
 * which of the two lists is visible, and the back button's click goes through onItemClick to
 * openSportChannel.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodel.leaderboard.LeaderboardViewModel;
import com.velverix.app.views.leaderboard.AllTimeAdapter;
import com.velverix.app.views.leaderboard.AllTimeLeaderboardAdapter;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView;

public class LeaderBoardBinding5 extends LeaderBoardBinding4 implements PositionClickListener.ClickCallback {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id into slots 6 to 19, giving 20 slots with
     * the root at 0 and the tagged views at 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    static {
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

    public LeaderBoardBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LeaderBoardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[7], (LeaderBoardAllTimeContainerView) bindings[17], (ProgressBar) bindings[3], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[14], (ConstraintLayout) bindings[18], (RecyclerView) bindings[1], (RecyclerView) bindings[2], (AppCompatTextView) bindings[4], (TextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[15], (ConstraintLayout) bindings[11], (View) bindings[10], (ConstraintLayout) bindings[12]);
        this.progressBar.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.globalList.setTag(null);
        this.friendsList.setTag(null);
        this.challengerText.setTag(null);
        setRootTag(root);
        // A single listener at position 1 serves the back button.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 6 alone makes every refresh mask below match, since each one includes 64.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLeaderBoard((LeaderboardViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLeaderBoard(LeaderboardViewModel leaderboardViewModel, int fieldId) {
        // Id 0 sets bit 1, 577 bit 2, 335 bit 4, 336 bit 8, 347 bit 16 and 802 bit 32. In
        // executeBindings these drive, in that order, the list switch, the global adapter, the
        // friends adapter, the progress bar and the title; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 577) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 335) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 336) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 347) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 802) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    public void setLeaderBoard(LeaderboardViewModel leaderBoard) {
        // Observation moves to the new model, and bit 0 then refreshes every group.
        updateRegistration(0, leaderBoard);
        this.leaderBoard = leaderBoard;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        AllTimeLeaderboardAdapter leaderboardAdapter = null;
        int visibleIfLoadingInt = 0;
        String title;
        AllTimeAdapter allTimeLeaderboardAdapter;
        int goneIfTopModeInt;
        int visibleIfTopModeInt;
        synchronized (this) {
            j = this.dirtyFlags;
            // Snapshot and clear under the lock so that a change during this pass schedules
            // another one instead of being lost.
            this.dirtyFlags = 0;
        }
        LeaderboardViewModel leaderBoard2 = this.leaderBoard;
        // bit 6 (64) is the full rebind set by invalidateAll()
        long dirtyFlags = j & 127;
        if (dirtyFlags != 0) {
            // Mask 97 = 64|32|1 gates the title; masks 69 and 73 do the same for the global and
            // friends adapters through bits 4 and 8.
            title = (j & 97) != 0 && leaderBoard2 != null ? leaderBoard2.getTitle() : null;
            allTimeLeaderboardAdapter = (j & 69) != 0 && leaderBoard2 != null ? leaderBoard2.getGlobalAdapter() : null;
            if ((j & 73) != 0 && leaderBoard2 != null) {
                leaderboardAdapter = leaderBoard2.getFriendsAdapter();
            }
            long dirtyFlags2 = j & 67;
            if (dirtyFlags2 != 0) {
                boolean isTopAthleteMode;
                if (leaderBoard2 != null) {
                    isTopAthleteMode = leaderBoard2.isTopAthleteMode();
                } else {
                    isTopAthleteMode = false;
                }
                if (dirtyFlags2 != 0) {
                    long j2;
                    long j3;
                    if (isTopAthleteMode) {
                        j2 = j | 256;
                        j3 = 1024;
                    } else {
                        j2 = j | 128;
                        j3 = 512;
                    }
                    j = j2 | j3;
                }
                // Top-athlete mode shows globalList (0) and hides friendsList (8), otherwise the
                // reverse; a null model counts as not in that mode, so friendsList shows.
                goneIfTopModeInt = isTopAthleteMode ? 8 : 0;
                visibleIfTopModeInt = isTopAthleteMode ? 0 : 8;
            } else {
                goneIfTopModeInt = 0;
                visibleIfTopModeInt = 0;
            }
            long dirtyFlags3 = j & 81;
            // Mask 81 = 64|16|1 covers the loading flag.
            if (dirtyFlags3 != 0) {
                boolean isLoading;
                if (leaderBoard2 != null) {
                    isLoading = leaderBoard2.isLoading();
                } else {
                    isLoading = false;
                }
                if (dirtyFlags3 != 0) {
                    j |= isLoading ? 4096L : 2048L;
                }
                // visibleIfLoadingInt starts at 0 and becomes 8 (GONE) only when not loading, so a
                // null model hides the progress bar.
                if (!isLoading) {
                    visibleIfLoadingInt = 8;
                }
            }
        } else {
            // These values never reach a view, since every write below needs a bit within 127.
            allTimeLeaderboardAdapter = null;
            leaderboardAdapter = null;
            title = null;
            goneIfTopModeInt = 0;
            visibleIfLoadingInt = 0;
            visibleIfTopModeInt = 0;
        }
        if ((j & 81) != 0) {
            this.progressBar.setVisibility(visibleIfLoadingInt);
        }
        if ((64 & j) != 0) {
            // The back button gets its click listener only on a full rebind.
            this.backButton.setOnClickListener(this.clickListener);
        }
        if ((j & 67) != 0) {
            this.globalList.setVisibility(visibleIfTopModeInt);
            this.friendsList.setVisibility(goneIfTopModeInt);
        }
        if ((j & 69) != 0) {
            // When the model is null the adapter is null, and setAdapter(null) removes the
            // previous adapter.
            this.globalList.setAdapter(allTimeLeaderboardAdapter);
        }
        if ((j & 73) != 0) {
            this.friendsList.setAdapter(leaderboardAdapter);
        }
        if ((j & 97) != 0) {
            TextViewBindingAdapter.setText(this.challengerText, title);
        }
    }

    @Override
    public final void onItemClick(int clickCounterType, View v) {
        // The position is ignored because the only listener is on backButton. A click calls
        // openSportChannel only when a model is set.
        LeaderboardViewModel leaderboardViewModel = this.leaderBoard;
        boolean z = leaderboardViewModel != null;
        if (z) {
            leaderboardViewModel.openSportChannel();
        }
    }
}
