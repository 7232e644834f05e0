/*
 * Maps a toolbar and a video trimmer view for TrimmerBinding and binds no values from its view
 * model. setItem neither stores nor registers the view model, so this class itself never
 * subscribes to its change events. The dirty-flag cycle still runs: invalidateAll marks a full
 * rebind and requests a pass, and executeBindings only clears the flags. After that clearing,
 * hasPendingBindings returns false.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverix.app.R;

public class VideoTrimBinding extends TrimmerBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts
            sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar container lands at index 1 and the trimmer at index 2 of the three-slot
        // bindings array.
        sViewsWithIds.put(R.id.header_toolbar_container, 1);
        sViewsWithIds.put(R.id.video_player, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bit 0x1 marks the view model, 0x2 requests a full rebind
    private long dirtyFlags = -1;

    public VideoTrimBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoTrimBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[1]
                , (com.velverix.app.views.utils.videotrimmer.K4LVideoTrimmer) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings reports true from here until executeBindings next runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignoring the argument leaves item unchanged and registers no observer, so passing a view
     * model schedules no rebind.
     */
    @Override
    public void setItem(@Nullable com.velverix.app.upload.editvideo.EditVideoViewModel Item) {
        // the layout binds nothing from the view model
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.velverix.app.upload.editvideo.EditVideoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change sets 0x1, which executeBindings clears without reading anything.
     */
    private boolean onChangeItem(com.velverix.app.upload.editvideo.EditVideoViewModel item, int fieldId) {
        if (fieldId == com.velverix.app.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock is the whole pass, and it lets hasPendingBindings
        // return false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
