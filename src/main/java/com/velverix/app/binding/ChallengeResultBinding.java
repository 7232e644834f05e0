/*
 * Binds a ChallengeDetailsViewModel to a challenge result card: a toggle image, result texts, a
 * RecyclerView fed by the model's submissions adapter, and a terms link. Construction maps the
 * inflated views into an array, hands them to EventListBinding, creates two PositionClickListener
 * instances and marks everything dirty. Setting the view model, or a change to one of its observed
 * properties, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under a lock and touches only the views whose mask overlaps them. Clicks
 * return through onItemClick, which forwards them to the current model.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.challenge.adapter.PrizesAdapter;
import com.velverix.app.adapter.ChallengeDetailsViewModel;

public class ChallengeResultBinding extends EventListBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views found by id to their indices 9 to 14 in the array that
     * mapBindings fills. Lower indices are filled from views carrying binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits 0x1-0x10: view model and its observed fields, 0x20: full rebind.
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mToggleClickListener;
    private final View.OnClickListener mTermsClickListener;

    static {
        sViewsWithIds.put(R.id.sponsor_container, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.tv_prizes, 11);
        sViewsWithIds.put(R.id.tv_challenge_result_label, 12);
        sViewsWithIds.put(R.id.sponsor_view, 13);
        sViewsWithIds.put(R.id.tv_sponsord_rank_value, 14);
    }

    public ChallengeResultBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 15 is the array size and must exceed the largest index in use, 14. mapBindings walks the
        // view tree once and puts each view it finds at its index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private ChallengeResultBinding(DataBindingComponent dataBindingComponent, View view, Object[] object) {
        // Array positions must follow EventListBinding's constructor order. Index 0 is the root
        // ConstraintLayout, which is kept separately as mboundView0 below.
        super(dataBindingComponent, view, 1, (AppCompatImageView) object[3], (AppCompatTextView) object[4],
                (ConstraintLayout) object[5], (RecyclerView) object[6], (AppCompatTextView) object[7],
                (AppCompatTextView) object[8], (ConstraintLayout) object[9], (View) object[13],
                (AppCompatTextView) object[12], (AppCompatTextView) object[11], (AppCompatTextView) object[2],
                (AppCompatTextView) object[1], (AppCompatTextView) object[14], (View) object[10]);
        // Clears the binding tags left on the views once mapping is done.
        this.ivChallengeResult.setTag(null);
        this.tvChallengeResultInfo.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) object[0];
        this.mboundView0.setTag(null);
        this.rvCompetitionList.setTag(null);
        this.tvClickToViewAll.setTag(null);
        this.tvClickToViewAllTerms.setTag(null);
        this.tvCompetitionEndCompetitionOn.setTag(null);
        this.tvComptetitiveVoting.setTag(null);
        // Tags the root view with this binding so the library can find the binding again from that
        // view.
        setRootTag(view);
        // The second argument is the id passed back to onItemClick, so the two listeners reach
        // different branches there.
        this.mToggleClickListener = new PositionClickListener(this, 1);
        this.mTermsClickListener = new PositionClickListener(this, 2);
        // Sets only the full-rebind bit. That bit is in every mask, so the first executeBindings
        // pass fills every view and attaches both listeners.
        invalidateAll();
    }

    /**
     * Turns a property id reported by the observed model into one dirty bit. For example, id 462
     * sets 0x4, and executeBindings then refreshes only the first-price text. Unknown ids return
     * false and cause no rebind. Id 0 is the library's all-properties id: its bit 0x1 is in every
     * mask, so it refreshes every view but does not reattach the listeners.
     */
    private boolean onChangeViewModelField(ChallengeDetailsViewModel challengeDetailsViewModel, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        if (n == 844) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        if (n == 462) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        if (n == 195) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        if (n == 196) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChallengeDetailsViewModel viewModel = this.mViewModel;
        // Zero is View.VISIBLE, the value kept when the model is shared.
        int visibility = 0;
        Drawable drawable = null;
        String competitionEndText = null;
        String price = null;
        PrizesAdapter eventsAdapter = null;
        // 0x3f covers all six flag bits, so the model is read only when at least one of them is
        // set.
        if ((l & 0x3fL) != 0L) {
            if ((l & 0x23L) != 0L && viewModel != null) {
                price = viewModel.getPurseLabel();
            }
            // 0x29 combines the model bit 0x1, field bit 0x8 and the full-rebind bit 0x20.
            long drawableFlags = l & 0x29L;
            if (drawableFlags != 0L) {
                boolean favorite = viewModel != null && viewModel.isFavorite();
                if (drawableFlags != 0L) {
                    // These branch bits, 0x40 to 0x200, lie outside every mask tested later, so
                    // any new flag bit must not reuse them.
                    l |= favorite ? 128L : 64L;
                }
                // A favourite model shows expand_drawer. Anything else, including a null model,
                // shows collapse_drawer.
                drawable = favorite ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivChallengeResult.getContext(), R.drawable.expand_drawer)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivChallengeResult.getContext(), R.drawable.collapse_drawer);
            }
            if ((l & 0x25L) != 0L && viewModel != null) {
                competitionEndText = viewModel.getFirstPriceLabel();
            }
            // Example: a change to property 196 sets only 0x10. Of the masks, only 0x31 and 0x3f
            // overlap it, so only isShared is read and only the five visibilities below are
            // updated.
            long visibilityFlags = l & 0x31L;
            if (visibilityFlags != 0L) {
                boolean shared = viewModel != null && viewModel.isShared();
                if (visibilityFlags != 0L) {
                    l |= shared ? 512L : 256L;
                }
                // A null model counts as not shared, which hides the result views.
                if (!shared) {
                    visibility = View.GONE;
                }
            }
            if ((l & 0x21L) != 0L && viewModel != null) {
                eventsAdapter = viewModel.getSubmissionsAdapter();
            }
        }
        // Listeners are attached only on a full rebind, since they are created once in the
        // constructor and never change.
        if ((l & 0x20L) != 0L) {
            this.ivChallengeResult.setOnClickListener(this.mToggleClickListener);
            this.tvClickToViewAllTerms.setOnClickListener(this.mTermsClickListener);
        }
        if ((l & 0x29L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivChallengeResult, drawable);
        }
        if ((l & 0x31L) != 0L) {
            this.tvChallengeResultInfo.setVisibility(visibility);
            this.container.setVisibility(visibility);
            this.rvCompetitionList.setVisibility(visibility);
            this.tvClickToViewAll.setVisibility(visibility);
            this.tvClickToViewAllTerms.setVisibility(visibility);
        }
        if ((l & 0x21L) != 0L) {
            // eventsAdapter stays null when the model is null and is still passed to the static
            // helper.
            ChallengeDetailsViewModel.setSubmissionsAdapter(this.rvCompetitionList, eventsAdapter);
        }
        if ((l & 0x25L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompetitionEndCompetitionOn, competitionEndText);
        }
        if ((l & 0x23L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComptetitiveVoting, price);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone is enough: every mask in executeBindings
            // includes it.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Only slot 0, the view model registered by setViewModel, is observed. Changes reported
        // for any other slot are ignored.
        if (n != 0) {
            return false;
        }
        return onChangeViewModelField((ChallengeDetailsViewModel) object, n2);
    }

    @Override
    public void setViewModel(@Nullable ChallengeDetailsViewModel challengeDetailsViewModel) {
        // Registering before storing the field moves the property listener from any previous model
        // to the new one, or removes it when the new one is null.
        updateRegistration(0, challengeDetailsViewModel);
        this.mViewModel = challengeDetailsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that the view-model property changed, then schedules a
        // rebind that picks up bit 0x1.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    // Id 1 is the image click, id 2 the terms click.
    @Override
    public final void onItemClick(int n, View view) {
        // Ids other than 1 and 2 do nothing, and a click that arrives while no model is set is
        // dropped.
        if (n != 1) {
            if (n == 2) {
                ChallengeDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onTermsClicked();
                }
            }
        } else {
            ChallengeDetailsViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onToggleFavorite();
            }
        }
    }
}
