package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.bindings.ChallengeViewModel;
import com.velverix.app.views.search.ParticipantAdapter;
import com.velverix.app.views.search.SponsorAdapter;

/*
* Data binding for a challenge card backed by ChallengeViewModel
*/

public class CardListBinding3 extends ListBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Sparse array to link the different layouts
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The card view is looked up by id only; the 12 slots below cover indices 0 to 11.
        sViewsWithIds.put(R.id.cardView, 11);
    }
    // OnClickListener to manange click changes
    private final View.OnClickListener onClickRoot;
    // long values to set the preceding view bindings dirty flag to all values
    private long dirtyFlags = 0xffffffffffffffffL;

    //Constructor CardListBinding3
    public CardListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    //Constructor CardListBinding3 tagging the bound views and the root and creating the click listener
    private CardListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            // Set up recycler view
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[11]
            // Set up constraint layout for card view
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            // Set up view divider items for icons
                , (android.view.View) bindings[2]
            // Set up image icon views
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            // Set up recycler behavior held within card 
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            // Link base text field to challenge 
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                );

        this.topList.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.bottomList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        // OnClickListener for the whole card
        this.onClickRoot = new PositionClickListener(this, 1);
        // Mark all bindings as dirty
        invalidateAll();
    }

    //Records changes of ChallengeViewModel fields as dirty flags
    private boolean onChangeCardFlags(ChallengeViewModel item, int fieldId) {
        // Field id 0 means the whole item changed; 0x1 is in every view mask, so every view
        // rebinds.
        if (fieldId == 0) {
            // Update all sub items of challenge
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 783) {
            // Update sponsors shown state
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 495) {
            // Update selection state
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 78) {
            // Update challenge name
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 507) {   // Update status icon
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 514) {         // Update scoring status text
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 511) {         // Update status label text
            synchronized(this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 198) {         // Update count text
            synchronized(this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 278) {         // Update challenge image
            synchronized(this) {
                this.dirtyFlags |= 0x100L;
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
        // Dimension applied to the title text, depends on the selection
        float titleTextDimen = 0.0F;
        ParticipantAdapter itemParticipantsAdapter = null;
        // Field that is drawable
        Drawable itemChallengeImage = null;
        // Field that is string for title
        String itemChallengeName = null;
        // Field that is string for subtitle
        String itemCountText = null;
        int topListVISIBLEViewGONE = 0;
        // Field that is drawable
        Drawable itemStatusIcon = null;
        boolean itemIsSelected = false;
        int dividerVISIBLEViewGONE = 0;
        int dateTextVISIBLEViewGONE = 0;
        // Field that is adapter for sponsors
        SponsorAdapter itemSponsorAdapter = null;
        // Field that is string status label
        String itemStatusLabel = null;
        // Field that is string for the count text
        String itemScoringStatus = null;
        boolean itemIsSponsorsShown = false;
            synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding set new bits for
            // the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ChallengeViewModel item = this.item;

        // Read the item's values for the dirty fields
        if ((flags & 0x3ffL) != 0L) {
            // Bits are 0x1 item, 0x2 sponsors shown, 0x4 selected, 0x8 name, 0x10 status icon,
            // 0x20 scoring status, 0x40 status label, 0x80 count text, 0x100 image and 0x200 full
            // rebind. Each view mask is 0x201 plus its own bit, so sponsors use 0x203.
            if ((flags & 0x203L) != 0L) {
                if (item != null) {
                    // read item.isSponsorsShown
                    itemIsSponsorsShown = item.isSponsorsShown();
                }
                if ((flags & 0x203L) != 0L) {
                    if (itemIsSponsorsShown) {
                        flags |= 0x8000L;
                    }
                    else {
                        flags |= 0x4000L;
                    }
                }

                // The sponsor list and divider share one visibility, and a null item hides both.
                if (itemIsSponsorsShown) {
                    topListVISIBLEViewGONE = 0x0;
                    dividerVISIBLEViewGONE = 0x0;
                }
                else {
                    topListVISIBLEViewGONE = 0x8;
                    dividerVISIBLEViewGONE = 0x8;
                }
            }
            // The adapters have no field bit of their own. They are reread only when the item is
            // replaced, changes as a whole, or a full rebind runs. A null item passes null to both
            // lists.
            if ((flags & 0x201L) != 0L) {
                if (item != null) {
                    // read item.participantsAdapter
                    itemParticipantsAdapter = item.getParticipantsAdapter();
                    // read item.sponsorAdapter
                    itemSponsorAdapter = item.getSponsorAdapter();
                }
            }
            // Selection drives both the title size and the date visibility. Selected uses dp_8 and
            // shows the date, unselected uses dp_16 and hides it, and a null item counts as
            // unselected.
            if ((flags & 0x205L) != 0L) {
                if (item != null) {
                    // read item.isSelected
                    itemIsSelected = item.isSelected();
                }
                if ((flags & 0x205L) != 0L) {
                    if (itemIsSelected) {
                        flags |= 0x800L;
                        flags |= 0x2000L;
                    }
                    else {
                        flags |= 0x400L;
                        flags |= 0x1000L;
                    }
                }

                // Title dimension follows the selection
                titleTextDimen = titleText.getResources().getDimension(itemIsSelected ? R.dimen.dp_8 : R.dimen.dp_16);
                if (itemIsSelected) {
                    dateTextVISIBLEViewGONE = 0x0;
                }
                else {
                    dateTextVISIBLEViewGONE = 0x8;
                }
            }
            if ((flags & 0x301L) != 0L) {
                if (item != null) {
                    // read item.challengeImage
                    itemChallengeImage = item.getChallengeImage();
                }
            }
            if ((flags & 0x281L) != 0L) {
                if (item != null) {
                    // read item.countText
                    itemCountText = item.getCountText();
                }
            }
            if ((flags & 0x209L) != 0L) {
                if (item != null) {
                    // read item.challengeName
                    itemChallengeName = item.getChallengeName();
                }
            }
            if ((flags & 0x211L) != 0L) {
                if (item != null) {
                    // read item.statusIcon
                    itemStatusIcon = item.getStatusIcon();
                }
            }
            if ((flags & 0x241L) != 0L) {
                if (item != null) {
                    // read item.statusLabel
                    itemStatusLabel = item.getStatusLabel();
                }
            }
            if ((flags & 0x221L) != 0L) {
                if (item != null) {
                    // read item.scoringStatus
                    itemScoringStatus = item.getScoringStatus();
                }
            }
        }
        if ((flags & 0x203L) != 0L) {
            this.topList.setVisibility(topListVISIBLEViewGONE);
            this.divider.setVisibility(dividerVISIBLEViewGONE);

        }
        if ((flags & 0x201L) != 0L) {
            this.topList.setAdapter(itemSponsorAdapter);
            this.bottomList.setAdapter(itemParticipantsAdapter);
        }
        // The root listener does not depend on the item, so it is attached only on a full rebind.
        if ((flags & 0x200L) != 0L) {
            //Set card click listener
            this.rootLayout.setOnClickListener(this.onClickRoot);
        }
        if ((flags & 0x211L) != 0L) {
            //Set status icon image
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconFirst, itemStatusIcon);
        }
        // The challenge image goes to the second icon, while the status icon goes to the first.
        if ((flags & 0x301L) != 0L) {  
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSecond, itemChallengeImage);
        }
        if ((flags & 0x205L) != 0L) {
            // Set dimension for item title
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.titleText, titleTextDimen);
            // Set visibility
            this.dateText.setVisibility(dateTextVISIBLEViewGONE);
        }
        if ((flags & 0x209L) != 0L) {
            // Binding adapter for set text for Challenge objects
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemChallengeName);
        }
        // The subtitle shows item.countText, while the countText view below shows
        // item.scoringStatus.
        if ((flags & 0x281L) != 0L) {
            // Binding subtitle text
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemCountText);
        }
        if ((flags & 0x221L) != 0L) {
            // Binding count text
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemScoringStatus);
        }
        if ((flags & 0x241L) != 0L) {
            // Binding rating text
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, itemStatusLabel);
        }
    }

    //Checks flag and return boolean if any pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    //Marks all bindings as dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; 0x200 is in every view mask, so no pending bit is
            // lost.
            this.dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    //Forwards field changes of the bound ChallengeViewModel
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the item, is observed, matching the count of 1 given to the base
            // constructor.
            case 0 :
                return onChangeCardFlags((ChallengeViewModel) object, fieldId);
        }
        return false;
    }

    //Replaces this binding's item and requests a rebind
    @Override
    public void setListItem(@androidx.annotation.Nullable ChallengeViewModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // 0x1 is in every view mask, so the next pass rereads all of the new item.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(534);
        super.requestRebind();
    }

    // Callback listener for challenge
    // Trigger item on challenge selection
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Item click for Challenge viewmodel
        ChallengeViewModel item = this.item;
        // The item is read at click time; with no item bound, the click does nothing.
        boolean javaLangObjectNull = (item) != (null);
        if (javaLangObjectNull) {
            item.sendChallengeToListener();
        }
    }
}
