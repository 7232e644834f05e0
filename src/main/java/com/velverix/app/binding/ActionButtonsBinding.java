/*
 * Binds a dialog layout to a ReportUserViewModel. The setter registers the model for change
 * callbacks and marks it dirty, and property changes on the model set bits in mDirtyFlags. A later
 * executeBindings pass copies four strings from the model's screenModel into the two buttons and
 * two text views. Click listeners built once in the constructor route both buttons through
 * onItemClick, which calls onClose or onBlockUserClicked on the current model. The dirty bit set
 * is the shared state: setters and change callbacks only mark bits, and the rebind pass reads and
 * clears them in one locked step.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.listeners.PositionClickListener;

public class ActionButtonsBinding extends ActionDialogBinding implements PositionClickListener.ClickCallback {

    /**
     * Both tables are null because the layout has no included layouts and every bound view is
     * located through its binding tag, not by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @Nullable
    private final android.view.View.OnClickListener callback1;

    @Nullable
    private final android.view.View.OnClickListener callback2;

    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots, cast in the private constructor as 0 container, 1 title text, 2 message
        // text, 3 confirm button and 4 cancel button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-object slots, which matches the single slot 0 that
        // setActionItem registers.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Clearing each tag removes the binding marker that mapBindings read to find the view, so
        // the tag is free for other code.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new com.velverix.app.listeners.PositionClickListener(this, 1);
        // Ids 1 and 2 are the cases onItemClick switches on; executeBindings puts callback1 on the
        // confirm button and callback2 on the cancel button.
        callback2 = new com.velverix.app.listeners.PositionClickListener(this, 2);
        // Leaves only 0x4 set, so the first pass attaches the listeners and fills every text.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from the setter, a field change or invalidateAll, means a rebind is
        // still owed.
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
            // Assigns instead of OR-ing: 0x4 alone is enough because every mask checked in
            // executeBindings contains it, so earlier bits can be dropped.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, and only slot 0, the view model, is ever
        // registered.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.velverix.app.viewmodel.screens.reportuser.ReportUserViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.velverix.app.viewmodel.screens.reportuser.ReportUserViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x1, the same bit as a new item; field
        // 119 sets 0x2. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemScreenModelButtonText = null;
        java.lang.String itemScreenModelTitle = null;
        com.velverix.app.model.challenge.ChallengeSettings itemScreenModel = null;
        java.lang.String itemScreenModelSubtitle = null;
        java.lang.String itemScreenModelLabel = null;
        com.velverix.app.viewmodel.screens.reportuser.ReportUserViewModel item = this.item;

        // 0x7 covers the item bit, field 119 and invalidateAll. For example, a field 119 change
        // gives 0x2 & 0x7 = 0x2, so all four strings are read again while the listener block below
        // is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null item or a null screenModel the strings stay null, and the views below
            // get null text.
            if (item != null) {
                // read item.screenModel
                itemScreenModel = item.getScreenModel();
            }


            if (itemScreenModel != null) {
                // read item.screenModel.buttonText
                itemScreenModelButtonText = itemScreenModel.getButtonText();
                // read item.screenModel.title (description carries the event key, title the message)
                itemScreenModelTitle = itemScreenModel.getTitle();
                // read item.screenModel.subtitle
                itemScreenModelSubtitle = itemScreenModel.getSubtitle();
                // read item.screenModel.label
                itemScreenModelLabel = itemScreenModel.getLabel();
            }
        }
        // Only invalidateAll sets 0x4, so listeners are attached at construction and on a full
        // invalidate, never on a plain field change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(callback2);
            this.confirmButton.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Cancel shows subtitle, confirm shows buttonText, titleText shows label and
            // messageText shows title. The adapter returns without touching a view whose text
            // already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, itemScreenModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, itemScreenModelButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemScreenModelLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, itemScreenModelTitle);
        }
    }

    // setter for item
    @Override
    public void setActionItem(@Nullable com.velverix.app.viewmodel.screens.reportuser.ReportUserViewModel actionItem) {
        // Registers the model in slot 0 so its property changes reach onFieldChange, then stores
        // it, marks 0x1, notifies under property id 489 and requests a rebind.
        updateRegistration(0, actionItem);
        this.item = actionItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(489);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, @Nullable android.view.View view) {
        // id is the number given to PositionClickListener: 1 comes from the confirm button and 2
        // from the cancel button.
        switch (id) {
            case 1: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.velverix.app.viewmodel.screens.reportuser.ReportUserViewModel item = this.item;


                // The model is read into a local once, so a setter call from another thread cannot
                // make it null between the check and the call. With no model the click does
                // nothing.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.onClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.velverix.app.viewmodel.screens.reportuser.ReportUserViewModel item = this.item;


                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    // Id 2 comes from callback2, which executeBindings attaches to the cancel
                    // button.
                    item.onBlockUserClicked();
                }
                break;
            }
        }
    }
}
