/*
 * Drives the challenge tab screen from a ChallengesViewModel. Login state chooses between the
 * logged-out container and the included invitation layout. The sponsor flag controls the
 * permission button, top header and grid, the pending flag controls the empty-state container, the
 * empty flag controls two texts, and one sport adapter is bound to both lists. onFieldChange turns
 * changes into dirty bits, and executeBindings recomputes only the flagged values, then flushes
 * the included emptyState binding in the same pass. The permission button's click goes to the
 * model's restoreSelectedTab.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ChallengeAdapter2;
import com.velverix.app.challenge.binding.ChallengesViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.customviews.challengeheader.ChallengeHeaderContainerView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

/**
 * Binds a ChallengesViewModel to the challenge tab layout, with the invitation layout included as
 * emptyState. Dirty bits: 1 is a model swap or whole-object change, 2 is an emptyState
 * change, 4/8/16/32 are single model values, and 64 is a full rebind.
 */
public class ChallengeTabsBinding extends ChallengeDetailBinding2 implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener permissionClickListener;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;

    public ChallengeTabsBinding(DataBindingComponent dataBindingComponent, View view) {
        // The array has 14 slots, indices 0 to 13, covering the tagged views, the include at 10
        // and the id-only views at 11 to 13.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private ChallengeTabsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 matches the two observed slots that onFieldChange routes: 0 for the model and 1
        // for the included emptyState binding taken from objArr[10].
        super(dataBindingComponent, view, 2, (AppCompatButton) objArr[2], (ChallengeHeaderContainerView) objArr[13], (ChallengeHeaderContainerView) objArr[7], (ConstraintLayout) objArr[3], (ToolbarView) objArr[11], (ConstraintLayout) objArr[6], (ChallengeDetailBinding) objArr[10], (NestedScrollView) objArr[12], (RecyclerView) objArr[4], (RecyclerView) objArr[8], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[9]);
        this.mDirtyFlags = -1;
        this.permissionButton.setTag(null);
        this.headerTop.setTag(null);
        this.loggedOutContainer.setTag(null);
        this.emptyStateContainer.setTag(null);
        // Registers emptyState as a binding held by this one. Its own bindings are applied from
        // this class's executeBindings through executeBindingsOn.
        setContainedBinding(this.emptyState);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) objArr[1];
        this.mboundView1.setTag(null);
        this.listView.setTag(null);
        this.gridView.setTag(null);
        this.emptyTextView.setTag(null);
        this.secondaryEmptyTextView.setTag(null);
        setRootTag(view);
        this.permissionClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work also counts, because this binding's executeBindings
        // is where it gets flushed.
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone is enough because every mask in executeBindings includes it. The included
            // binding is invalidated as well, so both are fully rebound.
            this.mDirtyFlags = 64;
        }
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int fieldIndex, Object object, int propertyId) {
        switch (fieldIndex) {
            case 0:
                return onChangeViewModel((ChallengesViewModel) object, propertyId);
            case 1:
                return onChangeInviteContent((ChallengeDetailBinding) object, propertyId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ChallengesViewModel challengesViewModel, int propertyId) {
        // Each recognised id sets its bit for the next pass: 53 for the sponsor flag (mask 69),
        // 479 for the adapter (73), 480 for the empty flag (81) and 704 for the pending flag (97).
        // An unknown id returns false, and nothing is scheduled.
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (propertyId == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (propertyId == 479) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (propertyId == 480) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (propertyId != 704) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    private boolean onChangeInviteContent(ChallengeDetailBinding challengeDetailBinding, int propertyId) {
        // Bit 2 appears in none of executeBindings' masks, so this change only triggers a pass
        // whose one effect is the executeBindingsOn call at its end.
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setViewModel(ChallengesViewModel challengesViewModel) {
        // Moves the listener to the new model. Bit 1 is in every value mask, so the next pass
        // recomputes every value from this model.
        updateRegistration(0, challengesViewModel);
        this.mViewModel = challengesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the lock, so any bits set during the pass wait
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChallengesViewModel challengesViewModel = this.mViewModel;
        ChallengeAdapter2 adapterSport = null;
        int emptyTextVisibility = 0;
        int emptyStateVisibility;
        int sportModeVisibility;
        int loggedOutVisibility;
        int loggedInVisibility;
        // 125 covers every model bit plus the full bit. When none of them is set, no setter below
        // runs, and only the emptyState flush happens.
        if ((125 & dirtyFlags) != 0) {
            // Example: with only bit 32 set, 32 & 97 = 32, while 69, 65, 73 and 81 all mask it to
            // 0, so only the empty-state container is updated.
            long showEmptyFlags = dirtyFlags & 97;
            if (showEmptyFlags != 0) {
                // A null model counts as not pending, so the container gets 8 (View.GONE) rather
                // than 0 (View.VISIBLE).
                boolean showEmpty = challengesViewModel != null ? challengesViewModel.getPendingFlag() : false;
                if (showEmptyFlags != 0) {
                    dirtyFlags |= showEmpty ? 1024 : 512;
                }
                emptyStateVisibility = showEmpty ? 0 : 8;
            } else {
                emptyStateVisibility = 0;
            }
            long sportModeFlags = dirtyFlags & 69;
            if (sportModeFlags != 0) {
                // A null model counts as not a sponsor, which leaves all three views visible.
                boolean sponsorAccount = challengesViewModel != null ? challengesViewModel.isSponsorAccount() : false;
                if (sportModeFlags != 0) {
                    dirtyFlags |= sponsorAccount ? 16384 : 8192;
                }
                // Inverted: a sponsor account hides the permission button, the header and
                // the secondary list.
                sportModeVisibility = sponsorAccount ? 8 : 0;
            } else {
                sportModeVisibility = 0;
            }
            long loggedInFlags = dirtyFlags & 65;
            if (loggedInFlags != 0) {
                // safeUnbox turns a null Boolean, or the null from a missing model, into false, so
                // the screen falls back to the logged-out container and hides emptyState's root.
                boolean loggedIn = ViewDataBinding.safeUnbox(challengesViewModel != null ? challengesViewModel.getLoggedIn() : null);
                if (loggedInFlags != 0) {
                    long loggedInFlag;
                    if (loggedIn) {
                        dirtyFlags |= 256;
                        loggedInFlag = 4096;
                    } else {
                        dirtyFlags |= 128;
                        loggedInFlag = 2048;
                    }
                    dirtyFlags = dirtyFlags | loggedInFlag;
                }
                // Exactly one of the two is visible: logged in gives the logged-out container 8
                // and the emptyState root 0, and logged out gives the reverse.
                loggedOutVisibility = loggedIn ? 8 : 0;
                loggedInVisibility = loggedIn ? 0 : 8;
            } else {
                loggedOutVisibility = 0;
                loggedInVisibility = 0;
            }
            // The adapter is read only when the model, adapter or full bit is set. Otherwise it
            // stays null, but it is not bound either, because the same mask 73 guards
            // bindRecyclerAdapter.
            if ((dirtyFlags & 73) != 0 && challengesViewModel != null) {
                adapterSport = challengesViewModel.getAdapterSportList();
            }
            long emptyFlags = dirtyFlags & 81;
            if (emptyFlags != 0) {
                boolean empty = challengesViewModel != null ? challengesViewModel.getEmpty() : false;
                if (emptyFlags != 0) {
                    dirtyFlags |= empty ? 65536 : 32768;
                }
                // This keeps its initial 0 unless the empty flag is false. When mask 81 is clear,
                // the value is never applied.
                if (!empty) {
                    emptyTextVisibility = 8;
                }
            }
        } else {
            adapterSport = null;
            sportModeVisibility = 0;
            loggedOutVisibility = 0;
            loggedInVisibility = 0;
            emptyStateVisibility = 0;
            emptyTextVisibility = 0;
        }
        // Only a full rebind attaches the click listener.
        if ((64 & dirtyFlags) != 0) {
            this.permissionButton.setOnClickListener(this.permissionClickListener);
        }
        if ((dirtyFlags & 69) != 0) {
            this.permissionButton.setVisibility(sportModeVisibility);
            this.headerTop.setVisibility(sportModeVisibility);
            this.gridView.setVisibility(sportModeVisibility);
        }
        if ((dirtyFlags & 65) != 0) {
            this.loggedOutContainer.setVisibility(loggedOutVisibility);
            this.emptyState.getRoot().setVisibility(loggedInVisibility);
            // The model is handed to emptyState on model swaps and login changes only.
            this.emptyState.setViewModel(challengesViewModel);
        }
        if ((dirtyFlags & 97) != 0) {
            this.emptyStateContainer.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 73) != 0) {
            // The same adapter instance goes to both lists, and a null model passes null to both.
            ChallengesViewModel.bindRecyclerAdapter(this.listView, adapterSport);
            ChallengesViewModel.bindRecyclerAdapter(this.gridView, adapterSport);
        }
        if ((dirtyFlags & 81) != 0) {
            this.emptyTextView.setVisibility(emptyTextVisibility);
            this.secondaryEmptyTextView.setVisibility(emptyTextVisibility);
        }
        // This runs on every pass, after emptyState may have received the model above, so the
        // included layout's pending changes are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }

    @Override // com.velverix.app.listeners.PositionClickListener.ClickCallback
    public final void onItemClick(int sourceId, View view) {
        // Every source id reaches this method; the only listener this class creates is the
        // permission button's, with id 1.
        ChallengesViewModel challengesViewModel = this.mViewModel;
        if (challengesViewModel != null) {
            challengesViewModel.restoreSelectedTab();
        }
    }

    static {
        // This runs at class initialisation, before any constructor, so mapBindings sees these
        // tables even though they sit at the end of the class.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        sIncludes = includedLayouts;
        // The include sits inside index 1, the inner ConstraintLayout, and its binding fills index
        // 10 of the array, which the constructor casts to ChallengeDetailBinding.
        includedLayouts.setIncludes(1, new String[]{"content_challenge_tab_invitation"}, new int[]{10}, new int[]{R.layout.content_challenge_tab_invitation});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These views at indices 11 to 13 are found by id rather than by tag, so the constructor
        // does not clear tags on them.
        sparseIntArray.put(R.id.header_toolbar_container, 11);
        sViewsWithIds.put(R.id.nested_view_container, 12);
        sViewsWithIds.put(R.id.custom_header_recommended_section_view, 13);
    }
}
