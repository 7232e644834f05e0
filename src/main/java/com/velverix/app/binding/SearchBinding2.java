/*
 * Holds references for a search toolbar layout, with a ToolbarViewModel as its bindable model. The
 * layout has an edit text, a row of image icons, text views and several ConstraintLayouts. The
 * constructor initialises ViewDataBinding, then copies the views it keeps into final fields. Most
 * icons map from arguments of the same name; searchIcon is the exception. setViewModel is
 * implemented by a subclass.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.notifications2.ToolbarViewModel;

public abstract class SearchBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Filled from the searchInput argument.
     */
    @NonNull
    public final AppCompatEditText etSearchView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final AppCompatImageView micIcon;

    @NonNull
    public final AppCompatImageView filterIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    /** The toolbar's search button (iv_search_button). */
    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView hintText;

    @Bindable
    protected ToolbarViewModel viewModel;

    /**
     * Ten image views arrive in a row, so their order alone decides which icon each field names.
     * Inserting one shifts every icon after it.
     */
    protected SearchBinding2(Object _bindingComponent,
            View _root, int _localFieldCount,
            ConstraintLayout appBarLayout,
            ConstraintLayout rootLayout,
            ConstraintLayout viewPagerLayout,
            ConstraintLayout contentLayout,
            ConstraintLayout topLayout,
            ConstraintLayout bottomLayout,
            AppCompatImageView headerIcon,
            AppCompatEditText searchInput,
            AppCompatImageView backIcon,
            AppCompatImageView clearIcon,
            AppCompatImageView micIcon,
            AppCompatImageView filterIcon,
            AppCompatImageView closeIcon,
            AppCompatImageView menuIcon,
            AppCompatImageView shareIcon,
            AppCompatImageView headerActionsIcon,
            AppCompatImageView moreIcon,
            TextView textView2,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView hintText,
            AppCompatTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        // rootLayout is the second ConstraintLayout argument, the one after appBarLayout.
        this.rootLayout = rootLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.etSearchView = searchInput;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.micIcon = micIcon;
        this.filterIcon = filterIcon;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        // Filled from headerActionsIcon, the argument just before moreIcon, although searchIcon is
        // declared after moreIcon.
        this.searchIcon = headerActionsIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    /**
     * Nullable, so an implementation must accept null as a way to clear the model.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel toolbarViewModel);
}
