/*
 * Concrete data binding that ties a ProfileSettingsViewModel to a check box and a list. The check
 * box shows the model's sponsorSelected value and reports taps back through onItemChecked, and the
 * list receives the model's settings adapter. setCheckableList registers the model and marks it
 * dirty, and onModelChanged sets further dirty bits as the model notifies. executeBindings then
 * takes the bits once and updates only the views they cover. The bits are read and changed under
 * the binding's lock, so a bit set during a bind is not lost.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.listeners.PositionCheckedListener;
import com.velverix.app.model.confirm.ProfileSettingsViewModel;
import com.velverix.app.views.profilesettings.NotificationTypeAdapter;

public class NotificationSettingsBinding extends CheckableListBinding implements PositionCheckedListener.CheckedCallback {
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Built once in the constructor and reused. executeBindings attaches it to the check box only
     * on a full rebind (bit 2).
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    // bit 0: model changed, bit 1: sponsorSelected changed, bit 2: full rebind
    private long dirtyFlags = -1;
    /**
     * Maps the ids of views that have no binding expression to slots 3 to 6 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array. Slots 0 to 2 are the container, check box and list,
        // found by their binding tags, and slots 3 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observable, the model registered as id 0
        // in setCheckableList. The text views are passed in slot order 3, 5, 4, so the
        // superclass's parameter order, not the slot number, decides which view lands in which
        // field.
        super(bindingComponent, root, 1
                , (AppCompatCheckBox) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[6]
        );
        // Clears the binding tags that mapBindings used to find these views; setRootTag then ties
        // the binding to the root.
        this.checkBox.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        this.checkedListener = new PositionCheckedListener(this, 1);
        // Overwrites the initial -1 with 4, so the first bind sets the checked state, attaches the
        // listener and sets the adapter.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 and drops bits 0 and 1. This is enough because every mask tested
                // in executeBindings (7, 4 and 5) includes bit 2, so no branch is skipped.
                dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the model registered in setCheckableList. Any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ProfileSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(ProfileSettingsViewModel object, int fieldId) {
        // A whole-object notification sets bit 0, which refreshes both the check box and the
        // adapter.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.sponsorSelected) {
            // A sponsorSelected notification sets bit 1 only. That refreshes the check box but
            // leaves the adapter alone. Other field ids return false.
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCheckableList(ProfileSettingsViewModel CheckableList) {
        // Registers the new model as local field 0 so its notifications reach onFieldChange, and
        // drops the previous registration. A null model is accepted: executeBindings then unchecks
        // the box and passes a null adapter.
        updateRegistration(0, CheckableList);
        this.checkableList = CheckableList;
        synchronized(this) {
            // Bit 0 is set directly so a new model is bound even if it never sends a notification.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(447);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies the bits and clears them under the lock. A bit set while this method runs
            // stays in the field for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checkableListSponsorSelected = false;
        ProfileSettingsViewModel checkableList = this.checkableList;
        NotificationTypeAdapter checkableListSettingsAdapter = null;

        // Example: after a sponsorSelected notification the copy is 2. Then 2 & 7 is nonzero, so
        // the checked state is read and set, while 2 & 5 and 2 & 4 are both 0, so the adapter and
        // listener are left as they are.
        if ((dirtyFlags & 0x7L) != 0) {

                if (checkableList != null) {
                    // read checkableList.sponsorSelected
                    checkableListSponsorSelected = checkableList.getSponsorSelected();
                }
                if ((dirtyFlags & 0x5L) != 0 && checkableList != null) {
                    // read checkableList.settingsAdapter
                    checkableListSettingsAdapter = checkableList.getSettingsAdapter();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // On a full rebind this runs before the listener is attached, so the first checked
            // state does not reach onItemChecked. The library adapter also skips setChecked when
            // the box already shows the value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkableListSponsorSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // With null as the inverse-binding listener, checkedListener is attached directly.
            // Taps reach onItemChecked, and nothing writes back through two-way binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedListener, null)
;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Hands the list and the adapter to a static binding adapter on
            // ProfileSettingsViewModel; the adapter may be null when no model is bound.
            ProfileSettingsViewModel.setSettingsAdapter(this.recyclerView, checkableListSettingsAdapter);
        }
    }
    @Override
    public final void onItemChecked(int position, CompoundButton compoundButton, boolean check) {
        // checkableList != null
        boolean checkableListJavaLangObjectNull;
        // checkableList
        ProfileSettingsViewModel checkableList = this.checkableList;


        checkableListJavaLangObjectNull = (checkableList) != (null);
        // A tap is forwarded only while a model is bound. The position argument is not read.
        if (checkableListJavaLangObjectNull) {
            checkableList.onSponsorSelectedChanged(compoundButton, check);
        }
    }
    static {
        includes = null;
        // Lists only slots 3 to 6. Slots 0 to 2 are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.tv_notifications, 3);
        sViewsWithIds.put(com.velverix.app.R.id.tv_send_me_push_notifications, 4);
        sViewsWithIds.put(com.velverix.app.R.id.tv_send_me_emails_about, 5);
        sViewsWithIds.put(com.velverix.app.R.id.view_notification, 6);
    }
}
