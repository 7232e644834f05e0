/*
 * Drives a chat image row from an observable ChatImageMessageViewModel. It shows or hides a
 * divider, switches between the avatar and the badge, loads both with one url, and sends taps back
 * to the model. Change notices from setViewModel and onChangeViewModel are stored as bits in
 * dirtyFlags. executeBindings takes and clears those bits and updates only the views whose mask
 * matches. Bit 0x1 is a new model, 0x2, 0x4 and 0x8 are three observed fields, and 0x10 is the
 * full refresh set by invalidateAll.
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
 * Binds a ChatImageMessageViewModel to a chat image row. The divider follows isSenderChanged, the
 * avatar and badge follow isLandscape, and both images load the same imageUrl.
 */
public class ChatImageItemBinding extends DividerItemBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The container fills slot 4 and goes to the superclass as a CardView. It has no binding,
        // so its tag is left as it is.
        sViewsWithIds.put(R.id.left_chat_image_container, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listener
    @Nullable
    private final View.OnClickListener badgeClickListener;
    @Nullable
    private final View.OnClickListener avatarClickListener;
    // dirtyFlag
    private long dirtyFlags = -1;

    public ChatImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover indexes 0 to 4. The private constructor reads every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[4]
        );
        this.divider.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        badgeClickListener = new PositionClickListener(this, 2);
        avatarClickListener = new PositionClickListener(this, 1);
        // Runs after both listeners are built, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask that executeBindings checks (0x1f, 0x13, 0x19, 0x15 and
                // 0x10), so the next pass sets every view and both listeners.
                dirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable com.velverix.app.chat.message.ChatImageMessageViewModel ViewModel) {
        // Observes the model as local field 0 so that its change notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.chat.message.ChatImageMessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.velverix.app.chat.message.ChatImageMessageViewModel ViewModelObj, int fieldId) {
        // 329 sets 0x2, which only the landscape mask 0x13 contains. 282 sets 0x4, which only the
        // image mask 0x15 contains. 197 sets 0x8, which only the divider mask 0x19 contains. Any
        // other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 329) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 282) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes that arrive during the
            // pass queued for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIsSenderChangedViewVISIBLEViewGONE = 0;
        com.velverix.app.chat.message.ChatImageMessageViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;
        int viewModelIsLandscapeViewGONEViewVISIBLE = 0;
        int viewModelIsLandscapeViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsLandscape = null;
        boolean viewModelIsLandscapeGetValue = false;
        boolean viewModelIsSenderChanged = false;

        // 0x1f is the union of all five input bits, so no model value is read unless some input
        // changed.
        if ((dirtyFlags & 0x1fL) != 0) {
            // isLandscape is a boxed Boolean, and safeUnbox turns a null value or a missing model
            // into false. With true, the avatar is GONE and the badge is VISIBLE. With false or
            // null, it is the other way round, so exactly one of the two images shows.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLandscape
                        viewModelIsLandscape = viewModel.getIsLandscape();
                    }


                    // read safeUnbox(viewModel.isLandscape)
                    viewModelIsLandscapeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLandscape);
                if(viewModelIsLandscapeGetValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }


                // read viewModel.isLandscape ? View.GONE : View.VISIBLE
                viewModelIsLandscapeViewGONEViewVISIBLE = ((viewModelIsLandscapeGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isLandscape ? View.VISIBLE : View.GONE
                viewModelIsLandscapeViewVISIBLEViewGONE = ((viewModelIsLandscapeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs on 0x1, 0x8 or 0x10. Without a model the value falls back to false, and the
            // divider is set to GONE.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.isSenderChanged()
                    viewModelIsSenderChanged = (viewModel != null) ? viewModel.isSenderChanged() : false;
                if(viewModelIsSenderChanged) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }


                // read viewModel.isSenderChanged() ? View.VISIBLE : View.GONE
                viewModelIsSenderChangedViewVISIBLEViewGONE = ((viewModelIsSenderChanged) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs on 0x1, 0x4 or 0x10. Without a model the url stays null.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
        }
        // Example: flags of 0x8 alone pass this check but fail 0x13 and 0x15, so only the divider
        // is updated.
        if ((dirtyFlags & 0x19L) != 0) {

            this.divider.setVisibility(viewModelIsSenderChangedViewVISIBLEViewGONE);
        }
        // The listener objects are fixed, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.avatarImage.setOnClickListener(avatarClickListener);
            this.badgeImage.setOnClickListener(badgeClickListener);
        }
        // Both visibilities are written together from the same unboxed value, so the two images
        // never disagree.
        if ((dirtyFlags & 0x13L) != 0) {

            this.avatarImage.setVisibility(viewModelIsLandscapeViewGONEViewVISIBLE);
            this.badgeImage.setVisibility(viewModelIsLandscapeViewVISIBLEViewGONE);
        }
        // Both images get the same url. A change to landscape alone (0x2) skips this block, so the
        // images are not loaded again.
        if ((dirtyFlags & 0x15L) != 0) {

            com.velverix.app.chat.message.ChatImageMessageViewModel.loadImage(this.avatarImage, viewModelImageUrl);
            com.velverix.app.chat.message.ChatImageMessageViewModel.loadImage(this.badgeImage, viewModelImageUrl);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void onItemClick(int callbackId, android.view.View viewArg) {
        // localize variables for thread safety
        // viewModel
        com.velverix.app.chat.message.ChatImageMessageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With a null model neither id does anything. Any other id is ignored.
        switch(callbackId) {
            // Id 2 is the badge listener and id 1 the avatar one. Both call onCancelUploadClicked.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCancelUploadClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCancelUploadClicked();
                }
                break;
            }
        }
    }
}
