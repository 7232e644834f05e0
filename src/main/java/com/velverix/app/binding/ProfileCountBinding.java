/*
 * Ties a CompetitorItemViewModel to a layout with a round profile picture and a count text, but
 * writes nothing to those views: executeBindings only clears the pending dirty bits. Model changes
 * still mark bit 0x1 through onFieldChange, and invalidateAll still requests a rebind. So
 * hasPendingBindings turns true after either and false again once executeBindings has run.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.challenge.binding.CompetitorItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileCountBinding extends com.velverix.app.binding.AvatarTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_actual_profile_pic, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;

    public ProfileCountBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 3-slot array holds the root at 0 and, at 1 and 2, the two views found by id through
        // sViewsWithIds; only the root's tag is cleared afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CompetitorItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) is recognised; every other field id returns false
     * and triggers no rebind.
     */
    private boolean onChangeViewModel(CompetitorItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is what makes hasPendingBindings report false after a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
            return;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: rebind everything
    */
}
