/*
 * Binds a VideoErrorFullViewModel to a layout holding a title text, an icon and two buttons.
 * mapBindings gathers the five tagged views into an array, which the private constructor passes to
 * the superclass, and invalidateAll then schedules a first full bind. Change notifications from
 * the registered model set bits in mDirtyFlags. executeBindings takes a snapshot of those bits,
 * clears them, reads the model's screen settings and writes the subtitle, button text and label
 * into the views. Clicks on the buttons and the icon come back through onItemClick, which routes
 * each source id to a model method.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.viewmodel.screens.error.video.VideoErrorFullViewModel;

public class ActionButtonsBinding2 extends OnboardingBinding3 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new or wholly changed model, 0x2 marks property id 939, and 0x4 marks a full
     * invalidation. The starting -1 is replaced by 0x4 when the constructor calls invalidateAll.
     * Every read and write of this field holds the instance lock.
     */
    private long mDirtyFlags = -1L;

    
    private final ConstraintLayout mRoot;

    
    private final View.OnClickListener mCallback1;
    
    private final View.OnClickListener mCallback2;
    
    private final View.OnClickListener mCallback3;

    public ActionButtonsBinding2(DataBindingComponent _bindingComponent, View root) {
        // The array has five slots: index 0 is the root ConstraintLayout and indices 1 to 4 are
        // the views cast and handed to the superclass.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding2(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
        super(_bindingComponent, root, 1
            , (AppCompatButton) _bindings[4]
            , (AppCompatButton) _bindings[3]
            , (AppCompatTextView) _bindings[2]
            , (AppCompatImageView) _bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.cancelButton.setTag(null);
        this.okButton.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.mRoot = (ConstraintLayout) _bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Field names do not match source ids. mCallback1 carries 2 (okButton, onConfirmClicked),
        // mCallback2 carries 3 (cancelButton, onContinue), and mCallback3 carries 1 (icon,
        // onCancelClicked).
        this.mCallback1 = new PositionClickListener(this, 2);
        this.mCallback2 = new PositionClickListener(this, 3);
        this.mCallback3 = new PositionClickListener(this, 1);
        // This call comes last so that every final field, including the three listeners, is
        // assigned before the first rebind is requested.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing leaves only the full-invalidation bit. Because 0x4 lies
            // inside the 0x7 mask, executeBindings still recomputes every text and also attaches
            // the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the slot that setItem registers with updateRegistration(0, ...), so
            // notifications from the current model arrive here.
            return onChangeViewModel((VideoErrorFullViewModel) object, fieldId);
        }
        return false;
    }    
    // Each observed property of the view model marks its own dirty bit
    private boolean onChangeViewModel(VideoErrorFullViewModel viewModel, int fieldId) {
        // Field id 0 signals that all properties changed. Any id other than 0 or 939 returns false
        // and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 939) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change flagged while the views are being
            // updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoErrorFullViewModel item = this.item;
        java.lang.String screenModelSubTitle = null;
        java.lang.String screenModelLabel = null;
        java.lang.String screenModelButtonText = null;
        ChallengeSettings screenModel1 = null;

        // Any of the three bits requires the texts, because all three strings come from the same
        // screen model object.
        if ((dirtyFlags & 0x7L) != 0) {


                // With no model, or when getScreenModel returns null, all three strings stay null
                // and the views receive null text.
                if (item != null) {
                    screenModel1 = item.getScreenModel();
                }


                if (screenModel1 != null) {
                    screenModelSubTitle = screenModel1.getSubtitle();
                    screenModelLabel = screenModel1.getLabel();
                    screenModelButtonText = screenModel1.getButtonText();
                }
        }
        // Listeners are attached only on a full invalidation. They point at this binding, which
        // reads the current item at click time, so swapping the model needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(mCallback2);
            this.okButton.setOnClickListener(mCallback1);
            this.icon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The subtitle goes on the cancel button, the button text on the OK button and the
            // label on the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, screenModelSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okButton, screenModelButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, screenModelLabel);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {

        // Each case checks item before calling it, so a click made while no model is set does
        // nothing.
        switch(sourceId) {
            case 1: {
                VideoErrorFullViewModel item = this.item;

                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onCancelClicked();
                }
                break;
            }
            case 2: {
                VideoErrorFullViewModel item = this.item;

                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onConfirmClicked();
                }
                break;
            }
            case 3: {
                VideoErrorFullViewModel item = this.item;

                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onContinue();
                }
                break;
            }
        }
    }
    @Override
    public void setItem(VideoErrorFullViewModel Item) {
        // Registering under local id 0 moves change observation from the old model to the new one,
        // so later notifications reach onChangeViewModel.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 alone reruns the text bindings because it lies inside the 0x7 mask. The
            // listener-only bit 0x4 is left unset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(941);
        super.requestRebind();
    }
}
