/*
 * Maps observable changes of a UserCommentViewModel to dirty bits and applies them to the three
 * text views in one pass. The constructor finds the tagged views, creates the avatar click
 * callback and calls invalidateAll, so the first executeBindings sets everything. After that,
 * setViewModel and onFieldChange only OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the object lock, reads all three strings from
 * the current model and writes only the views whose mask overlaps the bits it took. Avatar taps
 * come back through onItemClick.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.ratingcards.UserCommentViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a UserCommentViewModel to a comment row of item_layout_comment: the commenter (first
 * text), the comment (second text) and its relative time (third text). Tapping the avatar opens
 * the commenter's profile. Bits: 0x1 model replaced or changed as a whole, 0x2 user (373), 0x4
 * comment (160), 0x8 time (832), 0x10 full rebind.
 */
public class ItemLayoutCommentBinding extends CardStatsBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10. Every
     * read and write of it is made inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemLayoutCommentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, then the tagged icon, avatar and three texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemLayoutCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. The view model is watched in slot 0 through
        // updateRegistration, which is why onFieldChange only handles localFieldId 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (CircleImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]);
        // mapBindings found these views by their layout tags; the tags are cleared once the views
        // are held in fields.
        this.rootLayout.setTag(null);
        this.imgMoreButton.setTag(null);
        this.imgUser.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in onItemClick, which ignores it because the avatar
        // is the only clickable view here.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask in executeBindings tests 0x10, so the next pass
            // rewires the avatar listener and resets all three texts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((UserCommentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(UserCommentViewModel viewModel, int fieldId) {
        long bit;
        // Field id 0 comes from a whole-object notification and maps to 0x1, the same bit
        // setViewModel sets, so it refreshes all three texts. An unknown id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 373) {
            bit = 0x2L;
        } else if (fieldId == 160) {
            bit = 0x4L;
        } else if (fieldId == 832) {
            bit = 0x8L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    public void setViewModel(UserCommentViewModel viewModel) {
        // Registering first moves the observer from the old model to the new one, so notifications
        // from a replaced model no longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a change reported during the
            // pass sets fresh bits for the next pass instead of being cleared with these.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserCommentViewModel viewModel = mViewModel;
        String userName = null;
        String comment = null;
        String commentedAt = null;
        // With no model all three strings stay null, and the texts are set to null.
        if (viewModel != null) {
            userName = viewModel.getUserName();
            comment = viewModel.getComment();
            commentedAt = viewModel.getCommentedAt();
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.imgUser.setOnClickListener(mCallback1);
        }
        // 0x13 is the full rebind, model or user bit. Example: a notification for the comment
        // alone leaves 0x4; 0x4 & 0x13 is 0, so this text is skipped, while 0x4 & 0x15 is 0x4, so
        // only the second text is rewritten.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, userName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, comment);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, commentedAt);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The model is read at tap time, so a tap after a model swap goes to the new model, and a
        // tap with no model does nothing.
        UserCommentViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onUserClick();
        }
    }
}
