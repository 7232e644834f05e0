/*
 * Keeps a challenge card's icon, title and two click handlers in step with an observable
 * ActiveChallengeViewModel. setViewModel and onChangeViewModel only OR bits into dirtyFlags under
 * the instance lock and then ask for a rebind. executeBindings later takes the flags, resets them
 * to zero, and writes only the views whose bits were set. Bit 0x1 means a new model, 0x2 and 0x4
 * mark two observed fields, and 0x8 is the full refresh from invalidateAll, which also attaches
 * the listeners. Taps come back through onItemClick carrying the listener's id.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;

/**
 * Binds an ActiveChallengeViewModel to a card. imageUrl goes to the icon through bindThumbnail and
 * title goes to titleText. A title tap opens the challenge and an icon tap opens its video.
 */
public class ChallengeCardItemBinding extends IconCardBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are slot indexes in the array that mapBindings fills. The constructor reads
        // slot 3 as the CardView and slot 4 as the channel image, and neither gets a binding here.
        sViewsWithIds.put(R.id.thumbnail_active_challenge_cardview, 3);
        sViewsWithIds.put(R.id.img_channel, 4);
    }
    // listener
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnClickListener iconClickListener;
    // dirtyFlags
    private long dirtyFlags = -1;

    public ChallengeCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots, enough for indexes 0 to 4, which are all the indexes the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChallengeCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Only the three bound views have their tags cleared. The CardView and the channel image
        // keep theirs.
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        titleClickListener = new PositionClickListener(this, 2);
        // Id 1 leads to openVideo and id 2 to openChallenge in onItemClick.
        iconClickListener = new PositionClickListener(this, 1);
        // Runs last, after both listeners exist, so the first executeBindings pass can attach
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x8 is part of every mask that executeBindings tests
                // (0xb, 0xd and 0x8), so it already covers any bits that were pending.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.velverix.app.challenges.cards.ActiveChallengeViewModel ViewModel) {
        // Observes the new model as local field 0, so its later change notices reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.challenges.cards.ActiveChallengeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.velverix.app.challenges.cards.ActiveChallengeViewModel ViewModelObj, int fieldId) {
        // fieldId 0 marks the whole model, like a new assignment. 830 sets 0x2, which only the
        // icon mask 0xb contains, and 373 sets 0x4, which only the title mask 0xd contains. Any
        // other id returns false and queues nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 830) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // the views are being written stays queued for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        com.velverix.app.challenges.cards.ActiveChallengeViewModel viewModel = mViewModel;

        // 0xb is 0x1 | 0x2 | 0x8. Flags of 0x4 alone skip this block, so only the title is rebound
        // and the icon is left untouched.
        if ((dirtyFlags & 0xbL) != 0) {

                // Without a model the url stays null, and bindThumbnail is still called with that
                // null.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // The listener objects never change, so they are attached only on a full refresh and not
        // on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.iconImage.setOnClickListener(iconClickListener);
            this.titleText.setOnClickListener(titleClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.velverix.app.feed.items.ThumbnailViewModel.bindThumbnail(this.iconImage, viewModelImageUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void onItemClick(int callbackId, android.view.View viewArg) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.velverix.app.challenges.cards.ActiveChallengeViewModel viewModel = mViewModel;



        // With a null model the tap does nothing. Any id other than 1 or 2 is ignored.
        switch(callbackId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.openChallenge();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.openVideo();
                }
                break;
            }
        }
    }
}
