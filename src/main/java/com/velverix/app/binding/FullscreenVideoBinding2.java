/*
 * Binds a fullscreen media layout to a MessageFullscreenViewModel. Setting the model, or a change
 * to any of its six observed properties, sets a bit in mDirtyFlags. executeBindings then reads
 * only the properties whose bits are set, turns the Boolean flags into VISIBLE or GONE, loads the
 * image into the PhotoView and, on a full invalidate, attaches six click listeners. Each listener
 * carries an id that onItemClick maps to onClose, onInfoClick or onDownloadClick on the current
 * model. The video player view is handed to the parent binding, but nothing here binds values to
 * it.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.challenge.viewmodel.PhotoViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class FullscreenVideoBinding2 extends PhotoBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 9 is the video container, which the layout locates by its id rather than a binding
        // tag. It is the only view found that way, so the constructor gives it no setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.video_container, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @Nullable
    private final android.view.View.OnClickListener callback4;

    @Nullable
    private final android.view.View.OnClickListener callback2;

    @Nullable
    private final android.view.View.OnClickListener callback6;

    @Nullable
    private final android.view.View.OnClickListener callback3;

    @Nullable
    private final android.view.View.OnClickListener callback1;

    @Nullable
    private final android.view.View.OnClickListener callback5;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;
    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public FullscreenVideoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Ten slots: 0 to 8 come from binding tags, and 9 comes from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FullscreenVideoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed-object slots. bindings[0] and bindings[1] are kept here as
        // the outer container and the controls layout, and the rest go to the parent in its
        // parameter order.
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
        // Clears the binding tags that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.photoView.setTag(null);
        this.imageThird.setTag(null);
        this.closeImage.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.controlsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.controlsLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback4 = new com.velverix.app.listeners.PositionClickListener(this, 4);
        callback2 = new com.velverix.app.listeners.PositionClickListener(this, 2);
        callback6 = new com.velverix.app.listeners.PositionClickListener(this, 6);
        callback3 = new com.velverix.app.listeners.PositionClickListener(this, 3);
        callback1 = new com.velverix.app.listeners.PositionClickListener(this, 1);
        callback5 = new com.velverix.app.listeners.PositionClickListener(this, 5);
        // Sets 0x40 so the first pass reads every property and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero bit set means some property or the listeners still have to be bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bit set with 0x40 alone, which works because every mask checked in
            // executeBindings contains 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model registered by setPhotoItem, is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.velverix.app.messagefullscreen.MessageFullscreenViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.velverix.app.messagefullscreen.MessageFullscreenViewModel ViewModel, int fieldId) {
        // Bit layout: 0x1 is a new item or whole-object change, 0x2 field 938, 0x4 field 133, 0x8
        // field 613, 0x10 field 280, 0x20 field 132 and 0x40 invalidateAll. executeBindings pairs
        // each field bit with 0x41, so 0x2 drives showControls, 0x4 showVideo, 0x8 isPlaying, 0x10
        // imageSource and 0x20 showImage. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 938) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 613) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 132) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a change arriving during this pass sets a new bit and
        // causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int controlsLayoutVisibility = 0;
        int rootLayoutVisibility = 0;
        java.lang.Boolean itemShowControls = null;
        java.lang.Boolean itemIsPlaying = null;
        int progressBarVisibility = 0;
        java.lang.String itemImageSource = null;
        java.lang.Boolean itemShowVideo = null;
        int videoButtonsVisibility = 0;
        java.lang.Boolean itemShowImage = null;
        int imageButtonsVisibility = 0;
        com.velverix.app.messagefullscreen.MessageFullscreenViewModel item = this.item;

        // 0x7f is the union of all seven input bits, and the inner blocks narrow it per property.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The showControls block runs on mask 0x43, which is the item bit, field 938 and
            // invalidateAll.
            if ((dirtyFlags & 0x43L) != 0) {

                if (item != null) {
                    // read item.showControls
                    itemShowControls = item.getShowControls();
                }

                // safeUnbox turns a null Boolean, as with a missing item, into false. With no
                // model, controls are therefore GONE and rootLayout is VISIBLE.
                boolean showControls = androidx.databinding.ViewDataBinding.safeUnbox(itemShowControls);

                if ((dirtyFlags & 0x43L) != 0) {
                    if (showControls) {
                        {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                        }
                    } else {
                        {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                        }
                    }
                }
                // The values are the View constants 0 VISIBLE and 8 GONE. The two layouts are
                // opposite: true gives controlsLayout 0 and rootLayout 8, and false gives 8 and 0.
                if (showControls) {
                    controlsLayoutVisibility = 0;
                } else {
                    controlsLayoutVisibility = 8;
                }
                if (showControls) {
                    rootLayoutVisibility = 8;
                } else {
                    rootLayoutVisibility = 0;
                }
            }
            // The isPlaying block runs on mask 0x49. For example, a field 613 change gives 0x8 &
            // 0x49 = 0x8, so only this property and the progress bar are refreshed.
            if ((dirtyFlags & 0x49L) != 0) {

                if (item != null) {
                    // read item.isPlaying
                    itemIsPlaying = item.getIsPlaying();
                }

                boolean isPlaying = androidx.databinding.ViewDataBinding.safeUnbox(itemIsPlaying);

                if ((dirtyFlags & 0x49L) != 0) {
                    if (isPlaying) {
                        {
                            dirtyFlags |= 0x400L;
                        }
                    } else {
                        {
                            dirtyFlags |= 0x200L;
                        }
                    }
                }
                // The progress bar is visible while isPlaying is true and GONE when it is false or
                // null.
                if (isPlaying) {
                    progressBarVisibility = 0;
                } else {
                    progressBarVisibility = 8;
                }
            }
            // imageSource needs no conversion; it stays null when there is no item and is passed
            // on as is.
            if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.imageSource
                    itemImageSource = item.getImageSource();
                }
            }
            // The showVideo block runs on mask 0x45, and its result sets the visibility of
            // imageFirst and imageSecond together.
            if ((dirtyFlags & 0x45L) != 0) {

                if (item != null) {
                    // read item.showVideo
                    itemShowVideo = item.getShowVideo();
                }

                boolean showVideo = androidx.databinding.ViewDataBinding.safeUnbox(itemShowVideo);

                if ((dirtyFlags & 0x45L) != 0) {
                    if (showVideo) {
                        {
                            dirtyFlags |= 0x1000L;
                        }
                    } else {
                        {
                            dirtyFlags |= 0x800L;
                        }
                    }
                }
                if (showVideo) {
                    videoButtonsVisibility = 0;
                } else {
                    videoButtonsVisibility = 8;
                }
            }
            // The showImage block runs on mask 0x61, and its result sets the visibility of
            // imageThird and closeImage together.
            if ((dirtyFlags & 0x61L) != 0) {

                if (item != null) {
                    // read item.showImage
                    itemShowImage = item.getShowImage();
                }

                boolean showImage = androidx.databinding.ViewDataBinding.safeUnbox(itemShowImage);

                if ((dirtyFlags & 0x61L) != 0) {
                    if (showImage) {
                        {
                            dirtyFlags |= 0x10000L;
                        }
                    } else {
                        {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                }
                if (showImage) {
                    imageButtonsVisibility = 0;
                } else {
                    imageButtonsVisibility = 8;
                }
            }
        }
        // Each view is written only when one of its own input bits is set, so a change to one
        // property leaves the views of the others alone.
        if ((dirtyFlags & 0x43L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.controlsLayout.setVisibility(controlsLayoutVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // Listeners are attached only on invalidateAll: imageFirst id 2, imageSecond id 4,
        // photoView id 3, imageThird id 6, closeImage id 5 and the outer container id 1.
        if ((dirtyFlags & 0x40L) != 0) {
            this.imageFirst.setOnClickListener(callback2);
            this.imageSecond.setOnClickListener(callback4);
            this.photoView.setOnClickListener(callback3);
            this.imageThird.setOnClickListener(callback6);
            this.closeImage.setOnClickListener(callback5);
            this.containerLayout.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.imageFirst.setVisibility(videoButtonsVisibility);
            this.imageSecond.setVisibility(videoButtonsVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Called with a null source whenever there is no item or imageSource returns null.
            PhotoViewModel.loadImage(this.photoView, itemImageSource);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.imageThird.setVisibility(imageButtonsVisibility);
            this.closeImage.setVisibility(imageButtonsVisibility);
        }
    }

    // setter for item
    @Override
    public void setPhotoItem(@Nullable com.velverix.app.messagefullscreen.MessageFullscreenViewModel photoItem) {
        // Registers the model in slot 0 for change callbacks, stores it, marks 0x1, notifies under
        // property id 365 and requests a rebind. 0x1 alone refreshes every property block, since
        // each mask includes it.
        updateRegistration(0, photoItem);
        this.item = photoItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(365);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, @Nullable android.view.View view) {
        // Ids 1 and 3 call onInfoClick, 2 and 6 call onClose, and 4 and 5 call onDownloadClick. So
        // the outer container and the photo both lead to info, and closeImage leads to
        // onDownloadClick.
        switch (id) {
            case 1: {
                // localize variables for thread safety
                com.velverix.app.messagefullscreen.MessageFullscreenViewModel photoItem = item;
                // photoItem != null
                boolean photoItemJavaLangObjectNull = false;


                // The local copy keeps the null check and the call on the same object; a click
                // with no model is ignored.
                photoItemJavaLangObjectNull = (photoItem) != (null);
                if (photoItemJavaLangObjectNull) {


                    photoItem.onInfoClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.velverix.app.messagefullscreen.MessageFullscreenViewModel photoItem = item;
                // photoItem != null
                boolean photoItemJavaLangObjectNull = false;


                photoItemJavaLangObjectNull = (photoItem) != (null);
                if (photoItemJavaLangObjectNull) {


                    photoItem.onClose();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.velverix.app.messagefullscreen.MessageFullscreenViewModel photoItem = item;
                // photoItem != null
                boolean photoItemJavaLangObjectNull = false;


                photoItemJavaLangObjectNull = (photoItem) != (null);
                if (photoItemJavaLangObjectNull) {


                    photoItem.onInfoClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // photoItem.onDownloadClick()
                com.velverix.app.messagefullscreen.MessageFullscreenViewModel photoItem = item;
                // photoItem != null
                boolean photoItemJavaLangObjectNull = false;


                photoItemJavaLangObjectNull = (photoItem) != (null);
                if (photoItemJavaLangObjectNull) {


                    photoItem.onDownloadClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // photoItem.onDownloadClick()
                com.velverix.app.messagefullscreen.MessageFullscreenViewModel photoItem = item;
                // photoItem != null
                boolean photoItemJavaLangObjectNull = false;


                photoItemJavaLangObjectNull = (photoItem) != (null);
                if (photoItemJavaLangObjectNull) {


                    photoItem.onDownloadClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.velverix.app.messagefullscreen.MessageFullscreenViewModel photoItem = item;
                // photoItem != null
                boolean photoItemJavaLangObjectNull = false;


                photoItemJavaLangObjectNull = (photoItem) != (null);
                if (photoItemJavaLangObjectNull) {


                    photoItem.onClose();
                }
                break;
            }
        }
    }
}
