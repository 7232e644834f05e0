/*
 * Abstract data-binding base for a user search screen with an autocomplete input, a toolbar, a
 * clear icon, a results list and three text views, driven by a NewChatUserViewModel. The
 * constructor forwards the binding component, root and field count to ViewDataBinding and stores
 * seven views as public fields. getViewModel returns the protected model field, which a subclass's
 * setViewModel is left to fill.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.userprofile.NewChatUserViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class SearchBinding5 extends ViewDataBinding {

    public final AppCompatAutoCompleteTextView searchInput;

    public final ToolbarView toolbar;

    public final AppCompatImageView clearImage;

    public final RecyclerView resultsList;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView countText;

    protected NewChatUserViewModel viewModel;

    /**
     * The ConstraintLayout argument is not stored. Of the four text views, the first becomes
     * titleText and the next two become subtitleText and countText; the last is not kept.
     */
    protected SearchBinding5(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout standardReportingEncoding2ConstraintLayout4, AppCompatAutoCompleteTextView searchInput, ToolbarView toolbar, AppCompatImageView clearImage, RecyclerView resultsList, AppCompatTextView titleText, AppCompatTextView executivesText, AppCompatTextView companyText, AppCompatTextView executivesFourText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.clearImage = clearImage;
        this.resultsList = resultsList;
        this.titleText = titleText;
        this.subtitleText = executivesText;
        this.countText = companyText;
    }

    public abstract void setViewModel(NewChatUserViewModel viewModel);

    /**
     * Returns null until a subclass assigns viewModel.
     */
    public NewChatUserViewModel getViewModel() {
        return viewModel;
    }
}
