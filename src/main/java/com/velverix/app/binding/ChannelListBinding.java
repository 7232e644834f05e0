/*
 * Gives typed access to a channel list item's views: a main list, a nested sub list, two avatars,
 * four icons, a badge, a divider and eight text fields. It links them to a ChallengeItemViewModel.
 * The constructor forwards the standard arguments to ViewDataBinding and copies nineteen views
 * into public final fields, and setViewModel is abstract so that the subclass decides how the view
 * model reaches the layout.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.binding.ChallengeItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChannelListBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView badge;

    public final androidx.appcompat.widget.AppCompatTextView countText;

    public final androidx.appcompat.widget.AppCompatTextView description;

    public final android.view.View divider;

    public final de.hdodenhof.circleimageview.CircleImageView avatar1;

    public final de.hdodenhof.circleimageview.CircleImageView avatar2;

    public final androidx.appcompat.widget.AppCompatImageView icon1;

    public final androidx.appcompat.widget.AppCompatImageView icon2;

    public final androidx.appcompat.widget.AppCompatImageView icon4;

    /**
     * Refers to the view passed in the icon argument, which comes after subList in the parameter
     * list.
     */
    public final androidx.appcompat.widget.AppCompatImageView icon3;

    public final androidx.appcompat.widget.AppCompatTextView label1;

    public final androidx.appcompat.widget.AppCompatTextView label2;

    public final androidx.appcompat.widget.AppCompatTextView label3;

    /**
     * A second RecyclerView next to channelList. Each needs its own adapter from outside code,
     * since none is set here.
     */
    public final androidx.recyclerview.widget.RecyclerView subList;

    public final androidx.appcompat.widget.AppCompatTextView subtitle;

    public final androidx.appcompat.widget.AppCompatTextView timeText;

    public final androidx.appcompat.widget.AppCompatTextView title;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final androidx.recyclerview.widget.RecyclerView channelList;

    /**
     * Protected and without a getter, so only subclasses and this package can reach the view
     * model.
     */
    protected ChallengeItemViewModel viewModel;

    /**
     * Same-typed arguments come in runs: six AppCompatImageView, eight AppCompatTextView and three
     * RecyclerView-or-CardView pairs. A swapped pair still compiles, so callers must keep the
     * declared order.
     */
    protected ChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RecyclerView channelList, CardView card1, CardView card2, ConstraintLayout container,
                                 View divider, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3,
                                 AppCompatImageView icon4, AppCompatImageView badge, CircleImageView avatar1,
                                 CircleImageView avatar2, RecyclerView subList, AppCompatImageView icon, AppCompatTextView title,
                                 AppCompatTextView subtitle, AppCompatTextView description, AppCompatTextView timeText,
                                 AppCompatTextView countText, AppCompatTextView label1, AppCompatTextView label2,
                                 AppCompatTextView label3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.description = description;
        this.divider = divider;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon4 = icon4;
        // icon3 is filled from the icon argument. Anyone changing the parameter list must keep
        // this mapping in view.
        this.icon3 = icon;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.subList = subList;
        this.subtitle = subtitle;
        this.timeText = timeText;
        this.title = title;
        this.container = container;
        this.channelList = channelList;
        this.badge = badge;
    }

    public abstract void setViewModel(ChallengeItemViewModel viewModel);
}
