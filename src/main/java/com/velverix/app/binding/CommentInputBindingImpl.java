/*
 * Keeps a comment input row in step with a ChatDetailsViewModel: the text field, send icon,
 * gallery icon, picked-image list and divider. setViewModel registers the model as observed field
 * 0, so each later property change reaches onFieldChange, which sets a dirty bit for that property
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and writes
 * only the views whose inputs changed. Taps on the two icons come back through onItemClick with a
 * numeric id that picks the model call.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.chat.message.ChatDetailsViewModel;
import com.velverix.app.views.chatdetails.ImagePickAdapter;

public class CommentInputBindingImpl extends SearchBarBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 7 and 8 are found by these view ids; mapBindings fills the other slots from the
        // views' binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.cl_img_gallery_pick, 7);
        sViewsWithIds.put(com.velverix.app.R.id.layout_comment_section, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootView;
    /**
     * Attached to clearIcon on a full rebind; it carries id 1, so a tap ends in
     * viewModel.openGallery().
     */
    @Nullable
    private final View.OnClickListener sendClickListener;
    /**
     * Attached to searchIcon with its clickability tied to sendEnabled; it carries id 2, so a tap
     * ends in viewModel.onSendClicked().
     */
    @Nullable
    private final View.OnClickListener attachClickListener;
    // listener stubs, reused across rebinds
    private @Nullable CommentTextWatcher textWatcher;
    /**
     * Both stubs are created on the first pass that has a non-null model, then re-pointed at each
     * new model through withComment.
     */
    private @Nullable CommentFocusListener focusListener;
    // pending change bits; 0x40 requests a full rebind
    private long mDirtyFlags = -1L;

    public CommentInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CommentInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single registration at id 0 in
        // setViewModel; the casts pick views by slot, so the slot numbers must stay in step with
        // the layout and sViewsWithIds.
        super(bindingComponent, root, 1, (FrameLayout) bindings[7], (AppCompatEditText) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[8], (RecyclerView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[4]);
        this.searchEdit.setTag(null);
        this.searchIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.resultsList.setTag(null);
        this.emptyText.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // Each listener passes its id to onItemClick. Id 1 reaches openGallery and id 2
        // reaches onSendClicked.
        this.sendClickListener = new PositionClickListener(this, 1);
        this.attachClickListener = new PositionClickListener(this, 2);
        // Only 0x40 is set, and it lies inside every mask tested in executeBindings, so the first
        // pass writes every view, including the one-time gallery listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the start, since the field begins at -1 and the constructor leaves 0x40
            // set until the first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setViewModel, is observed; any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onCommentPropertyChanged((ChatDetailsViewModel) object, fieldId);
        }
        return false;
    }

    // maps the view model's property ids to dirty bits
    private boolean onCommentPropertyChanged(ChatDetailsViewModel ChatDetailsViewModel, int fieldId) {
        // Each known property id sets its own bit: _all 0x1, interactionDisabled 0x2,
        // hasPendingImages 0x4, sendButtonVisible 0x8, messageText 0x10, sendEnabled 0x20.
        // Returning true asks for a rebind; an unlisted id sets nothing and returns false. Since
        // 0x1 is in every section mask except the gallery-listener one, _all refreshes all
        // model-driven views.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.interactionDisabled: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.hasPendingImages: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.sendButtonVisible: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.messageText: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.sendEnabled: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String commentMessageText = null;
        Drawable sendBackground = null;
        Drawable sendIcon = null;
        boolean sendEnabled = false;
        int imagesVisibility = 0;
        ImagePickAdapter viewModelResultsAdapter = null;
        int emptyTextColor = 0;
        String hint = null;
        Drawable galleryPickBackground = null;
        CommentTextWatcher commentTextWatcher = null;
        ChatDetailsViewModel viewModel = this.viewModel;
        CommentFocusListener commentFocus = null;
        boolean editEnabled = false;
        boolean interactionDisabled = false;

        // Each inner mask is 0x41 (model or full rebind) plus one property bit; for example 0x61 =
        // 0x40|0x20|0x1 reacts to sendEnabled. With a null model every flag reads false, so the
        // send icon gets its disabled drawables, the list and divider are GONE, editing stays
        // enabled, the hint is add_message_label and the text becomes null.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                sendEnabled = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getSendEnabled() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (sendEnabled) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    if (sendEnabled) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Both send drawables come from searchIcon's context: true picks
                // circular_background_blue_comment with paper_plane, false the _disable background
                // with paper_plane_unselected.
                sendBackground = AppCompatResources.getDrawable(searchIcon.getContext(), sendEnabled ? com.velverix.app.R.drawable.circular_background_blue_comment : com.velverix.app.R.drawable.circular_background_blue_comment_disable);
                sendIcon = sendEnabled ? AppCompatResources.getDrawable(searchIcon.getContext(), com.velverix.app.R.drawable.paper_plane) : AppCompatResources.getDrawable(searchIcon.getContext(), com.velverix.app.R.drawable.paper_plane_unselected);
            }
            if ((dirtyFlags & 0x45L) != 0) {
                boolean hasPendingImages = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasPendingImages() : null);
                if ((dirtyFlags & 0x45L) != 0) {
                    if (hasPendingImages) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                imagesVisibility = hasPendingImages ? View.VISIBLE : View.GONE;
            }
            // With a null model this block is skipped, so null is written for the focus listener,
            // text watcher and adapter, detaching the field and list from the previous model.
            if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
                commentTextWatcher = ((this.textWatcher == null) ? (this.textWatcher = new CommentTextWatcher()) : this.textWatcher).withComment(viewModel);
                viewModelResultsAdapter = viewModel.getResultsAdapter();
                commentFocus = ((this.focusListener == null) ? (this.focusListener = new CommentFocusListener()) : this.focusListener).withComment(viewModel);
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    interactionDisabled = viewModel.getInteractionDisabled();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (interactionDisabled) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                // interactionDisabled true gives emptyText whiteThree and clearIcon the disabled
                // gallery background and turns editing off; false gives whiteOne and the normal
                // background.
                emptyTextColor = interactionDisabled ? ViewDataBinding.getColorFromResource(emptyText, com.velverix.app.R.color.whiteThree) : ViewDataBinding.getColorFromResource(emptyText, com.velverix.app.R.color.whiteOne);
                galleryPickBackground = AppCompatResources.getDrawable(clearIcon.getContext(), interactionDisabled ? com.velverix.app.R.drawable.disable_circular_transperent_background_gallery_pick : com.velverix.app.R.drawable.circular_transperent_background_gallery_pick);
                editEnabled = !interactionDisabled;
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    commentMessageText = viewModel.getMessageText();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                boolean sendButtonVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getSendButtonVisible() : null);
                if ((dirtyFlags & 0x49L) != 0) {
                    if (sendButtonVisible) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                hint = searchEdit.getResources().getString(sendButtonVisible ? com.velverix.app.R.string.enter_message_label : com.velverix.app.R.string.add_message_label);
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.searchEdit.setEnabled(editEnabled);
            ViewBindingAdapter.setBackground(this.clearIcon, galleryPickBackground);
            this.emptyText.setTextColor(emptyTextColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.searchEdit.setHint(hint);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.searchEdit.setOnFocusChangeListener(commentFocus);
            // TextViewBindingAdapter swaps out the watcher set on the previous pass, so a model
            // change does not leave two watchers reporting text.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, commentTextWatcher, null, null);
            ChatDetailsViewModel.bindImageAdapter(this.resultsList, viewModelResultsAdapter);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // setText skips the write when the contents already match, so echoing the user's own
            // typing back does not reset the cursor.
            TextViewBindingAdapter.setText(this.searchEdit, commentMessageText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapter.setBackground(this.searchIcon, sendBackground);
            ImageViewBindingAdapter.setImageDrawable(this.searchIcon, sendIcon);
            // setOnClick attaches the listener and sets clickable to sendEnabled, so a disabled
            // send icon ignores taps while keeping its listener.
            ViewBindingAdapter.setOnClick(this.searchIcon, this.attachClickListener, sendEnabled);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is final, so it is attached only on a full rebind (0x40), not again
            // when the model changes (0x1).
            this.clearIcon.setOnClickListener(this.sendClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.resultsList.setVisibility(imagesVisibility);
            this.dividerView.setVisibility(imagesVisibility);
        }
    }
    // Listener Stub Implementations
    public static class CommentFocusListener implements View.OnFocusChangeListener{
        private ChatDetailsViewModel comment;
        public CommentFocusListener withComment(ChatDetailsViewModel comment) {
            this.comment = comment;
            // A null model yields null, so the caller clears the view's listener instead of
            // attaching a stub with no model to call.
            return (comment == null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            this.comment.onFocusChanged(arg0, arg1);
        }
    }
    public static class CommentTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private ChatDetailsViewModel comment;
        public CommentTextWatcher withComment(ChatDetailsViewModel comment) {
            this.comment = comment;
            return (comment == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.comment.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // Listeners
    @Override
    public final void onItemClick(int sourceView, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ChatDetailsViewModel viewModel = this.viewModel;
        // Ids come from the two PositionClickListener instances: 1 opens the gallery and 2 sends;
        // an unknown id or a null model does nothing.
        switch(sourceView) {
            case 1: {
                // viewModel.openGallery()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openGallery();
                }
                break;
            }
            case 2: {
                // viewModel.onSendClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSendClicked();
                }
                break;
            }
        }
    }

    /**
     * binding viewModel variable.
     * @param viewModel The variable will be bound.
     */
    @Override
    public void setViewModel(@Nullable ChatDetailsViewModel viewModel) {
        // Replaces any earlier registration at id 0, so only the current model's property changes
        // reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        // Schedules executeBindings rather than running it here.
        super.requestRebind();
    }

}
