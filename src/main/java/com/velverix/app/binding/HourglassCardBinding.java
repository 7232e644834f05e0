/*
 * Keeps a card's views in step with a ChannelDetailsViewModel. setViewModel registers the model in
 * local slot 0, so its property changes reach onChangeModelField through onFieldChange. That
 * method ORs one bit into mDirtyFlags and returns true so a rebind is scheduled. executeBindings
 * later takes and clears the flags under the lock, calls only the getters whose masks meet the
 * snapshot, and writes those values into the title, subtitle, the two detail texts, the image and
 * the RecyclerView adapter. mDirtyFlags is the state shared by the setter, the change callback and
 * the binding pass, and every access to it is synchronized on this.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;
import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.listeners.PositionClickListener;

/**
 * Binds a ChannelDetailsViewModel to the hourglass card. Bits 0x1 to 0x20 track model properties,
 * and 0x40 is set by invalidateAll. A click on container is forwarded to openChallenge.
 */
public class HourglassCardBinding extends CardListBinding2 implements PositionClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two views without binding expressions to slots 7 and 8 of the array
     * filled by mapBindings, so the constructor can cast them; slots 0 to 6 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 7);
        sViewsWithIds.put(R.id.img_hourglass, 8);
    }

    // listeners
    @NonNull
    private final View.OnClickListener mCallback;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true from construction; the
     * constructor's invalidateAll then replaces it with 0x40.
     */
    private long mDirtyFlags = -1;

    public HourglassCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8, the highest being img_hourglass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HourglassCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot 0 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
                , (CardView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[6]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        // Each setTag(null) clears the tag by which mapBindings located that bound view.
        this.container.setTag(null);
        this.image.setTag(null);
        this.itemList.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.detail1.setTag(null);
        this.detail2.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x40 is part of every mask in executeBindings, so this bit alone
            // makes the next pass reread every getter and reattach the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // fieldId values are the generated property ids
    private boolean onChangeModelField(ChannelDetailsViewModel modelField, int fieldId) {
        // Id 0 sets the same bit as setViewModel; since 0x1 is in every property mask, it makes
        // the pass reread every getter.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 514) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 511) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Ids not listed return false and leave the flags untouched, so no rebind follows.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is registered for changes.
        switch (localFieldId) {
            case 0:
                return onChangeModelField((ChannelDetailsViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChannelDetailsViewModel Model) {
        // Moves the change listener from the previous model to this one before the field is
        // replaced.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers with property id 75.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change arriving during the pass sets
        // a fresh bit for another pass instead of being wiped by a later clear.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String channelIdValue = null;
        String dateText = null;
        String moreCount = null;
        String scoringLabel = null;
        ParticipantAdapter adapter = null;
        Drawable placeholder = null;
        ChannelDetailsViewModel viewModel = this.viewModel;
        // 0x7F covers every flag bit; when none is set, no getter runs and every local stays null.
        if ((dirtyFlags & 0x7FL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                // With a null model the locals stay null, so the dirty texts and image are cleared
                // and the list loses its adapter.
                if (viewModel != null) {
                    // read viewModel.channelId
                    channelIdValue = viewModel.getChannelId();
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (viewModel != null) {
                    // read viewModel.videoList
                    adapter = viewModel.getVideoList();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scoringLabel
                    scoringLabel = viewModel.getScoringLabel();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dateText
                    dateText = viewModel.getDateText();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.moreCount
                    moreCount = viewModel.getMoreCount();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeholder
                    placeholder = viewModel.getPlaceholder();
                }
            }
        }
        // Only a full invalidation reattaches the click listener; no model change sets 0x40.
        if ((dirtyFlags & 0x40L) != 0) {
            this.container.setOnClickListener(mCallback);
        }
        // Example: fieldId 278 sets 0x20, and 0x20 & 0x61 is nonzero, so the image is rewritten
        // while every text mask lacks 0x20 and is skipped.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, placeholder);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.itemList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, channelIdValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, moreCount);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail1, scoringLabel);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail2, dateText);
        }
    }

    @Override
    public final void onItemClick(int pos, View view) {
        // Reads the field once so the null check and the call use the same model.
        ChannelDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openChallenge();
        }
    }

}
