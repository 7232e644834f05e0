/*
 * Binds one JudgeViewModel to a list row made of an avatar, name and score texts, a divider and a
 * row layout whose visibility follows the score flag. setItem observes the model as local field 0.
 * onChangeUser turns each reported property id into its own dirty bit, and executeBindings
 * re-reads only the values whose masks match the snapshot of those bits. Each property change
 * therefore touches only its own view, while replacing the item or a full rebind refreshes them
 * all.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.adapter.JudgeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a JudgeViewModel to one row. The dirty bits are: 0x1 item, 0x2 imageUrl (280), 0x4 name
 * (373), 0x8 scoreVisible (713), 0x10 score (503), 0x20 lastItem (330) and 0x40 full rebind.
 * Each view is rewritten only when its own bit, 0x1 or 0x40 is set. For example, the name mask 0x45
 * is 0x40 | 0x4 | 0x1.
 */
public class JudgeBinding extends UserRowBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * judge_icon is mapped to slot 6 by id because it carries no binding tag. It is handed to the
     * superclass, but executeBindings never writes to it.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.judge_icon, 6);
    }

    public JudgeBinding(DataBindingComponent component, View view) {
        // The array holds 7 slots, 0 through 6; slot 6 is the id-only icon.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private JudgeBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1,
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[0],
                (View) bindings[5],
                (CircleImageView) bindings[1],
                (ImageView) bindings[6],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4]);
        // -1 briefly marks every bit. invalidateAll then sets the full-rebind bit 0x40 and
        // schedules the first pass.
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        contentLayout.setTag(null);
        dividerView.setTag(null);
        avatarImage.setTag(null);
        nameText.setTag(null);
        detailText.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40. Every mask in executeBindings contains it, so a full rebind rewrites
            // every view.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((JudgeViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated BR ids of the observed properties
    private boolean onChangeUser(JudgeViewModel object, int fieldId) {
        // Each recognised id sets one bit and returns true to request a rebind. An id not listed
        // here returns false and leaves the row unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 713) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 503) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 330) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(JudgeViewModel item) {
        // Swaps the observer from the old item to the new one, so a recycled row stops reacting to
        // the model it showed before.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(326);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes that arrive mid-pass set new
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemScoreVisibleViewVISIBLEViewGONE = 0;
        String itemScore = null;
        String itemName = null;
        int itemLastItemViewGONEViewVISIBLE = 0;
        String itemImageUrl = null;
        JudgeViewModel item = this.item;
        boolean scoreVisible = false;
        Boolean itemScoreVisible = null;
        Boolean itemLastItem = null;
        boolean lastItem = false;

        // 0x7f covers all seven bits. With no bit set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is 0x40 | 0x8 | 0x1, meaning a full rebind, a scoreVisible change or a new
            // item.
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    // read item.scoreVisible
                    itemScoreVisible = item.getScoreVisible();
                }


                // read ViewDataBinding.safeUnbox(item.scoreVisible)
                scoreVisible = ViewDataBinding.safeUnbox(itemScoreVisible);
                if ((dirtyFlags & 0x49L) != 0) {
                    if (scoreVisible) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read ViewDataBinding.safeUnbox(item.scoreVisible) ? View.VISIBLE : View.GONE
                itemScoreVisibleViewVISIBLEViewGONE = scoreVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
            } else {
                itemName = null;
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    // read item.score
                    itemScore = item.getScore();
                }
            } else {
                itemScore = null;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.lastItem
                    itemLastItem = item.getLastItem();
                }


                // read ViewDataBinding.safeUnbox(item.lastItem)
                lastItem = ViewDataBinding.safeUnbox(itemLastItem);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (lastItem) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read ViewDataBinding.safeUnbox(item.lastItem) ? View.GONE : View.VISIBLE
                itemLastItemViewGONEViewVISIBLE = lastItem ? View.GONE : View.VISIBLE;
            }
            // 0x43 is 0x40 | 0x2 | 0x1. A change to imageUrl (property 280) reloads only the
            // avatar.
            if ((dirtyFlags & 0x43L) != 0) {
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
            } else {
                itemImageUrl = null;
            }
        }

        if ((dirtyFlags & 0x49L) != 0) {
            // The visibility of the whole rootLayout follows scoreVisible. The row layout is
            // hidden whenever the score is not visible.
            this.rootLayout.setVisibility(itemScoreVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.dividerView.setVisibility(itemLastItemViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The static JudgeViewModel.bindImage loads the URL into the circular avatar. It
            // receives null when no item is bound.
            JudgeViewModel.bindImage(this.avatarImage, itemImageUrl);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // detailText shows the score string and is refreshed only by mask 0x51, that is a full
            // rebind, a new item or a score change.
            TextViewBindingAdapter.setText(this.detailText, itemScore);
        }
    }
}
