/*
 * Binds a ChallengeSuccessViewModel's title, subtitle and button label to a layout with two texts
 * and two buttons, and sends the two button clicks back to the model. Model changes arrive through
 * onFieldChange, and setViewModel and invalidateAll also mark work; all three record it as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and writes only the values whose bits are set. Click listeners are attached only by a full
 * rebind, so invalidateAll must run once, as the constructor does, before the buttons respond.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.challenges.submission.ChallengeSuccessViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class ChallengeActionsBinding2 extends DialogActionBinding implements PositionClickListener.ClickCallback {
    /**
     * Both are null, so mapBindings finds the five views only through their binding tags, and
     * there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener actionClickListener;
    /**
     * Bits: 1 is a model swap or whole-object change, 2 the title, 4 the subtitle, 8 the button
     * label and 16 a full rebind. After construction, every read and write happens inside
     * synchronized (this).
     */
    private long mDirtyFlags;
    private final View.OnClickListener closeClickListener;
    private final ConstraintLayout mboundView0;

    public ChallengeActionsBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ChallengeActionsBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The array from mapBindings is ordered as 0 root, 1 title, 2 message, 3 secondary button
        // and 4 primary button. The 1 matches the single observed slot, index 0, that
        // updateRegistration and onFieldChange use.
        super(dataBindingComponent, view, 1, (AppCompatButton) objArr[3], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1], (AppCompatButton) objArr[4]);
        // All bits are set here, but invalidateAll at the end of this constructor replaces -1 with
        // 16.
        this.mDirtyFlags = -1;
        this.secondaryButton.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(view);
        // Id 2 selects the onAction branch of onItemClick and id 1 the onClose branch. Neither
        // listener is on a button until executeBindings sees bit 16.
        this.actionClickListener = new PositionClickListener(this, 2);
        this.closeClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 16 alone is enough: every mask tested in
            // executeBindings includes it.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int fieldIndex, Object object, int propertyId) {
        if (fieldIndex != 0) {
            return false;
        }
        return onChangeViewModel((ChallengeSuccessViewModel) object, propertyId);
    }

    private boolean onChangeViewModel(ChallengeSuccessViewModel challengeSuccessViewModel, int propertyId) {
        // Each recognised id sets one bit and returns true, so a rebind is scheduled; an unknown
        // id returns false and leaves the flags alone. Example: id 837 sets bit 2, and 2 & 19 is
        // nonzero, so only the title is reread.
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (propertyId == 837) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (propertyId == 364) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (propertyId != 430) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(ChallengeSuccessViewModel challengeSuccessViewModel) {
        // Moves the change listener from any earlier model to this one, so that later property
        // changes reach onFieldChange.
        updateRegistration(0, challengeSuccessViewModel);
        this.mViewModel = challengeSuccessViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(159);
        // Schedules executeBindings, where bit 1 makes all three texts reload from the new model.
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String title;
        String buttonLabel;
        String subtitle;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits together means a change reported during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChallengeSuccessViewModel challengeSuccessViewModel = this.mViewModel;
        if ((31 & dirtyFlags) != 0) {
            // A text is read only when its own bit, the model bit or the full bit is set, and with
            // a null model it is set to null. Example: flags 4 give 4 & 21 = 4, but 4 & 19 and 4 &
            // 25 are 0, so only the subtitle is read and set.
            if ((dirtyFlags & 19) == 0 || challengeSuccessViewModel == null) {
                title = null;
            } else {
                title = challengeSuccessViewModel.getTitle();
            }
            if ((dirtyFlags & 25) == 0 || challengeSuccessViewModel == null) {
                buttonLabel = null;
            } else {
                buttonLabel = challengeSuccessViewModel.getButtonLabel();
            }
            if ((dirtyFlags & 21) == 0 || challengeSuccessViewModel == null) {
                subtitle = null;
            } else {
                subtitle = challengeSuccessViewModel.getSubtitle();
            }
        } else {
            subtitle = null;
            buttonLabel = null;
            title = null;
        }
        // Listeners are attached only on a full rebind, since they do not depend on the model.
        if ((dirtyFlags & 16) != 0) {
            this.secondaryButton.setOnClickListener(this.closeClickListener);
            this.primaryButton.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.messageText, subtitle);
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, buttonLabel);
        }
    }

    @Override // com.velverix.app.listeners.PositionClickListener.ClickCallback
    public final void onItemClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                ChallengeSuccessViewModel challengeSuccessViewModel = this.mViewModel;
                if (challengeSuccessViewModel != null) {
                    challengeSuccessViewModel.onAction();
                }
            }
        } else {
            ChallengeSuccessViewModel challengeSuccessViewModel = this.mViewModel;
            if (challengeSuccessViewModel != null) {
                challengeSuccessViewModel.onClose();
            }
        }
    }
}
