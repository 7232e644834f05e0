/*
 * Keeps a row of four views (title, subtitle, follow button and icon) in step with a
 * HashtagViewModel, and sends taps on the title and button back to it. setTabItem stores the item
 * in slot 0 and watches it. Each recognised change reaches onFieldChange, which ORs one bit into
 * dirtyFlags, while invalidateAll sets the 0x20 bit for a full refresh. executeBindings then takes
 * and clears those bits under the object lock, calls only the getters whose mask overlaps them and
 * writes only the matching views.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.challenges.cards.HashtagViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class FollowCountBinding extends TabItemBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps R.id.cl_count to slot 5 of the bindings array, which the constructor hands on as
        // the ConstraintLayout; mapBindings locates slots 0 to 4 without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_count, 5);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener followClickListener;
    private final View.OnClickListener toggleClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x20.
     */
    private long dirtyFlags = -1;

    public FollowCountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FollowCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot in the base binding; slot 0 is the only one used,
        // by setTabItem and onFieldChange.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.button.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // executeBindings attaches position 1 to the title text and position 2 to the button;
        // onItemClick switches on these numbers, so a change here needs the same change in its
        // case there.
        this.followClickListener = new PositionClickListener(this, 1);
        this.toggleClickListener = new PositionClickListener(this, 2);
        // Makes the first pass a full one, which is the only kind of pass that attaches the click
        // listeners.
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
            // Assigns 0x20 instead of ORing it because every mask in executeBindings contains
            // 0x20, so this single bit already selects every view and listener.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false, which tells the base
        // binding that no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeFollowCountModel((HashtagViewModel) object, fieldId);
        }
        return false;
    }

    // field ids come from the generated BR class
    private boolean onChangeFollowCountModel(HashtagViewModel FollowCountModel, int fieldId) {
        // fieldId 0 means the whole item changed and sets 0x1, which every view mask below
        // contains, so all four views refresh and the listeners are left alone; each other
        // recognised id sets one bit that only its own view tests; an unknown id returns false and
        // changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 459) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 647) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 864) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean followCountModelFollowingBooleanTrueViewVISIBLEViewGONE = false;
        int numberAdapterTagTintNumberNumberTagTint = 0;
        boolean followCountModelFollowed = false;
        String followCountModelHashtagLabel = null;
        String followCountModelFollowersLabel = null;
        String IconandroidStringFollowLabelButtonAndroidStringFollowingLabel = null;
        int followCountModelFollowingViewVISIBLEViewGONE = 0;
        boolean followCountModelFollowingBooleanTrue = false;

        // Copies and clears the flags in one locked step, so a change that lands during this pass
        // sets a fresh bit and gets another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // mItem is read once for the whole pass; if it is null, every getter is skipped and the
        // views get the defaults declared above: null strings, follow_label in whiteOne and a GONE
        // icon.
        HashtagViewModel followCountModel = mItem;
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 combines 0x20, 0x04 and 0x01. For example, a change to field 373 sets only
            // 0x04, so the title is refreshed here, the 0x23 subtitle test fails and the subtitle
            // keeps its text.
            if (((dirtyFlags & 0x25L) != 0)) {
                if ((followCountModel) != (null)) {
                    followCountModelHashtagLabel = followCountModel.getHashtagLabel();
                }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                if ((followCountModel) != (null)) {
                    followCountModelFollowersLabel = followCountModel.getRankLabel();
                }
            }
            // 0x31 adds the 0x10 bit from field 864, so only that field, a whole-item change or a
            // full refresh recomputes the button's label and colour.
            if (((dirtyFlags & 0x31L) != 0)) {
                if ((followCountModel) != (null)) {
                    // isFollowed drives the button, while the boxed getTopRanked drives the icon.
                    // They have separate bits, so each change redraws only its own view.
                    followCountModelFollowed = followCountModel.isFollowed();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (followCountModelFollowed) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }

                // If isFollowed is true, the button gets following_label in positiveGreen; if it
                // is false or there is no item, it gets follow_label in whiteOne.
                IconandroidStringFollowLabelButtonAndroidStringFollowingLabel = this.button.getResources().getString(followCountModelFollowed ? R.string.following_label : R.string.follow_label);
                numberAdapterTagTintNumberNumberTagTint = getColorFromResource(this.button, followCountModelFollowed
                        ? R.color.positiveGreen : R.color.whiteOne);
            }
            if (((dirtyFlags & 0x29L) != 0)) {


                if ((followCountModel) != (null)) {

                    // safeUnbox maps a null getTopRanked to false, and a missing item also leaves
                    // false, so the icon is GONE in both cases.
                    followCountModelFollowingBooleanTrue = ViewDataBinding.safeUnbox(followCountModel.getTopRanked());
                }
                followCountModelFollowingBooleanTrueViewVISIBLEViewGONE = followCountModelFollowingBooleanTrue == true;
                if ((dirtyFlags & 0x29L) != 0) {
                    if (followCountModelFollowingBooleanTrueViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                followCountModelFollowingViewVISIBLEViewGONE = followCountModelFollowingBooleanTrueViewVISIBLEViewGONE ? View.VISIBLE : View.GONE;
            }
        }
        // Only the full-refresh bit attaches the listeners; field changes never reach this test,
        // since 0x20 is not among their bits.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(this.toggleClickListener);
            this.titleText.setOnClickListener(this.followClickListener);
        }
        // Each write test reuses the mask that guarded its value above, so a view is never set
        // from a local still holding its default only because its data did not change.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.button, IconandroidStringFollowLabelButtonAndroidStringFollowingLabel);
            this.button.setTextColor(numberAdapterTagTintNumberNumberTagTint);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.icon.setVisibility(followCountModelFollowingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, followCountModelHashtagLabel);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, followCountModelFollowersLabel);
        }
    }

    @Override
    public void setTabItem(
            HashtagViewModel FollowCountModel) {
        // Moves the observation in slot 0 to the new item, so its later changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, FollowCountModel);
        this.mItem = FollowCountModel;
        synchronized (this) {
            // Counts as a whole-item change, so the next pass redraws all four data views but
            // leaves the listeners as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(397);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The item is read at tap time, so a tap while mItem is null does nothing; case 1 comes
        // from the title text and case 2 from the button.
        switch (position) {
            case 1: {

                HashtagViewModel FollowCountModel = mItem;


                boolean OneJavaLangObjectNull = false;

                OneJavaLangObjectNull = (FollowCountModel) != (null);
                if (OneJavaLangObjectNull) {


                    FollowCountModel.openHashtag();
                }
                break;
            }
            case 2: {

                HashtagViewModel FollowCountModel = mItem;


                boolean OneJavaLangObjectNull = false;

                OneJavaLangObjectNull = (FollowCountModel) != (null);
                if (OneJavaLangObjectNull) {


                    FollowCountModel.toggleFollow();
                }
                break;
            }
        }
    }
}
