/*
 * Binds a ChallengeLabelsViewModel's name and description into two text views of a header layout.
 * The layout's many other views (cards, images, a RecyclerView and counters) are only handed to
 * the superclass and never bound here. The model sits in the inherited viewModel field and is
 * observed as local field 0. onChangeData maps its notifications to dirty bits: 1 for the whole
 * object, 2 for property 373 and 4 for property 154; invalidateAll sets bit 8. executeBindings
 * re-reads only the getters whose bits are set, and the class attaches no click handling.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.bindings.ChallengeLabelsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileHeaderBinding6 extends SummaryCardBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The fourteen views without binding expressions are located by id into slots 3 to 16. Slot 0
     * is the root, and slots 1 and 2 are the two bound texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.cl_score, 4);
        sViewsWithIds.put(R.id.img_hourglass1, 5);
        sViewsWithIds.put(R.id.recycle_view_headshots, 6);
        sViewsWithIds.put(R.id.constarint_image, 7);
        sViewsWithIds.put(R.id.iv_pic, 8);
        sViewsWithIds.put(R.id.count, 9);
        sViewsWithIds.put(R.id.cl_img_sport, 10);
        sViewsWithIds.put(R.id.img_sports_type1, 11);
        sViewsWithIds.put(R.id.tv_follower_count, 12);
        sViewsWithIds.put(R.id.iv_actual_profile_pic, 13);
        sViewsWithIds.put(R.id.tv_count, 14);
        sViewsWithIds.put(R.id.card_user_thumb, 15);
        sViewsWithIds.put(R.id.img_sport_challenge, 16);
    }

    private final ConstraintLayout rootLayout;
    // one bit per observed property, plus one that forces a full rebind
    private long dirtyFlags = -1;

    public ProfileHeaderBinding6(DataBindingComponent bindingComponent, View root) {
        // There are 17 slots, numbered 0 to 16, which matches the highest id-table slot of 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor, and each cast must match the
        // id table. For example, R.id.cardView was put at slot 3, and bindings[3] is passed as a
        // CardView.
        super(bindingComponent, root, 1, (CardView) bindings[15], (CardView) bindings[3], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[7], (TextView) bindings[9], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[11], (CircleImageView) bindings[13], (CircleImageView) bindings[8], (RecyclerView) bindings[6], (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);

        // Starts with only the full-rebind bit set, so the first executeBindings fills both texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 sits in both text masks, so it refreshes both views regardless of which
            // properties changed.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered, so any other id is reported as unhandled.
                return onChangeData((ChallengeLabelsViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeData(ChallengeLabelsViewModel Data, int fieldId) {
        // Field id 0 marks the whole object as changed. Ids 373 and 154 each set a separate bit,
        // so only their own text is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are snapshotted and cleared under the lock, so a notification arriving
            // during binding queues a fresh pass instead of being lost.
            this.dirtyFlags = 0;
        }
        ChallengeLabelsViewModel Data = this.viewModel;
        String DataName = null;
        String DataDescription = null;
        // Mask 13 is 8|4|1 and gates the name; mask 11 is 8|2|1 and gates the description. After
        // invalidateAll the flags are 8, so 8 & 13 and 8 & 11 are both nonzero and both texts are
        // set. After a property 373 notification only bit 2 is set, so only the description is
        // re-read.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                // With no model, the getters are skipped and the text views are given null.
                if (Data != null) {
                    DataName = Data.getName();
                }
            }
            if ((dirtyFlags & 11) != 0) {
                if (Data != null) {
                    DataDescription = Data.getDescription();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleText, DataName);
        }
        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.valueText, DataDescription);
        }
    }
}
