/*
 * Abstract data-binding base for a list row with a circular image and a name, driven by a
 * CountryItemViewModel. The constructor stores the image and the text view; the subclass
 * implements setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.location.CountryItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarItemBinding2 extends ViewDataBinding {

    public final CircleImageView avatarImage;

    public final AppCompatTextView nameText;

    protected CountryItemViewModel mViewModel;

    /**
     * The first argument becomes avatarImage and the text view becomes nameText, matched by
     * position.
     */
    protected AvatarItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView profileImage404, AppCompatTextView emailAddress404TextView, View layoutCancelLogin404LinearLayout2) {
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarImage = profileImage404;
        this.nameText = emailAddress404TextView;
    }

    public abstract void setViewModel(CountryItemViewModel mViewModel);
}
