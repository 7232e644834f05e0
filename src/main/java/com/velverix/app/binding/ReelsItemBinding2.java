/*
 * Binds a WatchViewModel to a reel item's header: the left icon switches between sound-on and
 * sound-off drawables according to getPlayerVisible, and taps on four views are routed to the
 * item. setItem and onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, recomputes the drawable whenever any bit is pending,
 * and attaches listeners only for the invalidateAll bit 4. Bit 1 is the whole item and bit 2 its
 * one observed property.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.listeners.PositionClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReelsItemBinding2 extends HeaderBinding2 implements PositionClickListener.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views have ids but no expressions, and mapBindings puts them at slots 5 to 7
        // for the superclass.
        sViewsWithIds.put(R.id.reels_icon, 5);
        sViewsWithIds.put(R.id.highlight_reel_label, 6);
        sViewsWithIds.put(R.id.reels_user_image_border, 7);
    }


    /**
     * The position given to each listener decides the action in onItemClick: avatar 1 calls
     * reelsLike, leftIcon 2 reelsPrevious, actionButton 3 reelsShare, and rightIcon 4 reelsNext.
     */
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener reelsIconClickListener;
    private final View.OnClickListener soundClickListener;
    private final View.OnClickListener followClickListener;

    private long mDirtyFlags = -1L;

    public ReelsItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReelsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root layout and is passed up as container, so this class keeps no
        // separate root field.
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[6], (AppCompatButton) bindings[3],
                (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4],
                (CircleImageView) bindings[1], (AppCompatImageView) bindings[7]);
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.avatar.setTag(null);

        setRootTag(root);
        avatarClickListener = new PositionClickListener(this, 1);
        reelsIconClickListener = new PositionClickListener(this, 4);
        soundClickListener = new PositionClickListener(this, 3);
        followClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps a change that lands mid-pass for the following
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WatchViewModel youtubeViewModel = item;
        boolean flag = false;
        Boolean videoPlayer = null;
        Drawable drawable = null;

        // 7 is bits 1, 2 and 4 together, so any pending change, including a full invalidate,
        // re-reads the player state.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 7) != 0) {
                if(youtubeViewModel != null) {
                    videoPlayer = youtubeViewModel.getPlayerVisible();
                }
                // safeUnbox turns a null Boolean into false, and a missing item also leaves null
                // here, so both cases end on the sound-off drawable.
                flag = safeUnbox(videoPlayer);

                if ((dirtyFlags & 7) != 0) {
                    if (flag) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
            }

        }
        // Only bit 4 attaches listeners, and only invalidateAll sets it, so they are wired once
        // after construction.
        if ((dirtyFlags & 4) != 0) {
            // listeners
            actionButton.setOnClickListener(soundClickListener);
            leftIcon.setOnClickListener(followClickListener);
            rightIcon.setOnClickListener(reelsIconClickListener);
            avatar.setOnClickListener(avatarClickListener);
        }

        if ((dirtyFlags & 7) != 0) {

            if(flag) {
                // The drawable is loaded from leftIcon's own context on every pass with a pending
                // bit, even when the player state has not changed.
                drawable = AppCompatResources.getDrawable(leftIcon.getContext(), R.drawable.reel_sound_on);
            }
            else {
                drawable = AppCompatResources.getDrawable(leftIcon.getContext(), R.drawable.reel_sound_off);
            }

            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, drawable);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is inside the 7 mask as well, so this one bit both attaches the listeners and
            // recomputes the icon.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
                return onFieldChange((WatchViewModel) object, fieldId);
        }
        return false;
    }

    // marks the dirty bit of the changed property
    private boolean onFieldChange(WatchViewModel object, int fieldId) {
        // Field ids 0 and 950 end in the same work, since either bit 1 or bit 2 passes the 7 test
        // and the drawable is recomputed. Any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 950: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void setItem(@Nullable WatchViewModel item) {
        // Registering the new item under local id 0 stops observation of the old one; bit 1 then
        // triggers a fresh drawable on the next pass.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(955);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Taps made while no item is bound are ignored.
        boolean hasData = false;
        switch (position) {
            case 1:
                hasData = item != null;
                if(hasData)
                    item.reelsLike();
                break;
            case 2:
                hasData = item != null;
                if(hasData)
                    item.reelsPrevious();
                break;
            case 3:
                hasData = item != null;
                if(hasData)
                    item.reelsShare();
                break;
            case 4:
                hasData = item != null;
                if(hasData)
                    item.reelsNext();
                break;
        }
    }
}
