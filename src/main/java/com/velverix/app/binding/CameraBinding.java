/*
 * Holds the view handles for a camera capture layout and a bindable SelectVideoViewModel. A
 * subclass passes the views to the protected constructor in a fixed positional order; the
 * constructor lets ViewDataBinding set up the binding and then stores the handles in final fields.
 * The subclass implements setItem, and getItem reads back whatever the subclass left in item.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;
import com.velverix.app.selectvideo.SelectVideoViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class CameraBinding extends ViewDataBinding {

    @Bindable
    protected SelectVideoViewModel item;
    @NonNull
    public final AppCompatButton captureButton;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ConstraintLayout controls;

    @NonNull
    public final AppCompatImageView flashIcon;

    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final RecyclerView thumbList;
    /**
     * Holds the view passed as the extraList argument, so code reading recyclerView gets that
     * list, not filterList or thumbList.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView statusText;

    /**
     * The three RecyclerView arguments share a type, so a caller that swaps filterList, thumbList
     * and extraList still compiles but stores each list under the wrong field.
     */
    protected CameraBinding(Object bindingComponent, View root, int localFieldCount
                    , AppCompatButton captureButton
                    , CameraView cameraView
                    , ConstraintLayout controls
                    , AppCompatImageView flashIcon
                    , ConstraintLayout prerecord
                    , ToolbarView toolbar
                    , ConstraintLayout listContainer
                    , RecyclerView filterList
                    , RecyclerView thumbList
                    , RecyclerView extraList
                    , TextView statusText
                    , AppCompatTextView previewText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.captureButton = captureButton;
        this.cameraView = cameraView;
        this.controls = controls;
        this.flashIcon = flashIcon;
        this.toolbar = toolbar;
        this.filterList = filterList;
        this.thumbList = thumbList;
        this.recyclerView = extraList;
        this.statusText = statusText;
    }

    public abstract void setItem(@Nullable SelectVideoViewModel item);

    /**
     * Returns the protected item field as it stands, which is null until a subclass assigns it.
     */
    public SelectVideoViewModel getItem() {
        return item;
    }
}
