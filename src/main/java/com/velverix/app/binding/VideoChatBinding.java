/*
 * Binds a chat video message to a ChatVideoMessageViewModel. It switches the visibility of the
 * loading spinner, the play controls and the error controls, and loads the thumbnail. setViewModel
 * registers the model in observed slot 0, and its property changes reach onFieldChange as dirty
 * bits. executeBindings snapshots and clears those bits and evaluates only the states whose masks
 * are hit. Bit 32 comes only from invalidateAll and marks a full rebind, which attaches the play
 * and action click listeners that onItemClick dispatches by id.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.chat.message.ChatVideoMessageViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class VideoChatBinding extends VideoPlayerBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.right_chat_video_container, 8);
        // Slots 8 and 9 of the ten-slot array are filled by these ids.
        sViewsWithIds.put(R.id.video_container, 9);
    }

    public VideoChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds)
        );
    }

    private VideoChatBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        super(
                dataBindingComponent, view, 1, (AppCompatButton) objArr[6], (View) objArr[7], (AppCompatImageView) objArr[1],
                (AppCompatImageView) objArr[4], (ProgressBar) objArr[2], (CardView) objArr[8], (AppCompatTextView) objArr[5],
                (AppCompatTextView) objArr[3], (VideoView) objArr[9]
        );
        mDirtyFlags = -1;
        actionButton.setTag(null);
        progressBar.setTag(null);
        thumbnailImage.setTag(null);
        playImage.setTag(null);
        // The root is not passed to the parent constructor, so it is kept in this class's own
        // field and its tag is cleared through it.
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        durationText.setTag(null);
        errorText.setTag(null);
        overlayView.setTag(null);
        setRootTag(view);
        // Id 1 goes on the play image and calls onPlayClick; id 2 goes on the action button and
        // calls onActionClick.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    // Maps a changed property id of the view model to its dirty-flag bit.
    private boolean onChangeChatFlags(ChatVideoMessageViewModel chatRoomViewModel, int fieldId) {
        // Bit 1 is the whole model; properties 913, 651, 710 and 197 take bits 2, 4, 8 and 16. Bit
        // 32 is left for invalidateAll.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 913) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 651) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 710) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId != 197) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        int i;
        long j2;
        int i2;
        int i5;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatVideoMessageViewModel chatRoomViewModel = viewModel;
        // 63 is every bit from 1 to 32. The masks below are 35 for the thumbnail (property 913),
        // 37 for playable (651), 41 for failed (710) and 49 for loading (197), and each also
        // includes 32 and 1.
        if ((63 & j) != 0) {
            if ((j & 49) != 0) {
                // A null model counts as not loading, so the spinner gets 8, which is View.GONE; 0
                // is View.VISIBLE.
                boolean loading = chatRoomViewModel != null ? chatRoomViewModel.isLoading() : false;
                if ((j & 49) != 0) {
                    j |= loading ? 512 : 256;
                }
                i = loading ? 0 : 8;
            } else {
                i = 0;
            }
            if ((j & 35) != 0) {
                str = chatRoomViewModel != null ? chatRoomViewModel.getThumbnailUrl() : null;
            } else {
                str = null;
            }
            if ((j & 37) != 0) {
                Boolean playable = chatRoomViewModel != null ? chatRoomViewModel.getPlayable() : null;
                // A null model or a null playable value unboxes to false, which hides the play
                // image, the duration and the overlay together.
                boolean j02 = ViewDataBinding.safeUnbox(playable);
                if ((j & 37) != 0) {
                    j |= j02 ? 2048 : 1024;
                }
                i2 = j02 ? 0 : 8;
            } else {
                i2 = 0;
            }
            if ((j & 41) != 0) {
                Boolean failed = chatRoomViewModel != null ? chatRoomViewModel.getFailed() : null;
                // A failed message shows both the action button and the error text; otherwise both
                // are GONE.
                boolean j03 = ViewDataBinding.safeUnbox(failed);
                if ((j & 41) != 0) {
                    j |= j03 ? 128 : 64;
                }
                i5 = j03 ? 0 : 8;
            } else {
                i5 = 0;
            }
        } else {
            i2 = 0;
            i5 = 0;
            i = 0;
            str = null;
        }
        // Listeners are attached only on a full rebind; property changes keep the existing ones.
        if ((32 & j) != 0) {
            j2 = j;
            actionButton.setOnClickListener(mCallback2);
            playImage.setOnClickListener(mCallback1);
        } else {
            j2 = j;
        }
        // Each group of views shares one mask, so all members of a group always change visibility
        // together.
        if ((j2 & 41) != 0) {
            actionButton.setVisibility(i5);
            errorText.setVisibility(i5);
        }
        if ((j2 & 49) != 0) {
            progressBar.setVisibility(i);
        }
        if ((j2 & 35) != 0) {
            // With a null model, a null URL is still passed to the loader whenever bit 1 or 32 is
            // set.
            ChatVideoMessageViewModel.loadThumbnail(thumbnailImage, str);
        }
        if ((j2 & 37) != 0) {
            playImage.setVisibility(i2);
            durationText.setVisibility(i2);
            overlayView.setVisibility(i2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i2) {
        // Only slot 0, the registered view model, is observed; any other slot is reported as not
        // handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeChatFlags((ChatVideoMessageViewModel) object, i2);
    }

    @Override
    public void setViewModel(@Nullable ChatVideoMessageViewModel chatRoomViewModel) {
        // Bit 1 is in every value mask, so swapping or clearing the model refreshes all four
        // states on the next pass.
        updateRegistration(0, chatRoomViewModel);
        this.viewModel = chatRoomViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int i, View item) {
        // Ids other than 1 and 2, or a null model, do nothing.
        if (i != 1) {
            if (i == 2) {
                ChatVideoMessageViewModel chatRoomViewModel = viewModel;
                if ((chatRoomViewModel != null) && chatRoomViewModel != null) {
                    chatRoomViewModel.onActionClick();
                }
            }
        } else {
            ChatVideoMessageViewModel chatRoomViewModel2 = viewModel;
            if ((chatRoomViewModel2 != null) && chatRoomViewModel2 != null) {
                chatRoomViewModel2.onPlayClick();
            }
        }
    }
}
