/*
 * Gives callers a contact card's root layout, card, circular avatar, call icon and name and number
 * text views as public fields, and holds the channel-details VideoItemViewModel bound to the card.
 * After ViewDataBinding is set up with the binding component, root and local field count, the
 * constructor stores each view it receives in the order given.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.channeldetails.ui.VideoItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final CircleImageView avatarImage;
    public final AppCompatImageView callIcon;
    public final AppCompatTextView nameText;
    public final AppCompatTextView numberText;
    protected VideoItemViewModel contactItem;

    protected ContactCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, CardView card, CircleImageView avatar, AppCompatImageView callImage, AppCompatTextView name, AppCompatTextView number) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = card;
        this.avatarImage = avatar;
        this.callIcon = callImage;
        this.nameText = name;
        this.numberText = number;
    }

    /**
     * A concrete subclass implements this to supply contactItem.
     */
    public abstract void setContactItem(VideoItemViewModel contactItem);
}
