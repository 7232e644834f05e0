/*
 * Binds a video gallery view model to a header container, two RecyclerViews, an image view and a
 * text view held by ChatBinding. Each observed property has its own bit in dirtyFlags: 0x1 whole
 * object, 0x2 title, 0x4 arrowDrawable, 0x8 showVideos, 0x10 videoAdapter, 0x20 showDirectories,
 * 0x40 directoryAdapter and 0x80 full rebind. setItem and onChangeItem set these bits, and
 * executeBindings consumes them, guarding each view write with its property bit plus 0x1 and 0x80.
 * That way one property change touches only the views it feeds. Clicks go through two
 * PositionClickListener instances that call back into onItemClick with ids 1 and 2.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class GalleryDropDownBinding extends ChatBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts
            sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Stores the drop-down view at index 7 of the eight-slot bindings array passed to the
        // parent.
        sViewsWithIds.put(R.id.galley_view_drop_down, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Reports position 2 to onItemClick; attached to sendIcon on full rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListenerTwo;
    /**
     * Reports position 1 to onItemClick; attached to container on full rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListenerOne;

    // one bit per observed property of the view model; 0x80 requests a full rebind
    private long dirtyFlags = -1;

    public GalleryDropDownBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GalleryDropDownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to ChatBinding in its parameter order. Index 0 is kept here as
        // the root layout.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.container.setTag(null);
        this.closeIcon.setTag(null);
        this.sendIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageList.setTag(null);
        this.attachmentList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListenerTwo = new com.velverix.app.listeners.PositionClickListener(this, 2);
        this.onClickListenerOne = new com.velverix.app.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.velverix.app.gallery.VideoGalleryViewModel Item) {
        // Bit 0x1 is part of every mask, so a new view model refreshes all seven bound values on
        // the next pass.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.velverix.app.gallery.VideoGalleryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.velverix.app.gallery.VideoGalleryViewModel item, int fieldId) {
        // Each recognised property id sets one bit and returns true. An unlisted id returns false
        // and dirties nothing.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.arrowDrawable) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.showVideos) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.videoAdapter) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.showDirectories) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.directoryAdapter) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when item is null. Both lists then end up GONE, because the
        // visibility flags evaluate to false, and title, drawable and adapters are written as
        // null.
        int directoriesVisibility = 0;
        com.velverix.app.gallery.VideoGalleryViewModel item = this.item;
        int videosVisibility = 0;
        String title = null;
        com.velverix.app.views.chatgallery.ChatGalleryVideoListAdapter directoryAdapter = null;
        android.graphics.drawable.Drawable arrowDrawable = null;
        com.velverix.app.views.chatgallery.ChatGalleryVideoGridAdapter VideoAdapter = null;
        boolean showVideos = false;
        boolean showDirectories = false;
        // 0xff spans every bit from 0x1 to 0x80; when none is set, no getter runs.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is 0x80 full rebind, 0x40 directoryAdapter and 0x01 item.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (item != null) {
                    // read item.directoryAdapter
                    directoryAdapter = item.getDirectoryAdapter();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (item != null) {
                    // read item.showVideos
                    showVideos = ViewDataBinding.safeUnbox(item.getShowVideos());
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    dirtyFlags |= showVideos ? 0x200L : 0x100L;
                }
                // safeUnbox above turns a null Boolean into false, so a null showVideos or a null
                // item gives View.GONE, and true gives View.VISIBLE.
                videosVisibility = showVideos ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Example: a title change sets 0x2; 0x2 & 0x83 is non-zero, so only title is re-read
            // here and only emptyText is rewritten below.
            if ((dirtyFlags & 0x83L) != 0) {
                if (item != null) {
                    // read item.title
                    title = item.getTitle();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (item != null) {
                    // read item.showDirectories
                    showDirectories = ViewDataBinding.safeUnbox(item.getShowDirectories());

                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    dirtyFlags |= showDirectories ? 0x800L : 0x400L;
                }
                // Same scheme as the video flag, keyed to 0x20 and applied to messageList below.
                directoriesVisibility = showDirectories ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (item != null) {
                    // read item.arrowDrawable
                    arrowDrawable = item.getArrowDrawable();

                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (item != null) {
                    // read item.videoAdapter
                    VideoAdapter = item.getVideoAdapter();
                }
            }


        }
        // Click listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.container.setOnClickListener(this.onClickListenerOne);
            this.sendIcon.setOnClickListener(this.onClickListenerTwo);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // An arrowDrawable change (0x4) matches 0x85 and updates closeIcon alone.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeIcon, arrowDrawable);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.messageList.setVisibility(directoriesVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // messageList is fed the directory adapter and directory visibility, and
            // attachmentList the video ones, as the masks 0xa1/0xc1 and 0x89/0x91 show.
            this.messageList.setAdapter(directoryAdapter);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.attachmentList.setVisibility(videosVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.attachmentList.setAdapter(VideoAdapter);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, title);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads this.item at click time, so a click reaches whichever view model is current; with
        // no view model set, the click is ignored.
        final com.velverix.app.gallery.VideoGalleryViewModel item = this.item;
        boolean itemJavaLangObjectNull = false;
        boolean itemJavaLangObjectNull1 = false;
        com.velverix.app.gallery.VideoGalleryViewModel item1 = this.item;

        itemJavaLangObjectNull = (item) != (null);
        itemJavaLangObjectNull1 = (item1) != (null);
        // Position 1 comes from container and toggles the directory list. Position 2 comes from
        // sendIcon and calls onBackPressed. Any other position does nothing.
        switch (position) {
            case 1: {
                if (itemJavaLangObjectNull1) {
                    item1.toggleDirectories();
                }
                break;
            }
            case 2: {
                if (itemJavaLangObjectNull) {
                    item.onBackPressed();
                }
                break;
            }
        }
    }
}
