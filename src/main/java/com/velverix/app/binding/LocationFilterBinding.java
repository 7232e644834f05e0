/*
 * Connects a VideoLocationViewModel to a location search screen with a text input, a clear icon, a
 * submit button and an empty view. Model property changes set bits in mDirtyFlags through
 * onFieldChange. executeBindings takes those bits and updates each view only if its mask matches.
 * Text typed in the input goes back to the model through LocationTextWatcher. The icon and the
 * submit button share onItemClick, which tells them apart by callback id and calls reset or
 * submitSelection.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.VideoLocationViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class LocationFilterBinding extends ToolbarListBinding4
        implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Lists the view ids with no binding expression. They fill slots 5 to 9 of the bindings array,
     * which include the toolbar, the location container and the list.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.header_toolbar_container, 5);
        viewsWithIds.put(R.id.constarint_location, 6);
        viewsWithIds.put(R.id.ll_location, 7);
        viewsWithIds.put(R.id.img_location, 8);
        viewsWithIds.put(R.id.recycle_view_location, 9);
    }

    // views
    private final ConstraintLayout mRootView;
    /**
     * Created lazily on the first pass that has a model, then reused. Each later pass only
     * re-binds it to the current model.
     */
    private LocationTextWatcher mTextWatcher;
    /**
     * Callback id 1. It is attached to the icon and leads to the model's reset.
     */
    private final android.view.View.OnClickListener mLocationCallback;
    /**
     * Callback id 2. It is attached to the submit button and leads to submitSelection.
     */
    private final android.view.View.OnClickListener mClickCallback;
    /**
     * Bit 1 is the whole model. Bits 2, 4, 8, 16 and 32 are model fields 352, 582, 753, 56 and
     * 598. Bit 64 is a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LocationFilterBinding(DataBindingComponent DataBindingComponent, View root) {
        // Fills 10 slots: 0 is the root, 1 searchInput, 2 icon, 3 emptyView, 4 submitButton, and 5
        // to 9 come from viewsWithIds.
        this(DataBindingComponent, root, ViewDataBinding.mapBindings(DataBindingComponent, root, 10, includes, viewsWithIds));
    }

    private LocationFilterBinding(DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        // The bindings indexes here must follow the parameter order of ToolbarListBinding4's
        // constructor; a swapped index fails the cast or binds the wrong view.
        super(DataBindingComponent, root, 1, (AppCompatButton) bindings[4], (ConstraintLayout) bindings[6], (AppCompatAutoCompleteTextView) bindings[1], (ToolbarView) bindings[5], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (LinearLayout) bindings[7], (RecyclerView) bindings[9], (View) bindings[3]);
        this.submitButton.setTag(null);
        this.searchInput.setTag(null);
        this.icon.setTag(null);
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // listeners
        mLocationCallback = new PositionClickListener(this, 1);
        mClickCallback = new PositionClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the first pass attaches them
        // under bit 64.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings, so the next pass rebinds all views,
            // attaches the listeners and sets up the text watcher.
            mDirtyFlags = 64L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the model registered in setModel, is observed. Any other
                // slot schedules no rebind.
                return onChangeModel((VideoLocationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(VideoLocationViewModel Model, int fieldId) {
        // Each field id sets one bit, and each bit is paired with one getter in executeBindings.
        // For example, field 753 sets bit 8, and only mask 0x49 (1, 8 and 64) includes it, so only
        // the empty view's visibility is redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 352) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 582) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 753) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 598) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(VideoLocationViewModel Model) {
        // Moves the slot-0 observer to the new model, so the old model's changes stop reaching
        // this binding.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Reports that property 919 of this binding object changed.
        notifyPropertyChanged(919);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsLocationSelected = false;
        android.graphics.drawable.Drawable submitButtonJavaLangObjectNullSubmitButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectSubmitButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = null;
        boolean modelSearchInProgress = false;
        int modelSearchInProgressVisibility = 0;
        LocationTextWatcher modelTextWatcher = null;
        java.lang.String modelDisplayText = null;
        boolean modelTextPresent = false;
        int modelTextPresentVisibility = 0;
        boolean modelDetailsReady = false;
        int modelDetailsReadyVisibility = 0;
        VideoLocationViewModel model = this.model;

        // Continues only if at least one of bits 1 to 64 is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                // read model.locationSelected
                modelIsLocationSelected = ((model != null) ? model.isLocationSelected() : false);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (modelIsLocationSelected) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 8192L;
                    }
                }


                // read model.locationSelected ? @drawable/rounded_corner_brand_blue_btn_ripple_effect : @drawable/rounded_corner_btn_ripple_effect_disabled
                submitButtonJavaLangObjectNullSubmitButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectSubmitButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = ((modelIsLocationSelected) ? AppCompatResources.getDrawable(submitButton.getContext(), R.drawable.rounded_corner_brand_blue_btn_ripple_effect) : AppCompatResources.getDrawable(submitButton.getContext(), R.drawable.rounded_corner_btn_ripple_effect_disabled));
            }
            // Runs only on a model swap or full rebind, and only with a non-null model. With a
            // null model, modelTextWatcher stays null and the watcher call at the end passes only
            // nulls, so no model callback is attached.
            if ((dirtyFlags & 0x41L) != 0 && model != null) {
                // the text watcher is created once and bound to the current model
                LocationTextWatcher textWatcher = mTextWatcher;
                if (textWatcher == null) {
                    textWatcher = new LocationTextWatcher();
                    mTextWatcher = textWatcher;
                }
                // The model has just been checked for null, so bind returns the watcher itself,
                // now forwarding to this model.
                modelTextWatcher = textWatcher.bind(model);
            }
            if ((dirtyFlags & 0x49L) != 0) {
                // read model.searchInProgress
                modelSearchInProgress = ((model != null) ? model.isSearchInProgress() : false);
                if ((dirtyFlags & 0x49L) != 0) {
                    if (modelSearchInProgress) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read model.searchInProgress ? View.VISIBLE : View.GONE
                modelSearchInProgressVisibility = ((modelSearchInProgress) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                // read model.detailsReady
                modelDetailsReady = ((model != null) ? model.isDetailsReady() : false);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (modelDetailsReady) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                // read model.detailsReady ? View.VISIBLE : View.GONE
                modelDetailsReadyVisibility = ((modelDetailsReady) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x43L) != 0) {
                // read model.displayText
                modelDisplayText = ((model != null) ? model.getDisplayText() : null);
            }
            if ((dirtyFlags & 0x45L) != 0) {
                // read model.textPresent
                modelTextPresent = ((model != null) ? model.isTextPresent() : false);
                if ((dirtyFlags & 0x45L) != 0) {
                    if (modelTextPresent) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // read model.textPresent ? View.VISIBLE : View.GONE
                modelTextPresentVisibility = ((modelTextPresent) ? View.VISIBLE : View.GONE);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingAdapter.setBackground(this.submitButton, submitButtonJavaLangObjectNullSubmitButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectSubmitButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled);


            this.submitButton.setEnabled(modelIsLocationSelected);
        }
        // The listeners are attached only on a full invalidation, never because a model property
        // changed.
        if ((dirtyFlags & 0x40L) != 0) {
            this.submitButton.setOnClickListener(mClickCallback);
            this.icon.setOnClickListener(mLocationCallback);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.submitButton.setVisibility(modelDetailsReadyVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The text is set before the watcher call below. On the first pass no watcher is
            // attached yet, so the initial text is not reported back to the model as an edit.
            TextViewBindingAdapter.setText(this.searchInput, modelDisplayText);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Only the on-text-changed callback is given. The before and after callbacks and the
            // inverse listener are null.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, modelTextWatcher, null, null);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The icon is hidden with GONE, so it takes no space when there is no text.
            this.icon.setVisibility(modelTextPresentVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.emptyView.setVisibility(modelSearchInProgressVisibility);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg0) {
        // One flag variable serves both branches. It only guards against a null model at click
        // time.
        boolean temModel1JavaLangObjectNull = false;
        switch (callbackId) {
            case 1: {
                VideoLocationViewModel Model1 = model;
                // model != null
                temModel1JavaLangObjectNull = (Model1 != null);
                if (temModel1JavaLangObjectNull) {

                    // The icon click clears the model's state through reset. With no model it does
                    // nothing.
                    Model1.reset();

                }
                break;
            }
            case 2: {
                VideoLocationViewModel Model2 = model;
                // model != null
                temModel1JavaLangObjectNull = (Model2 != null);
                if (temModel1JavaLangObjectNull) {

                    // The submit click goes to submitSelection. The button's enabled state comes
                    // from locationSelected, set in executeBindings.
                    Model2.submitSelection();

                }
                break;
            }
        }
    }

    /**
     * Adapts data binding's text-change callback to the bound model. The same instance is reused
     * and re-pointed whenever the model is rebound.
     */
    public static class LocationTextWatcher implements TextViewBindingAdapter.OnTextChanged {

        private VideoLocationViewModel value;

        public LocationTextWatcher bind(VideoLocationViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller passes no callback instead of a watcher
            // with nothing to forward to.
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Forwards the four values unchanged, so the model sees the same start, before and
            // count values that the TextView reported.
            value.onTextChanged(text, start, before, count);
        }
    }
}
