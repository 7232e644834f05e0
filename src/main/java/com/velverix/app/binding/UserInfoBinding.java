/*
 * Gives typed access to a user card: avatar, display name, handle, follower and following counts,
 * bio, location, five icons and a follow button, linked to a VideoCardViewModel. The constructor
 * forwards the standard arguments to ViewDataBinding and copies fourteen of the passed views into
 * public final fields. The card and header arguments are not kept.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velverix.app.feed.items.VideoCardViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserInfoBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView location;

    public final androidx.appcompat.widget.AppCompatTextView followerCount;

    public final androidx.appcompat.widget.AppCompatTextView followingCount;

    public final androidx.appcompat.widget.AppCompatTextView handle;

    public final androidx.appcompat.widget.AppCompatTextView nameText;

    public final androidx.appcompat.widget.AppCompatTextView bio;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final androidx.appcompat.widget.AppCompatImageView icon2;

    public final androidx.appcompat.widget.AppCompatImageView icon3;

    public final androidx.appcompat.widget.AppCompatImageView icon4;

    public final androidx.appcompat.widget.AppCompatImageView icon5;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final de.hdodenhof.circleimageview.CircleImageView avatar;

    /**
     * Typed as AppCompatImageView and filled from the overlayIcon argument, so it is an image view
     * rather than a button widget.
     */
    public final AppCompatImageView followButton;

    protected VideoCardViewModel viewModelHolder;

    /**
     * Six AppCompatImageView and six AppCompatTextView arguments sit side by side. Position, not
     * name, decides which view lands in which field, and a reordered call still compiles.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout container, CardView card, ConstraintLayout header, AppCompatImageView icon,
                              CircleImageView avatar, AppCompatImageView overlayIcon, AppCompatImageView icon2,
                              AppCompatImageView icon3, AppCompatImageView icon4,
                              AppCompatImageView icon5, AppCompatTextView displayName, AppCompatTextView handle,
                              AppCompatTextView followerCount, AppCompatTextView followingCount, AppCompatTextView bio,
                              AppCompatTextView location) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = overlayIcon;
        this.location = location;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.handle = handle;
        // nameText is filled from the displayName argument.
        this.nameText = displayName;
        this.bio = bio;
        this.icon = icon;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.container = container;
        this.avatar = avatar;
    }

    public abstract void setViewModel(VideoCardViewModel viewModel);
}
