/*
 * Holds the view handles for a profile card layout: two RecyclerViews, cover, badge, more and
 * verified icons, two circular avatars, and name, follower, following, post and bio texts, plus a
 * bindable ChallengeItemViewModel. The protected constructor sets up ViewDataBinding and then
 * copies arguments into same-named final fields, except that constraintLayout becomes container. A
 * subclass implements setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.binding.ChallengeItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileCardBinding3 extends ViewDataBinding {

    @Bindable
    protected ChallengeItemViewModel item;
    @NonNull
    public final RecyclerView feedList;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView coverIcon;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final CircleImageView secondAvatar;
    @NonNull
    public final RecyclerView postList;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatImageView verifiedIcon;
    @NonNull
    public final AppCompatTextView followersText;
    @Nullable
    public final AppCompatTextView followingText;

    @NonNull
    public final AppCompatTextView postsText;
    @NonNull
    public final AppCompatTextView bioText;

    /**
     * Seventeen view arguments follow the three base ones, in a fixed order with long runs of the
     * same type (five AppCompatTextView, four AppCompatImageView, two CircleImageView, two
     * RecyclerView). A caller that swaps two of the same type still compiles but binds each field
     * to the wrong view.
     */
    protected ProfileCardBinding3(Object bindingComponent, View root, int localFieldCount
                    , RecyclerView feedList
                    , CardView likesCard
                    , CardView followersCard
                    , ConstraintLayout constraintLayout
                    , View divider
                    , AppCompatImageView coverIcon
                    , AppCompatImageView badgeIcon
                    , AppCompatImageView moreIcon
                    , CircleImageView avatar
                    , CircleImageView secondAvatar
                    , RecyclerView postList
                    , AppCompatTextView nameText
                    , AppCompatImageView verifiedIcon
                    , AppCompatTextView followersText
                    , AppCompatTextView followingText
                    , AppCompatTextView postsText
                    , AppCompatTextView bioText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.feedList = feedList;
        // The layout passed as constraintLayout is exposed as container.
        this.container = constraintLayout;
        this.divider = divider;
        this.coverIcon = coverIcon;
        this.badgeIcon = badgeIcon;
        this.moreIcon = moreIcon;
        this.avatar = avatar;
        this.secondAvatar = secondAvatar;
        this.postList = postList;
        this.nameText = nameText;
        this.verifiedIcon = verifiedIcon;
        this.followersText = followersText;
        this.followingText = followingText;
        this.postsText = postsText;
        this.bioText = bioText;
    }

    public abstract void setItem(@Nullable ChallengeItemViewModel item);
}
