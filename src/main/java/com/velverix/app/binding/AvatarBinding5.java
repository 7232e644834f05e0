/*
 * Abstract data-binding base for an avatar item bound to a ChallengeCompetitorViewModel, keeping
 * the circular profile image as avatarImage.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.bindings.ChallengeCompetitorViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding5 extends ViewDataBinding {

    public final CircleImageView avatarImage;

    /**
     * Assigned only through a subclass's setViewModel, since no setter or getter is defined here.
     */
    protected ChallengeCompetitorViewModel item;

    protected AvatarBinding5(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView profileImage, TextView userNameTextRoundTextView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarImage = profileImage;
    }

    public abstract void setViewModel(ChallengeCompetitorViewModel item);
}
