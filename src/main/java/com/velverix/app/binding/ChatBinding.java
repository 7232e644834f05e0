/*
 * Holds the view handles for a chat-style layout and a bindable VideoGalleryViewModel. The
 * protected constructor calls ViewDataBinding first, then copies the view arguments into final
 * fields, and a subclass implements setItem.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.gallery.VideoGalleryViewModel;

public abstract class ChatBinding extends ViewDataBinding {

    @Bindable
    protected VideoGalleryViewModel item;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatImageView sendIcon;
    @NonNull
    public final RecyclerView messageList;


    @Nullable
    public final RecyclerView attachmentList;



    @NonNull
    public final TextView emptyText;

    /**
     * Arguments are positional: clearLess sits between closeIcon and sendIcon, and the two icons
     * share a type, so their order must match exactly.
     */
    protected ChatBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout container
            , AppCompatImageView closeIcon
            , ConstraintLayout clearLess
            , AppCompatImageView sendIcon
            , RecyclerView messageList
            , RecyclerView attachmentList
            , TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.closeIcon = closeIcon;
        this.sendIcon = sendIcon;
        this.messageList = messageList;
        this.attachmentList = attachmentList;
        this.emptyText = emptyText;

    }

    public abstract void setItem(@Nullable VideoGalleryViewModel item);
}
