/*
 * Binds a PopularTagItemViewModel to a row with an icon, a circular avatar and three text views.
 * The model is observed as slot 0, and onFieldChanged turns each changed property id into a dirty
 * bit. executeBindings snapshots those bits and refreshes only the views that depend on them. The
 * isBrand flag picks which of icon and avatar is visible, while thumbnail and imageUrl load their
 * images through static helpers on ChallengeDetailsViewModel.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.bindings.PopularTagItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class PeopleItemBinding extends ActionHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true from construction; bit 0x80 stands for a full
     * rebind and the lower seven bits for the model and its properties.
     */
    private long mDirtyFlags = -1;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sIncludes = null;


        // These two ids fill slots 6 and 7 of the bindings array, which become the
        // ConstraintLayout and the follow button passed to the super constructor.
        sViewsWithIds.put(R.id.const_people, 6);
        sViewsWithIds.put(R.id.button_follow, 7);
    }


    public PeopleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, index 0 to 7, where slot 0 is the root ConstraintLayout kept here as
        // rootLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PeopleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (CircleImageView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.icon.setTag(null);
        this.avatar.setTag(null);
        // rootLayout is the only view this class holds itself; the others are fields set by the
        // super constructor, so their setTag calls must follow the super call.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first pass runs even with no model set; that pass hides
        // the icon, shows the avatar and sets empty texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone matches every property mask below, since each of 0x83, 0x85, 0x89, 0x91,
            // 0xa1 and 0xc1 includes it.
            mDirtyFlags = 0x80L;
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
    public void setViewModel(PopularTagItemViewModel ViewModel) {
        // Registering slot 0 routes the new model's property callbacks into onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModelHolder = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every mask, so a new model rereads all six properties on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(532);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot; any other slot id reports no change.
                return onFieldChanged((PopularTagItemViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId is a data binding property id; 0 means all properties
    private boolean onFieldChanged(PopularTagItemViewModel object, int fieldId) {
        // Bits: 0x1 whole view model, 0x2 isBrand, 0x4 imageUrl, 0x8 thumbnail, 0x10 title, 0x20
        // videosText, 0x40 followersText. Other ids return false and mark nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 50: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 445: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 373: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 944: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 224: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags inside one lock means bits set by a concurrent property
            // change during this pass survive for the following pass.
            mDirtyFlags = 0;
        }
        int visibilityIcon = 0;
        int visibilityAvatar = 0;
        java.lang.String title = null;
        java.lang.Boolean pSelected = null;
        java.lang.String videosText = null;
        java.lang.String followersText = null;
        java.lang.String thumbnail = null;
        java.lang.String imageUrl = null;
        PopularTagItemViewModel viewModel = viewModelHolder;
        boolean androidDatabindingViewDataBindingSafeUnboxPSelected = false;

        // 0xff spans the full-rebind bit and all model bits; if none is set, no getter runs and no
        // view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a change to id 50 sets 0x2, and 0x2 & 0x83 is nonzero, so only isBrand is
            // reread and only the two visibilities are reapplied.
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isBrand
                    pSelected = viewModel.getIsBrand();
                }
                // A null view model or a null isBrand counts as false, which shows the avatar and
                // hides the icon.
                androidDatabindingViewDataBindingSafeUnboxPSelected = ViewDataBinding.safeUnbox(pSelected);
                if ((dirtyFlags & 0x83L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxPSelected) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }


                // icon and avatar always take opposite visibilities, so exactly one of them shows.
                visibilityIcon = androidDatabindingViewDataBindingSafeUnboxPSelected ? View.VISIBLE : View.GONE;
                visibilityAvatar = androidDatabindingViewDataBindingSafeUnboxPSelected ? View.GONE : View.VISIBLE;
            }
            // Each block reads its getter only when its own bit, 0x1 or 0x80 is set; a null model
            // leaves the value null.
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    // read viewModel.thumbnail
                    thumbnail = viewModel.getThumbnail();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.videosText
                    videosText = viewModel.getVideosText();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.followersText
                    followersText = viewModel.getFollowersText();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    imageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.icon.setVisibility(visibilityIcon);
            this.avatar.setVisibility(visibilityAvatar);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // icon gets its visibility from isBrand and its image from thumbnail. The two update
            // on separate bits, so a thumbnail change leaves visibility alone.
            ChallengeDetailsViewModel.loadImage(this.icon, thumbnail);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The avatar image follows imageUrl on bit 0x4, whether or not isBrand has hidden the
            // avatar.
            ChallengeDetailsViewModel.loadCircleImage(this.avatar, imageUrl);
        }
        // Each text view updates on its own property bit plus 0x1 and 0x80; with a null model its
        // text is set to null.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, followersText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, title);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, videosText);
        }
    }
}
