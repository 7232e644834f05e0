/*
 * Draws one selectable sport chip from a SportsItemViewModel: its name in the label and, depending
 * on getSelected, either the selected or the normal rounded background plus a matching text
 * colour. setCardItem watches the item, onChangeSportModel records each recognised field change as
 * a bit, and executeBindings recomputes only what those bits cover. A tap on the inner layout goes
 * through one PositionClickListener to onItemClick, which calls onSportClick on the current item.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.leaderboard.SportsItemViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class SportItemBinding2 extends CardBinding3 implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts img_sport and img_ellipse in slots 3 and 4; mapBindings locates slots 0 to 2
        // without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_sport, 3);
        sViewsWithIds.put(R.id.img_ellipse, 4);
    }

    /**
     * rootLayout3 holds slot 0, the outer root; the inherited rootLayout is slot 1, which gets the
     * background and the click listener.
     */
    private final ConstraintLayout rootLayout3;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public SportItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SportItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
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
            // 0x8 is the full-refresh bit; it is also the only bit tested before attaching the
            // click listener.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSportModel((SportsItemViewModel) object, fieldId);
        }
        return false;
    }

    // field ids come from the generated BR class
    private boolean onChangeSportModel(SportsItemViewModel SportModel, int fieldId) {
        // fieldId 0 sets 0x1 and refreshes both the selection styling and the name, 797 sets 0x2
        // for the selection styling only, and 373 sets 0x4 for the name only.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 797) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int trueWhiteOneElseWhiteThree = 0;
        boolean sportModelSelectedInt0 = false;
        String sportModelName = null;
        Boolean sportModelSelected = null;
        Drawable roundedSportsFillGreyOneJavaLangObjectNullRoundedSportsFillGreyTwo = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SportsItemViewModel sportModel = mItem;
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xbL) != 0)) {


                if ((sportModel) != (null)) {

                    // getSelected returns a boxed Boolean, and the unboxing call below turns null
                    // into false. So a null value, or no item, gives the normal drawable and
                    // whiteThree text; true gives the selected drawable and whiteOne.
                    sportModelSelected = sportModel.getSelected();
                }
                sportModelSelectedInt0 = ViewDataBinding.safeUnbox(sportModelSelected);
                if ((dirtyFlags & 0xbL) != 0) {
                    if (sportModelSelectedInt0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }


                // The drawable and the colour come from the same flag under one mask, so
                // background and label always switch together.
                roundedSportsFillGreyOneJavaLangObjectNullRoundedSportsFillGreyTwo = AppCompatResources.getDrawable(this.rootLayout.getContext()
                        , sportModelSelectedInt0 ? R.drawable.rounded_sports_fill_grey_selected
                                : R.drawable.rounded_sports_fill_grey_normal);
                trueWhiteOneElseWhiteThree = getColorFromResource(this.labelText, sportModelSelectedInt0
                        ? R.color.whiteOne : R.color.whiteThree);
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                if ((sportModel) != (null)) {
                    sportModelName = sportModel.getName();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, roundedSportsFillGreyOneJavaLangObjectNullRoundedSportsFillGreyTwo);
            this.labelText.setTextColor(trueWhiteOneElseWhiteThree);
        }
        // Only a full pass attaches the listener, and it goes on the inner rootLayout rather than
        // rootLayout3.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // If the item is null, the label text is set to null.
            TextViewBindingAdapter.setText(this.labelText, sportModelName);
        }
    }

    @Override
    public void setCardItem(
            SportsItemViewModel SportModel) {
        // Watches the new item in slot 0, marks a whole-item change with 0x1, announces it under
        // property id 340 and schedules a pass.
        updateRegistration(0, SportModel);
        this.mItem = SportModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(340);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {

        // There is only one listener, so position and view are ignored; the current item is read
        // at tap time, and nothing happens while it is null.
        SportsItemViewModel SportModel = mItem;


        boolean OneJavaLangObjectNull = false;

        OneJavaLangObjectNull = (SportModel) != (null);
        if (OneJavaLangObjectNull) {


            SportModel.onSportClick();
        }
    }
}
