/*
 * Connects a chat-details screen layout to a ChatDetailsViewModel. A setter or property-change
 * callback ORs bits into a dirty mask and requests a rebind, and executeBindings later reads only
 * the model values whose bits are set and pushes them onto the views. The view model is observed
 * as local field 0 and the included message-input layout's binding as local field 1. That included
 * binding is invalidated and executed together with this one. Clicks on five views go through
 * numbered PositionClickListener objects back into onItemClick, which calls into the current view
 * model.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.chat.message.ChatDetailsViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.chatdetails.ChatDetailsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatDetailsBinding extends ProfileBaseBinding implements PositionClickListener.ClickCallback {

    /**
     * Describes the one included layout: slot 0 of the root holds view_message_input, and its
     * binding lands at index 9 of the 13-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to slots 10, 11 and 12 of the bindings
     * array, so mapBindings can still find them and hand them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_message_input"}, new int[]{9}, new int[]{R.layout.view_message_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 10);
        sViewsWithIds.put(R.id.cl_header_container, 11);
        sViewsWithIds.put(R.id.delete_card_view, 12);
    }

    /**
     * Bit mask of what must be rebound. Bit 0x1 is the whole view model, 0x2 the included binding,
     * 0x4 to 0x100 single model properties, and 0x200 the full bind; the constructor's
     * invalidateAll replaces the all-ones start value with 0x200.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final TextView mTitleText;
    /**
     * The listeners are numbered 1 to 5, and that number is what onItemClick receives to choose an
     * action.
     */
    private final View.OnClickListener mListener3;
    private final View.OnClickListener mListener5;
    private final View.OnClickListener mListener4;
    private final View.OnClickListener mListener2;
    private final View.OnClickListener mListener1;
    private final ConstraintLayout mDeleteCardLayout;

    public ChatDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns the views in a 13-slot array
        // whose positions are fixed by the view tags and the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ChatDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is unpacked into the superclass's typed view fields; the 2 is the number of
        // observable local fields, the view model and the included binding.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[11], (SearchBarBinding) bindings[9]
                , (CardView) bindings[12]
                , (CardView) bindings[10]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[4]
                , (CircleImageView) bindings[1]
                , (RecyclerView) bindings[8]
                , (AppCompatTextView) bindings[2]);
        // Registers the included input binding as a child of this binding.
        setContainedBinding(headerBinding);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.badgeImage.setTag(null);
        this.profileAvatar.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDeleteCardLayout = (ConstraintLayout) bindings[5];
        this.mDeleteCardLayout.setTag(null);
        this.mTitleText = (TextView) bindings[7];
        this.mTitleText.setTag(null);
        this.listView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Listeners are created once and attached only on the full bind. They read this.viewModel
        // at click time, so swapping the model needs no reattachment.
        this.mListener3 = new PositionClickListener(this, 3);
        this.mListener5 = new PositionClickListener(this, 5);
        this.mListener4 = new PositionClickListener(this, 4);
        this.mListener2 = new PositionClickListener(this, 2);
        this.mListener1 = new PositionClickListener(this, 1);
        // Sets the full-bind bit so the first executeBindings fills every view, even before a
        // model is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int titleVisibility = 0;
        int contentVisibility = 0;
        String reportTitle = null;
        ChatDetailsAdapter messageAdapter = null;
        String profileUrl = null;
        Drawable buttonDrawable1 = null;
        Drawable buttonDrawable2 = null;
        String otherUserName = null;

        // Read once into a local so every value in this pass comes from the same model, even if
        // setProfileData runs meanwhile.
        ChatDetailsViewModel viewModel = this.viewModel;


        // 0x3fd covers every bit except 0x2, so a change only inside the included input binding
        // skips all model reads and is just forwarded at the end.
        if ((dirtyFlags & 0x3fdL) != 0L) {

            // Each property is read only if its own bit, the whole-model bit 0x1 or the full-bind
            // bit 0x200 is set. For example, a mask of 0x10 passes 0x3fd and 0x211 but fails
            // 0x281, so only the menu icon is recomputed. With a null model the locals stay null
            // or false.
            if ((dirtyFlags & 0x281L) != 0L) {

                if (viewModel != null) {

                    reportTitle = viewModel.getReportLabel();
                }
            }
            if ((dirtyFlags & 0x205L) != 0L) {

                if (viewModel != null) {

                    profileUrl = viewModel.getProfileImageUrl();
                }
            }
            if ((dirtyFlags & 0x241L) != 0L) {

                if (viewModel != null) {

                    buttonDrawable1 = viewModel.getReportIcon();
                }
            }
            if ((dirtyFlags & 0x209L) != 0L) {

                if (viewModel != null) {

                    otherUserName = viewModel.getOtherUserName();
                }
            }
            if ((dirtyFlags & 0x301L) != 0L) {

                // safeUnbox turns a null Boolean, including the no-model case, into false.
                boolean dialogVisible = safeUnbox(viewModel != null ? viewModel.getDialogVisible() : null);
                if ((dirtyFlags & 0x301L) != 0L) {
                    if (dialogVisible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // View.GONE (8) hides the message list while the dialog is up; otherwise the list
                // is View.VISIBLE (0).
                contentVisibility = dialogVisible ? 0x8 : 0x0;
            }
            if ((dirtyFlags & 0x221L) != 0L) {

                boolean optionsVisible = safeUnbox(viewModel != null ? viewModel.getOptionsVisible() : null);
                if ((dirtyFlags & 0x221L) != 0L) {
                    if (optionsVisible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // The card at bindings[5] is visible only while the options are shown and is
                // otherwise removed from the layout.
                titleVisibility = optionsVisible ? 0x0 : 0x8;
            }
            if ((dirtyFlags & 0x211L) != 0L) {

                boolean menuVisible = safeUnbox(viewModel != null ? viewModel.getAttachmentMenuVisible() : null);
                if ((dirtyFlags & 0x211L) != 0L) {
                    if (menuVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // Picks the disabled overflow icon while the attachment menu is open and the
                // normal one otherwise. The context comes from the target image view, so the
                // resources resolve against its theme.
                buttonDrawable2 = AppCompatResources.getDrawable(badgeImage.getContext(), menuVisible ? R.drawable.overflow_menu_disabled
                        : R.drawable.overflow_menu);
            }
            if ((dirtyFlags & 0x201L) != 0L) {

                if (viewModel != null) {

                    messageAdapter = viewModel.getMessagesAdapter();
                }
            }
        }


        // A new model is also handed to the included input binding so both layouts share it, and
        // the adapter reaches the list through the view model's static binder.
        if ((dirtyFlags & 0x201L) != 0L) {

            this.headerBinding.setViewModel(viewModel);
            ChatDetailsViewModel.bindMessagesAdapter(this.listView, messageAdapter);
        }
        // Click listeners are attached only on the full-bind pass because they never change
        // afterwards.
        if ((dirtyFlags & 0x200L) != 0L) {

            this.avatarImage.setOnClickListener(mListener3);
            this.badgeImage.setOnClickListener(mListener4);
            this.profileAvatar.setOnClickListener(mListener1);
            this.mDeleteCardLayout.setOnClickListener(mListener5);
            this.nameView.setOnClickListener(mListener2);
        }
        if ((dirtyFlags & 0x241L) != 0L) {

            ImageViewBindingAdapter.setImageDrawable(this.coverImage, buttonDrawable1);
        }
        if ((dirtyFlags & 0x211L) != 0L) {

            ImageViewBindingAdapter.setImageDrawable(this.badgeImage, buttonDrawable2);
        }
        if ((dirtyFlags & 0x205L) != 0L) {

            // Image loading is left to the view model's static binder, so a null URL reaches it
            // unchanged.
            ChatDetailsViewModel.bindProfileImage(this.profileAvatar, profileUrl);
        }
        if ((dirtyFlags & 0x221L) != 0L) {

            this.mDeleteCardLayout.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0L) {

            TextViewBindingAdapter.setText(this.mTitleText, reportTitle);
        }
        if ((dirtyFlags & 0x301L) != 0L) {

            this.listView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0L) {

            TextViewBindingAdapter.setText(this.nameView, otherUserName);
        }
        // Runs the included binding's pending work after this binding's, so the view model set on
        // it above is applied in the same pass.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's mask or the included binding still has
        // unapplied changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 alone is enough: every update mask contains
            // it.
            mDirtyFlags = 0x200L;
        }
        // The included binding is reset too, so a full refresh covers both layouts.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration: 0 is the view model and 1 the
        // included input binding. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeChatDetailsViewModel((ChatDetailsViewModel) object, fieldId);
            case 1:
                return onChangeInputViewModel((SearchBarBinding) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated property ids of the bound model
    private boolean onChangeChatDetailsViewModel(ChatDetailsViewModel ChatDetailsViewModel, int fieldId) {
        // Each recognised property sets one bit and returns true so a rebind is scheduled; unknown
        // ids return false and change nothing. BR._all maps to 0x1, which forces every
        // model-backed view to refresh.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.profileImageUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.otherUserName) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.attachmentMenuVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.optionsVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.reportIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.reportLabel) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 615) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputViewModel(SearchBarBinding SearchBarBinding, int fieldId) {
        // Only a whole-binding change of the included layout is tracked here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfileData(ChatDetailsViewModel ChatDetailsViewModel) {
        // Moves observation of local field 0 to the new model, so its later property changes
        // arrive in onFieldChange with id 0.
        updateRegistration(0, ChatDetailsViewModel);
        this.viewModel = ChatDetailsViewModel;
        synchronized (this) {
            // Bit 0x1 is in every update mask, so a new model refreshes all its views on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        // A rebind is requested rather than run at once; the views change when the scheduled
        // executeBindings runs.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Positions 1 and 2, the avatar and the name, both open the other user's profile. Every
        // case drops the click when no model is set.
        switch (position) {
            case 1: {
                final ChatDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showOtherUserProfile();
                }
                break;
            }
            case 2: {
                final ChatDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showOtherUserProfile();
                }
                break;
            }
            case 3: {
                final ChatDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                break;
            }
            case 4: {
                final ChatDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleOptions();
                }
                break;
            }
            case 5: {
                final ChatDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onReportOrBlockClicked();
                }
                break;
            }
        }
    }
}
