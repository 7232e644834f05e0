/*
 * Gives typed access to a video list card: a main video list, a chip list, avatars, icons, a badge
 * text, title, subtitle, time and count texts, and a divider, linked to a ChallengeViewModel. The
 * constructor forwards the standard arguments to ViewDataBinding and copies fifteen views into
 * public final fields. The two card arguments are not kept.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.ChallengeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class VideoListBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView videoList;

    public final de.hdodenhof.circleimageview.CircleImageView avatar1;

    /**
     * Named like the image icons but typed as CircleImageView. It is filled from the avatar2
     * argument.
     */
    public final de.hdodenhof.circleimageview.CircleImageView icon5;

    public final androidx.appcompat.widget.AppCompatTextView countText;

    public final androidx.appcompat.widget.AppCompatImageView icon1;

    public final androidx.appcompat.widget.AppCompatImageView icon2;

    public final androidx.appcompat.widget.AppCompatImageView icon3;

    public final androidx.appcompat.widget.AppCompatImageView icon4;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final androidx.recyclerview.widget.RecyclerView chipList;

    /**
     * A text view rather than an image, so it can display only text content.
     */
    public final androidx.appcompat.widget.AppCompatTextView badge;

    public final androidx.appcompat.widget.AppCompatTextView subtitle;

    public final androidx.appcompat.widget.AppCompatTextView title;

    public final androidx.appcompat.widget.AppCompatTextView timeText;

    public final android.view.View divider;

    protected ChallengeViewModel viewModelHolder;

    /**
     * icon4 comes after badge in the argument list rather than with icon1 to icon3. Callers must
     * follow the declared order, since a swap between same-typed views still compiles.
     */
    protected VideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RecyclerView videoList, CardView card1, CardView card2, ConstraintLayout container,
                               View divider, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3,
                               CircleImageView avatar1, CircleImageView avatar2, RecyclerView chipList, AppCompatTextView badge,
                               AppCompatImageView icon4, AppCompatTextView title, AppCompatTextView subtitle,
                               AppCompatTextView timeText, AppCompatTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.divider = divider;
        this.avatar1 = avatar1;
        // icon5 receives the avatar2 argument.
        this.icon5 = avatar2;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.chipList = chipList;
        this.subtitle = subtitle;
        this.timeText = timeText;
        this.title = title;
        this.container = container;
        this.videoList = videoList;
        this.badge = badge;
        this.icon4 = icon4;
    }

    public abstract void setViewModel(ChallengeViewModel viewModelHolder);
}
