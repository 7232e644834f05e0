/*
 * Fills three text views from an observable PopularTagViewModel. This class does not bind or clear
 * the tag of the button in slot 4. Bit 0x1 marks a new model, 0x2, 0x4 and 0x8 mark three observed
 * fields, and 0x10 is the full refresh from invalidateAll. executeBindings clears those bits and
 * rewrites only the texts whose masks match. followersText goes to titleText, tagText to
 * messageText, and videosText to footerText.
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

public class FollowButtonItemBinding extends ConfirmDialogBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // button_follow fills slot 4, which the constructor passes to the superclass as an
        // AppCompatButton.
        sViewsWithIds.put(R.id.button_follow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirtyFlags
    private long dirtyFlags = -1;

    public FollowButtonItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover indexes 0 to 4. The private constructor reads every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FollowButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Called last, so the first pass writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each of the masks 0x13, 0x19 and 0x15, so all three texts are
                // rewritten.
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
    public void setViewModel(@Nullable com.velverix.app.bindings.PopularTagViewModel ViewModel) {
        // Observes the model as local field 0, so its change notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(538);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.bindings.PopularTagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.velverix.app.bindings.PopularTagViewModel ViewModelObj, int fieldId) {
        // 373 sets 0x2 (mask 0x13, tagText into messageText). 944 sets 0x4 (mask 0x15, videosText
        // into footerText). 224 sets 0x8 (mask 0x19, followersText into titleText). Any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 944) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 224) {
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
        // Taking and clearing the flags together under the lock keeps later changes queued for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTagText = null;
        java.lang.String viewModelFollowersText = null;
        com.velverix.app.bindings.PopularTagViewModel viewModel = mViewModel;
        java.lang.String viewModelVideosText = null;

        // Each text is read only when its own bit, a new model or a full refresh is pending.
        // Without a model the value stays null, and that null is still written.
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tagText
                    viewModelTagText = viewModel.getTagText();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.followersText
                    viewModelFollowersText = viewModel.getFollowersText();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.videosText
                    viewModelVideosText = viewModel.getVideosText();
                }
        }
        // Example: flags of 0x8 alone match only 0x19, so only titleText is rewritten, with
        // followersText.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFollowersText);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelTagText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelVideosText);
        }
    }
}
