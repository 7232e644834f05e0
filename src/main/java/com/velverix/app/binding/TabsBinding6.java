/*
 * Holds the view handles for a challenge actions panel with two buttons, an icon, a TabLayout and
 * title and subtitle texts, plus a bindable ChallengeActionsViewModel. A subclass passes the views
 * in order and implements setItem, and getItem reads back the stored model.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.adapter.ChallengeActionsViewModel;

public abstract class TabsBinding6 extends ViewDataBinding {

    @Bindable
    protected ChallengeActionsViewModel item;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * firstButton and secondButton share a type, as do titleText and subtitleText, so the argument
     * order must be kept exactly.
     */
    protected TabsBinding6(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton firstButton
            , AppCompatButton secondButton
            , AppCompatImageView icon
            , TabLayout tabLayout
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , View view
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the protected item field, which is null until a subclass assigns it.
     */
    public ChallengeActionsViewModel getItem() {
        return this.item;
    }

    public abstract void setItem(@Nullable ChallengeActionsViewModel item);
}
