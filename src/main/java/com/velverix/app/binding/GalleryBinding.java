/*
 * Binds a gallery screen layout to a GalleryViewModel using a dirty-bit mask. Each model property
 * change sets one bit, and executeBindings recomputes and applies only the view values whose mask
 * intersects the dirty bits. Two lists show the directory and image adapters, and the title shows
 * the selected directory name. Three views forward taps through numbered PositionClickListener
 * objects to onItemClick. The model is observed as the single local field 0, and there is no
 * included layout.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.gallery.binding.GalleryViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.gallery.image.GalleryImageAdapter;
import com.velverix.app.views.gallery.image.GalleryImageDirectoryAdapter;

public class GalleryBinding extends ChallengeListBinding2 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the drop-down container needs an id lookup; it lands at slot 8 of the 9-slot bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.galley_view_drop_down, 8);
    }

    /**
     * Bits 0x1 to 0x100 map one to one onto the property ids handled in onChangeGalleryViewModel,
     * and 0x200 is the full-bind bit set by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mListener2;
    private final View.OnClickListener mListener3;
    private final View.OnClickListener mListener1;

    public GalleryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field, the view model.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[2],
                (AppCompatImageView) bindings[4],
                (ConstraintLayout) bindings[8],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[5],
                (RecyclerView) bindings[7],
                (RecyclerView) bindings[6],
                (AppCompatTextView) bindings[3]);
        // Clearing the tags drops the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.backImage.setTag(null);
        this.shareImage.setTag(null);
        this.menuImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.itemsList.setTag(null);
        this.detailsList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Listener numbers 1 to 3 select the action in onItemClick, and the model is looked up at
        // click time.
        this.mListener2 = new PositionClickListener(this, 2);
        this.mListener3 = new PositionClickListener(this, 3);
        this.mListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change that arrives mid-pass schedule
        // a new pass rather than be lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int shareImageVisibility = 0;
        int itemsListVisibility = 0;
        String selectedDirectoryName = null;
        GalleryImageDirectoryAdapter dirAdapter = null;
        GalleryImageAdapter imageAdapter = null;
        int menuImageVisibility = 0;
        int detailsListVisibility = 0;
        Drawable arrowDrawable = null;
        GalleryViewModel viewModel = this.viewModel;


        // 0x3ff is every tracked bit, so any dirty state enters this block. Each inner check adds
        // 0x1 and 0x200 to one property bit; for example, a mask of 0x2 reruns only the
        // camera-roll check (0x203).
        if ((dirtyFlags & 0x3ffL) != 0L) {

            if ((dirtyFlags & 0x203L) != 0L) {

                boolean cameraRollActive = safeUnbox(viewModel != null ? viewModel.getCameraRollActive() : null);
                if ((dirtyFlags & 0x203L) != 0L) {
                    if (cameraRollActive) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // INVISIBLE (4) keeps the share image's space in the layout while camera roll is
                // off; it is VISIBLE (0) when camera roll is on.
                shareImageVisibility = cameraRollActive ? 0x0 : 0x4;
            }
            if ((dirtyFlags & 0x281L) != 0L) {

                // Bit 0x80, set for BR.showDirectories, drives this read.
                boolean folderPanelVisible = safeUnbox(viewModel != null ? viewModel.getFolderPanelVisible() : null);
                if ((dirtyFlags & 0x281L) != 0L) {
                    if (folderPanelVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // The directory list is GONE (8) unless the folder panel is shown.
                itemsListVisibility = folderPanelVisible ? 0x0 : 0x8;
            }
            if ((dirtyFlags & 0x205L) != 0L) {

                if (viewModel != null) {

                    // Bit 0x4, raised for BR.title, re-reads the directory name shown as the
                    // title.
                    selectedDirectoryName = viewModel.getSelectedDirectoryName();
                }
            }
            if ((dirtyFlags & 0x221L) != 0L) {

                // Bit 0x20, raised for BR.showVideos, re-reads this flag.
                boolean folderDividerVisible = safeUnbox(viewModel != null ? viewModel.getFolderDividerVisible() : null);
                if ((dirtyFlags & 0x221L) != 0L) {
                    if (folderDividerVisible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // The image list is GONE unless this flag is true; safeUnbox reads a null Boolean
                // as false.
                detailsListVisibility = folderDividerVisible ? 0x0 : 0x8;
            }
            if ((dirtyFlags & 0x241L) != 0L) {

                if (viewModel != null) {

                    imageAdapter = viewModel.getImageAdapter();
                }
            }
            if ((dirtyFlags & 0x211L) != 0L) {

                boolean allPhotosActive = safeUnbox(viewModel != null ? viewModel.getAllPhotosActive() : null);
                if ((dirtyFlags & 0x211L) != 0L) {
                    if (allPhotosActive) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // The menu image keeps its place in the layout but is INVISIBLE unless all photos
                // are active.
                menuImageVisibility = allPhotosActive ? 0x0 : 0x4;
            }
            if ((dirtyFlags & 0x301L) != 0L) {

                if (viewModel != null) {

                    dirAdapter = viewModel.getDirAdapter();
                }
            }
            if ((dirtyFlags & 0x209L) != 0L) {

                if (viewModel != null) {

                    arrowDrawable = viewModel.getArrowDrawable();
                }
            }
        }

        // Listeners are set only on the full bind because they are final and resolve the model
        // when clicked.
        if ((dirtyFlags & 0x200L) != 0L) {

            // Tapping the layout at bindings[2] toggles the folder panel, the share image triggers
            // onBackClick, and the menu image triggers onCloseClick.
            this.rootLayout.setOnClickListener(mListener2);
            this.shareImage.setOnClickListener(mListener1);
            this.menuImage.setOnClickListener(mListener3);
        }
        if ((dirtyFlags & 0x209L) != 0L) {

            ImageViewBindingAdapter.setImageDrawable(this.backImage, arrowDrawable);
        }
        if ((dirtyFlags & 0x203L) != 0L) {

            this.shareImage.setVisibility(shareImageVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0L) {

            this.menuImage.setVisibility(menuImageVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0L) {

            this.itemsList.setVisibility(itemsListVisibility);
        }
        // Adapters are set only when the model or the adapter property itself changes, so toggling
        // visibility never resets a list.
        if ((dirtyFlags & 0x301L) != 0L) {

            this.itemsList.setAdapter(dirAdapter);
        }
        if ((dirtyFlags & 0x221L) != 0L) {

            this.detailsList.setVisibility(detailsListVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0L) {

            this.detailsList.setAdapter(imageAdapter);
        }
        // With a null model selectedDirectoryName stays null, which clears the title.
        if ((dirtyFlags & 0x205L) != 0L) {

            TextViewBindingAdapter.setText(this.titleText, selectedDirectoryName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending state is only this binding's mask, since there is no included binding to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 0x200, which every update mask contains, so all views are
            // refreshed.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; anything else reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeGalleryViewModel((GalleryViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated property ids of the bound model
    private boolean onChangeGalleryViewModel(GalleryViewModel GalleryViewModel, int fieldId) {
        // Returning true tells the caller a rebind is needed; ids not listed return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.cameraRollActive) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.arrowDrawable) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.allPhotosActive) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.showVideos) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.imageAdapter) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.showDirectories) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.dirAdapter) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GalleryViewModel GalleryViewModel) {
        // Moves observation to the new model so its later property changes reach onFieldChange as
        // local field 0.
        updateRegistration(0, GalleryViewModel);
        this.viewModel = GalleryViewModel;
        synchronized (this) {
            // 0x1 is part of every update mask, so all model-backed views refresh on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(256);
        // The views update when the scheduled executeBindings runs, not inside this call.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each case reads this.viewModel at click time and does nothing when it is null.
        switch (position) {
            case 1: {
                GalleryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                GalleryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleFolderPanel();
                }
                break;
            }
            case 3: {
                GalleryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
        }
    }
}
