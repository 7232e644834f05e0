/*
 * Exposes the query input, result list and empty-state text of a search layout, and links them to
 * a FollowersViewModel. The constructor forwards the standard arguments to ViewDataBinding and
 * keeps only these three views. The progress bar, search icon and layouts it also receives can be
 * reached only through the view tree.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.connections.FollowersViewModel;

public abstract class SearchResultsBinding3 extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView emptyText;

    /**
     * An AppCompatAutoCompleteTextView, so it can show suggestions from an adapter that callers
     * supply. None is set in this class.
     */
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView queryInput;

    public final androidx.recyclerview.widget.RecyclerView resultsList;

    protected FollowersViewModel viewModelHolder;

    protected SearchResultsBinding3(Object _bindingComponent, View _root,
                                    int _localFieldCount, ConstraintLayout _root2, AppCompatAutoCompleteTextView queryInput,
                                    ProgressBar loadingProgress, AppCompatImageView searchIcon,
                                    RecyclerView resultsList,
                                    AppCompatTextView emptyText, ConstraintLayout searchRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.queryInput = queryInput;
        this.resultsList = resultsList;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(FollowersViewModel viewModelHolder);
}
