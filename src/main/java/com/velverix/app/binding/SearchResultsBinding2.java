/*
 * Binds a ChallengeViewModel to a list row. Texts, two images, two RecyclerView adapters,
 * visibilities, a text color and a top padding all come from the model, and a click on bodyLayout
 * hands the challenge back through sendChallengeToListener. setItem observes the model in slot 0,
 * and each recognized property change sets one bit of mDirtyFlags. executeBindings clears the bits
 * and reapplies only the views that depend on them.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.bindings.ChallengeViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.search.ParticipantAdapter;
import com.velverix.app.views.search.SponsorAdapter;

public class SearchResultsBinding2 extends ListHeaderBinding2 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with img_location is located by id at index 16, the last of the 17 slots that
        // mapBindings fills.
        sViewsWithIds.put(R.id.img_location, 16);
    }
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * 0x1 means the item was replaced or all its properties changed, 0x2 to 0x1000 each stand for
     * one property, and 0x2000 is a full invalidation that also attaches the click listener. -1
     * marks everything dirty before the first bind.
     */
    private long mDirtyFlags = -1L;

    public SearchResultsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SearchResultsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[1],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[0],
                (View) bindings[2],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[15],
                (RecyclerView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[4]);
        // Once mapping is done, the tags used to locate the views are reset to null.
        this.firstList.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.dividerView.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.secondList.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        setRootTag(root);
        // There is a single listener with id 1, so onItemClick does not need to tell sources
        // apart.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 alone is enough because every mask below includes it, so all views, adapters
            // and the click listener are set again.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((ChallengeViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Twelve property ids each set one bit from 0x2 to 0x1000, and BR._all sets 0x1. Returning
     * true makes ViewDataBinding schedule a rebind; unknown ids return false.
     */
    private boolean onChangeViewModelState(ChallengeViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 783) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 495) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 211) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 210) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 274) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 208) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 507) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 514) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 511) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so that a change arriving mid-pass sets fresh bits
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String searchResultsTextSix = null;
        String searchResultsTextFour = null;
        Drawable searchResultsIcon1 = null;
        ChallengeViewModel challengeViewModel = this.item;
        String searchResultsTextOne = null;
        ParticipantAdapter searchResultsSecondList = null;
        int searchResultsTextOneAndroidColorWhiteThreeAndroidColorWhiteOne = 0;
        SponsorAdapter searchResultsFirstList = null;
        Drawable searchResultsIcon3 = null;
        int challengeViewModelIsOpenChallengeVisibleGone = 0;
        String searchResultsBody1 = null;
        float challengeViewModelIsOpenChallengeDp8Dp16 = 0;
        String searchResultsClosingTime = null;
        String searchResultsTextFive = null;
        int searchResultsContainerVisibleGone = 0;
        int searchResultsFirstListVisibleGone = 0;
        int challengeViewModelEmptyViewVisibleGone = 0;
        // 0x3fff covers all fourteen bits. Every inner mask is 0x2000 and 0x1 plus at most one
        // property bit, so replacing the item or invalidating refreshes everything, while one
        // property change touches one group. For example, a change to property 274 sets 0x40; only
        // mask 0x2041 matches, so only the closing time is re-read and written to textTwo.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x2081L) != 0) {
                // read item.getIsOpen()
                boolean searchResultsBodyHasSpan = ViewDataBinding.safeUnbox((challengeViewModel != null) ? challengeViewModel.getIsOpen() : null);
                if ((dirtyFlags & 0x2081L) != 0) {
                    if (searchResultsBodyHasSpan) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read item.getIsOpen() ? @color/whiteOne : @color/whiteThree
                searchResultsTextOneAndroidColorWhiteThreeAndroidColorWhiteOne = searchResultsBodyHasSpan ? ViewDataBinding.getColorFromResource(textTwo, R.color.whiteOne) : ViewDataBinding.getColorFromResource(textTwo, R.color.whiteThree);
            }

            // isSponsorsShown drives the first list and the divider together. False, including
            // when there is no item, hides both with GONE.
            if ((dirtyFlags & 0x2003L) != 0) {
                // read item.isSponsorsShown()
                boolean challengeViewModelSponsored = (challengeViewModel != null) ? challengeViewModel.isSponsorsShown() : false;
                if ((dirtyFlags & 0x2003L) != 0) {
                    if (challengeViewModelSponsored) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read item.isSponsorsShown() ? View.VISIBLE : View.GONE
                searchResultsFirstListVisibleGone = challengeViewModelSponsored ? View.VISIBLE : View.GONE;
            }
            // The adapters have no property bit of their own. Mask 0x2001 means they are replaced
            // only when the item changes or on full invalidation.
            if ((dirtyFlags & 0x2001L) != 0) {
                // read item.getParticipantsAdapter()
                searchResultsSecondList = (challengeViewModel != null) ? challengeViewModel.getParticipantsAdapter() : null;
                // read item.getSponsorAdapter()
                searchResultsFirstList = (challengeViewModel != null) ? challengeViewModel.getSponsorAdapter() : null;
            }
            // When isSelected is true, textFive is shown and textEight gets the smaller dp_8 top
            // padding. When it is false, textFive is GONE and the padding is dp_16; getDimension
            // returns pixels as a float.
            if ((dirtyFlags & 0x2005L) != 0) {
                // read item.isSelected()
                boolean challengeViewModelOpenChallenge = (challengeViewModel != null) ? challengeViewModel.isSelected() : false;
                if ((dirtyFlags & 0x2005L) != 0) {
                    if (challengeViewModelOpenChallenge) {
                        dirtyFlags |= 0x800000L | 0x2000000L;
                    } else {
                        dirtyFlags |= 0x400000L | 0x1000000L;
                    }
                }
                // read item.isSelected() ? View.VISIBLE : View.GONE
                challengeViewModelIsOpenChallengeVisibleGone = challengeViewModelOpenChallenge ? View.VISIBLE : View.GONE;
                // read item.isSelected() ? @dimen/dp_8 : @dimen/dp_16
                challengeViewModelIsOpenChallengeDp8Dp16 = challengeViewModelOpenChallenge ? textEight.getResources().getDimension(R.dimen.dp_8) : textEight.getResources().getDimension(R.dimen.dp_16);
            }
            // Mask 0x3001 ties the status icon to property bit 0x1000.
            if ((dirtyFlags & 0x3001L) != 0) {
                // read item.getStatusIcon()
                searchResultsIcon1 = (challengeViewModel != null) ? challengeViewModel.getStatusIcon() : null;
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                // read item.getChallengeName()
                searchResultsBody1 = (challengeViewModel != null) ? challengeViewModel.getChallengeName() : null;
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                // read item.getChallengeImage()
                searchResultsIcon3 = (challengeViewModel != null) ? challengeViewModel.getChallengeImage() : null;
            }
            // isPastDeadline gives two opposite visibilities: when true, headerLayout is shown and
            // iconOne, textTwo and textThree are hidden; when false, the reverse. No item counts
            // as not past.
            if ((dirtyFlags & 0x2021L) != 0) {
                // read item.isPastDeadline()
                boolean challengeViewModelPastDeadLine = (challengeViewModel != null) ? challengeViewModel.isPastDeadline() : false;
                if ((dirtyFlags & 0x2021L) != 0) {
                    if (challengeViewModelPastDeadLine) {
                        dirtyFlags |= 0x8000L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x100000L;
                    }
                }
                // read item.isPastDeadline() ? View.VISIBLE : View.GONE
                searchResultsContainerVisibleGone = challengeViewModelPastDeadLine ? View.VISIBLE : View.GONE;
                // read item.isPastDeadline() ? View.GONE : View.VISIBLE
                challengeViewModelEmptyViewVisibleGone = challengeViewModelPastDeadLine ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                // read item.getCountText()
                searchResultsTextOne = (challengeViewModel != null) ? challengeViewModel.getCountText() : null;
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                // read item.getOwnerName()
                searchResultsTextFour = (challengeViewModel != null) ? challengeViewModel.getOwnerName() : null;
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                // read item.getClosingTime()
                searchResultsClosingTime = (challengeViewModel != null) ? challengeViewModel.getClosingTime() : null;
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                // read item.getScoringStatus()
                searchResultsTextFive = (challengeViewModel != null) ? challengeViewModel.getScoringStatus() : null;
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                // read item.getStatusLabel()
                searchResultsTextSix = (challengeViewModel != null) ? challengeViewModel.getStatusLabel() : null;
            }
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            this.firstList.setVisibility(searchResultsFirstListVisibleGone);
            this.dividerView.setVisibility(searchResultsFirstListVisibleGone);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            this.firstList.setAdapter(searchResultsFirstList);
            this.secondList.setAdapter(searchResultsSecondList);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            this.headerLayout.setVisibility(searchResultsContainerVisibleGone);
            this.iconOne.setVisibility(challengeViewModelEmptyViewVisibleGone);
            this.textTwo.setVisibility(challengeViewModelEmptyViewVisibleGone);
            this.textThree.setVisibility(challengeViewModelEmptyViewVisibleGone);
        }
        // The click listener is attached only on full invalidation, which the constructor
        // triggers, so it stays in place across item changes.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.bodyLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconTwo, searchResultsIcon3);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconThree, searchResultsIcon1);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, searchResultsTextOne);
        }
        // textTwo takes its text from the closing time (bit 0x40), its color from isOpen (0x80)
        // and its visibility from isPastDeadline (0x20), so each of these can change without
        // touching the others.
        if ((dirtyFlags & 0x2041L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, searchResultsClosingTime);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            this.textTwo.setTextColor(searchResultsTextOneAndroidColorWhiteThreeAndroidColorWhiteOne);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.textFour, searchResultsTextFour);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            this.textFive.setVisibility(challengeViewModelIsOpenChallengeVisibleGone);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.textEight, challengeViewModelIsOpenChallengeDp8Dp16);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            TextViewBindingAdapter.setText(this.textSix, searchResultsTextSix);
        }
        // The scoring status held in searchResultsTextFive goes to textSeven, while the status
        // label goes to textSix.
        if ((dirtyFlags & 0x2401L) != 0) {
            TextViewBindingAdapter.setText(this.textSeven, searchResultsTextFive);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            TextViewBindingAdapter.setText(this.textEight, searchResultsBody1);
        }
    }

    /**
     * updateRegistration moves observation of slot 0 to the new item. Bit 0x1 makes every group
     * that depends on the item re-read it, and notifyPropertyChanged informs the binding's own
     * listeners before the rebind is queued.
     */
    @Override
    public void setItem(@Nullable ChallengeViewModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(534);
        super.requestRebind();
    }

    /**
     * Ignores sourceId and view because there is only one listener; with no item the click does
     * nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        ChallengeViewModel ItemViewModel = this.item;
        boolean ItemViewModelJavaLangObjectNull = (ItemViewModel != null);
        if (ItemViewModelJavaLangObjectNull) {
            ItemViewModel.sendChallengeToListener();
        }
    }
}
