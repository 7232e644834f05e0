/*
 * Keeps a row with an avatar, three text views and a follow button in step with a
 * LocationItemViewModel, and passes taps on three of those views back to it. setChannelHeaderItem
 * watches the item in slot 0, and onChangeViewModel ORs one bit into dirtyFlags for each
 * recognised field. invalidateAll sets the 0x40 full-refresh bit. executeBindings clears the bits
 * under the lock, then recomputes and writes only the views whose masks those bits hit. Taps pass
 * through three PositionClickListener objects into onItemClick.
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

import com.velverix.app.R;
import com.velverix.app.channeldetails.items.LocationItemViewModel;
import com.velverix.app.listeners.PositionClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowUserBinding2 extends ChannelHeaderBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so mapBindings fills all six slots of the bindings array without an id
     * lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener followClickListener;
    private final View.OnClickListener inviteClickListener;
    private long dirtyFlags = -1;

    public FollowUserBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FollowUserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[5]
                , (CircleImageView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.button.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        this.bioText.setTag(null);
        setRootTag(root);
        // executeBindings wires position 1 to the avatar, 2 to the role text and 3 to the button;
        // the cases in onItemClick must keep these same numbers.
        this.avatarClickListener = new PositionClickListener(this, 1);
        this.followClickListener = new PositionClickListener(this, 3);
        this.inviteClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask below, including the listener test, so this one bit forces a
            // complete pass.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LocationItemViewModel) object, fieldId);
        }
        return false;
    }

    // field ids come from the generated BR class
    private boolean onChangeViewModel(LocationItemViewModel ViewModel, int fieldId) {
        // fieldId 0 sets 0x1, which all five view masks contain; ids 138, 373, 944, 224 and 226
        // each set one bit from 0x2 to 0x20 that only their own view tests; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 138) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 944) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 224) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 226) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int isFollowingButtonButtonTextViewColor = 0;
        boolean isFollowing = false;
        String IconandroidStringFollowLabelButtonAndroidStringFollowingLabel = null;
        String ViewModelImageUrl = null;
        String ViewModelVideosText = null;
        String ViewModelName = null;
        String ViewModelFollowersText = null;

        // Taking and clearing the flags together means a change arriving mid-pass sets a new bit
        // for the next pass rather than being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null item, every getter is skipped: bindImage receives a null URL, the texts are
        // set to null, and the button shows follow_label in whiteOne.
        LocationItemViewModel ViewModel = mItem;
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x45 brings in the 0x04 bit from field 373; the name read here is written to
            // roleText below.
            if (((dirtyFlags & 0x45L) != 0)) {
                if ((ViewModel) != (null)) {
                    ViewModelName = ViewModel.getName();
                }
            }
            // 0x43 brings in the 0x02 bit from field 138, which controls only the avatar image.
            if (((dirtyFlags & 0x43L) != 0)) {
                if ((ViewModel) != (null)) {
                    ViewModelImageUrl = ViewModel.getImageUrl();
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                if ((ViewModel) != (null)) {
                    ViewModelVideosText = ViewModel.getVideosText();
                }
            }
            // isFollowing sets both the button colour and its label, so both are computed under
            // one mask. For example, a change to field 224 sets only 0x10: 0x10 & 0x61 is 0, so
            // the button is left alone, while 0x10 & 0x51 is not, so only nameText is rewritten.
            if (((dirtyFlags & 0x61L) != 0)) {
                if ((ViewModel) != (null)) {
                    isFollowing = ViewModel.isFollowing();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (isFollowing) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }

                // If isFollowing is true, the button gets positiveGreen and following_label;
                // otherwise it gets whiteOne and follow_label.
                isFollowingButtonButtonTextViewColor = getColorFromResource(this.button, isFollowing
                        ? R.color.positiveGreen : R.color.whiteOne);
                IconandroidStringFollowLabelButtonAndroidStringFollowingLabel = this.button.getResources().getString(isFollowing ? R.string.following_label : R.string.follow_label);
            }
            if (((dirtyFlags & 0x51L) != 0)) {
                if ((ViewModel) != (null)) {
                    ViewModelFollowersText = ViewModel.getFollowersText();
                }
            }
        }
        // Listeners are attached only on a full pass; the per-field bits 0x1 to 0x20 never reach
        // this test.
        if ((dirtyFlags & 0x40L) != 0) {
            this.button.setOnClickListener(this.followClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.roleText.setOnClickListener(this.inviteClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.button, IconandroidStringFollowLabelButtonAndroidStringFollowingLabel);
            this.button.setTextColor(isFollowingButtonButtonTextViewColor);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The static bindImage helper on LocationItemViewModel loads the URL into the avatar,
            // and gets null when there is no item.
            LocationItemViewModel.bindImage(this.avatarImage, ViewModelImageUrl);
        }
        // nameText shows getFollowersText() under mask 0x51, and roleText shows getName() under
        // mask 0x45.
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, ViewModelFollowersText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.roleText, ViewModelName);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.bioText, ViewModelVideosText);
        }
    }

    @Override
    public void setChannelHeaderItem(
            LocationItemViewModel ViewModel) {
        // Moves observation in slot 0 to this item, marks a whole-item change with 0x1, and
        // announces it under property id 232 before scheduling a rebind.
        updateRegistration(0, ViewModel);
        this.mItem = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each case reads mItem at tap time and does nothing if it is null; positions 1 and 2 make
        // the same onLocationClicked call, so avatar and role-text taps act alike, and position 3
        // from the button calls onFollowClick.
        switch (position) {
            case 1: {

                LocationItemViewModel ViewModel = mItem;


                boolean OneJavaLangObjectNull = false;

                OneJavaLangObjectNull = (ViewModel) != (null);
                if (OneJavaLangObjectNull) {


                    ViewModel.onLocationClicked();
                }
                break;
            }
            case 2: {

                LocationItemViewModel ViewModel = mItem;


                boolean OneJavaLangObjectNull = false;

                OneJavaLangObjectNull = (ViewModel) != (null);
                if (OneJavaLangObjectNull) {


                    ViewModel.onLocationClicked();
                }
                break;
            }
            case 3: {

                LocationItemViewModel ViewModel = mItem;


                boolean OneJavaLangObjectNull = false;

                OneJavaLangObjectNull = (ViewModel) != (null);
                if (OneJavaLangObjectNull) {


                    ViewModel.onFollowClick();
                }
                break;
            }
        }
    }
}
