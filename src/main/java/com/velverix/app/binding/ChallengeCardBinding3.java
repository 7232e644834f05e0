/*
 * Binds a challenge card made of a RecyclerView and two included child bindings, topCard and
 * bottomCard, to a ChallengeItemViewModel whose competitors adapter fills the list. Three observer
 * slots feed onFieldChange, each setting its own dirty bit. executeBindings swaps the list adapter
 * only when the list view model changed or everything was invalidated. It then always runs both
 * child bindings, so their pending work is flushed in the same pass.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChallengeCardBinding3 extends ChallengeCardBinding2 {
    /**
     * Fourteen slots hold the root, the list, the content layout, the two includes and nine views
     * that are only referenced.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);

    private static final SparseIntArray sViewsWithIds;
    static {
        // Both included layouts sit inside the view in slot 2 (contentLayout), and their bindings
        // are stored in slots 3 and 4, matching the DetailBinding3 and CardListBinding4 casts in
        // the constructor.
        sIncludes.setIncludes(2, new String[]{"item_challenge_view_ff_without_video", "item_challenge_view_virtual_without_video"},
                new int[]{3, 4},
                new int[]{R.layout.item_challenge_view_ff_without_video, R.layout.item_challenge_view_virtual_without_video});
        // The superclass keeps references to these views without binding data to them; they take
        // slots 5 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.tv_title1, 6);
        sViewsWithIds.put(R.id.img_hourglass1, 7);
        sViewsWithIds.put(R.id.tv_scoring_closes1, 8);
        sViewsWithIds.put(R.id.img_sports_type1, 9);
        sViewsWithIds.put(R.id.iv_actual_profile_pic, 10);
        sViewsWithIds.put(R.id.tv_count, 11);
        sViewsWithIds.put(R.id.card_user_thumb, 12);
        sViewsWithIds.put(R.id.img_sport_challenge, 13);
    }
    @NonNull
    private final ConstraintLayout containerLayout;
    @NonNull
    private final ConstraintLayout contentLayout;

    public ChallengeCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChallengeCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (CardView) bindings[12]
                , (CardView) bindings[5]
                , (DetailBinding3) bindings[3]
                , (CardListBinding4) bindings[4]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[9]
                , (CircleImageView) bindings[10]
                , (RecyclerView) bindings[1]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[6]
        );
        // Marking the children as contained bindings routes a rebind requested by either child
        // through this binding.
        this.setContainedBinding(this.topCard);
        this.setContainedBinding(this.bottomCard);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.itemsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVirtualItem((CardListBinding4) object, fieldId);
            case 1 :
                return onChangeListViewModel((ChallengeItemViewModel) object, fieldId);
            case 2 :
                return onChangeFfItem((DetailBinding3) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers reacts only to fieldId 0, a change of the whole observed object:
     * bit 0x1 for slot 0, 0x2 for slot 1 and 0x4 for slot 2. Any other field id returns false.
     */
    private boolean onChangeVirtualItem(CardListBinding4 VirtualItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModel(ChallengeItemViewModel ListViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFfItem(DetailBinding3 FfItem, int fieldId) {
        if (fieldId == 0) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParticipantAdapter listViewModelGetInstanceAdapter = null;
        ChallengeItemViewModel ListViewModel = listViewModel;

        // Mask 0xa joins bit 0x2 (list view model changed) and 0x8 (invalidateAll). Example: a
        // pass with only 0x4 set gives 0x4 & 0xa = 0, so the adapter stays as it is and only the
        // child bindings run.
        if ((dirtyFlags & 0xaL) != 0) {

            if (ListViewModel != null) {
                // read ListViewModel.getParticipantAdapter
                listViewModelGetInstanceAdapter = ListViewModel.getCompetitorsAdapter();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // When listViewModel is null the adapter is set to null, which empties the list rather
            // than keeping the previous rows.
            this.itemsList.setAdapter(listViewModelGetInstanceAdapter);
        }
        // Runs unconditionally, so pending child changes are applied even when none of this
        // binding's own bits were set.
        ViewDataBinding.executeBindingsOn(this.topCard);
        ViewDataBinding.executeBindingsOn(this.bottomCard);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work pending in either child, because their bindings run inside this
        // binding's executeBindings.
        if (this.topCard.hasPendingBindings()) {
            return true;
        }
        if (this.bottomCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones starting value. Bit 0x8 forces the adapter to be reset on
            // the next pass, and both children are invalidated so they redo all of their views.
            dirtyFlags = 0x8L;
        }
        this.topCard.invalidateAll();
        this.bottomCard.invalidateAll();
        requestRebind();
    }
    // bits of the bindings that still have to be executed
    private  long dirtyFlags = 0xffffffffffffffffL;
}
