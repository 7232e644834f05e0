/*
 * Binds a VideoItemViewModel to a card that shows a thumbnail from the model's image URL and a
 * label with its image id, and forwards card taps to the model's onVideoClick. setViewModel
 * registers the model as observed field 0. onChangeAction maps its notifications to dirty bits: 1
 * for the whole object, 2 for property 913 and 4 for property 936; invalidateAll sets bit 8.
 * executeBindings reads only the getters whose bits are set and attaches the click listener on a
 * full rebind.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.selectvideo.VideoItemViewModel;

public class SportChallengeBinding extends CardItemBinding4 implements PositionClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener callback;
    // one bit per observed property, plus one that forces a full rebind
    private long dirtyFlags = -1;

    public SportChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped, all found by tag, and all are passed to the superclass, which
        // owns the view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SportChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (CardView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
        // The root, card, image and label fields come from the superclass, which is why they can
        // be used right after the super call.
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);

        // The single listener is attached to the card, not the root, in executeBindings.
        this.callback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 appears in every mask of executeBindings, so it alone refreshes the thumbnail,
            // the label and the listener.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAction((VideoItemViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeAction(VideoItemViewModel Action, int fieldId) {
        // Field id 0 marks the whole object. Ids 913 and 936 set separate bits so that the
        // thumbnail and the label can refresh independently.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 913) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 936) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VideoItemViewModel Action) {
        // Local id 0 is the only registration, matching the single case in onFieldChange.
        updateRegistration(0, Action);
        this.viewModel = Action;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // This tells observers of this binding that its view-model property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(945);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoItemViewModel Action = this.viewModel;
        String ActionImageUrl = null;
        String ActionImageId = null;
        // Mask 11 is 8|2|1 and gates the URL; mask 13 is 8|4|1 and gates the id. For example, a
        // property 913 notification sets bit 2: 2 & 11 is 2, so the thumbnail is reloaded, while 2
        // & 13 is 0, so the label is untouched.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (Action != null) {
                    ActionImageId = Action.getImageId();
                }
            }
            if ((dirtyFlags & 11) != 0) {
                if (Action != null) {
                    ActionImageUrl = Action.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 8) != 0) {
            this.cardView.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 11) != 0) {
            // Loading is handed to the model's static bindThumbnail with the image view and the
            // URL. The URL is null when no model is set.
            VideoItemViewModel.bindThumbnail(this.iconImage, ActionImageUrl);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.labelText, ActionImageId);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Index and view are unused. Without a model the tap is ignored.
        VideoItemViewModel Action = this.viewModel;
        boolean isNull = Action != null;
        if (isNull) {
            Action.onVideoClick();
        }
    }
}
