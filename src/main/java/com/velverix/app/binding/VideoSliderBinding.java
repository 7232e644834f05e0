/*
 * Binds a slider layout with an image, a VideoView and a row of dots to an observed
 * WatchViewModel, but executeBindings writes nothing to these views and only clears the dirty
 * mask. invalidateAll sets bit 2 and a field-0 change of the model sets bit 1. Either bit keeps
 * hasPendingBindings true until the next pass clears the mask under the lock.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.feed.items.WatchViewModel;

public class VideoSliderBinding extends VideoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root ConstraintLayout. Indexes 3, 1 and 2 go to the superclass as the
        // dots layout, the image and the video view.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.SliderDots, 3);
    }

    private final ConstraintLayout container;
    private long mDirtyFlags;

    public VideoSliderBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));

    }

    private VideoSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[3], (AppCompatImageView) bindings[1], (VideoView) bindings[2]);
        // Starting with all bits set keeps the binding pending until invalidateAll narrows the
        // mask to bit 2.
        this.mDirtyFlags = -1L;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((WatchViewModel) object, fieldId);
            default:
                return false;
        }

    }

    private boolean onChangeViewModel(WatchViewModel watchViewModel, int fieldId) {
        // Field ids other than 0 return false, so they schedule no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
