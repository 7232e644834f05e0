/*
 * Exposes an article card's container, four images and two text views as public final fields, and
 * carries the InvitationItemViewModel bound to the card. The constructor hands the binding
 * component, root and local field count to ViewDataBinding first, as Java requires of a super
 * call, then stores the views. setArticleItem is left to a concrete subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.binding.InvitationItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ArticleCardBinding extends ViewDataBinding {
    public final CardView cardRoot;
    public final AppCompatImageView thumbImage;
    public final AppCompatImageView bookmarkImage;
    public final CircleImageView avatarImage;
    public final AppCompatImageView shareImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView dateText;
    protected InvitationItemViewModel articleItem;

    protected ArticleCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardRoot, ConstraintLayout bodyLayout, AppCompatImageView thumbImage, AppCompatImageView bookmarkImage, CircleImageView avatarImage, AppCompatImageView shareImage, AppCompatTextView title, AppCompatTextView date) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.thumbImage = thumbImage;
        this.bookmarkImage = bookmarkImage;
        this.avatarImage = avatarImage;
        this.shareImage = shareImage;
        // titleText and dateText take the title and date arguments, so callers must pass the views
        // in that parameter order.
        this.titleText = title;
        this.dateText = date;
    }

    public abstract void setArticleItem(InvitationItemViewModel articleItem);
}
