/*
 * Binds a ChallengeSponsorViewModel into one image view and three text views, and records in a
 * bitmask which values have gone stale so each rebind touches only those views. setViewModel
 * registers the model in observer slot 0 and marks bit 0x01. Later property changes from that
 * model come in through onFieldChange, which sets one bit per known field id. requestRebind
 * schedules executeBindings, which takes and clears the mask under the object lock. It then
 * updates each view whose own mask overlaps the bits taken. invalidateAll sets bit 0x20, which is
 * part of every view's mask.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.bindings.ChallengeSponsorViewModel;

public class SponsorBannerBinding extends StatsItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts the two ids in slots 5 and 6 of the 7-slot bindings array; mapBindings fills slots 0
     * through 4 from the views' binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.sponsor_container, 5);
        viewsWithIds.put(R.id.tv_sponsored_by_label, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x01 means the model was replaced or all its properties changed, 0x02 to 0x10 mean one
     * property each, and 0x20 means a full invalidation. The -1 start is replaced by 0x20 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SponsorBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private SponsorBannerBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The 1 reserves one observed-object slot, index 0, which setViewModel fills through
        // updateRegistration and onFieldChange reads back as localFieldId 0.
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[1],  // iconImage
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2], // textView1
                (androidx.appcompat.widget.AppCompatTextView) bindings[3], // textView2
                (androidx.appcompat.widget.AppCompatTextView) bindings[4], // textView3
                (androidx.appcompat.widget.AppCompatTextView) bindings[6] // tv_sponsored_by_label
        );

        // Clears the binding tags now that mapBindings has used them to find the views.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        textView1.setTag(null);
        textView2.setTag(null);
        textView3.setTag(null);

        // setRootTag links the root view to this binding; invalidateAll comes last so the first
        // pass binds every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onSponsorInfoChanged((ChallengeSponsorViewModel) object, fieldId);
        }

        return false;
    }

    /**
     * Returning true tells the base class a change was recorded and a rebind is due; any other
     * field id returns false and triggers nothing.
     */
    private boolean onSponsorInfoChanged(ChallengeSponsorViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        } else if (fieldId == 776) { // sponsor icon
            synchronized (this) {
                dirtyFlags |= 0x02L;
            }
            return true;
        } else if (fieldId == 778) { // sponsor title
            synchronized (this) {
                dirtyFlags |= 0x04L;
            }
            return true;
        } else if (fieldId == 775) { // sponsor subtitle
            synchronized (this) {
                dirtyFlags |= 0x08L;
            }
            return true;
        } else if (fieldId == 769) { // description
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the 0x20 set during construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x20 appears in every view mask and so covers all
            // narrower bits.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ChallengeSponsorViewModel viewModel) {
        // Runs before the field is assigned so the observer moves from the old model to the new
        // one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x01 is in all four view masks, so every view rereads from the new model.
            dirtyFlags |= 0x01L;
        }
        // binding id of the view model variable
        notifyPropertyChanged(782);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags ;
        // Taking and clearing the mask under the lock keeps bits set by another thread while this
        // pass runs; they trigger the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String sponsorIcon = null;
        String sponsorTitle = null;
        String sponsorSubtitle = null;
        String description = null;
        ChallengeSponsorViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits, so a pass with no bits set reads nothing from the model.
        if (((dirtyFlags & 0x3fL) != 0)) {
            if ((dirtyFlags & 0x25L) != 0) {
                // With a null model the value stays null, so the view below gets a null text or a
                // null image URL.
                if(viewModel != null) {
                    sponsorTitle = viewModel.getPurseText();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if(viewModel != null) {
                    sponsorSubtitle = viewModel.getFirstPriceText();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if(viewModel != null) {
                    description = viewModel.getSponsorName();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if(viewModel != null) {
                    sponsorIcon = viewModel.getImageUrl();
                }
            }
        }
        // These writes sit outside the null check, so replacing the model with null still pushes
        // nulls to the views.
        if ((dirtyFlags & 0x23L) != 0) {
            ChallengeDetailsViewModel.loadImage(iconImage, sponsorIcon);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, sponsorTitle);
        }

        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, sponsorSubtitle);
        }

        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, description);
        }
    }
}
