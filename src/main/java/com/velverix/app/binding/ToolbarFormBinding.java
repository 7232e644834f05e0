/*
 * Abstract data-binding base for a screen with a toolbar, a search field, a list, an empty state
 * and two buttons, tied to an UploadViewModel. The constructor receives seventeen views in a fixed
 * order from a subclass and keeps ten of them as public final fields. setViewModel is abstract.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.UploadViewModel;

public abstract class ToolbarFormBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatEditText searchEdit;
    public final ProgressBar loadingBar;
    public final com.velverix.app.views.customviews.toolbar.ToolbarView toolbar;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    /**
     * Protected and never assigned in this class, so it stays null until a subclass or
     * same-package code sets it.
     */
    protected UploadViewModel viewModel;
    /**
     * Several parameters share a type: five AppCompatTextViews, three ConstraintLayouts, two
     * AppCompatButtons and two plain Views. A misordered call still compiles, so this parameter
     * order is the contract callers must keep.
     */
    protected ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatButton cancelButton
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.constraintlayout.widget.ConstraintLayout formLayout
            , androidx.appcompat.widget.AppCompatEditText searchEdit
            , com.velverix.app.views.customviews.toolbar.ToolbarView toolbar
            , androidx.appcompat.widget.AppCompatImageView iconView
            , androidx.appcompat.widget.AppCompatTextView subtitleText
            , View buttonDivider
            , androidx.recyclerview.widget.RecyclerView listView
            , androidx.appcompat.widget.AppCompatTextView hintText
            , androidx.constraintlayout.widget.ConstraintLayout emptyLayout
            , androidx.appcompat.widget.AppCompatButton actionButton
            , View formDivider
            , androidx.appcompat.widget.AppCompatTextView footerText
            , ProgressBar loadingBar
            , androidx.appcompat.widget.AppCompatTextView messageText
            , androidx.appcompat.widget.AppCompatTextView subtitleText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.searchEdit = searchEdit;
        this.toolbar = toolbar;
        this.iconView = iconView;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
        // confirmButton is filled from the actionButton parameter, the twelfth argument, while
        // cancelButton comes from the first. Both are AppCompatButtons, so only their position
        // tells them apart.
        this.confirmButton = actionButton;
        this.loadingBar = loadingBar;
        this.messageText = messageText;
    }


    public abstract void setViewModel(UploadViewModel viewModel);
}
