/*
 * Abstract data-binding base for a chat image message layout with a divider and two images, bound
 * to a ChatImageMessageViewModel. The constructor stores the views after forwarding the component,
 * root and field count to ViewDataBinding.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatImageMessageViewModel;

public abstract class DividerItemBinding extends ViewDataBinding {

    public final View divider;

    public final AppCompatImageView avatarImage;

    public final AppCompatImageView badgeImage;

    protected ChatImageMessageViewModel mViewModel;

    /**
     * Mapped by position: the View becomes divider, and the two image views in order become
     * avatarImage and badgeImage. The CardView argument is not stored.
     */
    protected DividerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View space4, AppCompatImageView searchButton, AppCompatImageView constraintLayout7, CardView addAchievementImageView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.divider = space4;
        this.avatarImage = searchButton;
        this.badgeImage = constraintLayout7;
    }

    public abstract void setViewModel(ChatImageMessageViewModel mViewModel);
}
