/*
 * Keeps the views of a row in step with a ChallengeActionsViewModel item: a first button that
 * switches between follow and following labels, a second button with a tab layout, a title, a
 * subtitle and an icon. Three click listeners route taps back to the same item. setItem and
 * onFieldChange only record changes as bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock, calls only the getters whose bit is set, and
 * writes only the views those getters feed. Bit 1 stands for the whole item, bits 2 to 32 each
 * stand for one item property, and bit 64 comes from invalidateAll and forces every view and all
 * listeners to be written.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.R;
import com.velverix.app.adapter.ChallengeActionsViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class FollowUserBinding3 extends TabsBinding6 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no expression; mapping the divider to slot 7 lets mapBindings put it in
     * the bindings array so the constructor can hand it to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener tertiaryClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 64, which
     * still makes the first pass write every view and attach the listeners.
     */
    private long mDirtyFlags = -1L;

    public FollowUserBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's 8 views into an array indexed 0 to 7, and the private
        // constructor casts each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FollowUserBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,(AppCompatButton) bindings[3], (AppCompatButton) bindings[5],
                (AppCompatImageView) bindings[2], (TabLayout) bindings[4], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[6], (View) bindings[7]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.icon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // The numbers are the keys onItemClick switches on: 2 toggles follow, 1 shares and 3 opens
        // the first video.
        primaryClickListener = new PositionClickListener(this, 2);
        secondaryClickListener = new PositionClickListener(this, 1);
        tertiaryClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeActionsViewModel challengeViewModel = item;
        boolean flag = false;
        String replaceAll = null;
        boolean itemEnabled = false;
        String itemQuery = null;
        int trackState = 0;
        int joinedVisibility = 0;
        int selectedVisibility = 0;

        // 127 is all seven bits (1, 2, 4, 8, 16, 32, 64). Each inner mask is 64 + 1 + one property
        // bit, e.g. 69 = 64 + 4 + 1 for getEnabled and 73 = 64 + 8 + 1 for getFavorite.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 69) != 0) {
                if(challengeViewModel != null) {
                    itemEnabled = challengeViewModel.getEnabled();
                }
            }
            if ((dirtyFlags & 67) != 0) {
                if(challengeViewModel != null) {
                    itemQuery = challengeViewModel.getQuery();
                }
            }
            // Example: field id 864 sets bit 8. Since 8 & 73 is non-zero, getFavorite is read
            // again and the first button's text and color are rewritten. Since 8 & 69 and 8 & 67
            // are zero, its enabled state and the title stay as they are.
            if ((dirtyFlags & 73) != 0) {
                if(challengeViewModel != null) {
                    flag = challengeViewModel.getFavorite();
                }

                if ((dirtyFlags & 73) != 0) {
                    if (flag) {
                        dirtyFlags |= 4096L;
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 2048L;
                        dirtyFlags |= 8192L;
                    }

                }
                // With a null item, flag stays false, so the button shows the follow label in
                // whiteOne; a favorite item gets the following label in positiveGreen.
                replaceAll = this.firstButton.getResources().getString(flag ? R.string.following_label : R.string.follow_label);
                trackState = flag ? getColorFromResource(this.firstButton, R.color.positiveGreen) : getColorFromResource(this.firstButton, R.color.whiteOne);
            }
            // flag is shared by three blocks: each block that runs reassigns it from its own
            // getter when the item is non-null, and with a null item it is false in every block.
            if ((dirtyFlags & 81) != 0) {
                if(challengeViewModel != null) {
                    flag = challengeViewModel.getJoined();
                }

                if ((dirtyFlags & 81) != 0) {
                    if (flag) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                // The same joined value drives both the second button and the tab layout, so they
                // appear or disappear (GONE) together.
                joinedVisibility = flag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 97) != 0) {
                if(challengeViewModel != null) {
                    flag = challengeViewModel.getSelected();
                }

                if ((dirtyFlags & 97) != 0) {
                    if (flag) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                selectedVisibility = flag ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 73) != 0) {
            //textview
            TextViewBindingAdapter.setText(this.firstButton, replaceAll);
            this.firstButton.setTextColor(trackState);
        }
        if ((dirtyFlags & 81) != 0) {
            this.secondButton.setVisibility(joinedVisibility);
            this.tabLayout.setVisibility(joinedVisibility);
        }
        if ((dirtyFlags & 67) != 0) {
            //textview
            TextViewBindingAdapter.setText(this.titleText, itemQuery);
        }
        if ((dirtyFlags & 69) != 0) {
            this.firstButton.setEnabled(itemEnabled);
        }

        if ((dirtyFlags & 97) != 0) {
            this.subtitleText.setVisibility(selectedVisibility);
        }
        // Listeners are attached only on bit 64, which only invalidateAll sets, so property
        // changes never rewire them.
        if ((dirtyFlags & 64) != 0) {
            // listeners
            secondButton.setOnClickListener(tertiaryClickListener);
            this.firstButton.setOnClickListener(this.primaryClickListener);
            this.icon.setOnClickListener(this.secondaryClickListener);
        }

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment is enough: 64 is in every mask, so replacing pending property
                // bits with it loses no update.
                mDirtyFlags = 64;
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
                // Local id 0 is the slot setItem registers the item under, so only property
                // changes of the current item reach the typed handler.
                return onFieldChange((ChallengeActionsViewModel) object, fieldId);
        }
        return false;
    }

    // marks the dirty bit of the changed property
    private boolean onFieldChange(ChallengeActionsViewModel object, int fieldId) {
        // Field id 0 sets bit 1, which every mask contains, so it refreshes all item-driven views.
        // Each other listed id sets a single bit, and any unlisted id returns false without asking
        // for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 78: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            case 180: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            case 864: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            case 749: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
            case 672: {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void setItem(@Nullable com.velverix.app.adapter.ChallengeActionsViewModel item) {
        // Registering under local id 0 moves observation from the old item to the new one; bit 1
        // then makes the next pass re-read every getter.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean hasData = false;
            switch (position) {
                case 2:
                    hasData = item != null;
                    if(hasData)
                        item.toggleFollow();
                    break;
                case 1:
                    hasData = item != null;
                    if(hasData)
                        item.shareChallenge();
                    break;
                case 3:
                    hasData = item != null;
                    if(hasData)
                    item.openFirstVideo();
                    break;
            }
    }
}
