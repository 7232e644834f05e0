/*
 * Shows a SpotifyPlaylistItemViewModel as a row of title, subtitle and count texts. This class
 * never writes the thumbnail image or the plain view. A model swap and three observed fields set
 * bits 0x1, 0x2, 0x4 and 0x8 in dirtyFlags, and invalidateAll sets 0x10. executeBindings clears
 * those bits and updates each text whose mask matches. count goes to valueText, subtitle to
 * subtitleText, and title to titleText.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

/**
 * Binds no listeners, so there is no click callback.
 */
public class ThumbnailItemBinding extends DetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // img_thumbnail and view fill slots 4 and 5. Neither has a binding, so their tags are left
        // set.
        sViewsWithIds.put(R.id.img_thumbnail, 4);
        sViewsWithIds.put(R.id.view, 5);
    }
    // dirtyFlags
    private long dirtyFlags = -1;

    public ThumbnailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover indexes 0 to 5. The private constructor reads every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.view.View) bindings[5]
        );
        // rootLayout is the superclass field set from slot 0, and only the bound views have their
        // tags cleared.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each mask (0x19, 0x13 and 0x15), so the next pass rewrites all three
                // texts.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.velverix.app.spotifyplaylist.SpotifyPlaylistItemViewModel ViewModel) {
        // Observes the model as local field 0 so that its change notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(311);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.spotifyplaylist.SpotifyPlaylistItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.velverix.app.spotifyplaylist.SpotifyPlaylistItemViewModel ViewModelObj, int fieldId) {
        // 373 sets 0x2 (mask 0x13, title). 134 sets 0x4 (mask 0x15, count). 168 sets 0x8 (mask
        // 0x19, subtitle). Any other id returns false and queues nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting in one locked step keeps changes that arrive during the writes
        // queued for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelCount = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelTitle = null;
        com.velverix.app.spotifyplaylist.SpotifyPlaylistItemViewModel viewModel = mViewModel;

        // Example: flags of 0x4 alone match only 0x15, so only valueText is rewritten, with count.
        // Without a model every read value stays null.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.getCount();
                }
        }
        // The writes come in a different order from the reads. Each write uses its own local, so
        // the order does not change what each view shows.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelCount);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
}
