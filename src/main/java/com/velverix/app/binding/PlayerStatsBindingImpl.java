/*
 * Concrete data binding that copies a ProfileViewModel's rating, record, fanbase, sport and
 * prize-money values into the views held by DetailBinding2. setDetailItem observes the item as
 * local field 0, and each property change arriving through onFieldChange sets one bit in
 * mDirtyFlags. When the framework calls executeBindings, it snapshots and clears those bits, calls
 * only the getters whose bits are set and updates only the views that depend on them. After
 * construction mDirtyFlags is touched only inside synchronized(this). Clicks on priceButton go
 * through PositionClickListener to onItemClick, which dismisses the item's dialog.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.listeners.PositionClickListener.ClickCallback;
import com.velverix.app.profile.ProfileViewModel;

public class PlayerStatsBindingImpl extends DetailBinding2
        implements ClickCallback {

    /**
     * There are no included layouts, so sIncludes stays null. sViewsWithIds assigns slots 18 to 41
     * of the bindings array to views found by id, while the lower slots come from the layout's
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constarint_respect, 18);
        sViewsWithIds.put(R.id.tv_respect_label, 19);
        sViewsWithIds.put(R.id.cl_count, 20);
        sViewsWithIds.put(R.id.tv_respect_content, 21);
        sViewsWithIds.put(R.id.view_one, 22);
        sViewsWithIds.put(R.id.tv_no_respect_value, 23);
        sViewsWithIds.put(R.id.tv_no_respect_content, 24);
        sViewsWithIds.put(R.id.view_no_rating_one, 25);
        sViewsWithIds.put(R.id.constarint_fanbase, 26);
        sViewsWithIds.put(R.id.tv_firebase_label, 27);
        sViewsWithIds.put(R.id.constarint_fanbase_followers, 28);
        sViewsWithIds.put(R.id.tv_fanbase_content, 29);
        sViewsWithIds.put(R.id.view_two, 30);
        sViewsWithIds.put(R.id.constarint_record, 31);
        sViewsWithIds.put(R.id.tv_record_label, 32);
        sViewsWithIds.put(R.id.view_three, 33);
        sViewsWithIds.put(R.id.constarint_sport, 34);
        sViewsWithIds.put(R.id.constarint_sport_container, 35);
        sViewsWithIds.put(R.id.tv_sport_label, 36);
        sViewsWithIds.put(R.id.cl_sport, 37);
        sViewsWithIds.put(R.id.view_four, 38);
        sViewsWithIds.put(R.id.constarint_prize_money, 39);
        sViewsWithIds.put(R.id.tv_prize_money_label, 40);
        sViewsWithIds.put(R.id.tv_prize_money_content, 41);
    }

    /**
     * Created once in the constructor. Because it never changes, it is attached to priceButton
     * only on a full rebind.
     */
    private final View.OnClickListener mCallback;
    // Bits of the bound properties that still need rebinding
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks root and returns a 42-slot array of views. The private constructor casts
     * those views and passes them to DetailBinding2 in that class's parameter order.
     */
    public PlayerStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private PlayerStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed object, the ProfileViewModel at
        // local field 0.
        super(bindingComponent, root, 1, (Button) bindings[5]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[37]
                , (ConstraintLayout) bindings[26]
                , (ConstraintLayout) bindings[28]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[39]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[31]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[34]
                , (ConstraintLayout) bindings[35]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[12]
                , (AppCompatTextView) bindings[29]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[41]
                , (AppCompatTextView) bindings[40]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[32]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[36]
                , (AppCompatTextView) bindings[13]
                , (View) bindings[38]
                , (View) bindings[25]
                , (View) bindings[22]
                , (View) bindings[33]
                , (View) bindings[30]
        );
        // Clears the binding tags that mapBindings used to locate these views, so the views keep
        // no leftover marker.
        this.priceButton.setTag(null);
        this.detailLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.locationText.setTag(null);
        this.organizerText.setTag(null);
        this.contactText.setTag(null);
        this.noteText.setTag(null);
        this.tagText.setTag(null);
        this.footnoteText.setTag(null);
        this.disclaimerText.setTag(null);
        // Links root back to this binding so the data-binding framework can find the binding from
        // the view.
        this.setRootTag(root);
        // This binding is handed to PositionClickListener as its ClickCallback.
        this.mCallback = new PositionClickListener(this, 1);
        // Runs last so the first executeBindings finds every view field and mCallback already
        // assigned.
        this.invalidateAll();
    }

    /**
     * Any set bit means work is pending, including the full-rebind bit 16384.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * 16384 (0x4000) is the full-rebind bit. Every mask in executeBindings contains it, so one
     * pass refreshes every view and re-attaches the click listener. Assigning instead of OR-ing
     * loses nothing, because that bit already covers all the others.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered ProfileViewModel, is observed. Any other local field
        // id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0: {
                return this.onFieldChange((ProfileViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Maps each property id to one dirty bit. Property id 0, a change to the whole object, sets
     * bit 1, which every mask in executeBindings includes. Each named BR property sets its own
     * bit, from 2 up to 8192. Returning true asks for a rebind; unrecognised ids return false and
     * leave the flags untouched.
     */
    private boolean onFieldChange(ProfileViewModel detailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.hasRecordContent) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.ratingText) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.sportLevel) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.fanbaseText) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.recordContent) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.recordLabel) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.hasRating) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.recordEmptyText) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.sportIcon) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.sportName) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.prizeMoneyText) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.prizeMoneyValue) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        } else if (fieldId == com.velverix.app.BR.hasPrizeMoney) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock before reading the model means a change that arrives
        // while views are being updated sets a fresh bit and is handled by a later pass, not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The item is read once into a local, so every value in this pass comes from the same
        // object even if setDetailItem runs meanwhile.
        ProfileViewModel detailItem = this.detailItem;
        // Set to 0 (View.VISIBLE) here because the branch that skips hasRating leaves it
        // unassigned.
        int secondaryVisibility = 0;
        int priceVisibility;
        String sportName;
        int infoVisibility;
        int detailVisibility;
        Drawable sportIcon;
        int timeVisibility;
        String fanbaseText;
        String prizeMoneyText;
        String prizeMoneyValue;
        String recordLabel;
        String recordEmptyText;
        String recordContent;
        String ratingText;
        String sportLevel;

        // Only values whose properties are dirty are read from the view model
        if ((0x7fffL & dirtyFlags) != 0L) {
            // Mask 0x4003 covers full rebind, the whole item and hasRecordContent. safeUnbox turns
            // a missing item or a null value into false.
            if ((dirtyFlags & 0x4003L) != 0L) {
                boolean hasSport = ViewDataBinding.safeUnbox((detailItem != null) ? detailItem.getHasRecordContent() : null);
                if ((dirtyFlags & 0x4003L) != 0L) {
                    if (hasSport) {
                        dirtyFlags |= 1048576L;
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 524288L;
                        dirtyFlags |= 2097152L;
                    }
                }
                // Example: true gives priceVisibility 0 (View.VISIBLE) and detailVisibility 8
                // (View.GONE), so priceLayout shows and detailLayout hides; false swaps them.
                priceVisibility = hasSport ? 0 : 8;
                detailVisibility = hasSport ? 8 : 0;
            } else {
                // These defaults are never applied, because the matching view update checks the
                // same mask that failed here.
                priceVisibility = 0;
                detailVisibility = 0;
            }
            // Each getter runs only when its own mask matches and an item exists. Otherwise the
            // value stays null and the view is cleared.
            sportIcon = (dirtyFlags & 0x4201L) != 0L && detailItem != null ? detailItem.getSportIcon() : null;
            // Mask 0x6001 covers full rebind, the whole item and hasPrizeMoney. With no item the
            // flag stays false, so timeText is hidden (8).
            if ((dirtyFlags & 0x6001L) != 0L) {
                boolean hasPrizeMoney = false;
                if (detailItem != null) {
                    hasPrizeMoney = detailItem.getHasPrizeMoney();
                }
                if ((dirtyFlags & 0x6001L) != 0L) {
                    dirtyFlags |= hasPrizeMoney ? 16777216L : 8388608L;
                }
                timeVisibility = hasPrizeMoney ? 0 : 8;
            } else {
                timeVisibility = 0;
            }
            fanbaseText = (dirtyFlags & 0x4011L) != 0L && detailItem != null ? detailItem.getFanbaseText() : null;
            prizeMoneyText = (dirtyFlags & 0x4801L) != 0L && detailItem != null ? detailItem.getPrizeMoneyText() : null;
            // hasRating (mask 0x4081) drives two pairs of views. True shows infoLayout and
            // footnoteText and hides subtitleText and descriptionText; false or null does the
            // reverse.
            if ((dirtyFlags & 0x4081L) != 0L) {
                boolean hasRating = ViewDataBinding.safeUnbox((detailItem != null) ? detailItem.getHasRating() : null);
                if ((dirtyFlags & 0x4081L) != 0L) {
                    if (hasRating) {
                        dirtyFlags |= 65536L;
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 32768L;
                        dirtyFlags |= 131072L;
                    }
                }
                infoVisibility = hasRating ? 0 : 8;
                secondaryVisibility = hasRating ? 8 : 0;
            } else {
                infoVisibility = 0;
            }
            prizeMoneyValue = (dirtyFlags & 0x5001L) != 0L && detailItem != null ? detailItem.getPrizeMoneyValue() : null;
            sportLevel = (dirtyFlags & 0x4009L) != 0L && detailItem != null ? detailItem.getSportLevel() : null;
            recordLabel = (dirtyFlags & 0x4041L) != 0L && detailItem != null ? detailItem.getRecordLabel() : null;
            recordEmptyText = (dirtyFlags & 0x4101L) != 0L && detailItem != null ? detailItem.getRecordEmptyText() : null;
            recordContent = (dirtyFlags & 0x4021L) != 0L && detailItem != null ? detailItem.getRecordContent() : null;
            ratingText = (dirtyFlags & 0x4005L) != 0L && detailItem != null ? detailItem.getRatingText() : null;
            sportName = (dirtyFlags & 0x4401L) != 0L && detailItem != null ? detailItem.getSportName() : null;
        } else {
            // No tracked bit is set, so these defaults are never shown: every view update below
            // uses a mask inside 0x7fff.
            detailVisibility = 0;
            priceVisibility = 0;
            infoVisibility = 0;
            secondaryVisibility = 0;
            timeVisibility = 0;
            sportIcon = null;
            fanbaseText = null;
            recordEmptyText = null;
            prizeMoneyText = null;
            prizeMoneyValue = null;
            sportLevel = null;
            recordLabel = null;
            recordContent = null;
            ratingText = null;
            sportName = null;
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            // The listener never changes, so it is set only on a full rebind, not on each property
            // change.
            this.priceButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            this.detailLayout.setVisibility(detailVisibility);
            this.priceLayout.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            this.infoLayout.setVisibility(infoVisibility);
            this.subtitleText.setVisibility(secondaryVisibility);
            this.descriptionText.setVisibility(secondaryVisibility);
            this.footnoteText.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, sportIcon);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, fanbaseText);
        }
        // subtitleText and footnoteText show the same recordEmptyText; which one is visible is
        // decided by hasRating above.
        if ((dirtyFlags & 0x4101L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, recordEmptyText);
            TextViewBindingAdapter.setText(this.footnoteText, recordEmptyText);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, prizeMoneyText);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, prizeMoneyValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // Visibility has its own mask, separate from the text, so a hasPrizeMoney change does
            // not call getPrizeMoneyValue again.
            this.timeText.setVisibility(timeVisibility);
        }
        if ((0x4009L & dirtyFlags) != 0) {
            // locationText and organizerText both show sportLevel.
            TextViewBindingAdapter.setText(this.locationText, sportLevel);
            TextViewBindingAdapter.setText(this.organizerText, sportLevel);
        }
        if ((0x4041L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.contactText, recordLabel);
        }
        if ((0x4021L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.noteText, recordContent);
        }
        if ((0x4005L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tagText, ratingText);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            TextViewBindingAdapter.setText(this.disclaimerText, sportName);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // Position and view are ignored: every click routed here dismisses the bound item's
        // dialog, and nothing happens when no item is set.
        final ProfileViewModel detailItem = this.detailItem;
        // localize variables for thread safety
        // detailItem != null
        boolean detailItemJavaLangObjectNull = (detailItem) != (null);
        if (detailItemJavaLangObjectNull) {
            detailItem.dismissDialog();
        }
    }

    @Override
    public void setDetailItem(ProfileViewModel detailItem) {
        // updateRegistration stops observing the previous item and observes this one as local
        // field 0, so the old item's changes no longer reach onFieldChange. Bit 1 then marks every
        // dependent view dirty. notifyPropertyChanged reports property id 452 to this binding's
        // observers, and requestRebind schedules executeBindings.
        this.updateRegistration(0, detailItem);
        this.detailItem = detailItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(452);
        super.requestRebind();
    }
}
