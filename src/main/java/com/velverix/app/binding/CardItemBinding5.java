/*
 * Keeps a challenge card's views in step with a ChallengeItemViewModel by recording changes as
 * bits in dirtyFlags and applying them later in executeBindings. setViewModel and property
 * notifications arriving through onFieldChange only set bits and ask for a rebind, while
 * invalidateAll sets the full-refresh bit 0x400. executeBindings takes and clears the bits under
 * the lock. It then reads from the model only the values whose masks are hit, and writes only the
 * matching views. A click on the container goes through PositionClickListener back to onItemClick,
 * which calls the model's onChallengeClick when a model is set.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;

/**
 * Dirty bits: 0x1 is a replaced model or property id 0. 0x2 through 0x200 are properties 783, 495,
 * 78, 507, 514, 511, 513, 198 and 278, in that order. 0x400 is a full refresh. Each view's mask is
 * 0x400 | 0x1 | its own property bit.
 */
public class CardItemBinding5 extends CardListBinding4 implements PositionClickListener.ClickCallback
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        // cardView is found by its id and placed in slot 11, and it reaches the superclass only
        // through bindings[11]; executeBindings never writes to it.
        sViewsWithIds.put(R.id.cardView, 11);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x400.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final View.OnClickListener clickCallback;

    /**
     * Constructor for the CardItemBinding5 object.
     */
    public CardItemBinding5(DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings fills a 12-slot array from the root, covering the views tagged for binding
        // plus cardView located by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardItemBinding5(final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings)
    {
        // The 1 is the count of observed locals, matching the single local field 0 that
        // setViewModel registers and onFieldChange handles.
        super(bindingComponent, view, 1,
            (RecyclerView) bindings[1],
            (CardView) bindings[11],
            (ConstraintLayout) bindings[0],
            (View) bindings[2],
            (AppCompatImageView) bindings[5],
            (AppCompatImageView) bindings[10],
            (RecyclerView) bindings[8],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[9],
            (AppCompatTextView) bindings[3],
            (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[7]
        );
        // Once mapBindings has located the bound views their tags are cleared, and setRootTag then
        // attaches this binding to the root view.
        this.recyclerView.setTag(null);
        this.containerLayout.setTag(null);
        this.dividerView.setTag(null);
        this.avatarImage.setTag(null);
        this.iconImage.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);

        setRootTag(view);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        // Schedules a first bind with the full-refresh bit, so every view is written once even
        // before setViewModel. With no model, texts, drawables and adapters are null, and the
        // lists, divider and value text are hidden.
        invalidateAll();
    }

    /**
     * Invalidates all data.
     */
    @Override
    public void invalidateAll()
    {
        // Replaces the flags rather than adding to them. Every mask tested in executeBindings
        // contains 0x400, so this alone rewrites all views.
        synchronized (this) { dirtyFlags = 0x400L; }

        requestRebind();
    }

    /**
     * Called to check if any of variables associated with this binding have been marked dirty.
     *
     * @return True if any variable has been marked dirty
     */
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Reads under the same lock the writers use, so a bit set from another thread is seen
            // here.
            if (dirtyFlags != 0) { return true; }
        }

        return false;
    }

    /**
     * On variable change.
     *
     * @param localFieldId the local field id
     * @param fieldObject the field object
     * @param fieldId the field id
     * @return the boolean
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object fieldObject, final int fieldId)
    {
        // Only local field 0, the model registered by setViewModel, is observed. Any other id
        // returns false and no rebind follows.
        switch (localFieldId)
        {
            case 0: return onChangeViewModel((ChallengeItemViewModel) fieldObject, fieldId);
        }
        return false;
    }

    /**
     * On change view model; each observed property marks its own dirty bit.
     *
     * @param mViewModel the view model
     * @param fieldId the field id
     * @return the boolean
     */
    private boolean onChangeViewModel(ChallengeItemViewModel mViewModel, int fieldId)
    {
        // Each branch sets one bit and returns true so a rebind is requested, and an unlisted
        // property id returns false. Example: a change to id 78 sets 0x8, which appears only in
        // mask 0x409, so only the title is reread and written.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x1L;

                return true;
            }
        }
        else if (fieldId == 783)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x2L;

                return true;
            }
        }
        else if (fieldId == 495)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x4L;

                return true;
            }
        }
        else if (fieldId == 78)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x8L;

                return true;
            }
        }
        else if (fieldId == 507)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x10L;

                return true;
            }
        }
        else if (fieldId == 514)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x20L;

                return true;
            }
        }
        else if (fieldId == 511)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x40L;

                return true;
            }
        }
        else if (fieldId == 513)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x80L;

                return true;
            }
        }
        else if (fieldId == 198)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x100L;

                return true;
            }
        }
        else if (fieldId == 278)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x200L;

                return true;
            }
        }

        return false;
    }

    /**
     * Execute bindings.
     */
    @Override
    protected void executeBindings()
    {
        long dirtyFlags1;
        synchronized (this)
        {
            // Copying and zeroing under the lock means a change reported while views are being
            // written sets fresh bits for a later pass instead of being lost.
            dirtyFlags1 = dirtyFlags;
            dirtyFlags = 0;
        }

        // With a null model, strings, drawables and adapters stay null and the booleans stay
        // false, which picks the hidden, collapsed and not-ended branches below.
        ChallengeItemViewModel featureModel = this.mViewModel;
        String overflowText = null;
        Float textSpacing = 0f;
        String timeRemaingNew = null;
        String title = null;
        Drawable timeIcon = null;
        RecyclerView.Adapter<?> competitorAdapter = null;
        int viewVisibility = 0;
        Drawable deadlineIcon = null;
        RecyclerView.Adapter<?> inletAdapter = null;
        String timeLabel = null;
        int labelTextColor = 0;
        int valueVisibility = 0;
        boolean isCompetitorsVisible = false;
        boolean isExpanded = false;
        boolean isHighlighted = false;

        // 0x7ff covers every bit that invalidateAll, setViewModel and onFieldChange can set. When
        // none is set, nothing is read from the model.
        if ((dirtyFlags1 & 0x7ffL) != 0)
        {
            if ((dirtyFlags1 & 0x411L) != 0)
            {
                if (featureModel != null)
                {
                    // The deadline icon follows property bit 0x10 and is shown in avatarImage.
                    deadlineIcon = featureModel.getDeadlineIcon();
                }
            }

            if ((dirtyFlags1 & 0x401L) != 0)
            {
                if (featureModel != null)
                {
                    // Both adapters share mask 0x401, which holds no property bit, so they are
                    // swapped only on a new model or a full refresh.
                    inletAdapter = featureModel.getInviteAdapter();

                    competitorAdapter = featureModel.getCompetitorsAdapter();
                }
            }

            // Example: 0x403 is 0x400 | 0x2 | 0x1, so the sponsor list visibility is recomputed on a
            // full refresh, a new model, or a change of property 783.
            if ((dirtyFlags1 & 0x403L) != 0)
            {
                if (featureModel != null)
                {
                    isCompetitorsVisible = featureModel.canJoin();
                }

                if ((dirtyFlags1 & 0x403L) != 0)
                {
                    if (isCompetitorsVisible)
                    {
                        dirtyFlags1 |= 0x4000L;
                    }
                    else
                    {
                        dirtyFlags1 |= 0x2000L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE. A null model hides the sponsor list
                // and the divider.
                if (isCompetitorsVisible)
                {
                    viewVisibility = 0;
                }
                else
                {
                    viewVisibility = 8;
                }
            }

            if ((dirtyFlags1 & 0x441L) != 0)
            {
                if (featureModel != null)
                {
                    // The remaining-time text follows property bit 0x40 and goes to textView5.
                    timeRemaingNew = featureModel.getTimeRemaining();
                }
            }

            // Example: an expanded model with bit 0x4 set gives valueVisibility 0 and a dp_8 top
            // padding on the title. A collapsed or null model gives 8 and dp_16.
            if ((dirtyFlags1 & 0x405L) != 0)
            {
                if (featureModel != null)
                {
                    isExpanded = featureModel.isExpanded();
                }

                if ((dirtyFlags1 & 0x405L) != 0)
                {
                    if (isExpanded)
                    {
                        dirtyFlags1 |= 0x1000L;

                        dirtyFlags1 |= 0x10000L;
                    }
                    else
                    {
                        dirtyFlags1 |= 0x800L;

                        dirtyFlags1 |= 0x8000L;
                    }
                }

                if (isExpanded)
                {
                    valueVisibility = 0;
                }
                else
                {
                    valueVisibility = 8;
                }

                if (isExpanded)
                {
                    // getDimension resolves the dimension through textView1's resources as a float
                    // in pixels, which setPaddingTop applies below.
                    textSpacing = textView1.getResources().getDimension(R.dimen.dp_8);
                }
                else
                {
                    textSpacing = textView1.getResources().getDimension(R.dimen.dp_16);
                }
            }

            // 0x601 is 0x400 | 0x200 | 0x1, so the status icon changes with property 278 and is
            // shown in iconImage.
            if ((dirtyFlags1 & 0x601L) != 0)
            {
                if (featureModel != null)
                {
                    timeIcon = featureModel.getStatusIcon();
                }
            }

            if ((dirtyFlags1 & 0x421L) != 0)
            {
                if (featureModel != null)
                {
                    // The status label follows property bit 0x20 and fills textView4.
                    timeLabel = featureModel.getStatusLabel();
                }
            }

            if ((dirtyFlags1 & 0x481L) != 0)
            {
                if (featureModel != null)
                {
                    // isEnded only picks textView5's color: ended gives whiteThree, otherwise
                    // whiteOne, and a null model counts as not ended.
                    isHighlighted = featureModel.isEnded();
                }

                if ((dirtyFlags1 & 0x481L) != 0)
                {
                    if (isHighlighted)
                    {
                        dirtyFlags1 |= 0x40000L;
                    }
                    else
                    {
                        dirtyFlags1 |= 0x20000L;
                    }
                }

                if (isHighlighted)
                {
                    labelTextColor = ViewDataBinding.getColorFromResource(textView5, R.color.whiteThree);
                }
                else
                {
                    labelTextColor = ViewDataBinding.getColorFromResource(textView5, R.color.whiteOne);
                }
            }

            if ((dirtyFlags1 & 0x409L) != 0)
            {
                if (featureModel != null)
                {
                    // The title follows property bit 0x8 and fills textView1.
                    title = featureModel.getTitle();
                }
            }

            if ((dirtyFlags1 & 0x501L) != 0)
            {
                if (featureModel != null)
                {
                    // The overflow text follows property bit 0x100 and fills textView2.
                    overflowText = featureModel.getOverflowText();
                }
            }
        }

        // All reads finish before any view is written, and each setter block uses the same mask as
        // its read, so every view gets values from this pass.
        if ((dirtyFlags1 & 0x403L) != 0)
        {
            this.recyclerView.setVisibility(viewVisibility);
            this.dividerView.setVisibility(viewVisibility);
        }

        if ((dirtyFlags1 & 0x401L) != 0)
        {
            // With a null model both lists receive a null adapter, which detaches them from the
            // previous model's adapters.
            this.recyclerView.setAdapter(inletAdapter);

            this.secondRecyclerView.setAdapter(competitorAdapter);
        }

        if ((dirtyFlags1 & 0x400L) != 0)
        {
            // The listener object is final, so it is attached only on a full refresh, not on each
            // model change.
            this.containerLayout.setOnClickListener(clickCallback);
        }

        if ((dirtyFlags1 & 0x411L) != 0)
        {
            ImageViewBindingAdapter.setImageDrawable(avatarImage, deadlineIcon);
        }

        if ((dirtyFlags1 & 0x601L) != 0)
        {
            ImageViewBindingAdapter.setImageDrawable(iconImage, timeIcon);
        }

        if ((dirtyFlags1 & 0x405L) != 0)
        {
            // Spacing of the title depends on whether the card is expanded.
            ViewBindingAdapter.setPaddingTop(textView1, textSpacing);

            this.textView3.setVisibility(valueVisibility);
        }

        if ((dirtyFlags1 & 0x409L) != 0)
        {
            TextViewBindingAdapter.setText(textView1, title);
        }

        if ((dirtyFlags1 & 0x501L) != 0)
        {
            TextViewBindingAdapter.setText(textView2, overflowText);
        }

        if ((dirtyFlags1 & 0x421L) != 0)
        {
            TextViewBindingAdapter.setText(textView4, timeLabel);
        }

        if ((dirtyFlags1 & 0x441L) != 0)
        {
            TextViewBindingAdapter.setText(textView5, timeRemaingNew);
        }

        // textView5 takes its text under bit 0x40 and its color under bit 0x80, so either can
        // change without the other.
        if ((dirtyFlags1 & 0x481L) != 0)
        {
            this.textView5.setTextColor(labelTextColor);
        }
    }

    /**
     * Forwards a click on the card to the view model.
     *
     * @param mPosition Parameter: int - callback id
     * @param view Parameter: android.view.View - clicked view
     */
    @Override
    public final void onItemClick(final int mPosition, final View view) { ChallengeItemViewModel mViewModel = this.mViewModel; boolean viewModelVal = (mViewModel) != null; if (viewModelVal) { mViewModel.onChallengeClick(); } }

    /**
     * Sets view model.
     *
     * @param mViewModel the view model
     */
    @Override
    public void setViewModel(@Nullable final ChallengeItemViewModel mViewModel)
    {
        // Registers the model as local field 0, which routes its property notifications to
        // onFieldChange. The registration replaces whatever model held that slot before.
        updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        // Bit 0x1 is in every per-view mask except the listener's plain 0x400, so all
        // model-derived views are rebound but the listener is not reattached.
        synchronized (this) { dirtyFlags |= 0x1L; }

        // Notifies observers of this binding under id 75, then schedules the rebind.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

}
