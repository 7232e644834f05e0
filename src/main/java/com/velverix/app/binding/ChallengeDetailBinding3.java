/*
 * Keeps a challenge-review screen's views in step with a ReviewChallengeViewModel and sends clicks
 * back to it. setViewModel registers the model in observable slot 0. After that, property changes
 * arrive through onFieldChange, which turns each recognised field id into one bit of dirtyFlags
 * and asks for a rebind. executeBindings takes and clears those bits under the object's lock,
 * reads from the model only the values whose bits are set, and writes them into text, image,
 * visibility and button views. Five PositionClickListener instances are attached on a full rebind
 * and route clicks on five views through onItemClick to model methods.
 */
package com.velverix.app.binding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.review.ReviewChallengeViewModel;
import com.velverix.app.views.reviewchallenge.ReviewChallengeAdapter;

public class ChallengeDetailBinding3 extends ProfileFragmentBinding5 implements PositionClickListener.ClickCallback {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no bound value to their slot in the bindings array. The
     * ids listed here fill slots 19 to 43, and the array size of 44 in the public constructor
     * covers slots 0 to 43.
     */
    @SuppressLint("NewApi")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_toolbar_container, 19);
        sViewsWithIds.put(R.id.top_container, 20);
        sViewsWithIds.put(R.id.tv_review_your_challenge, 21);
        sViewsWithIds.put(R.id.separator, 22);
        sViewsWithIds.put(R.id.tv_challenge_detail_label, 23);
        sViewsWithIds.put(R.id.details_container, 24);
        sViewsWithIds.put(R.id.how_long_can_you_go_item_container, 25);
        sViewsWithIds.put(R.id.iv_how_long_can_you_go_bg, 26);
        sViewsWithIds.put(R.id.show_more_less_container, 27);
        sViewsWithIds.put(R.id.tv_show_more, 28);
        sViewsWithIds.put(R.id.tv_show_less, 29);
        sViewsWithIds.put(R.id.iv_hosted_bg, 30);
        sViewsWithIds.put(R.id.iv_hosted, 31);
        sViewsWithIds.put(R.id.tv_hosted, 32);
        sViewsWithIds.put(R.id.iv_location_bg, 33);
        sViewsWithIds.put(R.id.iv_location, 34);
        sViewsWithIds.put(R.id.scoring_info_container, 35);
        sViewsWithIds.put(R.id.iv_scoring_bg, 36);
        sViewsWithIds.put(R.id.iv_scoring, 37);
        sViewsWithIds.put(R.id.tv_scoring_will_close, 38);
        sViewsWithIds.put(R.id.video_deadline_container, 39);
        sViewsWithIds.put(R.id.iv_deadline_bg, 40);
        sViewsWithIds.put(R.id.iv_deadline, 41);
        sViewsWithIds.put(R.id.tv_deadline_will_close, 42);
        sViewsWithIds.put(R.id.competitors_details_container, 43);
    }
    /**
     * Slot 0 of the bindings array; it is kept here because the super call is not given
     * bindings[0].
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The five listeners are built once in the constructor. executeBindings attaches them only
     * when bit 0x10000 is set, and only invalidateAll sets that bit.
     */
    @Nullable
    private final android.view.View.OnClickListener listener2;
    @Nullable
    private final android.view.View.OnClickListener listener3;
    @Nullable
    private final android.view.View.OnClickListener listener4;
    @Nullable
    private final android.view.View.OnClickListener listener1;
    @Nullable
    private final android.view.View.OnClickListener listener5;
    /**
     * Pending-change bits. 0x1 means the whole view model changed, 0x2 to 0x8000 each stand for
     * one property, and 0x10000 means a full rebind that also attaches listeners. The starting
     * value -1 marks everything pending until the constructor's invalidateAll call replaces it
     * with 0x10000.
     */
    private long dirtyFlags = -1;
    /**
     * Builds the 44-slot view array from root using sIncludes and sViewsWithIds and passes it to
     * the private constructor.
     */
    public ChallengeDetailBinding3(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ChallengeDetailBinding3(final DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the view model, registered in
        // setViewModel and dispatched in onFieldChange. Each cast must match the view type at that
        // slot of the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[18]
                , (androidx.cardview.widget.CardView) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (android.view.View) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
        );
        // Clears the tags on the root layout and on each view that executeBindings or the
        // listeners write to. setRootTag then ties root to this binding.
        this.actionButton.setTag(null);
        this.headerLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.iconImage.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.activeLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.textLabel1.setTag(null);
        this.textLabel2.setTag(null);
        this.textLabel3.setTag(null);
        this.textLabel4.setTag(null);
        this.textLabel5.setTag(null);
        this.textLabel6.setTag(null);
        this.textLabel7.setTag(null);
        this.textLabel8.setTag(null);
        this.textLabel9.setTag(null);
        this.textLabel10.setTag(null);
        setRootTag(root);
        // listeners
        this.listener2 = new PositionClickListener(this, 2);
        this.listener3 = new PositionClickListener(this, 3);
        this.listener4 = new PositionClickListener(this, 4);
        this.listener1 = new PositionClickListener(this, 1);
        this.listener5 = new PositionClickListener(this, 5);
        // Sets the full-rebind bit and schedules the first pass. That pass attaches the listeners
        // and, while no model is set, fills the views with the defaults from executeBindings.
        invalidateAll();
    }
    /**
     * True while any bit is set, including the starting -1; only executeBindings sets the flags
     * back to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces the pending bits instead of OR-ing into them. This is enough because every test in
     * executeBindings includes 0x10000, so all values are reread and the listeners are reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000L;
        }
        requestRebind();
    }
    /**
     * Only slot 0 is observed. Returning true for a recognised change makes the base class request
     * a rebind; false leaves the views as they are.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((ReviewChallengeViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated BR ids of the view model's bindable properties
    private boolean onChangeDetails(ReviewChallengeViewModel Details, int fieldId) {
        // _all means the whole model changed. Bit 0x1 is in every value mask of executeBindings,
        // so each property is reread.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 496) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 948) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 792) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 594) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 664) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 650) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 811) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 419) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 506) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 907) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 596) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable final ReviewChallengeViewModel ViewModel) {
        // updateRegistration moves slot 0 to the new model, so later property changes on the old
        // model no longer reach onFieldChange. A null model only unregisters.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        // Bit 0x1 is in every value mask, so the pass scheduled below rereads every value from the
        // new model; the listeners are not reattached.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(499);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A change reported during this pass then sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every value in this pass comes from the same model reference.
        ReviewChallengeViewModel viewModel = this.viewModel;
        // These defaults stay in place when the model is null. A null model therefore shows the
        // header group, hides the recycler, bottomLayout and activeLayout, shows textLabel7 rather
        // than textLabel6, and gives the button its disabled look. Views whose bit is clear are
        // not written at all.
        Drawable actionButtonBackground = null;
        Drawable arrowDrawable = null;
        Drawable viewModelIconDrawable = null;
        ReviewChallengeAdapter viewModelAdapter = null;
        String viewModelChallengeId = null;
        String viewModelCompetitorLabel = null;
        String viewModelProgressText = null;
        String viewModelPlayerId = null;
        String viewModelDetails = null;
        String viewModelOpponentName = null;
        String viewModelSummaryText = null;
        String viewModelSubtitle = null;
        boolean actionEnabled = false;
        int actionTextColor = 0;
        int bottomLayoutVisibility = 0;
        int activeLayoutVisibility = 0;
        int recyclerViewVisibility = 0;
        int headerVisibility = 0;
        int showMoreValue = 0;
        int showMoreValue1 = 0;
        // The outer test skips every model read when no bit from 0x1 to 0x10000 is set. Each inner
        // mask is 0x10001 plus at most one property bit.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Example: after setViewModel the flags hold 0x1, so every block below runs. After a
            // change with id 664 they hold 0x80, so only this block and its write to bottomLayout
            // run.
            if ((dirtyFlags & 0x10081L) != 0) {
                boolean inactiveModeVisible = viewModel != null && viewModel.isPending();
                dirtyFlags |= inactiveModeVisible ? 0x400000L : 0x200000L;
                bottomLayoutVisibility = inactiveModeVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10401L) != 0 && viewModel != null) {
                viewModelOpponentName = viewModel.getOpponentName();
            }
            if ((dirtyFlags & 0x10009L) != 0 && viewModel != null) {
                viewModelChallengeId = viewModel.getChallengeId();
            }
            if ((dirtyFlags & 0x10801L) != 0 && viewModel != null) {
                viewModelSubtitle = viewModel.getSubtitle();
            }
            if ((dirtyFlags & 0x10021L) != 0 && viewModel != null) {
                viewModelDetails = viewModel.getDetails();
            }
            if ((dirtyFlags & 0x10201L) != 0 && viewModel != null) {
                viewModelPlayerId = viewModel.getPlayerId();
            }
            // The arrow is loaded from avatarImage's context: up_arrow when expanded, down_arrow
            // otherwise. The same flag shows or hides the recycler.
            if ((dirtyFlags & 0x14001L) != 0) {
                boolean expanded = viewModel != null && viewModel.isExpanded();
                dirtyFlags |= expanded ? (0x100000000L | 0x400000000L) : (0x80000000L | 0x200000000L);
                recyclerViewVisibility = expanded ? View.VISIBLE : View.GONE;
                arrowDrawable = AppCompatResources.getDrawable(this.avatarImage.getContext(),
                        expanded ? R.drawable.up_arrow : R.drawable.down_arrow);
            }
            if ((dirtyFlags & 0x12001L) != 0 && viewModel != null) {
                viewModelCompetitorLabel = viewModel.getCompetitorLabel();
            }
            // The adapter has no property bit of its own, so it is reread only on a whole-model
            // change or a full rebind.
            if ((dirtyFlags & 0x10001L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.getCompetitorAdapter();
            }
            // Note the inversion: isVersus true hides the header group, and false shows it.
            if ((dirtyFlags & 0x10005L) != 0) {
                boolean headerHidden = viewModel != null && viewModel.isVersus();
                dirtyFlags |= headerHidden ? 0x10000000L : 0x8000000L;
                headerVisibility = headerHidden ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x11001L) != 0 && viewModel != null) {
                viewModelProgressText = viewModel.getProgressText();
            }
            if ((dirtyFlags & 0x10003L) != 0 && viewModel != null) {
                viewModelSummaryText = viewModel.getSummaryText();
            }
            if ((dirtyFlags & 0x10011L) != 0 && viewModel != null) {
                viewModelIconDrawable = viewModel.getIcon();
            }
            if ((dirtyFlags & 0x10101L) != 0) {
                boolean activeModeVisible = viewModel != null && viewModel.isComplete();
                dirtyFlags |= activeModeVisible ? 0x40000L : 0x20000L;
                activeLayoutVisibility = activeModeVisible ? View.VISIBLE : View.GONE;
            }
            // One flag chooses the enabled state, the background drawable and the text colour, so
            // the three are written together in one pass.
            if ((dirtyFlags & 0x18001L) != 0) {
                actionEnabled = viewModel != null && viewModel.isEnabled();
                dirtyFlags |= actionEnabled ? (0x100000L | 0x1000000L | 0x1000000000L) : (0x80000L | 0x800000L | 0x800000000L);
                actionButtonBackground = AppCompatResources.getDrawable(this.actionButton.getContext(),
                        actionEnabled ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect
                        : R.drawable.rounded_corner_btn_ripple_effect_disabled);
                actionTextColor = getColorFromResource(this.actionButton, actionEnabled ? R.color.whiteOne : R.color.whiteThree);
            }
            // One flag gives opposite visibilities to textLabel6 and textLabel7. Both receive the
            // same details text, so exactly one of them shows it.
            if ((dirtyFlags & 0x10041L) != 0) {
                boolean showMore = viewModel != null && viewModel.isVisible();
                dirtyFlags |= showMore ? (0x4000000L | 0x40000000L) : (0x2000000L | 0x20000000L);
                showMoreValue = showMore ? View.VISIBLE : View.GONE;
                showMoreValue1 = showMore ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
            this.actionButton.setEnabled(actionEnabled);
            this.actionButton.setTextColor(actionTextColor);
        }
        // Listeners are set only on a full rebind: actionButton gets 5, avatarImage 4,
        // activeLayout 2, bottomLayout 1 and textLabel2 3.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.actionButton.setOnClickListener(this.listener5);
            this.avatarImage.setOnClickListener(this.listener4);
            this.activeLayout.setOnClickListener(this.listener2);
            this.bottomLayout.setOnClickListener(this.listener1);
            this.textLabel2.setOnClickListener(this.listener3);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
            this.contentLayout.setVisibility(headerVisibility);
            this.textLabel4.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarImage, arrowDrawable);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelIconDrawable);
        }
        // bindAdapter is a static helper on ReviewChallengeViewModel; it receives null when no
        // model is set.
        if ((dirtyFlags & 0x10001L) != 0) {
            ReviewChallengeViewModel.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            this.activeLayout.setVisibility(activeLayoutVisibility);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel1, viewModelChallengeId);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel2, viewModelCompetitorLabel);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel3, viewModelProgressText);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel5, viewModelPlayerId);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel6, viewModelDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel7, viewModelDetails);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            this.textLabel6.setVisibility(showMoreValue);
            this.textLabel7.setVisibility(showMoreValue1);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel8, viewModelOpponentName);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel9, viewModelSummaryText);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel10, viewModelSubtitle);
        }
    }
    /**
     * Maps listener numbers to model calls. The model is read at click time, so a click with no
     * model set does nothing, and a number not listed falls through the switch without effect.
     */
    @Override
    public final void onItemClick(final int viewType, final android.view.View view) {
        switch (viewType) {
            // Number 1 comes from bottomLayout and calls showLessDetails.
            case 1: {
                // Read into a local before the null test, so the check and the call use the same
                // reference.
                final ReviewChallengeViewModel viewModelSetInactiveMode = this.viewModel;
                boolean viewModelNotNull1 = viewModelSetInactiveMode != null;
                if (viewModelNotNull1) {
                    viewModelSetInactiveMode.showLessDetails();
                }
                break;
            }
            // Number 2 comes from activeLayout and calls showMoreDetails.
            case 2: {
                final ReviewChallengeViewModel viewModelSetActiveMode = this.viewModel;
                boolean viewModelNotNull = viewModelSetActiveMode != null;
                if (viewModelNotNull) {
                    viewModelSetActiveMode.showMoreDetails();
                }
                break;
            }
            // Number 3 comes from textLabel2 and number 4 from avatarImage; both toggle the
            // expanded state.
            case 3: {
                final ReviewChallengeViewModel viewModelToggleExpanded = this.viewModel;
                boolean viewModelNotNull2 = viewModelToggleExpanded != null;
                if (viewModelNotNull2) {
                    viewModelToggleExpanded.toggleExpanded();
                }
                break;
            }
            case 4: {
                final ReviewChallengeViewModel viewModelToggleExpanded1 = this.viewModel;
                boolean viewModelNotNull3 = viewModelToggleExpanded1 != null;
                if (viewModelNotNull3) {
                    viewModelToggleExpanded1.toggleExpanded();
                }
                break;
            }
            // Number 5 comes from actionButton and calls submitChallenge. The button's enabled
            // state follows isEnabled.
            case 5: {
                final ReviewChallengeViewModel viewModelSubmitChallenge = this.viewModel;
                boolean viewModelNotNull4 = viewModelSubmitChallenge != null;
                if (viewModelNotNull4) {
                    viewModelSubmitChallenge.submitChallenge();
                }
                break;
            }
        }
    }
}
