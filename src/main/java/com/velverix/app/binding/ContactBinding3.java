/*
 * Abstract binding for a row with a name and a subtitle, typed to an EnterLocationViewModel that a
 * subclass binds in setItem. Only the two text views are kept as public handles.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.viewmodel.EnterLocationViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactBinding3 extends ViewDataBinding {

    @Bindable
    protected EnterLocationViewModel item;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * nameText and subtitleText share a type, so a caller that swaps them still compiles but binds
     * each field to the other view.
     */
    protected ContactBinding3(Object bindingComponent, View root, int localFieldCount
            , CircleImageView avatar
            , AppCompatTextView nameText
            , AppCompatTextView subtitleText
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable EnterLocationViewModel item);
}
