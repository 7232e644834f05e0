/*
 * Binds a RatingVideoViewModel to a comment-entry layout made of a top layout, a text field, a
 * send image and an avatar circle. Change notifications from the registered view model set bits in
 * mDirtyFlags. executeBindings then takes and clears those bits under the lock, reads only the
 * properties the bits cover and writes them to the views. Typed text flows back through
 * CommentTextWatcher into setCommentText, and a click on avatarImage reaches onItemClick, which
 * calls sendComment. With no view model set, the views get default values: the top layout is
 * visible, the text is null and the disabled drawables are shown.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.feed.items.FollowingItemViewModel;
import com.velverix.app.ratingcards.RatingVideoViewModel;
import com.velverix.app.listeners.PositionClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends EditProfileBinding3, which supplies the view fields and mViewModel. It implements
 * ClickCallback so that the PositionClickListener in mCallback routes clicks back here.
 */
public class CommentInputBinding extends EditProfileBinding3 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    
        // listeners
        private CommentTextWatcher viewModelCommentTextIsNullAnonymousClass0;

    /**
     * One listener instance is created in the constructor and attached in executeBindings only
     * when bit 0x20 is set.
     */
    private final android.view.View.OnClickListener mCallback;
    
        /**
         * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to
         * 0x20. Bits 0x1 to 0x10 track view model changes, and 0x20 marks a full rebind.
         */
        private long mDirtyFlags = -1;

    public CommentInputBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 bound views from root into the array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the base class is the number of observed fields. It matches the single
        // local field id 0 that onFieldChange and setViewModel use for the view model.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatEditText) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (CircleImageView) bindings[2]
            );
        // The tags the layout uses to mark bound views are cleared once those views have been
        // mapped.
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.nameEdit.setTag(null);
        this.avatarImage.setTag(null);
        this.avatarCircle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Schedules the first bind, which attaches the click listener and applies every view model
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone passes every mask in executeBindings (0x3f,
                // 0x23, 0x29, 0x21, 0x25, 0x31 and 0x20), so a full rebind needs no other bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                // Local field 0 is the view model registered by setViewModel. Any other id returns
                // false and causes no rebind.
                return onChangeViewModel((RatingVideoViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 marks a change of all properties, the others single properties of the view model
    private boolean onChangeViewModel(RatingVideoViewModel ViewModel, int fieldId) {
        // Each known property id sets its own bit, and returning true tells the base class a
        // rebind is needed. Example: id 830 sets 0x4, which mask 0x25 in executeBindings matches,
        // so avatarUrl is reloaded into avatarCircle. Unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 54: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 830: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 117: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 113: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside one lock means a change that arrives during the bind sets
        // fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPlaybackReadyViewGONEViewVISIBLE = 0;
        boolean viewModelHasLocation = false;
        boolean viewModelPlaybackReady = false;
        CommentTextWatcher viewModelCommentTextIsNullAnonymousClass1 = null;
        RatingVideoViewModel viewModel = mViewModel;
        Drawable viewModelHasLocationViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextCircularBackgroundBlueCommentViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextPaperPlaneUnselectedDrawable = null;
        Drawable viewModelHasLocationViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextPaperPlaneUnselectedDrawable = null;
        java.lang.String viewModelCommentTextGet = null;
        java.lang.String viewModelAvatarUrl = null;

        // 0x3f covers bits 0x1 through 0x20. When none of them is set, no view model property is
        // read.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                        // read ViewModel.commentText
                        viewModelCommentTextGet = viewModel.getCommentText();
                }

                // Example: playbackReady true gives GONE for topLayout. False, or a null view
                // model, gives VISIBLE, because safeUnbox turns null into false.
                if((dirtyFlags & 0x23L) != 0) {

                        // read ViewModel.playbackReady
                        viewModelPlaybackReady = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getPlaybackReady() : null);
                        if(viewModelPlaybackReady) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                        viewModelPlaybackReadyViewGONEViewVISIBLE = (viewModelPlaybackReady) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }

                // A single watcher is kept and rebound to the current view model. With a null view
                // model the local stays null, so setTextWatcher receives no after-text callback.
                if ((dirtyFlags & 0x21L) != 0 && viewModel != null) {
                    // the text watcher is created once and rebound to the current view model
                    if (viewModelCommentTextIsNullAnonymousClass0 == null) {
                        viewModelCommentTextIsNullAnonymousClass0 = new CommentTextWatcher();
                    }
                    viewModelCommentTextIsNullAnonymousClass1 = viewModelCommentTextIsNullAnonymousClass0.withViewModel(viewModel);
                }

                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read ViewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }

                // One hasLocation read picks both drawables. True gives the blue circle background
                // with paper_plane. False, or a null view model, gives the disabled background
                // with paper_plane_unselected.
                if((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.hasLocation
                        viewModelHasLocation = viewModel.hasLocation();
                    }
                    if(viewModelHasLocation) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }

                            // read AppCompatResources.getDrawable(ViewAvatarImage.getContext(), ViewModel.hasLocation ? R.drawable.circular_background_blue_comment : R.drawable.circular_background_blue_comment_disable)
                            viewModelHasLocationViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextCircularBackgroundBlueCommentViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextPaperPlaneUnselectedDrawable = AppCompatResources.getDrawable(avatarImage.getContext(), ((viewModelHasLocation) ? (com.velverix.app.R.drawable.circular_background_blue_comment) : (com.velverix.app.R.drawable.circular_background_blue_comment_disable)));
                            // read AppCompatResources.getDrawable(ViewAvatarImage.getContext(), ViewModel.hasLocation ? R.drawable.paper_plane : R.drawable.paper_plane_unselected)
                            viewModelHasLocationViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextPaperPlaneUnselectedDrawable = AppCompatResources.getDrawable(avatarImage.getContext(), ((viewModelHasLocation) ? (com.velverix.app.R.drawable.paper_plane) : (com.velverix.app.R.drawable.paper_plane_unselected)));
                }
        }
        // All writes happen after all reads. Each write is gated by the same mask as its read, so
        // views whose inputs did not change are left as they are.
        if ((dirtyFlags & 0x23L) != 0) {
            this.topLayout.setVisibility(viewModelPlaybackReadyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, viewModelCommentTextGet);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, viewModelCommentTextIsNullAnonymousClass1, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapter.setBackground(this.avatarImage, viewModelHasLocationViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextCircularBackgroundBlueCommentViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextPaperPlaneUnselectedDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.avatarImage, viewModelHasLocationViewAvatarImageAndroidAppAppCompatResourcesGetDrawableViewAvatarImageGetContextPaperPlaneUnselectedDrawable);
        }
        // Only a full invalidate, bit 0x20, attaches the listener. A view model change alone does
        // not reattach it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.avatarImage.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // A static helper from FollowingItemViewModel loads the avatar URL into avatarCircle.
            FollowingItemViewModel.bindAvatar(this.avatarCircle, viewModelAvatarUrl);
        }
    }

    /**
     * Forwards each edit of nameEdit to the view model as the new comment text. It holds one view
     * model at a time, replaced on each rebind that carries bit 0x1.
     */
    public static class CommentTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

          private RatingVideoViewModel viewModel;

            public CommentTextWatcher withViewModel(RatingVideoViewModel ViewModel ) {
                this.viewModel = ViewModel;
                // Returning null for a null view model lets the caller pass no watcher, instead of
                // one whose afterTextChanged would call into a null field.
                return (ViewModel  == null) ? null : this;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                    // Passes the Editable itself, not a String made from it.
                    this.viewModel.setCommentText(editable);
            }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        RatingVideoViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked, because mCallback, created with id 1, is the only listener
        // routed here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.sendComment();
        }
    }

        @Override
        public void setViewModel(RatingVideoViewModel ViewModel) {
            // Registers the new view model under local field 0 so its change callbacks reach
            // onFieldChange, replacing any earlier registration.
            updateRegistration(0, ViewModel);
            this.mViewModel = ViewModel;
                synchronized(this) {
                    // Bit 0x1 passes every view model mask, so the next bind rereads all
                    // properties but leaves the click listener as it is.
                    mDirtyFlags |= 0x1L;
                }
            // Tells observers of this binding that its view model changed, before the rebind is
            // requested.
            notifyPropertyChanged(467);
            super.requestRebind();
        }
}
