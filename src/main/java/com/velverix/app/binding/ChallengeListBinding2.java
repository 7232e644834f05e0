/*
 * Abstract data-binding base for a gallery-style screen with a header row and two lists, bound to
 * a GalleryViewModel. The constructor forwards the binding component, root and field count to
 * ViewDataBinding and stores seven views. getViewModel returns the protected field that a
 * subclass's setViewModel is left to fill.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.gallery.binding.GalleryViewModel;

public abstract class ChallengeListBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView backImage;

    public final AppCompatImageView shareImage;

    public final AppCompatImageView menuImage;

    public final RecyclerView itemsList;

    public final RecyclerView detailsList;

    public final AppCompatTextView titleText;

    protected GalleryViewModel viewModel;

    /**
     * The first ConstraintLayout becomes rootLayout; the second ConstraintLayout argument is not
     * stored. The two RecyclerViews map in order to itemsList and detailsList.
     */
    protected ChallengeListBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutConstraintLayout4, AppCompatImageView backImage, ConstraintLayout cardConstraintLayout2, AppCompatImageView shareImage, AppCompatImageView menuImage, RecyclerView itemsList, RecyclerView detailsList, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = layoutConstraintLayout4;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.menuImage = menuImage;
        this.itemsList = itemsList;
        this.detailsList = detailsList;
        this.titleText = titleText;
    }

    public abstract void setViewModel(GalleryViewModel viewModel);

    /**
     * Returns null until a subclass assigns viewModel.
     */
    public GalleryViewModel getViewModel() {
        return viewModel;
    }
}
