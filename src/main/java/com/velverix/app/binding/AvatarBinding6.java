/*
 * Abstract data-binding holder for a layout with one circular avatar, keeping that view as a final
 * public handle. A subclass must implement setItem to decide how a ChallengeCompetitorViewModel
 * reaches the view.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.bindings.ChallengeCompetitorViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding6 extends ViewDataBinding {

    @Bindable
    protected ChallengeCompetitorViewModel item;
    @NonNull
    public final CircleImageView avatar;

    protected AvatarBinding6(Object bindingComponent, View root, int localFieldCount
            , CircleImageView avatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
    }

    public abstract void setItem(@Nullable ChallengeCompetitorViewModel item);
}
