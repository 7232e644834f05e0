/*
 * Binds a SetNewPhotoViewModel to a photo screen. The personalAccount flag picks which of two
 * overlays is shown, and two buttons forward clicks to the view model. Bit 0x1 marks a new or
 * wholly changed view model and 0x2 a full invalidation. executeBindings attaches listeners only
 * under 0x2 and sets overlay visibility under either bit.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;

public class ProfileImageBinding extends PhotoOverlayBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views with no binding expression, mapped to slots 5 and 6 of the 7-slot bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 5);
        sViewsWithIds.put(R.id.img_profile, 6);
    }


    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener secondaryClickListener;
    /**
     * Source ids 1 and 2 pick the view-model call in onItemClick.
     */
    private final android.view.View.OnClickListener primaryClickListener;
    /**
     * The constructor's call to invalidateAll() replaces this -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProfileImageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProfileImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are tagged views whose tags are cleared below. Slots 5 and 6 come from
        // sViewsWithIds.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (com.telrilio.uiutils.CircleOverlayView) bindings[1]
                , (com.telrilio.uiutils.SquareOverlayView) bindings[2]
                , (com.github.chrisbanes.photoview.PhotoView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.btnTakePhoto.setTag(null);
        this.btnChooseFromLibrary.setTag(null);
        this.circleOverlay.setTag(null);
        this.squareOverlay.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // listeners
        this.secondaryClickListener = new com.velverix.app.listeners.PositionClickListener(this, 2);
        this.primaryClickListener = new com.velverix.app.listeners.PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewTakePhotoVisibilityViewModelPersonalAccountBooleanTrueVISIBLEGONE = 0;
        int viewLibraryVisibilityViewModelPersonalAccountBooleanTrueVISIBLEGONE;

        com.velverix.app.profile.setup.SetNewPhotoViewModel viewModel = this.mViewModel;

        // 0x3 = 0x2 | 0x1. safeUnbox treats a null flag or a null view model as false. Example:
        // false gives circleOverlay VISIBLE and squareOverlay GONE; true gives the reverse.
        long personalAccountDirty = dirtyFlags & 0x3L;
        if (personalAccountDirty != 0) {

            // read viewModel.personalAccount
            boolean viewModelPersonalAccount = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getPersonalAccount() : null);
            if (personalAccountDirty != 0) {
                if (viewModelPersonalAccount) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }


            // read viewModel.personalAccount ? View.GONE : View.VISIBLE
            viewTakePhotoVisibilityViewModelPersonalAccountBooleanTrueVISIBLEGONE = (viewModelPersonalAccount) ? View.GONE : View.VISIBLE;
            // read viewModel.personalAccount ? View.VISIBLE : View.GONE
            viewLibraryVisibilityViewModelPersonalAccountBooleanTrueVISIBLEGONE = (viewModelPersonalAccount) ? View.VISIBLE : View.GONE;
        } else {
            // Reached only when neither bit is set, and then the visibility block below is skipped
            // as well.
            viewLibraryVisibilityViewModelPersonalAccountBooleanTrueVISIBLEGONE = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // btnTakePhoto clicks arrive as source id 1 and call onCancelClicked.
            // btnChooseFromLibrary clicks arrive as 2 and call onConfirmClicked.
            this.btnTakePhoto.setOnClickListener(primaryClickListener);
            this.btnChooseFromLibrary.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.circleOverlay.setVisibility(viewTakePhotoVisibilityViewModelPersonalAccountBooleanTrueVISIBLEGONE);
            this.squareOverlay.setVisibility(viewLibraryVisibilityViewModelPersonalAccountBooleanTrueVISIBLEGONE);
        }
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
            // Assigning 0x2 is enough, since 0x2 alone reruns both blocks in executeBindings.
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.velverix.app.profile.setup.SetNewPhotoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.velverix.app.profile.setup.SetNewPhotoViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty. A notification with any other id returns false
        // and leaves the overlays unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.velverix.app.profile.setup.SetNewPhotoViewModel ViewModel) {
        // Re-registers observation under local field id 0, stores the model, marks 0x1, announces
        // id 564 to observers of this binding, and schedules a rebind.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(564);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        com.velverix.app.profile.setup.SetNewPhotoViewModel ViewModel = this.mViewModel;


        // Read once into a local. With no view model, both buttons do nothing.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            switch (sourceId) {
                case 1: {
                    ViewModel.onCancelClicked();
                    break;
                }

                case 2: {
                    ViewModel.onConfirmClicked();
                    break;
                }

            }
        }
    }
}
