/*
 * Binds a ChannelDetailsViewModel to a list item with a header block, a participant list, several
 * texts, a placeholder image and a clickable list block. Property changes reported through
 * onFieldChange each set one bit in mDirtyFlags. executeBindings clears the bits under the lock,
 * calls only the getters whose masks match and writes the matching views. A click on the list
 * block goes through a PositionClickListener created with id 1 into onItemClick, which calls
 * openChallenge on the current model.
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

import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;

public class LocationDateBinding extends OrderListBinding implements PositionClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This listener is built once in the constructor with this binding as its callback, and it
     * forwards clicks to onItemClick.
     */
    private final View.OnClickListener positionClickListener;
    /**
     * Bits 0x1 to 0x200 stand, in order, for the model itself and the field ids 78, 211, 274, 208,
     * 210, 514, 511, 198 and 278. Bit 0x400 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.velverix.app.R.id.img_location, 10);
        sViewsWithIds.put(com.velverix.app.R.id.img_calendar, 11);
        sViewsWithIds.put(com.velverix.app.R.id.tv_hosted_date_label, 12);
        sViewsWithIds.put(com.velverix.app.R.id.img_hourglass1, 13);
    }

    public LocationDateBinding(DataBindingComponent bindingComponent, View root) {
        // The array has fourteen slots. Slots 10 to 13 are the views located by id through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LocationDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[9]
                , (RecyclerView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[1]
        );
        this.headerLayout.setTag(null);
        this.listLayout.setTag(null);
        this.backImage.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.scoringLabelText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // listeners
        positionClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // Every mask below contains 0x400, so this flag alone rewrites all views and
                    // attaches the click listener.
                    mDirtyFlags = 0x400L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChannelDetailsViewModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ChannelDetailsViewModel ViewModel, int fieldId) {
        // Field id 0 means any property may have changed. It maps to 0x1, which every mask
        // contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 211) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 274) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 208) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 210) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 514) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 511) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 278) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChannelDetailsViewModel ViewModel) {
        // The registration moves to the new model before it is stored, so its property changes
        // reach onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers of the new variable, then schedules
        // executeBindings.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so changes reported during the pass
            // trigger a fresh one.
            mDirtyFlags = 0;
        }
        ChannelDetailsViewModel ViewModel = mViewModel;
        int headerVisibleViewVISIBLEViewGONE = 0;
        int passDateViewColorWhiteOneViewColorWhiteThree;
        java.lang.String scoringLabelString;
        java.lang.String statusString;
        java.lang.String titleString;
        java.lang.String locationString;
        java.lang.String dateString;
        java.lang.String totalString;
        ParticipantAdapter participantsAdapter;
        Drawable placeholderIconDrawable;

        // Mask 0x7ff is the union of every stored bit. When none is set, all values fall back to
        // null or 0.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: a change to field 211 sets 0x4. Mask 0x405 then matches and the location is
            // re-read, while mask 0x401 misses and the list adapter is left alone.
            participantsAdapter = (dirtyFlags & 0x401L) != 0 && ViewModel != null ? ViewModel.getVideoList() : null;
            locationString = (dirtyFlags & 0x405L) != 0 && ViewModel != null ? ViewModel.getLocation() : null;
            dateString = (dirtyFlags & 0x409L) != 0 && ViewModel != null ? ViewModel.getDateText() : null;
            totalString = (dirtyFlags & 0x481L) != 0 && ViewModel != null ? ViewModel.getMoreCount() : null;
            placeholderIconDrawable = (dirtyFlags & 0x601L) != 0 && ViewModel != null ? ViewModel.getPlaceholder() : null;
            if ((dirtyFlags & 0x411L) != 0) {
                // A null model or a null getIsClosed result unboxes to false and gives whiteThree,
                // while true gives whiteOne. Both colours are resolved against dateText's context.
                boolean passDateInt0 = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.getIsClosed() : null);
                if((dirtyFlags & 0x411L) != 0) {
                    if(passDateInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                passDateViewColorWhiteOneViewColorWhiteThree = passDateInt0
                        ? ViewDataBinding.getColorFromResource(dateText, com.velverix.app.R.color.whiteOne)
                        : ViewDataBinding.getColorFromResource(dateText, com.velverix.app.R.color.whiteThree);
            } else {
                passDateViewColorWhiteOneViewColorWhiteThree = 0;
            }
            scoringLabelString = (dirtyFlags & 0x441L) != 0 && ViewModel != null ? ViewModel.getScoringLabel() : null;
            statusString = (dirtyFlags & 0x403L) != 0 && ViewModel != null ? ViewModel.getClosingTime() : null;
            if ((dirtyFlags & 0x421L) != 0) {
                // isExpired returns a primitive, so nothing is unboxed here. With a null model the
                // flag is false and the header is hidden.
                boolean headerVisibleInt0 = ViewModel != null ? ViewModel.isExpired() : false;
                if((dirtyFlags & 0x421L) != 0) {
                    if(headerVisibleInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // headerVisibleViewVISIBLEViewGONE starts at 0, which is VISIBLE, so only the
                // false case needs assigning.
                if (!headerVisibleInt0) {
                    headerVisibleViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            titleString = (dirtyFlags & 0x501L) != 0 && ViewModel != null ? ViewModel.getChannelId() : null;
        } else {
            headerVisibleViewVISIBLEViewGONE = 0;
            passDateViewColorWhiteOneViewColorWhiteThree = 0;
            placeholderIconDrawable = null;
            dateString = null;
            locationString = null;
            participantsAdapter = null;
            titleString = null;
            scoringLabelString = null;
            totalString = null;
            statusString = null;
        }

        if ((dirtyFlags & 0x421L) != 0) {
            this.headerLayout.setVisibility(headerVisibleViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full invalidation, not when the model changes. It
        // reads mViewModel at click time, so it stays tied to whichever model is current.
        if ((dirtyFlags & 0x400L) != 0) {
            this.listLayout.setOnClickListener(positionClickListener);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.backImage, placeholderIconDrawable);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // With a null model the adapter passed here is null.
            this.itemList.setAdapter(participantsAdapter);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateString);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.dateText.setTextColor(passDateViewColorWhiteOneViewColorWhiteThree);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // statusText shows the location string and noteText the closing time. Each is written
            // under the mask of its own field bit.
            TextViewBindingAdapter.setText(this.statusText, locationString);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.scoringLabelText, scoringLabelString);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, totalString);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, statusString);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The position and view arguments are ignored. The model is read when the click happens,
        // so a click with no model set does nothing.
        boolean viewModelJavaLangObjectNull = false;
        ChannelDetailsViewModel ViewModel = mViewModel;

        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ViewModel.openChallenge();
        }
    }

}
