/*
 * Binds a SelectVideoViewModel to a camera screen with a capture button, a controls container, a
 * flash icon, three lists, a video container and a status text. Each observed model property owns
 * one bit of mDirtyFlags, and bit 9 (0x200) means a full invalidation. executeBindings turns a
 * snapshot of those bits into targeted reads from the model and writes only to the views those
 * bits affect. setItem swaps the observed model and sets bit 0x1, which every value mask includes,
 * so a new model refreshes all values but leaves the click listeners alone. The two click
 * listeners route back through onItemClick to the model's capture and controls handlers.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.selectvideo.SelectVideoViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.gallery.video.GalleryListVideoAdapter;
import com.velverix.app.views.gallery.video.GalleryVideoAdapter;
import com.velverix.app.views.video.SelectVideoAdapter;

public class ProfileVideoBinding extends CameraBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These five views are placed by id instead of by binding tag, so mapBindings puts them at
        // fixed indices 9 to 13 of the 14-slot array. Indices 1 to 8 are tagged views and index 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 9);
        sViewsWithIds.put(R.id.record_container, 10);
        sViewsWithIds.put(R.id.camera, 11);
        sViewsWithIds.put(R.id.galley_view_drop_down, 12);
        sViewsWithIds.put(R.id.tv_profile_video_instruction, 13);
    }

    /**
     * The field starts at -1, but the constructor's invalidateAll immediately replaces it with
     * 0x200.
     */
    private long mDirtyFlags = -1L;

    
    private final ConstraintLayout mRoot;

    
    private final ConstraintLayout mVideoContainer;
    
    private final View.OnClickListener mCallback1;
    
    private final View.OnClickListener mCallback2;

    public ProfileVideoBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProfileVideoBinding(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
        super(_bindingComponent, root, 1
            , (AppCompatButton) _bindings[1]
            , (CameraView) _bindings[11]
            , (ConstraintLayout) _bindings[2]
            , (AppCompatImageView) _bindings[4]
            , (ConstraintLayout) _bindings[12]
            , (ToolbarView) _bindings[9]
            , (ConstraintLayout) _bindings[10]
            , (RecyclerView) _bindings[6]
            , (RecyclerView) _bindings[5]
            , (RecyclerView) _bindings[8]
            , (TextView) _bindings[3]
            , (AppCompatTextView) _bindings[13]
            );
        this.captureButton.setTag(null);
        this.controls.setTag(null);
        this.flashIcon.setTag(null);
        this.mRoot = (ConstraintLayout) _bindings[0];
        this.mRoot.setTag(null);
        // The video container is kept here rather than passed to the superclass, and
        // executeBindings sets its visibility directly.
        this.mVideoContainer = (ConstraintLayout) _bindings[7];
        this.mVideoContainer.setTag(null);
        this.filterList.setTag(null);
        this.thumbList.setTag(null);
        this.recyclerView.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 512 is 0x200, bit 9, which every mask in executeBindings includes. A full
            // invalidation therefore rebinds all views and is the only path that attaches the
            // click listeners.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((SelectVideoViewModel) object, fieldId);
        }
        return false;
    }    
    // Each observed property of the view model marks its own dirty bit
    private boolean onChangeViewModel(SelectVideoViewModel viewModel, int fieldId) {
        // Field id 0 means all properties changed. It maps to bit 0x1, the same bit that setItem
        // sets.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        // The ids map to bits as follows: 58 to 0x2 (status text), 19 to 0x4 (arrow drawable), 745
        // to 0x8 (thumb list visibility), 251 to 0x10 (thumb adapter), 747 to 0x20 (filter list
        // visibility), 252 to 0x40 (filter adapter), 691 to 0x80 (video container visibility) and
        // 451 to 0x100 (video adapter).
        if (fieldId == 58) {
            synchronized(this) {
                mDirtyFlags |= (1L << 1);
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= (1L << 2);
            }
            return true;
        }
        if (fieldId == 745) {
            synchronized(this) {
                mDirtyFlags |= (1L << 3);
            }
            return true;
        }
        if (fieldId == 251) {
            synchronized(this) {
                mDirtyFlags |= (1L << 4);
            }
            return true;
        }
        if (fieldId == 747) {
            synchronized(this) {
                mDirtyFlags |= (1L << 5);
            }
            return true;
        }
        if (fieldId == 252) {
            synchronized(this) {
                mDirtyFlags |= (1L << 6);
            }
            return true;
        }
        if (fieldId == 691) {
            synchronized(this) {
                mDirtyFlags |= (1L << 7);
            }
            return true;
        }
        if (fieldId == 451) {
            synchronized(this) {
                mDirtyFlags |= (1L << 8);
            }
            return true;
        }
        // Any other id returns false, so unrelated model changes schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectVideoViewModel item = this.item;
        int thumbListVisibility = 0;
        int videoContainerVisibility = 0;
        int filterListVisibility = 0;
        Drawable arrowDrawable = null;
        GalleryListVideoAdapter filterListAdapter = null;
        GalleryVideoAdapter thumbListAdapter = null;
        SelectVideoAdapter videoAdapter = null;
        String statusMessage = null;

        // 0x3ff covers bits 0 to 9, so this block runs whenever any flag is set. Each inner mask
        // pairs bit 0x1 and bit 0x200 with exactly one property bit.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x209 is 0x1 plus 0x8 plus 0x200. If only property 745 changed, dirtyFlags is 0x8:
            // 0x8 & 0x209 is nonzero, so thumb list visibility is recomputed, while 0x8 & 0x211 is
            // zero, so the thumb adapter is left alone.
            if ((dirtyFlags & 0x209L) != 0) {
                // safeUnbox turns a null Boolean, or a missing model, into false, so the thumb
                // list becomes GONE.
                boolean thumbListVisible = ViewDataBinding.safeUnbox(item != null ? item.getThumbListVisible() : null);
                if ((dirtyFlags & 0x209L) != 0) {
                    if (thumbListVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                thumbListVisibility = thumbListVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    if (item != null) {
                        // With no model, filterListAdapter stays null and the later setAdapter
                        // call detaches the list's current adapter.
                        filterListAdapter = item.getFilterListAdapter();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                // As with the thumb list, a null value or a missing model hides the video
                // container.
                boolean videoContainerVisible = ViewDataBinding.safeUnbox(item != null ? item.getVideoContainerVisible() : null);
                if ((dirtyFlags & 0x281L) != 0) {
                    if (videoContainerVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                videoContainerVisibility = videoContainerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x221L) != 0) {
                boolean filterListVisible = ViewDataBinding.safeUnbox(item != null ? item.getFilterListVisible() : null);
                if ((dirtyFlags & 0x221L) != 0) {
                    if (filterListVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                filterListVisibility = filterListVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                    if (item != null) {
                        // The video adapter is reread only for bits 0x1, 0x100 or 0x200, so
                        // changes to any other property never replace it.
                        videoAdapter = item.getVideoAdapter();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                    if (item != null) {
                        arrowDrawable = item.getArrowDrawable();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    if (item != null) {
                        thumbListAdapter = item.getThumbListAdapter();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                    if (item != null) {
                        statusMessage = item.getStatusText();
                    }
            }
        }
        // The listeners point at this binding, which reads the current item on every click, so
        // replacing the model needs no rewiring.
        if ((dirtyFlags & 0x200L) != 0) {
            this.captureButton.setOnClickListener(mCallback1);
            this.controls.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // A null arrowDrawable, as happens with no model, clears the flash icon's image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.flashIcon, arrowDrawable);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.mVideoContainer.setVisibility(videoContainerVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.filterList.setVisibility(filterListVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.filterList.setAdapter(filterListAdapter);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.thumbList.setVisibility(thumbListVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.thumbList.setAdapter(thumbListAdapter);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Unlike the other two lists, the video list gets its adapter through the static
            // helper SelectVideoViewModel.bindVideoAdapter rather than through a direct setAdapter
            // call.
            SelectVideoViewModel.bindVideoAdapter(this.recyclerView, videoAdapter);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {

        // Source id 1 comes from mCallback1 on the capture button and id 2 from mCallback2 on the
        // controls container. With no model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                SelectVideoViewModel item = this.item;

                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onCaptureClick();
                }
                break;
            }
            case 2: {
                SelectVideoViewModel item = this.item;

                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onControlsClick();
                }
                break;
            }
        }
    }
    @Override
    public void setItem(SelectVideoViewModel Item) {
        // Local id 0 moves observation to the new model. Passing null leaves no model observed,
        // and later binds read null or false values.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 reruns every value binding because each mask contains it, but it does not
            // trigger the listener attachment guarded by 0x200 alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(552);
        super.requestRebind();
    }
}
