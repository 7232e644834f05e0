/*
 * Binds a ConnectChatViewModel's ChallengeSettings screen model to a root layout that holds two
 * buttons and two text views, and sends their clicks back to the view model. setModel and the
 * observer callbacks record what changed as bits in dirtyFlags under the instance lock.
 * executeBindings later takes a snapshot of those bits, clears them, and rewrites every text and
 * visibility when any model bit or the full-rebind bit is set. Click listeners are attached only
 * on a full rebind, and each carries a position that onItemClick turns into onCancelClicked or
 * onConfirmClicked.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.BR;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.viewmodel.screens.error.common.ConnectChatViewModel;

public class ChallengeActionsBinding extends ActionBarBinding implements PositionClickListener.ClickCallback {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Bit 0 marks a new or wholly changed model, bit 1 a screenModel change and bit 2 a full
     * rebind; the -1 start value is overwritten when the constructor's invalidateAll call leaves
     * exactly bit 2 set.
     */
    private long dirtyFlags = -1L;

    public ChallengeActionsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the five views of this layout into an array indexed by binding slot;
        // slot 0 is the root and slots 1 to 4 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChallengeActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatButton) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatButton) bindings[4]);
        this.buttonOne.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonTwo.setTag(null);
        setRootTag(root);
        // The positions cross the field names. firstClickListener carries position 2
        // (onConfirmClicked) and secondClickListener carries position 1 (onCancelClicked).
        this.firstClickListener = new PositionClickListener(this, 2);
        this.secondClickListener = new PositionClickListener(this, 1);
        // Makes the first executeBindings pass write every view and attach the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, the full-rebind bit included, means executeBindings has not run
            // since the last change.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 2 alone already makes executeBindings
            // recompute everything and reattach the listeners.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered by setModel, is the only observed object; any other slot is reported
        // as not handled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ConnectChatViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ConnectChatViewModel viewModel, int fieldId) {
        // A notification for all properties sets bit 0 and one for screenModel sets bit 1;
        // executeBindings tests both together, so either refreshes every view. Other ids return
        // false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.screenModel) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setModel(ConnectChatViewModel model) {
        // Registering slot 0 moves observation to the new model, so its later property changes
        // arrive through onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(946);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConnectChatViewModel model2 = this.model;
        // bits 0-1 track the view model, bit 2 is the full rebind set by invalidateAll()
        long modelDirty = j & 7L;
        int buttonOneVisibleInt = 0;
        String subtitle;
        String description;
        String label;
        String buttonText;
        int activeVisibleInt;
        int joinedVisibleInt;
        int completedVisibleInt;
        if (modelDirty != 0L) {
            ChallengeSettings screenModel;
            // With no model or no screen model, every text becomes null and all four visibility
            // values end up 8 (GONE), because each flag falls back to false.
            if (model2 != null) {
                screenModel = model2.getScreenModel();
            } else {
                screenModel = null;
            }
            boolean isActive;
            boolean isCompleted;
            boolean isJoined;
            boolean isButtonVisible;
            if (screenModel != null) {
                label = screenModel.getLabel();
                subtitle = screenModel.getSubtitle();
                isActive = screenModel.getActive();
                isCompleted = screenModel.getCompleted();
                buttonText = screenModel.getButtonText();
                // description carries the event key the fragment acts on; title is the message.
                description = screenModel.getTitle();
                isJoined = screenModel.getJoined();
                isButtonVisible = screenModel.getHidden();
            } else {
                label = null;
                subtitle = null;
                buttonText = null;
                description = null;
                isButtonVisible = false;
                isActive = false;
                isCompleted = false;
                isJoined = false;
            }
            if (modelDirty != 0L) {
                j |= isActive ? 1024L : 512L;
            }
            if ((j & 7L) != 0L) {
                j |= isCompleted ? 16L : 8L;
            }
            if ((j & 7L) != 0L) {
                j |= isJoined ? 256L : 128L;
            }
            if ((j & 7L) != 0L) {
                j |= isButtonVisible ? 64L : 32L;
            }
            // Each flag maps to 0 (VISIBLE) when true and 8 (GONE) when false; for example
            // active=true with joined=false shows titleText and hides subtitleText.
            activeVisibleInt = isActive ? 0 : 8;
            completedVisibleInt = isCompleted ? 0 : 8;
            joinedVisibleInt = isJoined ? 0 : 8;
            // buttonOne's visibility follows getHidden() as the code stands: true leaves 0 and
            // false gives 8.
            if (!isButtonVisible) {
                buttonOneVisibleInt = 8;
            }
        } else {
            // These defaults never reach a view, because both write blocks below need a bit in
            // mask 7, and this branch runs only when none is set.
            label = null;
            buttonText = null;
            description = null;
            subtitle = null;
            joinedVisibleInt = 0;
            activeVisibleInt = 0;
            completedVisibleInt = 0;
        }
        if ((j & 4L) != 0L) {
            // buttonOne gets the position-1 listener (cancel) and buttonTwo the position-2
            // listener (confirm).
            this.buttonOne.setOnClickListener(this.secondClickListener);
            this.buttonTwo.setOnClickListener(this.firstClickListener);
        }
        if ((j & 7L) != 0L) {
            // buttonOne shows the subtitle, titleText the description, subtitleText the label and
            // buttonTwo the button text, each with its own visibility.
            TextViewBindingAdapter.setText(this.buttonOne, subtitle);
            this.buttonOne.setVisibility(buttonOneVisibleInt);
            TextViewBindingAdapter.setText(this.titleText, description);
            this.titleText.setVisibility(activeVisibleInt);
            TextViewBindingAdapter.setText(this.subtitleText, label);
            this.subtitleText.setVisibility(joinedVisibleInt);
            TextViewBindingAdapter.setText(this.buttonTwo, buttonText);
            this.buttonTwo.setVisibility(completedVisibleInt);
        }
    }

    @Override
    public final void onItemClick(int clickCounterType, View v) {
        boolean z = false;
        // Position 1 calls onCancelClicked and position 2 calls onConfirmClicked; with no model
        // set, or any other position, the click does nothing.
        switch (clickCounterType) {
            case 1:
                ConnectChatViewModel viewModel = this.model;
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.onCancelClicked();
                    return;
                }
                return;
            case 2:
                ConnectChatViewModel viewModel2 = this.model;
                if (viewModel2 != null) {
                    z = true;
                }
                if (z) {
                    viewModel2.onConfirmClicked();
                    return;
                }
                return;
        }
    }
}
