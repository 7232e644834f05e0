/*
 * Keeps the views of one list row in step with a ChallengeCompetitorViewModel, and updates only
 * the views whose source values changed. setItem and the item's field-change callbacks each set
 * bits in a shared dirty mask under a lock and then request a rebind. executeBindings later takes
 * and clears that mask, calls the item's getters for each set bit and writes text, images, colors
 * and visibility to the matching views. invalidateAll sets a bit that every view update tests, so
 * the first pass after construction fills every view and attaches the click listeners. Taps on
 * avatar and value1 come back through onItemClick, which forwards them to the bound item.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.adapter.ChallengeCompetitorViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The view fields come from the parent binding, which receives them from the constructor's super
 * call; this class adds the dirty-mask bookkeeping, the view updates and the click routing.
 */
public class ListItemBinding extends ItemDetailBinding2 implements PositionClickListener.ClickCallback {

    /**
     * Null means this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that mapBindings finds by id rather
     * than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * One bit per source of change: 0x1 for the whole item, 0x2 through 0x1000000 for single item
     * fields, and 0x2000000 for a full invalidation; every read and write holds the lock on this.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The view with divider_view lands in slot 23, which the constructor passes to the parent
        // as its second view.
        sparseIntArray.put(R.id.divider_view, 23);
    }

    public ListItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 24 is the length of the bindings array, slots 0 to 23, which covers every index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 tells the parent that this binding observes one object, the item, which setItem
        // registers as local field 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (View) bindings[23]
                , (View) bindings[22]
                , (AppCompatImageView) bindings[18]
                , (AppCompatTextView) bindings[19]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[20]
                , (CircleImageView) bindings[6]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[15]
                , (AppCompatTextView) bindings[16]
                , (ConstraintLayout) bindings[14]
                , (View) bindings[5]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        // -1 marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with 0x2000000.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find each view, now that the views are held in
        // fields.
        this.container.setTag(null);
        this.divider2.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.badge.setTag(null);
        this.arrow.setTag(null);
        this.avatar.setTag(null);
        this.star.setTag(null);
        this.flag.setTag(null);
        this.subtitle.setTag(null);
        // The root sits in slot 0 and is kept here, because it is not one of the views passed to
        // the parent.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.footer.setTag(null);
        this.separator.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.value1.setTag(null);
        this.value2.setTag(null);
        this.value3.setTag(null);
        this.value4.setTag(null);
        this.value5.setTag(null);
        this.value6.setTag(null);
        this.value7.setTag(null);
        // Links this binding to the root view, so the binding can be looked up from the row view
        // later.
        setRootTag(root);
        // listeners
        this.mCallback1 = new PositionClickListener(this, 1);
        // The listeners are built once and reused; executeBindings attaches them only when bit
        // 0x2000000 is set. Their ids 1 and 2 are the two sourceId values that onItemClick
        // handles.
        this.mCallback2 = new PositionClickListener(this, 2);
        // invalidate the flags
        invalidateAll();
    }

    /**
     * Turns a changed property id of the item into one dirty bit and returns true so the parent
     * schedules a rebind; an unknown id returns false and leaves the mask alone. Example: id 460
     * sets 0x2, which only the background mask 0x2000003 tests, so that change re-applies just the
     * container background.
     */
    private boolean onItemFieldChanged(ChallengeCompetitorViewModel Item, int fieldId) {
        // Id 0 sets the same bit as setItem, and every item-based mask below includes 0x1, so this
        // refreshes all item-based views at once.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 460) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 694) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 461) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 463) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 697) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 696) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 695) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 122) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 671) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 568) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 683) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 578) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 668) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 677) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 643) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 317) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 707) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 620) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 276) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400000L;
            }
            return true;
        } else if (fieldId == 368) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800000L;
            }
            return true;
        } else if (fieldId == 746) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // No bit matched, so the change causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in two phases: it first computes every needed value from the item, then writes to
        // the views. Both phases test the same mask for each value, so a view is written only when
        // its source bit or the full-invalidation bit is set.
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the mask in one locked step means a change that arrives while
            // the views are updated sets new bits and triggers another pass, rather than being
            // cleared unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The item is read once, so every value in this pass comes from the same object even if
        // setItem runs meanwhile.
        ChallengeCompetitorViewModel Item = this.item;
        // Starts at 0 because the show-border branch below assigns it only when hiding the view.
        int value6Visibility = 0;
        Drawable containerBackground;
        Drawable arrowIcon;
        int value7TextColor;
        int value3Visibility;
        int value5Visibility;
        int label3Visibility;
        int arrowVisibility;
        int starVisibility;
        String titleText;
        int badgeVisibility;
        int label2Visibility;
        int value7Visibility;
        int value4Visibility;
        int label1Visibility;
        String subtitleText;
        int titleVisibility;
        int footerVisibility;
        int containerVisibility;
        String label3Text;
        int value2Visibility;
        String value1Text;
        String avatarUrl;
        int subtitleVisibility;
        String valueText;

        // 0x3ffffff covers bits 0 through 25, every bit the mask can hold. When none is set the
        // else branch gives defaults, and because every view mask below lies inside this range, no
        // view is written.
        if ((dirtyFlags & 0x3ffffffL) != 0) {
            // With no item bound the text stays null and is written to value1 as null.
            value1Text = (dirtyFlags & 0x2000201L) != 0 && Item != null ? Item.getDisplayName() : null;

            if ((dirtyFlags & 0x2004001L) != 0) {
                // safeUnbox turns a null Boolean into false, so a missing item or a missing value
                // hides label3; 0 is View.VISIBLE and 8 is View.GONE.
                boolean label3Visible = ViewDataBinding.safeUnbox(Item != null ? Item.getRemoveVisible() : null);
                dirtyFlags |= label3Visible ? 144115188075855872L : 72057594037927936L;
                label3Visibility = label3Visible ? 0 : 8;
            } else {
                label3Visibility = 0;
            }

            if ((dirtyFlags & 0x2800001L) != 0) {
                boolean arrowVisible = ViewDataBinding.safeUnbox(Item != null ? Item.getTimerVisible() : null);
                dirtyFlags |= arrowVisible ? 2251799813685248L : 1125899906842624L;
                // The arrow is hidden with 4 (View.INVISIBLE), which keeps its space in the
                // layout, where most views here use GONE.
                arrowVisibility = arrowVisible ? 0 : 4;
            } else {
                arrowVisibility = 0;
            }

            titleText = (dirtyFlags & 0x2200001L) != 0 && Item != null ? Item.getSubtitle() : null;

            if ((dirtyFlags & 0x2000801L) != 0) {
                // One flag drives two views with different hidden states: false leaves the badge
                // INVISIBLE and label2 GONE, and true shows both.
                boolean badgeVisible = ViewDataBinding.safeUnbox(Item != null ? Item.getForfeitVisible() : null);
                if (badgeVisible) {
                    dirtyFlags |= 0x80000000000L;
                    dirtyFlags |= 140737488355328L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                    dirtyFlags |= 70368744177664L;
                }
                badgeVisibility = badgeVisible ? 0 : 4;
                label2Visibility = badgeVisible ? 0 : 8;
            } else {
                badgeVisibility = 0;
                label2Visibility = 0;
            }

            if ((dirtyFlags & 0x2000021L) != 0) {
                boolean value7Visible = ViewDataBinding.safeUnbox(Item != null ? Item.getHighlighted() : null);
                dirtyFlags |= value7Visible ? 2199023255552L : 1099511627776L;
                value7Visibility = value7Visible ? 0 : 8;
            } else {
                value7Visibility = 0;
            }

            if ((dirtyFlags & 0x2001001L) != 0) {
                boolean value4Visible = ViewDataBinding.safeUnbox(Item != null ? Item.getDeclineVisible() : null);
                dirtyFlags |= value4Visible ? 2147483648L : 1073741824L;
                value4Visibility = value4Visible ? 0 : 8;
            } else {
                value4Visibility = 0;
            }

            if ((dirtyFlags & 0x2000011L) != 0) {
                // getHasPlace is used directly, without unboxing, and a null item counts as false.
                // Example: true gives value7 the backgroundBlack color and false gives whiteOne,
                // each resolved against value7.
                boolean darkText = Item != null && Item.getHasPlace();
                dirtyFlags |= darkText ? 576460752303423488L : 288230376151711744L;
                value7TextColor = darkText
                        ? ViewDataBinding.getColorFromResource(this.value7, R.color.backgroundBlack)
                        : ViewDataBinding.getColorFromResource(this.value7, R.color.whiteOne);
            } else {
                value7TextColor = 0;
            }

            if ((dirtyFlags & 0x2000401L) != 0) {
                boolean value3Visible = ViewDataBinding.safeUnbox(Item != null ? Item.getWaitingVisible() : null);
                dirtyFlags |= value3Visible ? 549755813888L : 274877906944L;
                value3Visibility = value3Visible ? 0 : 8;
            } else {
                value3Visibility = 0;
            }

            if ((dirtyFlags & 0x3000001L) != 0) {
                boolean starVisible = ViewDataBinding.safeUnbox(Item != null ? Item.getActionsVisible() : null);
                dirtyFlags |= starVisible ? 134217728L : 67108864L;
                starVisibility = starVisible ? 0 : 4;
            } else {
                starVisibility = 0;
            }

            // Recomputed for bit 0x1 (whole item) or 0x2 (the field with id 460).
            containerBackground = (dirtyFlags & 0x2000003L) != 0 && Item != null ? Item.getBackground() : null;

            if ((dirtyFlags & 0x2020001L) != 0) {
                boolean subtitleVisible = ViewDataBinding.safeUnbox(Item != null ? Item.getShowAvatar() : null);
                dirtyFlags |= subtitleVisible ? 8589934592L : 4294967296L;
                subtitleVisibility = subtitleVisible ? 0 : 8;
            } else {
                subtitleVisibility = 0;
            }

            if ((dirtyFlags & 0x2080001L) != 0) {
                boolean label1Visible = ViewDataBinding.safeUnbox(Item != null ? Item.getShowScore() : null);
                dirtyFlags |= label1Visible ? 35184372088832L : 17592186044416L;
                label1Visibility = label1Visible ? 0 : 8;
            } else {
                label1Visibility = 0;
            }

            subtitleText = (dirtyFlags & 0x2040001L) != 0 && Item != null ? Item.getDescription() : null;

            if ((dirtyFlags & 0x2100001L) != 0) {
                boolean titleVisible = ViewDataBinding.safeUnbox(Item != null ? Item.getShowDetails() : null);
                dirtyFlags |= titleVisible ? 34359738368L : 17179869184L;
                titleVisibility = titleVisible ? 0 : 8;
            } else {
                titleVisibility = 0;
            }

            if ((dirtyFlags & 0x2010001L) != 0) {
                // Like getHasPlace, getShowSubtitle is used without safeUnbox, so a null item
                // hides the footer with GONE.
                boolean footerVisible = Item != null && Item.getShowSubtitle();
                dirtyFlags |= footerVisible ? 536870912L : 268435456L;
                footerVisibility = footerVisible ? 0 : 8;
            } else {
                footerVisibility = 0;
            }

            if ((dirtyFlags & 0x2400001L) != 0) {
                boolean arrowSelected = ViewDataBinding.safeUnbox(Item != null ? Item.getShowDivider() : null);
                dirtyFlags |= arrowSelected ? 36028797018963968L : 18014398509481984L;
                // getShowDivider picks the arrow's image: true loads hover_icon_selected and false
                // loads hover_unselected, both through AppCompatResources using the arrow's
                // context.
                arrowIcon = AppCompatResources.getDrawable(this.arrow.getContext(),
                        arrowSelected ? R.drawable.hover_icon_selected : R.drawable.hover_unselected);
            } else {
                arrowIcon = null;
            }

            if ((dirtyFlags & 0x2000041L) != 0) {
                boolean value5Visible = ViewDataBinding.safeUnbox(Item != null ? Item.getShowPlace() : null);
                dirtyFlags |= value5Visible ? 562949953421312L : 281474976710656L;
                value5Visibility = value5Visible ? 0 : 8;
            } else {
                value5Visibility = 0;
            }

            avatarUrl = (dirtyFlags & 0x2000101L) != 0 && Item != null ? Item.getImageUrl() : null;
            // The unboxed Integer is used as a View visibility value for both container and
            // separator; a null item or null value gives 0, which is visible.
            containerVisibility = (dirtyFlags & 0x2000005L) != 0
                    ? ViewDataBinding.safeUnbox(Item != null ? Item.getVisibility() : null) : 0;
            // The rank text is written to value5, value6 and value7 together further down.
            valueText = (dirtyFlags & 0x2000009L) != 0 && Item != null ? Item.getRankText() : null;
            label3Text = (dirtyFlags & 0x2002001L) != 0 && Item != null ? Item.getScoreText() : null;

            if ((dirtyFlags & 0x2008001L) != 0) {
                boolean value2Visible = ViewDataBinding.safeUnbox(Item != null ? Item.getSeparatorVisible() : null);
                dirtyFlags |= value2Visible ? 9007199254740992L : 4503599627370496L;
                value2Visibility = value2Visible ? 0 : 8;
            } else {
                value2Visibility = 0;
            }

            if ((dirtyFlags & 0x2000081L) != 0) {
                boolean value6Visible = ViewDataBinding.safeUnbox(Item != null ? Item.getShowBorder() : null);
                dirtyFlags |= value6Visible ? 137438953472L : 68719476736L;
                // Only the hidden case assigns, and it uses GONE; otherwise value6 keeps the
                // visible value set above.
                if (!value6Visible) {
                    value6Visibility = 8;
                }
            }
        } else {
            // These defaults are never written to views, because no mask in the apply phase can
            // match when this branch runs.
            titleText = null;
            avatarUrl = null;
            arrowIcon = null;
            containerBackground = null;
            value1Text = null;
            label3Text = null;
            subtitleText = null;
            valueText = null;
            containerVisibility = 0;
            label1Visibility = 0;
            titleVisibility = 0;
            badgeVisibility = 0;
            starVisibility = 0;
            arrowVisibility = 0;
            label2Visibility = 0;
            subtitleVisibility = 0;
            footerVisibility = 0;
            label3Visibility = 0;
            value2Visibility = 0;
            value3Visibility = 0;
            value4Visibility = 0;
            value5Visibility = 0;
            value6Visibility = 0;
            value7TextColor = 0;
            value7Visibility = 0;
        }

        if ((dirtyFlags & 0x2000003L) != 0) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
        }
        if ((dirtyFlags & 0x2000005L) != 0) {
            // The separator always takes the same visibility as the container.
            this.container.setVisibility(containerVisibility);
            this.separator.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {
            // divider2 and label1 both follow getShowScore.
            this.divider2.setVisibility(label1Visibility);
            this.label1.setVisibility(label1Visibility);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            this.icon.setVisibility(titleVisibility);
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x2000801L) != 0) {
            // Each view gets its own hidden state computed from the same forfeit flag.
            this.badge.setVisibility(badgeVisibility);
            this.label2.setVisibility(label2Visibility);
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.arrow, arrowIcon);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            this.arrow.setVisibility(arrowVisibility);
        }
        // Only the full-invalidation bit attaches the listeners, because they do not depend on the
        // item; setItem alone does not reattach them.
        if ((dirtyFlags & 0x2000000L) != 0) {
            this.avatar.setOnClickListener(this.mCallback1);
            this.value1.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {
            // The URL goes to the view model's static bindImage helper together with the avatar
            // view; with no item bound, it receives null.
            ChallengeCompetitorViewModel.bindImage(this.avatar, avatarUrl);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {
            this.star.setVisibility(starVisibility);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {
            // flag and subtitle both follow getShowAvatar, even though subtitle's text comes from
            // getDescription.
            this.flag.setVisibility(subtitleVisibility);
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            this.footer.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
            TextViewBindingAdapter.setText(this.label3, label3Text);
        }
        if ((dirtyFlags & 0x2004001L) != 0) {
            this.label3.setVisibility(label3Visibility);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            TextViewBindingAdapter.setText(this.value1, value1Text);
        }
        if ((dirtyFlags & 0x2008001L) != 0) {
            this.value2.setVisibility(value2Visibility);
        }
        if ((dirtyFlags & 0x2000401L) != 0) {
            this.value3.setVisibility(value3Visibility);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
            this.value4.setVisibility(value4Visibility);
        }
        if ((dirtyFlags & 0x2000009L) != 0) {
            TextViewBindingAdapter.setText(this.value5, valueText);
            TextViewBindingAdapter.setText(this.value6, valueText);
            // value7 also takes its color (bit 0x10) and visibility (bit 0x20) from separate bits,
            // so each of these parts can update without the others.
            TextViewBindingAdapter.setText(this.value7, valueText);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            this.value5.setVisibility(value5Visibility);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            this.value6.setVisibility(value6Visibility);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
            this.value7.setTextColor(value7TextColor);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            this.value7.setVisibility(value7Visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the invalidation bit alone, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x2000000 is in every mask of both phases, so on its
            // own it still makes the next pass recompute and write every view.
            mDirtyFlags = 0x2000000L;
        }
        // Schedules the next executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item registered in setItem, is observed; any other local id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged((ChallengeCompetitorViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ChallengeCompetitorViewModel Item) {
        // Moves observation from the previous item to this one, or to none when null, so field
        // changes of the old item stop reaching onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 is in every item-based mask, so a new item refreshes all item-based views
            // but not the click listeners.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about the change under property id 66 before the
        // rebind is requested.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * sourceId is 1 for the avatar's listener and 2 for value1's, following the constructor; both
     * cases do the same work.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // item = Item
                ChallengeCompetitorViewModel Item = this.item;
                // Item != null
                boolean Item_Boolean = Item != null;
                // A tap with no item bound does nothing.
                if (Item_Boolean) {

                    Item.onClick();
                }
                break;
            }
            case 2: {
                // item = Item
                ChallengeCompetitorViewModel Item = this.item;
                // Item != null
                boolean Item_Boolean = Item != null;
                // As in case 1, a tap on value1 calls onClick only when an item is bound.
                if (Item_Boolean) {

                    Item.onClick();
                }
                break;
            }
        }
    }

}
