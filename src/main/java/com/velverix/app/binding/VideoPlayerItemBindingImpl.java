/*
 * Binds a PhotoViewModel to a full-screen viewer made of a loading layout, a progress bar, a photo
 * view, two pairs of edit and download controls, and a content layout. The model's ready, visible,
 * private, imageUrl and editable values each have one dirty bit. executeBindings rewrites only the
 * views whose mask overlaps the bits taken from mDirtyFlags. Six PositionClickListener instances
 * with ids 1 to 6 feed onItemClick, which turns each id into the model's close, download or back
 * callback. setViewModel registers the model in slot 0, which is how its property changes reach
 * onFieldChange.
 */
package com.velverix.app.binding;

import android.view.View;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.challenge.viewmodel.PhotoViewModel;

public class VideoPlayerItemBindingImpl extends com.velverix.app.binding.FullscreenVideoBinding implements PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The video player has no bound expressions, so it is looked up by ID into slot 9 and
        // passed as the last constructor argument.
        sViewsWithIds.put(R.id.video_container, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Each listener is built once; the model method it triggers depends on the id given in the
     * constructor, not on the field name.
     */
    private final android.view.View.OnClickListener mCallback6;

    public VideoPlayerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, the content layout at 1, and eight views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VideoPlayerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the view model registered in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.velverix.app.views.customviews.fullscreenvideoview.FullscreenVideoPlayerStandard) bindings[9]
            );
        this.loadingLayout.setTag(null);
        this.progressBar.setTag(null);
        this.editButton.setTag(null);
        this.downloadButton.setTag(null);
        this.photoView.setTag(null);
        this.editAction.setTag(null);
        this.downloadAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 6);
        // The ids pair up: 6 and 2 lead to onCloseClicked, 4 and 5 lead to onDownloadClicked, and
        // 1 and 3 lead to onBackClicked, as dispatched in onItemClick.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 4);
        mCallback4 = new PositionClickListener(this, 5);
        mCallback5 = new PositionClickListener(this, 1);
        mCallback6 = new PositionClickListener(this, 3);
        // Sets 0x40, which is in every mask, so the first pass reads all five values and attaches
        // all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already covers every branch.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PhotoViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the property ids of the bound view model
    private boolean onChangeViewModel(PhotoViewModel ViewModel, int fieldId) {
        // Traced from the masks: 938 sets 0x2 (ready, 0x43), 133 sets 0x4 (private, 0x45), 613
        // sets 0x8 (visible, 0x49), 280 sets 0x10 (imageUrl, 0x51) and 132 sets 0x20 (editable,
        // 0x61); 0 sets 0x1, which all five masks include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 938) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 613) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 280) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets changes that arrive during the pass
            // schedule a new one.
            mDirtyFlags = 0;
        }
        int viewModelReadyViewVISIBLEViewGONE = 0;
        int viewModelReadyViewGONEViewVISIBLE = 0;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        int viewModelPrivateViewVISIBLEViewGONE = 0;
        int viewModelEditableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelImageUrl = null;
        PhotoViewModel viewModel = this.viewModel;

        // 0x7f is the union of all bits that need a model read.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                // read viewModel.ready
                boolean viewModelReady = safeUnbox(viewModel != null ? viewModel.getReady() : null);
                if(viewModelReady) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                viewModelReadyViewVISIBLEViewGONE = ((viewModelReady) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The two values are always opposite, so after this branch exactly one of
                // loadingLayout and the content layout is visible.
                viewModelReadyViewGONEViewVISIBLE = ((viewModelReady) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x49L) != 0) {
                // read viewModel.visible
                boolean viewModelVisible = safeUnbox(viewModel != null ? viewModel.getVisible() : null);
                if(viewModelVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x45L) != 0) {
                // read viewModel.private
                boolean viewModelPrivate = safeUnbox(viewModel != null ? viewModel.getPrivate() : null);
                if(viewModelPrivate) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                viewModelPrivateViewVISIBLEViewGONE = ((viewModelPrivate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x51L) != 0) {
                // With no model bound, a null URL is passed on to loadImage.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }

            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.editable
                boolean viewModelEditable = safeUnbox(viewModel != null ? viewModel.getEditable() : null);
                if(viewModelEditable) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                viewModelEditableViewVISIBLEViewGONE = ((viewModelEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.loadingLayout.setVisibility(viewModelReadyViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(viewModelReadyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.progressBar.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidation; onItemClick reads this.viewModel at
        // click time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.editButton.setOnClickListener(mCallback2);
            this.downloadButton.setOnClickListener(mCallback3);
            this.photoView.setOnClickListener(mCallback6);
            this.editAction.setOnClickListener(mCallback1);
            this.downloadAction.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.editButton.setVisibility(viewModelPrivateViewVISIBLEViewGONE);
            this.downloadButton.setVisibility(viewModelPrivateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Example: a change to property 280 sets 0x10, and only mask 0x51 matches, so
            // loadImage runs again while every visibility stays as it was.
            PhotoViewModel.loadImage(this.photoView, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.editAction.setVisibility(viewModelEditableViewVISIBLEViewGONE);
            this.downloadAction.setVisibility(viewModelEditableViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the click happens; with none bound, every id does nothing.
        PhotoViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 6: {
                if (viewModel != null) {
                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onCloseClicked();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onDownloadClicked();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.onDownloadClicked();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                break;
            }
        }
    }

    public void setViewModel(PhotoViewModel ViewModel) {
        // Observes the new model in slot 0 so that its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
                // 0x1 lies in all five masks, so a new model refreshes every view except the
                // listeners.
                mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
