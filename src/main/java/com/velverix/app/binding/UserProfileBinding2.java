/*
 * Binds a profile header layout to a CountryItemViewModel. Each boolean getter of the model drives
 * the visibility of one or two views; strings and a drawable fill the name text, the flag image
 * and the background; and the selected state picks the follow button's text and color. Every
 * observed model property has its own dirty bit, so executeBindings re-reads and re-applies only
 * what changed. Bit 0x1 (new model or all properties) and bit 0x2000 (full invalidation) refresh
 * everything. Four buttons share one click callback type, and the index it carries selects the
 * model action in onItemClick.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.ui.CountryItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileBinding2 extends ProfileTabsBinding2 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The header container and divider have ids but no expressions, taking slots 14 and 15;
        // slots 0 to 13 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 14);
        sViewsWithIds.put(R.id.view_divider, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mClickCallback2;
    private final View.OnClickListener mClickCallback3;
    private final View.OnClickListener mClickCallback4;
    private final View.OnClickListener mClickCallback1;

    /**
     * Bits 0x1 to 0x1000 mark the model fields that onChangeViewModel sets, and 0x2000 marks full
     * invalidation; all fourteen fit in the 0x3fff mask used by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public UserProfileBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; for example the
        // follow button is slot 6 and the flag button slot 13.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[10]
                , (AppCompatButton) bindings[6]
                , (AppCompatButton) bindings[8]
                , (AppCompatButton) bindings[13]
                , (ConstraintLayout) bindings[14]
                , (AppCompatImageView) bindings[5]
                , (CircleImageView) bindings[2]
                , (View) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (TabLayout) bindings[12]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[11]
                , (View) bindings[15]
                , (View) bindings[7]
                , (View) bindings[9]
        );
        this.extremeButton.setTag(null);
        this.followButton.setTag(null);
        this.skateButton.setTag(null);
        this.flagButton.setTag(null);
        this.headerContainer.setTag(null);
        this.flagIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.backgroundView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.tabLayout.setTag(null);
        this.detailsText.setTag(null);
        this.skateText.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback2 = new PositionClickListener(this, 2);
        // Index to button, as wired in executeBindings: 1 follow, 2 skate, 3 extreme, 4 flag.
        mClickCallback3 = new PositionClickListener(this, 3);
        mClickCallback4 = new PositionClickListener(this, 4);
        mClickCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is 0x2000, a bit that appears in every mask below, so one invalidation
            // re-applies every value and reattaches the four click listeners.
            mDirtyFlags = 8192L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable CountryItemViewModel ViewModel) {
        // Slot 0 observes the new model so its notifications arrive in onChangeViewModel; bit 0x1
        // makes the next pass re-read every getter.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about its property 90; the views update later in
        // executeBindings.
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CountryItemViewModel) object, fieldId);
        }
        return false;
    }

    // field ids are the generated BR property ids
    private boolean onChangeViewModel(CountryItemViewModel ViewModel, int fieldId) {
        // Each known property id gets its own bit, and exactly one mask in executeBindings checks
        // it. Example: id 864 sets 0x80, and only mask 0x2081 contains it, so just the follow
        // button's text and color are recomputed. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 794) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 723) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 602) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 142) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 588) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 864) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 626) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 649) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 624) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 632) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 727) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock; notifications during this pass set fresh
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, which equals View.VISIBLE, or null; a skipped compute block leaves
        // its value unused, because each apply block below uses the same mask as its compute
        // block.
        int flagButtonVisibility = 0;
        int extremeButtonVisibility = 0;
        int followButtonVisibility = 0;
        int skateButtonVisibility = 0;
        int detailsTextVisibility = 0;
        int flagIconVisibility = 0;
        Drawable viewModelIcon = null;
        String viewModelFlagUrl = null;
        int headerContainerVisibility = 0;
        String followButtonText = null;
        int followButtonTextColor = 0;
        int backgroundVisibility = 0;
        String viewModelName = null;
        CountryItemViewModel ViewModel = viewModel;
        // Each block below tests bit 0x2000, bit 0x1 and one field bit; a null model gives false
        // for every visibility flag, which hides those views.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // The flag URL is re-read for bit 0x10 (property id 142) or a model change.
            if ((dirtyFlags & 0x2011L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.flagUrl
                    viewModelFlagUrl = ViewModel.getFlagUrl();
                }
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                boolean extremeVisible = false;
                if (ViewModel != null) {
                    extremeVisible = ViewModel.getHasFlag();
                }
                dirtyFlags |= extremeVisible ? 0x200000000L : 0x100000000L;
                // getHasFlag drives both extremeButton and viewDivider, which are applied together
                // under the same 0x2401 mask.
                extremeButtonVisibility = extremeVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                boolean followVisible = false;
                if (ViewModel != null) {
                    // getHasPrice, bit 0x100, controls only the follow button's visibility; its
                    // text and color depend on getSelected instead.
                    followVisible = ViewModel.getHasPrice();
                }
                dirtyFlags |= followVisible ? 0x80000L : 0x40000L;
                followButtonVisibility = followVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                boolean flagIconVisible = false;
                if (ViewModel != null) {
                    // getHasExtreme, bit 0x8, sets the visibility of both flagIcon and
                    // avatarImage.
                    flagIconVisible = ViewModel.getHasExtreme();
                }
                dirtyFlags |= flagIconVisible ? 0x8000000L : 0x4000000L;
                flagIconVisibility = flagIconVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                boolean skateVisible = false;
                if (ViewModel != null) {
                    // getHasSkate, bit 0x200, shows or hides skateButton together with skateText.
                    skateVisible = ViewModel.getHasSkate();
                }
                dirtyFlags |= skateVisible ? 0x200000L : 0x100000L;
                skateButtonVisibility = skateVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.name
                    viewModelName = ViewModel.getName();
                }
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                boolean detailsVisible = false;
                if (ViewModel != null) {
                    detailsVisible = ViewModel.getHasRank();
                }
                dirtyFlags |= detailsVisible ? 0x20000L : 0x10000L;
                detailsTextVisibility = detailsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                boolean flagButtonVisible = false;
                if (ViewModel != null) {
                    // getHasSurf, bit 0x1000, controls flagButton and iconView together.
                    flagButtonVisible = ViewModel.getHasSurf();
                }
                dirtyFlags |= flagButtonVisible ? 0x80000000L : 0x40000000L;
                flagButtonVisibility = flagButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                boolean backgroundVisible = false;
                if (ViewModel != null) {
                    // getHasTrophy only sets backgroundView's visibility; its drawable comes from
                    // getIcon under mask 0x2003, so the two can change independently.
                    backgroundVisible = ViewModel.getHasTrophy();
                }
                dirtyFlags |= backgroundVisible ? 0x8000L : 0x4000L;
                backgroundVisibility = backgroundVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                boolean following = false;
                if (ViewModel != null) {
                    // Selected true gives the positiveGreen color and following_label text, and
                    // false gives whiteOne and follow_label. Both are resolved from the follow
                    // button's resources, and a null model counts as not selected.
                    following = ViewModel.getSelected();
                }
                if (following) {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                }
                followButtonTextColor = ViewDataBinding.getColorFromResource(followButton, following ? R.color.positiveGreen : R.color.whiteOne);
                followButtonText = followButton.getResources().getString(following ? R.string.following_label : R.string.follow_label);
            }
            if ((dirtyFlags & 0x2003L) != 0) {
                // The icon is read for bit 0x2 or a model change; a null icon is passed on to
                // backgroundView as is.
                if (ViewModel != null) {
                    // read ViewModel.icon
                    viewModelIcon = ViewModel.getIcon();
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                boolean headerVisible = false;
                if (ViewModel != null) {
                    headerVisible = ViewModel.getHasDetails();
                }
                dirtyFlags |= headerVisible ? 0x20000000L : 0x10000000L;
                // Only the false case is written because the default 0 already equals
                // View.VISIBLE; for example headerVisible true leaves 0 and the container shows.
                if (!headerVisible) {
                    headerContainerVisibility = View.GONE;
                }
            }
        }
        // The click listeners never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.extremeButton.setOnClickListener(mClickCallback3);
            this.followButton.setOnClickListener(mClickCallback1);
            this.skateButton.setOnClickListener(mClickCallback2);
            this.flagButton.setOnClickListener(mClickCallback4);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.extremeButton.setVisibility(extremeButtonVisibility);
            this.viewDivider.setVisibility(extremeButtonVisibility);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            // Text and color are applied together since both come from the same selected value.
            TextViewBindingAdapter.setText(this.followButton, followButtonText);
            this.followButton.setTextColor(followButtonTextColor);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            this.followButton.setVisibility(followButtonVisibility);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            this.skateButton.setVisibility(skateButtonVisibility);
            this.skateText.setVisibility(skateButtonVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.flagButton.setVisibility(flagButtonVisibility);
            this.iconView.setVisibility(flagButtonVisibility);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            this.headerContainer.setVisibility(headerContainerVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            this.flagIcon.setVisibility(flagIconVisibility);
            this.avatarImage.setVisibility(flagIconVisibility);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            // loadFlagImage runs for bit 0x10 or a model change, including with a null URL when no
            // model is bound.
            CountryItemViewModel.loadFlagImage(this.flagIcon, viewModelFlagUrl);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.backgroundView, viewModelIcon);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            this.backgroundView.setVisibility(backgroundVisibility);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            // The model name goes into detailsText, whose visibility is set separately from
            // getHasRank under mask 0x2801.
            TextViewBindingAdapter.setText(this.detailsText, viewModelName);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            this.detailsText.setVisibility(detailsTextVisibility);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        // viewModel
        CountryItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;

        // Each case calls the model captured above; with no model bound the click is ignored.
        switch (position) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleFollow();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.showChannelName();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.reloadChannel();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel.shareChannel();
                }
                break;
            }
        }
    }
}
