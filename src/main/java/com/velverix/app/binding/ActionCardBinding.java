/*
 * Binds a GalleryVideoItemViewModel to a small card: an icon that forwards taps to the model and a
 * label that shows the model's duration. setViewModel registers the model as observed field 0.
 * onFieldChange and onChangeModel turn the model's notifications into dirty bits, and
 * executeBindings consumes those bits on the next rebind. The bits are 1 for a new or wholly
 * changed model, 2 for property id 169 and 4 for a full rebind from invalidateAll.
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

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.gallery.binding.GalleryVideoItemViewModel;

public class ActionCardBinding extends IconLabelBinding implements PositionClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback;
    // one bit per observed property, plus one that forces a full rebind
    private long dirtyFlags = -1;

    public ActionCardBinding(DataBindingComponent bindingComponent, View root) {
        // Three binding slots are mapped. As the private constructor casts them, slot 0 is the
        // root layout, 1 the icon and 2 the label; no included layouts or id-only views exist
        // here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);

        // One listener object lives as long as the binding and is attached in executeBindings.
        // onItemClick ignores the id 1 passed here.
        this.callback = new PositionClickListener(this, 1);
        // Replaces the -1 start value with the full-rebind bit, so the first executeBindings
        // attaches the listener and sets the label.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit 4, means executeBindings still has views
            // to update.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 4 alone already selects every view in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GalleryVideoItemViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeModel(GalleryVideoItemViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed. Returning true asks for a rebind; false means
        // this binding does not use the property.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 169) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GalleryVideoItemViewModel Model) {
        // Registering at local id 0 routes the model's notifications to onFieldChange case 0 and
        // detaches any previously observed model.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are being bound therefore sets fresh bits for another pass instead of being
            // lost.
            this.dirtyFlags = 0;
        }
        GalleryVideoItemViewModel Model = this.viewModel;
        String Modelduration = null;
        // Mask 7 is 1|2|4, so the duration is re-read after a new model, a property 169 change or
        // a full rebind. With a null model the label is set to null.
        if ((dirtyFlags & 7) != 0) {
            if (Model != null) {
                Modelduration = Model.getDuration();
            }
        }
        if ((dirtyFlags & 4) != 0) {
            this.iconImage.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.labelText, Modelduration);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Index and view are unused. A tap while no model is set does nothing.
        GalleryVideoItemViewModel Model = this.viewModel;
        boolean isNull = Model != null;
        if (isNull) {
            Model.onClick();
        }
    }
}
