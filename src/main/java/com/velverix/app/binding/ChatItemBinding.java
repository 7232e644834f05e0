package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.chat.message.ChatImageMessageViewModel;

/*
* Data binding for a chat image message backed by ChatImageMessageViewModel
*/
public class ChatItemBinding extends BannerBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Binding fields intialization, items, holders and dirty flags
    private final ConstraintLayout rootLayout;
    /**
     * The four listeners are fixed per binding; the id given to each must match a case in
     * onItemClick.
     */
    private final View.OnClickListener onClickSend;
    private final View.OnClickListener onClickIconSecond;
    private final View.OnClickListener onClickIconThird;
    private final View.OnClickListener onClickIconFirst;
    /**
     * All bits start set until the constructor's invalidateAll() narrows them to 0x40.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    // View ids mapped to their binding indices
    static {
        // The card container is looked up by id only; the 10 slots below cover indices 0 to 9.
        sViewsWithIds.put(R.id.right_chat_image_container, 9);
    }

    //Constructor ChatItemBinding
    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    //Constructor ChatItemBinding tagging the bound views and the root and creating the click listeners
    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (android.view.View) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                );
        // Set up button, divider and image icons
        this.button.setTag(null);
        this.divider.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        // Set up Containers
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Set Progress bar
        this.progressBar.setTag(null);
        // Set up text and card
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        // Update and set root view from parent
        setRootTag(root);
        // Add listeners
        this.onClickSend = new PositionClickListener(this, 4);
        this.onClickIconSecond = new PositionClickListener(this, 2);
        this.onClickIconThird = new PositionClickListener(this, 3);
        this.onClickIconFirst = new PositionClickListener(this, 1);
        
        // Mark all bindings as dirty
        invalidateAll();
    }

    //Records changes of ChatImageMessageViewModel fields as dirty flags
    private boolean onChangeChatFlags(ChatImageMessageViewModel item, int fieldId) {
        // Field id 0 means the whole item changed; 0x1 is in every view mask, so every view
        // rebinds.
        if (fieldId == 0) {
            // Update all views based on item in messages
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 329) {
            // Update landscape state
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 282) {
            // Update image url
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 651) {
            // Update own info message state
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 710) {
            // Update own alert message state
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 197) {
            // Update sender-changed state
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown field ids leave the flags untouched and report no change.
        return false;
    }

    //Executes binding of interested fields into views representation, such as images and text
    @Override
    protected void executeBindings() {

        long flags;

        int itemIsOwnAlertMessageViewVISIBLEViewGONE = 0;
        int iconSecondViewVISIBLEViewGONE = 0;
        int iconFirstViewGONEViewVISIBLE = 0;
        int dividerViewVISIBLEViewGONE = 0;
        boolean itemIsLandscape = false;
        boolean itemIsOwnAlertMessage = false;
        boolean itemIsOwnInfoMessageUnboxed = false;
        int cardViewViewVISIBLEViewGONE = 0;
        boolean itemIsSenderChanged = false;
        java.lang.String itemImageUrl = null;

        synchronized(this) {

            // Snapshot and clear under the lock, so changes made during binding set new bits for
            // the next pass.
            flags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        ChatImageMessageViewModel item = this.item;

        // Bits are 0x1 item, 0x2 landscape, 0x4 image url, 0x8 own info, 0x10 own alert, 0x20
        // sender changed and 0x40 full rebind. Each view group uses 0x41 plus its own bit, so the
        // divider uses 0x61.
        if ((flags & 0x7fL) != 0L) {
            if ((flags & 0x61L) != 0L) {
                if (item != null) {
                    // read item.isSenderChanged
                    boolean itemIsSenderChanged1 = item.isSenderChanged();
                    itemIsSenderChanged = itemIsSenderChanged1;
                }
                if ((flags & 0x61L) != 0L) {
                    if (itemIsSenderChanged) {
                        flags |= 0x4000L;
                    }
                    else {
                        flags |= 0x2000L;
                    }
                }

                // 0x0 and 0x8 are View.VISIBLE and View.GONE. The divider shows only when the sender
                // changed, and a null item leaves it gone.
                if (itemIsSenderChanged) {
                    dividerViewVISIBLEViewGONE = 0x0;
                }
                else {
                    dividerViewVISIBLEViewGONE = 0x8;
                }
            }
            if ((flags & 0x49L) != 0L) {
                java.lang.Boolean itemIsOwnInfoMessage = null;
                if (item != null) {
                    // read item.isOwnInfoMessage()
                    itemIsOwnInfoMessage = item.getIsOwnInfoMessage();
                }
                // read ViewDataBinding.safeUnbox(item.isOwnInfoMessage())
                itemIsOwnInfoMessageUnboxed = ViewDataBinding.safeUnbox(itemIsOwnInfoMessage);
                if ((flags & 0x49L) != 0L) {
                    if (itemIsOwnInfoMessageUnboxed) {
                        flags |= 0x10000L;
                    }
                    else {
                        flags |= 0x8000L;
                    }
                }

                // The third icon, progress bar and card share this value, so they show and hide
                // together.
                if (itemIsOwnInfoMessageUnboxed) {
                    cardViewViewVISIBLEViewGONE = 0x0;
                }
                else {
                    cardViewViewVISIBLEViewGONE = 0x8;
                }
            }
            if ((flags & 0x45L) != 0L) {
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
            }
            if ((flags & 0x43L) != 0L) {
                java.lang.Boolean itemIsLandscape1 = null;
                if (item != null) {
                    // read item.isLandscape
                    itemIsLandscape1 = item.getIsLandscape();
                }
                // read ViewDataBinding.safeUnbox(item.isLandscape)
                itemIsLandscape = ViewDataBinding.safeUnbox(itemIsLandscape1);
                if ((flags & 0x43L) != 0L) {
                    if (itemIsLandscape) {
                        flags |= 0x100L;
                        flags |= 0x400L;
                    }
                    else {
                        flags |= 0x80L;
                        flags |= 0x200L;
                    }
                }

                // The two icons are exclusive: landscape shows the second icon and hides the
                // first, otherwise the reverse.
                if (itemIsLandscape) {
                    iconSecondViewVISIBLEViewGONE = 0x0;
                }
                else {
                    iconSecondViewVISIBLEViewGONE = 0x8;
                }
                if (itemIsLandscape) {
                    iconFirstViewGONEViewVISIBLE = 0x8;
                }
                else {
                    iconFirstViewGONEViewVISIBLE = 0x0;
                }
            }
            if ((flags & 0x51L) != 0L) {
                java.lang.Boolean itemIsOwnAlertMessage1 = null;
                if (item != null) {
                    // read item.isOwnAlertMessage()
                    itemIsOwnAlertMessage1 = item.getIsOwnAlertMessage();
                }
                // read ViewDataBinding.safeUnbox(item.isOwnAlertMessage())
                itemIsOwnAlertMessage = ViewDataBinding.safeUnbox(itemIsOwnAlertMessage1);
                if ((flags & 0x51L) != 0L) {
                    if (itemIsOwnAlertMessage) {
                        flags |= 0x1000L;
                    }
                    else {
                        flags |= 0x800L;
                    }
                }

                // The button and title text share this value.
                if (itemIsOwnAlertMessage) {
                    itemIsOwnAlertMessageViewVISIBLEViewGONE = 0x0;
                }
                else {
                    itemIsOwnAlertMessageViewVISIBLEViewGONE = 0x8;
                }
            }
        }


        // Listeners do not depend on the item, so they are attached only on a full rebind, never
        // on item or field changes.
        if ((flags & 0x40L) != 0) {
            // Button click listeners
            this.button.setOnClickListener(this.onClickSend);
            this.iconFirst.setOnClickListener(this.onClickIconFirst);
            this.iconSecond.setOnClickListener(this.onClickIconSecond);
            this.iconThird.setOnClickListener(this.onClickIconThird);
        }

        if ((flags & 0x51L) != 0L) {
            // Visibility of text and button
            this.button.setVisibility(itemIsOwnAlertMessageViewVISIBLEViewGONE);
            this.titleText.setVisibility(itemIsOwnAlertMessageViewVISIBLEViewGONE);

        }

        if ((flags & 0x61L) != 0L) {
            // Visibility of the divider
            this.divider.setVisibility(dividerViewVISIBLEViewGONE);
        }

        if ((flags & 0x43L) != 0L) {
            // Icon visibility
            this.iconFirst.setVisibility(iconFirstViewGONEViewVISIBLE);
            this.iconSecond.setVisibility(iconSecondViewVISIBLEViewGONE);
        }

        // Both icons get the same url, so whichever one the landscape state shows carries the
        // image.
        if ((flags & 0x45L) != 0L) {
            // Icons one and 2 imageview
            ChatImageMessageViewModel.loadImage(this.iconFirst, itemImageUrl);
            ChatImageMessageViewModel.loadImage(this.iconSecond, itemImageUrl);
        }

        if ((flags & 0x49L) != 0L) {
            // Icon 3
            this.iconThird.setVisibility(cardViewViewVISIBLEViewGONE);
            // Progress bar
            this.progressBar.setVisibility(cardViewViewVISIBLEViewGONE);
            // Card view
            this.cardView.setVisibility(cardViewViewVISIBLEViewGONE);
        }
    }

    //Checks flag and return boolean if any pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    //Marks all bindings as dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; 0x40 is in every view mask, so no pending bit is lost.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    //Forwards field changes of the bound ChatImageMessageViewModel
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the item, is observed, matching the count of 1 given to the base
            // constructor.
            case 0 :
                return onChangeChatFlags((ChatImageMessageViewModel) object, fieldId);
        }
        return false;
    }

    //Replaces this binding's item and requests a rebind
    @Override
    public void setBannerItem(@androidx.annotation.Nullable ChatImageMessageViewModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // 0x1 is in every view mask, so the next pass rereads all of the new item.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    // callback listeners
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The item is read at click time, so a click after the item is set to null does nothing.
        // Ids 1 and 2 both open the image; the landscape state shows only one of those icons.
        switch(sourceId) {
            case 4: {
                // item
                ChatImageMessageViewModel item = this.item;
                // Check if item is not null 
                boolean itemJavaLangObjectNull3;
                itemJavaLangObjectNull3 = (item) != (null);
                if (itemJavaLangObjectNull3) {
                    item.onRetryClicked();
                }
                break;
            }
            case 2: {
                // item
                ChatImageMessageViewModel item = this.item;
                // Check if item is not null 
                boolean itemJavaLangObjectNull;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onImageClicked();
                }
                break;
            }
            case 3: {
                // item
                ChatImageMessageViewModel item = this.item;
                // Check if item is not null 
                boolean itemJavaLangObjectNull2;
                itemJavaLangObjectNull2 = (item) != (null);
                if (itemJavaLangObjectNull2) {
                    item.onCancelUploadClicked();
                }
                break;
            }
            case 1: {
                // item
                ChatImageMessageViewModel item = this.item;
                // Check if item is not null 
                boolean itemJavaLangObjectNull1;
                itemJavaLangObjectNull1 = (item) != (null);
                if (itemJavaLangObjectNull1) {
                    item.onImageClicked();
                }
                    break;
            }
        }
    }
}
