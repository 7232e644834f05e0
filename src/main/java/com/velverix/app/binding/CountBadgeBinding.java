/*
 * Binds a CompetitorItemViewModel to a layout with a circular avatar image and a count text, and
 * loads the model's image URL into the avatar whenever the model is set, replaced or reports a
 * change. setViewModel registers the model and marks it dirty, and later property changes arrive
 * through onFieldChange and set bits in mDirtyFlags. executeBindings reads and clears those bits
 * under the lock and passes the URL to CompetitorItemViewModel.setImage. The count text is handed
 * to the superclass and is never written here.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.challenge.binding.CompetitorItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class CountBadgeBinding extends AvatarBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding tag are found by resource id, and this table maps the count text's id
     * to slot 2 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the model was set or all its properties changed, 0x2 means the field with id
     * 280 changed, and 0x4 means a full invalidation. The starting value of -1 sets every bit
     * until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_count, 2);
    }

    public CountBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: 0 is the root layout, 1 the avatar and 2 the count text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CountBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x4L;
            }
            // requestRebind schedules executeBindings, which reads the flag set just above.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountModel((CompetitorItemViewModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeCountModel(CompetitorItemViewModel CountModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 280) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CompetitorItemViewModel CountModel) {
        // Moves the observer registration from any previous model to this one, so its property
        // changes come back through onFieldChange with local id 0.
        updateRegistration(0, CountModel);
        this.mViewModel = CountModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompetitorItemViewModel CountModel = mViewModel;
        java.lang.String pictureUrlString = null;

        // Mask 0x7 covers all three bits, so any change re-reads the image URL, even one that
        // touches only field 280. A null model gives a null URL, and that null is still passed to
        // setImage.
        if ((dirtyFlags & 0x7L) != 0) {

                pictureUrlString = CountModel != null
                        ? CountModel.getImageUrl()
                        : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompetitorItemViewModel.setImage(this.avatarImage, pictureUrlString);
        }
    }

}
