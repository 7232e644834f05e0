/*
 * Holds the view handles for a search screen with a progress bar, an auto-complete search input, a
 * toolbar, a clear icon, a results RecyclerView and a count text, plus a bindable
 * AthleteSearchViewModel. The protected constructor sets up ViewDataBinding and then keeps the
 * chosen arguments as final fields. A subclass implements setItem, and getItem exposes the model.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch2.AthleteSearchViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class UploadBinding extends ViewDataBinding {

    @Bindable
    protected AthleteSearchViewModel item;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatAutoCompleteTextView searchInput;

    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final AppCompatTextView countText;

    /**
     * The order is strict: four ConstraintLayout and two AppCompatImageView arguments are
     * interleaved with the others, so clearIcon is the seventh argument, after seekerSpace.
     */
    protected UploadBinding(Object bindingComponent, View root, int localFieldCount
            , ProgressBar progressBar
            , ConstraintLayout container
            , ConstraintLayout clearLess
            , AppCompatAutoCompleteTextView searchInput
            , ToolbarView toolbar
            , AppCompatImageView seekerSpace
            , AppCompatImageView clearIcon
            , RecyclerView resultList
            , ConstraintLayout nextButton
            , View divider
            , ConstraintLayout clearLess2
            , AppCompatTextView counterText
            , AppCompatTextView name
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.container = container;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.clearIcon = clearIcon;
        this.resultList = resultList;
        // countText comes from counterText, the second-to-last argument, not from name after it.
        this.countText = counterText;
    }

    public abstract void setItem(@Nullable AthleteSearchViewModel item);

    /**
     * Returns the protected item field, which stays null until a subclass sets it.
     */
    public AthleteSearchViewModel getItem() {
        return item;
    }
}
