/*
 * Shows a sponsor's logo and name from a SponsorViewModel, shows the action button only when
 * getHasWebsite is true, and routes two kinds of tap back to the model. Change bits from
 * setActionItem and onFieldChange select which views executeBindings rewrites. The two click
 * listeners are attached once, on the full-rebind pass started by the constructor's invalidateAll.
 * onItemClick tells the taps apart by the source id each listener was built with.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velverix.app.adapter.SponsorViewModel;
import com.velverix.app.listeners.PositionClickListener;

/**
 * Binds a sponsor (SponsorViewModel) to a row of item_sponsored_by_view: the sponsor logo and name,
 * and the info button, shown only when the sponsor has a website. A tap on the logo shares the
 * sponsor; the info button shows its website. Bits: 0x1 model replaced or changed, 0x2 name (769),
 * 0x4 logo (913), 0x8 has description (957), 0x10 full rebind.
 */
public class ItemSponsoredByViewBinding extends ActionRowBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Built with id 1 and attached to actionButton; onItemClick maps id 1 to openSponsorWebsite.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Built with id 2 and attached to iconImage; onItemClick maps id 2 to onSponsorClicked.
     */
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public ItemSponsoredByViewBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots. Slots 1 to 5 go to the superclass, the root in slot 0 does not, and three of
        // them have their tags cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSponsoredByViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]);
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask, so the pass rewrites the name, the logo and the button
            // visibility and attaches both listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((SponsorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SponsorViewModel viewModel, int fieldId) {
        long bit;
        // Field 0 sets the model bit shared by all three data masks, while 769, 913 and 957 each
        // refresh one view. Other ids return false.
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 769) {
            bit = 0x2L;
        } else if (fieldId == 913) {
            bit = 0x4L;
        } else if (fieldId == 957) {
            bit = 0x8L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    public void setActionItem(SponsorViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mActionItem = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SponsorViewModel viewModel = mActionItem;
        // 0x13 is the full rebind, model or name bit. Example: if only the logo changed (0x4), 0x4
        // & 0x13 is 0, 0x4 & 0x15 is 0x4 and 0x4 & 0x19 is 0, so only the logo is reloaded.
        if ((dirtyFlags & 0x13L) != 0) {
            String value0 = viewModel != null ? viewModel.getSponsorName() : null;
            TextViewBindingAdapter.setText(this.labelText, value0);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            String value1 = viewModel != null ? viewModel.getImageUrl() : null;
            com.velverix.app.adapter.ChallengeDetailsViewModel.loadImage(this.iconImage, value1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox turns null into false, so with no model or an unset value the button is
            // GONE and cannot be tapped.
            Boolean value2 = viewModel != null ? viewModel.getHasWebsite() : null;
            this.actionButton.setVisibility(safeUnbox(value2) ? View.VISIBLE : View.GONE);
        }
        // The listeners carry only a source id, not the model, so attaching them once is enough;
        // onItemClick reads mActionItem at tap time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
            this.iconImage.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        SponsorViewModel viewModel = mActionItem;
        // A tap while no sponsor is bound does nothing.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.openSponsorWebsite();
                break;
            case 2:
                viewModel.onSponsorClicked();
                break;
        }
    }
}
