/*
 * Shows a CountryItemViewModel as a round avatar with a name and makes the whole row tappable.
 * Model swaps and observed field changes set bits in dirtyFlags: 0x1 for a new model, 0x2 and 0x4
 * for two fields, and 0x8 for the full refresh from invalidateAll. executeBindings clears those
 * bits and rebinds only the matching views. The image goes through CountryItemViewModel.bindImage,
 * the title goes to nameText, and a tap on the root reaches the model's onItemClick.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;

/**
 * Implements ClickCallback so that the root listener built in the constructor can call back into
 * onItemClick.
 */
public class CircleAvatarItemBinding extends AvatarItemBinding2 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.view fills slot 3 and goes to the superclass as a plain View. It has no binding, so
        // its tag is kept.
        sViewsWithIds.put(R.id.view, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listener
    @Nullable
    private final View.OnClickListener rootClickListener;
    // dirtyFlags
    private long dirtyFlags = -1;

    public CircleAvatarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover indexes 0 to 3: the root, the avatar, the name text and the plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CircleAvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (View) bindings[3]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks (0xb, 0xd and 0x8), so the next pass binds the image
                // and the name and attaches the root listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.velverix.app.location.CountryItemViewModel ViewModel) {
        // Observes the model as local field 0, so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.location.CountryItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.velverix.app.location.CountryItemViewModel ViewModelObj, int fieldId) {
        // 280 sets 0x2, which only the image mask 0xb contains. 373 sets 0x4, which only the title
        // mask 0xd contains. Any other id returns false and queues nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 280) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any change that arrives mid-pass for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        com.velverix.app.location.CountryItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;

        // Example: flags of 0x2 match 0xb (1011) but not 0xd (1101), so only the image is rebound.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // Without a model, bindImage still runs, with a null url.
        if ((dirtyFlags & 0xbL) != 0) {

            com.velverix.app.location.CountryItemViewModel.bindImage(this.avatarImage, viewModelImageUrl);
        }
        // The listener object is fixed, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void onItemClick(int callbackId, android.view.View viewArg) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.velverix.app.location.CountryItemViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {




            // Forwards the row tap whatever the callbackId, and only when a model is bound.
            viewModel.onItemClick();
        }
    }
}
