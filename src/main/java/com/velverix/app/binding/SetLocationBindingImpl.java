/*
 * Binds a ChooseLocationViewModel to a location form. The input text follows the view model's
 * location, the submit button is visible only while a location is set, and clicks on four views go
 * back to the view model by id. Property changes set bits in mDirtyFlags through
 * onChangeViewModel. executeBindings takes and clears those bits under the lock and updates only
 * the views they affect, and bit 0x8 marks a full rebind that every mask includes.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.challenge.viewmodel.ChooseLocationViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class SetLocationBindingImpl extends EditTextFormBinding implements PositionClickListener.ClickCallback {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 5 to 8 of the bindings array to views that have ids but no binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootView;
    /**
     * Ids as attached in executeBindings: 1 locationInput, 2 submitButton, 3 currentLocationIcon,
     * 4 continueIcon. onItemClick switches on these.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 means the view model changed or all its properties did, 0x2 is property 553, 0x4
     * is property 598, and 0x8 is a full rebind. The constructor's invalidateAll replaces the
     * initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.tv_set_a_location_label, 6);
        sViewsWithIds.put(R.id.constarint_location, 7);
        sViewsWithIds.put(R.id.img_location, 8);
    }

    public SetLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 9 views into the array, with the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SetLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[5]
                , (AppCompatEditText) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[6]
        );
        // Clears the layout tags that mapBindings used to locate these views.
        this.submitButton.setTag(null);
        this.locationInput.setTag(null);
        this.continueIcon.setTag(null);
        this.currentLocationIcon.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback1 = new PositionClickListener(this, 1);
        // The full-rebind bit makes the first pass attach listeners and fill every view.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x8 alone is enough, because every mask includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChooseLocationViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the view model to its dirty flag
    private boolean onChangeViewModel(ChooseLocationViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed and maps to 0x1. Ids other than 0, 553 and 598
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 553) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 598) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes that arrive during binding are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLocationSetViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLocation = null;
        boolean ViewModelIsLocationSet = false;
        ChooseLocationViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd means full rebind, view model, or property 598. For example, if 598 fires,
            // mDirtyFlags becomes 0x4. Since 0x4 & 0xd is nonzero, the submit button's visibility
            // is recomputed. Since 0x4 & 0xb is zero, the text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                // Without a view model, isLocationSet stays false and the submit button becomes
                // GONE.
                if (ViewModel != null) {
                    // read ViewModel.isLocationSet
                    ViewModelIsLocationSet = ViewModel.isLocationSet();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(ViewModelIsLocationSet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewModel.isLocationSet ? View.VISIBLE : View.GONE
                viewModelIsLocationSetViewVISIBLEViewGONE = ((ViewModelIsLocationSet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // Mask 0xb means full rebind, view model, or property 553. With a null view model, the
        // input text is set to null.
        if ((dirtyFlags & 0xbL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.getLocation
                    viewModelLocation = ViewModel.getLocation();
                }
            }
        }
        // Listeners are attached only on a full rebind. setViewModel sets 0x1, so it does not
        // reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.locationInput.setOnClickListener(mCallback1);
            this.continueIcon.setOnClickListener(mCallback4);
            this.currentLocationIcon.setOnClickListener(mCallback3);
            this.submitButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.submitButton.setVisibility(viewModelIsLocationSetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.locationInput, viewModelLocation);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // ViewModel
        ChooseLocationViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        // The local copy of mViewModel keeps the null check and the call on the same reference.
        // Clicks while no view model is set do nothing.
        switch(sourceId) {
            // Id 3 comes from currentLocationIcon.
            case 3: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.onBackClicked();
                }
                break;
            }
            // Id 4 comes from continueIcon.
            case 4: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.onContinueClicked();
                }
                break;
            }
            // Id 2 comes from submitButton.
            case 2: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.onChooseOnMap();
                }
                break;
            }
            // Id 1 comes from locationInput.
            case 1: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.onLocationInputClicked();
                }
                break;
            }
        }
    }
    // Setters
    @Override
    public void setViewModel(ChooseLocationViewModel ViewModel) {
        // Moves property listening to the new model as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in both value masks, so the text and the button visibility are both
            // refreshed, while the listeners stay as they are.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its property id 108 changed.
        notifyPropertyChanged(108);
        super.requestRebind();
    }
}
