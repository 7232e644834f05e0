/*
 * Abstract binding for a video editing screen with a toolbar and a trimmer view. It holds no
 * bindable model field, so a subclass's setItem alone decides what happens to the
 * EditVideoViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.upload.editvideo.EditVideoViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.utils.videotrimmer.K4LVideoTrimmer;

public abstract class TrimmerBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final K4LVideoTrimmer trimmer;

    protected TrimmerBinding(Object bindingComponent, View root, int localFieldCount
                    , ToolbarView toolbar
                    , K4LVideoTrimmer trimmer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.trimmer = trimmer;
    }

    public abstract void setItem(@Nullable EditVideoViewModel item);
}
