/*
 * Abstract data-binding base for a thumbnail upload screen with a toolbar, a list, an empty-state
 * layout, an upload progress bar and status text, driven by a ThumbnailUploadViewModel. The
 * constructor forwards the component, root and field count to ViewDataBinding and keeps nine of
 * the fourteen views passed in. getViewModel exposes the protected model field that a subclass's
 * setViewModel is left to assign.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch2.ThumbnailUploadViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ContentStatusBinding extends ViewDataBinding {

    public final AppCompatButton uploadButton;

    public final ConstraintLayout customThumbnailContainer;

    public final ToolbarView toolbar;

    public final AppCompatImageView logoImage;

    public final RecyclerView itemsList;

    public final ConstraintLayout emptyLayout;

    public final AppCompatButton cancelButton;

    public final ProgressBar uploadProgressBar;

    public final AppCompatTextView uploadStatusText;

    protected ThumbnailUploadViewModel viewModel;

    /**
     * Same-type arguments are told apart only by position: the first button is uploadButton and
     * the second is cancelButton; the first ConstraintLayout is customThumbnailContainer and the
     * second is emptyLayout; the only RecyclerView is itemsList; the second-to-last text view is
     * uploadStatusText. The plain View arguments and the other text views are not stored.
     */
    protected ContentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton createChallengeSubmit, ConstraintLayout createChallengeSubmitConstraintLayout2, ToolbarView toolbar, AppCompatImageView logoImage, AppCompatTextView createChallengeExploreLogo, View view02, RecyclerView createChallengeSubmitConstraintLayout4, AppCompatTextView blurhashMapTextView, ConstraintLayout endCounterConstraintLayout, AppCompatButton recordCounterTextView, View view03, ProgressBar channelUserConstraintLayout6, AppCompatTextView dateTextView, AppCompatTextView channelUserConstraintLayout15TextView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.uploadButton = createChallengeSubmit;
        this.customThumbnailContainer = createChallengeSubmitConstraintLayout2;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.itemsList = createChallengeSubmitConstraintLayout4;
        this.emptyLayout = endCounterConstraintLayout;
        this.cancelButton = recordCounterTextView;
        this.uploadProgressBar = channelUserConstraintLayout6;
        this.uploadStatusText = dateTextView;
    }

    public abstract void setViewModel(ThumbnailUploadViewModel viewModel);

    /**
     * Returns null until a subclass assigns viewModel.
     */
    public ThumbnailUploadViewModel getViewModel() {
        return viewModel;
    }
}
