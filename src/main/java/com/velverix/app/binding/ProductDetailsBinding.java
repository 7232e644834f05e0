/*
 * Shows a detail card of seventeen view slots (two lists, icons, texts and layouts) bound to a
 * ChallengeItemViewModel. onChangeItem gives each observed property id its own dirty bit, from 0x1
 * for the whole item up to 0x2000, and 0x4000 stands for a full invalidation. executeBindings
 * snapshots and clears the mask, then recomputes and applies only the values whose test mask meets
 * the snapshot. Every value mask contains 0x1 and 0x4000, so setting a new item or invalidating
 * refreshes everything. One PositionClickListener on the body layout sends taps to onItemClick,
 * which calls the current item's onChallengeClick.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.challenge.adapter.SponsorAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;

public class ProductDetailsBinding extends DetailBinding3 implements PositionClickListener.ClickCallback {

    // -- [START] binding Instance variables -- //
    private static final  ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final  SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // img_location is the only view looked up by id; it fills slot 16 of the bindings array,
        // and every other slot comes from binding tags.
        viewIds.put(R.id.img_location, 16);
    }

    /**
     * As -1 every bit is set, so bindings count as pending until the constructor's invalidateAll
     * replaces the mask with 0x4000.
     */
    private long dirtyFlags = -1;
    // -- [END] binding Instance variables -- //

    // -- [START] clickListeners -- //
    private final View.OnClickListener clickListener;
    // -- [END] clickListeners -- //

    public ProductDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 17 is the size of the bindings array, slots 0 to 16, each cast in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
    }

    private ProductDetailsBinding(DataBindingComponent binder, View root, Object[] bindings) {
        super(binder, root, 1
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[15]
            , (RecyclerView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[4]
        );
        // The binding markers are cleared from every view found by tag, now that mapBindings has
        // located them.
        this.topList.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.divider.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.bottomList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.ratingText.setTag(null);
        this.descriptionText.setTag(null);
        this.authorText.setTag(null);
        this.viewsText.setTag(null);
        setRootTag(root);

        // There is a single listener with id 1; onItemClick ignores the id because only the body
        // layout is clickable here.
        clickListener = new PositionClickListener(this, 1);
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
            // 16384 is 0x4000, a bit that every block in executeBindings tests, so this pass sets
            // the click listener and refreshes every view.
            this.dirtyFlags = 16384L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ChallengeItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ChallengeItemViewModel oldItem, int fieldId) {
        // Each recognised id sets one bit, and only blocks whose mask includes that bit run. For
        // example, 495 sets 0x4, which only 0x4005 contains, so just ratingText visibility and the
        // viewsText padding are refreshed. 278 sets 0x2000, which reaches only iconThird through
        // 0x6001. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 783) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        } else if (fieldId == 495) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        } else if (fieldId == 211) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == 210) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        } else if (fieldId == 274) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        } else if (fieldId == 208) {
            synchronized (this) {
                this.dirtyFlags |= 0x80;
            }
            return true;
        } else if (fieldId == 507) {
            synchronized (this) {
                this.dirtyFlags |= 0x100;
            }
            return true;
        } else if (fieldId == 514) {
            synchronized (this) {
                this.dirtyFlags |= 0x200;
            }
            return true;
        } else if (fieldId == 511) {
            synchronized (this) {
                this.dirtyFlags |= 0x400;
            }
            return true;
        } else if (fieldId == 513) {
            synchronized (this) {
                this.dirtyFlags |= 0x800;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDetailItem(ChallengeItemViewModel item) {
        // This moves observation in slot 0 from the old item to the new one, or to none when item
        // is null.
        this.updateRegistration(0, item);
        // Setting 0x1 next puts the new item into every value block on the coming pass.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // -- [START] if viewModel -- //
        ChallengeItemViewModel item = this.item;
        boolean viewModelNotNull = (item != null);
        if (viewModelNotNull) {
            item.onChallengeClick();
        }
        // -- [END] if viewModel -- //
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and zeroed in one locked step, so bits set while this pass runs
            // stay pending for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChallengeItemViewModel item = this.item;

        ParticipantAdapter bottomListAdapter = null;
        SponsorAdapter topListAdapter = null;
        java.lang.String subtitleTextText = null;
        int subtitleTextTextColor = 0;
        java.lang.String titleTextText = null;
        Drawable iconSecondSrcCompat = null;
        int topListVISIBILITY = 0;
        java.lang.String countTextText = null;
        java.lang.String authorTextText = null;
        int ratingTextVISIBILITY = 0;
        float viewsTextDimenFloat = 0f;
        Drawable iconThirdSrcCompat = null;
        java.lang.String descriptionTextText = null;
        int authorTextTextColor = 0;
        java.lang.String viewsTextText = null;
        int iconFirstVISIBILITY = 0;
        int headerLayoutVISIBILITY = 0;

        // the low 15 bits track the observed properties, the higher bits mark the chosen branches
        if ((dirtyFlags & 0x7fffL) != 0) {
            // While item is null, each value keeps its default of null, 0 or false, so the
            // adapters and texts are cleared and the boolean branches take their false side.
            if ((dirtyFlags & 0x4001L) != 0 && item != null) {
                bottomListAdapter = item.getCompetitorsAdapter();
                topListAdapter = item.getInviteAdapter();
            }
            if ((dirtyFlags & 0x4041L) != 0 && item != null) {
                subtitleTextText = item.getDateText();
            }
            if ((dirtyFlags & 0x4081L) != 0) {
                // safeUnbox turns a null Boolean, or a null item, into false, which gives the
                // subtitle the whiteThree color; true gives whiteOne.
                boolean item_subtitleHighlighted = ViewDataBinding.safeUnbox(item != null ? item.getStarted() : null);
                if ((dirtyFlags & 0x4081L) != 0) {
                    if (item_subtitleHighlighted) {
                            dirtyFlags |= 0x10000000L;
                    } else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if (item_subtitleHighlighted) {
                    subtitleTextTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.whiteOne);
                } else {
                    subtitleTextTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.whiteThree);
                }
            }
            if ((dirtyFlags & 0x5001L) != 0 && item != null) {
                titleTextText = item.getOverflowText();
            }
            if ((dirtyFlags & 0x4101L) != 0 && item != null) {
                iconSecondSrcCompat = item.getDeadlineIcon();
            }
            if ((dirtyFlags & 0x4003L) != 0) {
                boolean item_topListVisible = false;
                if (item != null) {
                    // When canJoin is false or there is no item, both topList and divider, which
                    // share this value, become GONE.
                    item_topListVisible = item.canJoin();
                }
                if ((dirtyFlags & 0x4003L) != 0) {
                    if (item_topListVisible) {
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                topListVISIBILITY = item_topListVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x4011L) != 0 && item != null) {
                countTextText = item.getOwnerName();
            }
            if ((dirtyFlags & 0x4401L) != 0 && item != null) {
                authorTextText = item.getTimeRemaining();
            }
            if ((dirtyFlags & 0x4005L) != 0) {
                boolean item_ratingTextVisible = false;
                if (item != null) {
                    // When isExpanded is true, ratingText shows and viewsText gets dp_8 top
                    // padding; when it is false, ratingText is GONE and the padding is dp_16.
                    item_ratingTextVisible = item.isExpanded();
                }
                if ((dirtyFlags & 0x4005L) != 0) {
                    if (item_ratingTextVisible) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                ratingTextVISIBILITY = item_ratingTextVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                viewsTextDimenFloat = viewsText.getResources()
                        .getDimension(item_ratingTextVisible ? R.dimen.dp_8 : R.dimen.dp_16);
            }
            if ((dirtyFlags & 0x6001L) != 0 && item != null) {
                iconThirdSrcCompat = item.getStatusIcon();
            }
            if ((dirtyFlags & 0x4201L) != 0 && item != null) {
                descriptionTextText = item.getStatusLabel();
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                boolean item_authorTextDimmed = false;
                if (item != null) {
                    // isEnded true gives authorText the whiteThree color and false gives whiteOne,
                    // the reverse of how the subtitle maps its flag.
                    item_authorTextDimmed = item.isEnded();
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    if (item_authorTextDimmed) {
                            dirtyFlags |= 0x4000000L;
                    } else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if (item_authorTextDimmed) {
                    authorTextTextColor = ViewDataBinding.getColorFromResource(authorText, R.color.whiteThree);
                } else {
                    authorTextTextColor = ViewDataBinding.getColorFromResource(authorText, R.color.whiteOne);
                }
            }
            if ((dirtyFlags & 0x4009L) != 0 && item != null) {
                viewsTextText = item.getTitle();
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                boolean item_headerLayoutVisible = false;
                if (item != null) {
                    // hasResult drives two opposite values: true shows headerLayout and hides
                    // iconFirst, subtitleText and dateText, and false does the reverse.
                    item_headerLayoutVisible = item.hasResult();
                }
                if ((dirtyFlags & 0x4021L) != 0) {
                    if (item_headerLayoutVisible) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    } else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                iconFirstVISIBILITY = item_headerLayoutVisible ? android.view.View.GONE : android.view.View.VISIBLE;
                headerLayoutVISIBILITY = item_headerLayoutVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            this.topList.setVisibility(topListVISIBILITY);
            this.divider.setVisibility(topListVISIBILITY);
        }
        // The adapters are replaced only when the item is replaced or everything is invalidated
        // (0x4001), not when any single property changes.
        if ((dirtyFlags & 0x4001L) != 0) {
            this.topList.setAdapter(topListAdapter);
            this.bottomList.setAdapter(bottomListAdapter);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            this.headerLayout.setVisibility(headerLayoutVISIBILITY);
            // The inverse value computed for iconFirst also hides or shows subtitleText and
            // dateText.
            this.iconFirst.setVisibility(iconFirstVISIBILITY);
            this.subtitleText.setVisibility(iconFirstVISIBILITY);
            this.dateText.setVisibility(iconFirstVISIBILITY);
        }
        // The listener is attached only on a full invalidation; it needs no rebinding when the
        // item changes, since taps read this.item.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.bodyLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSecond, iconSecondSrcCompat);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconThird, iconThirdSrcCompat);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextText);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextText);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            this.subtitleText.setTextColor(subtitleTextTextColor);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextText);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            this.ratingText.setVisibility(ratingTextVISIBILITY);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.viewsText, viewsTextDimenFloat);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionTextText);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorTextText);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            this.authorText.setTextColor(authorTextTextColor);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewsText, viewsTextText);
        }
    }
}
