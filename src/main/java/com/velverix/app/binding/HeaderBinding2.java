/*
 * Holds the view handles for a header with an action button, two icons, an avatar and a badge,
 * plus a bindable WatchViewModel. The protected constructor sets up ViewDataBinding first and then
 * stores only the handles declared as fields. A subclass implements setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.WatchViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HeaderBinding2 extends ViewDataBinding {

    @Bindable
    protected WatchViewModel item;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final AppCompatImageView badge;

    /**
     * Five AppCompatImageView arguments appear in this order: seekerSpace, leftIcon, rightIcon,
     * then after the avatar badge. A caller must match that order, since swapping any two still
     * compiles and binds the wrong image.
     */
    protected HeaderBinding2(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView text
            , AppCompatButton actionButton
            , ConstraintLayout container
            , AppCompatImageView seekerSpace
            , AppCompatImageView leftIcon
            , AppCompatImageView rightIcon
            , CircleImageView avatar
            ,AppCompatImageView badge
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.avatar = avatar;
        this.badge = badge;
    }

    public abstract void setItem(@Nullable WatchViewModel item);
}
