/*
 * Binds a JoinChallengeSuccessViewModel to a message text and a button, choosing judge or regular
 * strings from isShowBadge and forwarding button clicks to onDoneClicked. Property changes enter
 * through onFieldChange as dirty bits. setViewModel and invalidateAll add bits and request a
 * rebind, and executeBindings reads and clears them before updating the views. The click listener
 * is created once in the constructor and calls back into onItemClick on this binding.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodel.challenge.JoinChallengeSuccessViewModel;

public class JoinChallengeBinding extends ButtonTextBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Bit 1 is a whole-model change, bit 2 property 322 and bit 4 invalidateAll. The constructor's
     * invalidateAll replaces the initial -1 with 4.
     */
    private long mDirtyFlags = -1L;

    public JoinChallengeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private JoinChallengeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatButton) bindings[2], (TextView) bindings[1]);
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        // Created before invalidateAll requests the first pass, which is the pass that attaches it
        // to the button.
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only property ids 0 and 322 set bits; any other id returns false and is ignored.
     */
    private boolean onChangeViewModel(JoinChallengeSuccessViewModel joinChallengeSuccessViewModel, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (propertyId != 322) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean showBadge;
        String messageText;
        String buttonText;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        JoinChallengeSuccessViewModel viewModel = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4. For example, flags of 4 after invalidateAll, or 2 after a
        // property change, both recompute the two texts.
        long viewModelFlags = 7 & dirtyFlags;
        if (viewModelFlags != 0) {
            if (viewModel != null) {
                // A null model counts as not showing the badge, so the regular message and button
                // texts are used.
                showBadge = viewModel.isShowBadge();
            } else {
                showBadge = false;
            }
            if (viewModelFlags != 0) {
                if (showBadge) {
                    dirtyFlags |= 16 | 64;
                } else {
                    dirtyFlags |= 8 | 32;
                }
            }
            // The judge variant swaps both the message and the button text.
            if (showBadge) {
                // Each string is fetched through the Resources of the view it is written into.
                messageText = this.textView.getResources().getString(R.string.join_challenge_judge_message_text);
            } else {
                messageText = this.textView.getResources().getString(R.string.join_challenge_message_text);
            }
            if (showBadge) {
                buttonText = this.button.getResources().getString(R.string.judge_join_challenge_button_text);
            } else {
                buttonText = this.button.getResources().getString(R.string.join_challenge_button_text);
            }
        } else {
            buttonText = null;
            messageText = null;
        }
        // Only invalidateAll sets bit 4, so the listener is attached on the initial pass and left in
        // place by later passes.
        if ((dirtyFlags & 4) != 0) {
            this.button.setOnClickListener(this.mCallback);
        }
        // Both texts share one mask, so a change of property 322 (flags 2) rewrites the button and
        // the message in the same pass.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
            TextViewBindingAdapter.setText(this.textView, messageText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((JoinChallengeSuccessViewModel) object, fieldId);
    }

    @Override // com.velverix.app.binding.ButtonTextBinding
    public void setViewModel(@Nullable JoinChallengeSuccessViewModel viewModel) {
        // Observes the model as field 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 makes the next pass recompute both texts for the new model. The click listener
        // stays as attached because bit 4 is not set.
        notifyPropertyChanged(314);
        super.requestRebind();
    }

    @Override // com.velverix.app.listeners.PositionClickListener.ClickCallback
    public final void onItemClick(int position, View view) {
        JoinChallengeSuccessViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onDoneClicked();
        }
    }
}
