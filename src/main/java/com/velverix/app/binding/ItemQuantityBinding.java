/*
 * Shows a dialog's image, two texts and button according to the ChallengeState held by a
 * SuccessScreenViewModel. A long bit mask records pending work: 0x1 for a new or wholly changed
 * view model, 0x2 for observed property 119, and 0x4 for a full invalidation. setDialogItem and
 * onFieldChange set bits and request a rebind. executeBindings then takes and clears the mask
 * under the lock, reads the state once and pushes text, visibility and padding into the views.
 * Taps on the image and button come back through two PositionClickListener instances as
 * onItemClick ids, which forward to whichever view model is current at that moment.
 */
package com.velverix.app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.challenge.ChallengeState;
import com.velverix.app.viewmodel.screens.SuccessScreenViewModel;

public class ItemQuantityBinding extends DialogBinding3 implements PositionClickListener.ClickCallback {

    // -- [START] binding Instance variables -- //
    private static final  ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With no id table, every one of the five slots filled by mapBindings comes from the layout's
     * binding tags.
     */
    private static final  SparseIntArray viewsWithIds = null;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings answers true from the start, before the
     * constructor's invalidateAll narrows the mask to 0x4.
     */
    private long dirtyFlags = -1;
    // -- [END] binding Instance variables -- //

    // -- [START] view Instance variables -- //
    private final ConstraintLayout rootLayout;
    // -- [END] view Instance variables -- //

    // -- [START] clickListeners -- //
    private final View.OnClickListener increaseListener;
    private final View.OnClickListener decreaseListener;
    // -- [END] clickListeners -- //

    public ItemQuantityBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array: slot 0 is the root ConstraintLayout and slots 1
        // to 4 are cast for the superclass in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private ItemQuantityBinding(DataBindingComponent binder, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the view model registered in
        // setDialogItem and reported back through onFieldChange.
        super(binder, root, 1
            , (AppCompatButton) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
        );
        // Clearing the tags removes the markers mapBindings used to find these views, so they no
        // longer look like unbound binding targets.
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);

        // click id 1 goes to the image, click id 2 to the button
        increaseListener = new PositionClickListener(this, 1);
        decreaseListener = new PositionClickListener(this, 2);
        // This queues the first executeBindings pass, which attaches the click listeners and fills
        // the views even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The same lock guards every write to dirtyFlags, so a bit set concurrently by a setter or
        // a change callback is seen here.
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
            // This assigns rather than ORs: 0x4 on its own is enough to enter every block in
            // executeBindings, because both test masks, 0x7 and 0x4, contain it.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed. Returning true tells the base class the
        // change matters and a rebind is needed; false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SuccessScreenViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SuccessScreenViewModel oldViewModel, int fieldId) {
        // Both recognised ids end up in the same 0x7 block, so either one recomputes every value
        // derived from the state. Any other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDialogItem(SuccessScreenViewModel item) {
        // This moves observation in slot 0 from the previous view model to the new one, or to none
        // when item is null.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Ids other than 1 and 2 are ignored. For example, a tap on the image arrives as 1 and
        // calls onCloseClicked, but only if a view model is set.
        switch (position) {
            case 1: {
                // -- [START] if viewModel -- //
                SuccessScreenViewModel item = this.item;
                boolean viewModelNotNull = (item != null);
                if (viewModelNotNull) {
                    item.onCloseClicked();
                }
                // -- [END] if viewModel -- //
                break;
            }
            case 2: {
                // -- [START] if viewModel -- //
                SuccessScreenViewModel item = this.item;
                boolean viewModelNotNull = (item != null);
                if (viewModelNotNull) {
                    item.onContinueClicked();
                }
                // -- [END] if viewModel -- //
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so a bit set while this pass runs is
        // kept for the next pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SuccessScreenViewModel item = this.item;

        float subtitleTextDimenFloat = 0f;
        java.lang.String buttonTitle = null;
        int buttonVISIBILITY = 0;
        java.lang.String titleTextTitle = null;
        java.lang.String subtitleTextTitle = null;
        int imageViewVISIBILITY = 0;
        int titleTextVISIBILITY = 0;
        int subtitleTextVISIBILITY = 0;

        // With a null item or a null state, all four flags stay false and all three texts stay
        // null. Every view then becomes GONE, and the subtitle gets the dp_45 bottom padding.
        if ((dirtyFlags & 0x7L) != 0) {
            ChallengeState itemState = null;
            boolean item_titleTextVisible = false;
            boolean item_imageViewVisible = false;
            boolean item_subtitleTextVisible = false;
            boolean item_buttonVisible = false;

            if (item != null) {
                itemState = item.getScreenModel();
            }

            if (itemState != null) {
                item_titleTextVisible = itemState.getJoined();
                item_imageViewVisible = itemState.getActive();
                titleTextTitle = itemState.getTitle();
                buttonTitle = itemState.getButtonText();
                item_subtitleTextVisible = itemState.getCompleted();
                item_buttonVisible = itemState.getLocked();
                subtitleTextTitle = itemState.getSubtitle();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (item_titleTextVisible) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (item_imageViewVisible) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (item_subtitleTextVisible) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (item_buttonVisible) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            titleTextVISIBILITY = item_titleTextVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            Resources subtitleTextResources = subtitleText.getResources();
            // The subtitle's bottom padding follows the title's visibility: a joined state that
            // shows the title gives dp_30, and otherwise it is dp_45.
            subtitleTextDimenFloat = subtitleTextResources.getDimension(item_titleTextVisible ? R.dimen.dp_30 : R.dimen.dp_45);
            imageViewVISIBILITY = item_imageViewVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            subtitleTextVISIBILITY = item_subtitleTextVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            buttonVISIBILITY = item_buttonVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The listeners are attached only on a full invalidation. Replacing the view model needs
        // no reattachment, because onItemClick reads this.item at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(decreaseListener);
            this.imageView.setOnClickListener(increaseListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonTitle);
            this.button.setVisibility(buttonVISIBILITY);
            this.imageView.setVisibility(imageViewVISIBILITY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextTitle);
            this.titleText.setVisibility(titleTextVISIBILITY);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.subtitleText, subtitleTextDimenFloat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextTitle);
            this.subtitleText.setVisibility(subtitleTextVISIBILITY);
        }
    }
}
