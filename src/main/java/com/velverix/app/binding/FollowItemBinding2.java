/*
 * Abstract data-binding base for a people row with a follow button, an icon, a circular avatar and
 * three text views, driven by a PeopleItemViewModel. The constructor forwards the component, root
 * and field count to ViewDataBinding and stores six views as public fields. setViewModel is left
 * to a subclass, which is the only code here able to set the model.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.channeldetails.items.PeopleItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FollowItemBinding2 extends ViewDataBinding {

    public final AppCompatButton followButton;

    public final AppCompatImageView iconImage;

    public final CircleImageView avatarImage;

    public final AppCompatTextView nameText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView countText;

    protected PeopleItemViewModel viewModel;

    /**
     * Mapped by position: the ConstraintLayout argument is not stored, and the three text views in
     * order become nameText, subtitleText and countText.
     */
    protected FollowItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton follow_button, ConstraintLayout myConstraintLayout, AppCompatImageView cardActionImageView, CircleImageView userImage, AppCompatTextView nameText, AppCompatTextView titleText, AppCompatTextView officialText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.followButton = follow_button;
        this.iconImage = cardActionImageView;
        this.avatarImage = userImage;
        this.nameText = nameText;
        this.subtitleText = titleText;
        this.countText = officialText;
    }

    public abstract void setViewModel(PeopleItemViewModel viewModel);
}
