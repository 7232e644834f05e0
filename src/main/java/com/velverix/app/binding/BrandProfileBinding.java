/*
 * Binds a brand profile screen's views to a BrandProfileViewModel. Property-change callbacks set
 * bits in a shared dirtyFlags word, and executeBindings() later takes and clears that word,
 * recomputes only the values whose masks it hits, and pushes them into text, visibility, image and
 * adapter setters. An included list layout is tracked as a second observed field and has its own
 * bindings run at the end of every pass. Four PositionClickListener instances route taps back
 * through onItemClick() to view-model actions. The constructor must end with invalidateAll() so
 * the first pass rebinds everything, including the click listeners.
 */
package com.velverix.app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ChallengeAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.ui.bindings.RecyclerBindingAdapters;
import com.velverix.app.brandprofile2.BrandProfileViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Acts as the callback for its own click listeners, so every tap on a bound view ends in
 * onItemClick() with that listener's fixed id.
 */
public class BrandProfileBinding extends ProfileFragmentBinding implements PositionClickListener.ClickCallback {

    /**
     * Describes the single included layout: it sits inside the view at slot 1, and its binding
     * fills slot 24 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that carry no binding expression to array slots 25 to 31, so mapBindings()
     * still returns those views for the super() call.
     */
    private static final SparseIntArray VIEW_ID_TO_INDEX;
    /**
     * Fixed-id listeners built in the constructor. Ids 1 to 4 are attached to imageTwo, buttonTwo,
     * buttonThree and buttonOne in that order, and onItemClick() picks the action by id.
     */
    @Nullable
    private final View.OnClickListener fourthClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;

    @Nullable
    private final View.OnClickListener secondClickListener;

    @Nullable
    private final View.OnClickListener thirdClickListener;
    /**
     * Slots 0 and 1 of the mapped array are held here rather than passed to super(). Slot 1 is the
     * parent of the included layout.
     */
    private final ConstraintLayout mainContainer;
    private final ConstraintLayout secondaryContainer;
    /**
     * Pending-change bits, guarded by synchronized(this) outside the constructor. Bit 1 is the
     * included list, bit 2 the model reference, bits 4 to 262144 one model property each, and
     * 524288 the full rebind. executeBindings() sets higher bits only in its local copy.
     */
    private long dirtyFlags;

    /**
     * Inflation entry point: mapBindings() walks the view tree into a 32-slot array that the
     * private constructor unpacks by index.
     */
    public BrandProfileBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 32, INCLUDES, VIEW_ID_TO_INDEX));
    }

    private BrandProfileBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Passes 2 as the count of observed fields, matching onFieldChange(): slot 0 is the
        // included list binding and slot 1 the model.
        super(dataBindingComponent, view, 2, (RecyclerView) objArr[20], (AppCompatButton) objArr[18], (AppCompatButton) objArr[4], (AppCompatButton) objArr[6], (ConstraintLayout) objArr[16], (ConstraintLayout) objArr[28], (ConstraintLayout) objArr[11], (ConstraintLayout) objArr[10], (ConstraintLayout) objArr[13], (ConstraintLayout) objArr[30], (ToolbarView) objArr[25], (AppCompatImageView) objArr[8], (CircleImageView) objArr[14], (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[2], (NestedScrollView) objArr[27], (RecyclerView) objArr[23], (SimpleListBinding) objArr[24], (View) objArr[26], (View) objArr[3], (View) objArr[5], (AppCompatTextView) objArr[19], (AppCompatTextView) objArr[29], (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[15], (AppCompatTextView) objArr[22], (AppCompatTextView) objArr[17], (AppCompatTextView) objArr[31], (View) objArr[21]);
        // Starting with every bit set keeps the binding dirty until invalidateAll() replaces it with the
        // full-rebind bit.
        this.dirtyFlags = -1;
        // Only views found by binding tag have their tag cleared here. The id-mapped views in
        // slots 25 to 31 and the included binding are left untouched.
        this.recyclerView.setTag(null);
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.buttonThree.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.recentLayout.setTag(null);
        this.iconView.setTag(null);
        this.avatar.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.mainContainer = (ConstraintLayout) objArr[0];
        this.mainContainer.setTag(null);
        this.secondaryContainer = (ConstraintLayout) objArr[1];
        this.secondaryContainer.setTag(null);
        this.recyclerTwo.setTag(null);
        // Links the included list binding to this one as its parent binding.
        setContainedBinding(this.includedContent);
        this.divider.setTag(null);
        this.dividerTwo.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.dividerThree.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(view);
        // The listeners are created before invalidateAll(), so the full rebind it requests has
        // them to attach. Each forwards its fixed id to onItemClick().
        this.fourthClickListener = new PositionClickListener(this, 4);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        this.thirdClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(32);
        INCLUDES.setIncludes(1, new String[]{"content_brand_recent_videos"}, new int[]{24},
                new int[]{R.layout.content_brand_recent_videos});
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(R.id.header_toolbar_container, 25);
        VIEW_ID_TO_INDEX.put(R.id.separator_view, 26);
        VIEW_ID_TO_INDEX.put(R.id.nested_view_container, 27);
        VIEW_ID_TO_INDEX.put(R.id.constraint_athelete, 28);
        VIEW_ID_TO_INDEX.put(R.id.tv_athlete_name, 29);
        VIEW_ID_TO_INDEX.put(R.id.constraint_user_bg, 30);
        VIEW_ID_TO_INDEX.put(R.id.tv_record_label, 31);
    }

    /**
     * Swaps the pending bits for zero under the lock and then works on the local copy j, so
     * changes flagged during the pass wait for the next one. Each value is fetched only if j hits
     * a mask built from its property bit, the model bit 2 and the full-rebind bit 524288. For
     * example, a change that sets only bit 4 hits the outer gate and 0x80006, so only the
     * visibility of buttonTwo and divider is recomputed and applied.
     */
    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrandProfileViewModel brandProfileViewModel = this.model;
        Boolean recentLayoutVisibleValue = null;
        int recentLayoutVisibility;
        int followTextColor;
        boolean layoutTwoVisible;
        int layoutTwoVisibility;
        String followText;
        String avatarUrl;
        int layoutOneVisibility;
        String textFourValue;
        String textThreeValue;
        ChallengeAdapter challengeAdapter2;
        ChallengeAdapter challengeAdapter;
        String textTwoValue;
        int websiteButtonsVisibility;
        String imageUrl;
        int recyclerViewVisibility;
        String buttonOneText;
        int dividerThreeVisibility;
        String iconUrl;
        Spanned textSixValue;
        boolean recentLayoutVisible;
        int followButtonVisibility;
        int recyclerTwoVisibility;
        // 0xffffe covers every bit from 2 to 524288 but not bit 1. A pass triggered only by the
        // included list therefore skips all model reads, and no view setter below fires either,
        // because none of their masks contains bit 1.
        if ((j & 0xffffeL) != 0) {
            // Bit 512 plus the model and full-rebind bits. safeUnbox() turns a null Boolean into
            // false, so a missing answer hides the recent layout (8 is View.GONE, 0 is
            // View.VISIBLE). The raw Boolean is kept for reuse further down.
            long recentLayoutFlags = j & 0x80202L;
            if (recentLayoutFlags != 0) {
                if (brandProfileViewModel != null) {
                    recentLayoutVisibleValue = brandProfileViewModel.getHasBasedIn();
                }
                recentLayoutVisible = ViewDataBinding.safeUnbox(recentLayoutVisibleValue);
                if (recentLayoutFlags != 0) {
                    if (recentLayoutVisible) {
                        j |= 0x8000000000L;
                    } else {
                        j |= 0x4000000000L;
                    }
                }
                recentLayoutVisibility = recentLayoutVisible ? 0 : 8;
            } else {
                recentLayoutVisibility = 0;
                recentLayoutVisible = false;
            }
            // Scalar values share one pattern: they are null unless their mask is hit and the
            // model is non-null, so a null model sends null to the text and image setters.
            textFourValue = (j & 0x81002L) != 0 && brandProfileViewModel != null ? brandProfileViewModel.getBasedIn() : null;
            long followButtonFlags = j & 0x80006L;
            if (followButtonFlags != 0) {
                // getNotOwnProfile() decides whether the follow button and its divider are shown.
                // A null model or a null answer counts as false and hides both.
                boolean followButtonVisible = ViewDataBinding.safeUnbox(brandProfileViewModel != null ? brandProfileViewModel.getNotOwnProfile() : null);
                if (followButtonFlags != 0) {
                    j |= followButtonVisible ? 8796093022208L : 4398046511104L;
                }
                if (followButtonVisible) {
                    followButtonVisibility = 0;
                } else {
                    followButtonVisibility = 8;
                }
            } else {
                followButtonVisibility = 0;
            }
            textThreeValue = (j & 0x80082L) != 0 && brandProfileViewModel != null ? brandProfileViewModel.getBrandName() : null;
            // Both adapters share mask 0x80002, which only the model and full-rebind bits can hit,
            // so a single property change never rebinds them.
            if ((j & 0x80002L) != 0 && brandProfileViewModel != null) {
                challengeAdapter2 = brandProfileViewModel.getPostAdapter();
                challengeAdapter = brandProfileViewModel.getProductAdapter();
            } else {
                challengeAdapter2 = null;
                challengeAdapter = null;
            }
            textTwoValue = (j & 0x80402L) != 0 && brandProfileViewModel != null ? brandProfileViewModel.getDescription() : null;
            // getHasWebsite() drives three views at once: buttonOne, buttonThree and dividerTwo.
            long websiteButtonsFlags = j & 0x80012L;
            if (websiteButtonsFlags != 0) {
                boolean websiteButtonsVisible = ViewDataBinding.safeUnbox(brandProfileViewModel != null ? brandProfileViewModel.getHasWebsite() : null);
                if (websiteButtonsFlags != 0) {
                    j |= websiteButtonsVisible ? 2147483648L : 1073741824L;
                }
                if (websiteButtonsVisible) {
                    websiteButtonsVisibility = 0;
                } else {
                    websiteButtonsVisibility = 8;
                }
            } else {
                websiteButtonsVisibility = 0;
            }
            imageUrl = (j & 0x80022L) != 0 && brandProfileViewModel != null ? brandProfileViewModel.getCoverUrl() : null;
            // getHasMembers() shows or hides recyclerView together with textOne. The product block
            // below pairs recyclerTwo with textFive in the same way, using getHasProducts().
            long recyclerViewFlags = j & 0x90002L;
            if (recyclerViewFlags != 0) {
                boolean recyclerViewVisible = ViewDataBinding.safeUnbox(brandProfileViewModel != null ? brandProfileViewModel.getHasMembers() : null);
                if (recyclerViewFlags != 0) {
                    j |= recyclerViewVisible ? 137438953472L : 68719476736L;
                }
                if (recyclerViewVisible) {
                    recyclerViewVisibility = 0;
                } else {
                    recyclerViewVisibility = 8;
                }
            } else {
                recyclerViewVisibility = 0;
            }
            long recyclerTwoFlags = j & 0xc0002L;
            if (recyclerTwoFlags != 0) {
                boolean recyclerTwoVisible = ViewDataBinding.safeUnbox(brandProfileViewModel != null ? brandProfileViewModel.getHasProducts() : null);
                if (recyclerTwoFlags != 0) {
                    j |= recyclerTwoVisible ? 8589934592L : 4294967296L;
                }
                if (recyclerTwoVisible) {
                    recyclerTwoVisibility = 0;
                } else {
                    recyclerTwoVisibility = 8;
                }
            } else {
                recyclerTwoVisibility = 0;
            }
            // getCheckoutLabel() supplies buttonOne's text under bit 32768, while that button's
            // visibility follows getHasWebsite() under bit 16.
            buttonOneText = (j & 0x88002L) != 0 && brandProfileViewModel != null ? brandProfileViewModel.getCheckoutLabel() : null;
            long dividerThreeFlags = j & 0xa0002L;
            if (dividerThreeFlags != 0) {
                boolean dividerThreeVisible = ViewDataBinding.safeUnbox(brandProfileViewModel != null ? brandProfileViewModel.getHasItems() : null);
                if (dividerThreeFlags != 0) {
                    j |= dividerThreeVisible ? 8388608L : 4194304L;
                }
                if (dividerThreeVisible) {
                    dividerThreeVisibility = 0;
                } else {
                    dividerThreeVisibility = 8;
                }
            } else {
                dividerThreeVisibility = 0;
            }
            iconUrl = (j & 0x80042L) != 0 && brandProfileViewModel != null ? brandProfileViewModel.getLogoUrl() : null;
            textSixValue = (j & 0x84002L) != 0 && brandProfileViewModel != null ? brandProfileViewModel.getContributionText() : null;
            // Bit 8 plus the model and full-rebind bits. getFollowing() yields a plain boolean,
            // and a null model counts as not following. Example: true gives the following_label
            // string in positiveGreen, and false gives follow_label in whiteOne.
            long followFlags = j & 0x8000aL;
            if (followFlags != 0) {
                boolean following;
                if (brandProfileViewModel != null) {
                    following = brandProfileViewModel.getFollowing();
                } else {
                    following = false;
                }
                if (followFlags != 0) {
                    if (following) {
                        j |= 0x2000000L;
                        j |= 134217728L;
                    } else {
                        j |= 0x1000000L;
                        j |= 67108864L;
                    }
                }
                //Change in the text, depending upon what the value is.
                followText = this.buttonTwo.getResources().getString(following ? R.string.following_label : R.string.follow_label);
                followTextColor = ViewDataBinding.getColorFromResource(this.buttonTwo, following ? R.color.positiveGreen : R.color.whiteOne);
            } else {
                followText = null;
                followTextColor = 0;
            }
            if ((j & 0x80802L) != 0 && brandProfileViewModel != null) {
                avatarUrl = brandProfileViewModel.getCountryImageUrl();
            } else {
                avatarUrl = null;
            }
            // The mask adds bit 512 to the description bit 256 because layoutThree needs
            // layoutTwoVisible whenever either bit changes. layoutTwo's own visibility is only set
            // to 8 when 0x80102 is hit, and otherwise stays 0.
            long layoutTwoFlags = j & 0x80302L;
            if (layoutTwoFlags != 0) {
                layoutTwoVisible = ViewDataBinding.safeUnbox(brandProfileViewModel != null ? brandProfileViewModel.getHasDescription() : null);
                if (layoutTwoFlags != 0) {
                    if (layoutTwoVisible) {
                        j |= 0x20000000L;
                    } else {
                        j |= 0x10000000L;
                    }
                }
                if ((j & 0x80102L) != 0) {
                    j |= layoutTwoVisible ? 2199023255552L : 1099511627776L;
                }
                layoutTwoVisibility = (j & 0x80102L) != 0 && !layoutTwoVisible ? 8 : 0;
            } else {
                layoutTwoVisibility = 0;
                layoutTwoVisible = false;
            }
            // getHasContribution() (bit 8192) controls only layoutOne. textSix takes its text
            // separately from getContributionText() under bit 16384.
            long layoutOneFlags = j & 0x82002L;
            if (layoutOneFlags != 0) {
                Boolean layoutOneVisibleValue = null;
                if (brandProfileViewModel != null) {
                    layoutOneVisibleValue = brandProfileViewModel.getHasContribution();
                }
                boolean layoutOneVisible = ViewDataBinding.safeUnbox(layoutOneVisibleValue);
                if (layoutOneFlags != 0) {
                    j |= layoutOneVisible ? 34359738368L : 17179869184L;
                }
                layoutOneVisibility = layoutOneVisible ? 0 : 8;
            } else {
                layoutOneVisibility = 0;
            }
        } else {
            buttonOneText = null;
            challengeAdapter = null;
            followText = null;
            challengeAdapter2 = null;
            iconUrl = null;
            avatarUrl = null;
            imageUrl = null;
            textTwoValue = null;
            textThreeValue = null;
            textFourValue = null;
            textSixValue = null;
            recentLayoutVisibility = 0;
            followTextColor = 0;
            layoutTwoVisibility = 0;
            websiteButtonsVisibility = 0;
            recyclerViewVisibility = 0;
            recentLayoutVisible = false;
            layoutTwoVisible = false;
            layoutOneVisibility = 0;
            followButtonVisibility = 0;
            recyclerTwoVisibility = 0;
            dividerThreeVisibility = 0;
        }
        // The recent layout state is only needed here when the second layout is hidden.
        if ((j & 0x10000000L) != 0) {
            // A null model falls back to the Boolean read earlier, which is also null in that
            // case, so the result is false.
            recentLayoutVisible = ViewDataBinding.safeUnbox(brandProfileViewModel != null ? brandProfileViewModel.getHasBasedIn() : recentLayoutVisibleValue);
            if ((j & 0x80202L) != 0) {
                if (recentLayoutVisible) {
                    j |= 0x8000000000L;
                } else {
                    j |= 0x4000000000L;
                }
            }
        }
        // Example on a full rebind: hasDescription false and hasBasedIn true give layoutTwo 8,
        // recentLayout 0 and layoutThree 0. With both false, all three get 8.
        long layoutThreeFlags = j & 0x80302L;
        int layoutThreeVisibility;
        if (layoutThreeFlags != 0) {
            // The third layout shows when the second layout or the recent layout is visible.
            if (layoutTwoVisible) {
                // Overwriting recentLayoutVisible does not affect recentLayout itself, because its
                // visibility int was already fixed above.
                recentLayoutVisible = true;
            }
            if (layoutThreeFlags != 0) {
                j |= recentLayoutVisible ? 2097152L : 1048576L;
            }
            layoutThreeVisibility = recentLayoutVisible ? 0 : 8;
        } else {
            layoutThreeVisibility = 0;
        }
        // From here each setter runs only when its mask is hit. Views keep their last state
        // between passes unless their own property, the model or the full-rebind bit changed.
        if ((j & 0x90002L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.textOne.setVisibility(recyclerViewVisibility);
        }
        if ((j & 0x80002L) != 0) {
            RecyclerBindingAdapters.bindAdapter(this.recyclerView, challengeAdapter2);
            RecyclerBindingAdapters.bindListAdapter(this.recyclerTwo, challengeAdapter);
            this.includedContent.setViewModel(brandProfileViewModel);
        }
        // This mask is 0x80000 alone, so listeners are attached only on a full rebind, never after
        // setModel(). They read this.model at click time, so a new model needs no re-attachment.
        if ((j & 0x80000L) != 0) {
            this.buttonOne.setOnClickListener(this.fourthClickListener);
            this.buttonTwo.setOnClickListener(this.secondClickListener);
            this.buttonThree.setOnClickListener(this.thirdClickListener);
            this.imageTwo.setOnClickListener(this.firstClickListener);
        }
        if ((j & 0x88002L) != 0) {
            TextViewBindingAdapter.setText(this.buttonOne, buttonOneText);
        }
        if ((j & 0x80012L) != 0) {
            this.buttonOne.setVisibility(websiteButtonsVisibility);
            this.buttonThree.setVisibility(websiteButtonsVisibility);
            this.dividerTwo.setVisibility(websiteButtonsVisibility);
        }
        if ((j & 0x8000aL) != 0) {
            TextViewBindingAdapter.setText(this.buttonTwo, followText);
            this.buttonTwo.setTextColor(followTextColor);
        }
        if ((j & 0x80006L) != 0) {
            this.buttonTwo.setVisibility(followButtonVisibility);
            this.divider.setVisibility(followButtonVisibility);
        }
        if ((j & 0x82002L) != 0) {
            this.layoutOne.setVisibility(layoutOneVisibility);
        }
        if ((j & 0x80102L) != 0) {
            this.layoutTwo.setVisibility(layoutTwoVisibility);
        }
        if ((j & 0x80302L) != 0) {
            this.layoutThree.setVisibility(layoutThreeVisibility);
        }
        if ((j & 0x80202L) != 0) {
            this.recentLayout.setVisibility(recentLayoutVisibility);
        }
        if ((j & 0x80042L) != 0) {
            // Images are loaded through static BrandProfileViewModel helpers, each called with the
            // target view and a possibly null URL.
            BrandProfileViewModel.loadLogo(this.iconView, iconUrl);
        }
        if ((j & 0x80802L) != 0) {
            BrandProfileViewModel.loadAvatar(this.avatar, avatarUrl);
        }
        if ((j & 0x80022L) != 0) {
            BrandProfileViewModel.loadCover(this.imageOne, imageUrl);
        }
        if ((j & 0xc0002L) != 0) {
            this.recyclerTwo.setVisibility(recyclerTwoVisibility);
            this.textFive.setVisibility(recyclerTwoVisibility);
        }
        if ((j & 0x80402L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, textTwoValue);
        }
        if ((j & 0x80082L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, textThreeValue);
        }
        if ((j & 0x81002L) != 0) {
            TextViewBindingAdapter.setText(this.textFour, textFourValue);
        }
        if ((j & 0x84002L) != 0) {
            TextViewBindingAdapter.setText(this.textSix, textSixValue);
        }
        if ((j & 0xa0002L) != 0) {
            this.dividerThree.setVisibility(dividerThreeVisibility);
        }
        // Runs on every pass, so the included list binding has its own pending work executed even
        // when every mask check above failed.
        ViewDataBinding.executeBindingsOn(this.includedContent);
    }

    /**
     * Checks this binding's flags under the lock first, then asks the included binding, so pending
     * work in either one counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Also invalidates the included binding, so the executeBindingsOn() call at the end of the
     * next pass has work to do there too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces every pending bit with 524288. Every mask in
            // executeBindings() contains that bit, so everything is rebound, including the listeners.
            this.dirtyFlags = 524288;
        }
        this.includedContent.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by observed-field slot: 0 is the included list binding, and 1 is the model
     * registered in setModel(). Any other slot returns false as unhandled.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeProfileViewModel((BrandProfileViewModel) obj, i2);
        }
        return onChangeRecentVideosViewModel((SimpleListBinding) obj, i2);
    }

    //Bind to the model
    @Override
    public void setModel(@Nullable BrandProfileViewModel brandProfileViewModel) {
        // Registering in slot 1 swaps the observed object, so property changes from the new model
        // arrive in onChangeProfileViewModel(). Bit 2 then hits every value mask except the
        // listener mask 0x80000.
        updateRegistration(1, brandProfileViewModel);
        this.model = brandProfileViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Only property id 0 from the included binding marks bit 1. Other ids are ignored and return
     * false.
     */
    private boolean onChangeRecentVideosViewModel(SimpleListBinding includedContent, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    // Each property id of the view model marks its own dirty bit.
    private boolean onChangeProfileViewModel(BrandProfileViewModel brandProfileViewModel, int i) {
        // Id 0 means the whole model changed and maps to bit 2, the same bit setModel() sets.
        // Unknown ids return false and mark nothing. Example: id 46 sets bit 8, which only the
        // follow-text mask 0x8000a reads.
        switch (i) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 626:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 46:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 956:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 441:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 48:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 49:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 259:
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 604:
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 33:
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            case 44:
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
                return true;
            case 140:
                synchronized (this) {
                    this.dirtyFlags |= 4096;
                }
                return true;
            case 599:
                synchronized (this) {
                    this.dirtyFlags |= 8192;
                }
                return true;
            case 131:
                synchronized (this) {
                    this.dirtyFlags |= 16384;
                }
                return true;
            case 107:
                synchronized (this) {
                    this.dirtyFlags |= 32768;
                }
                return true;
            case 574:
                synchronized (this) {
                    this.dirtyFlags |= 65536;
                }
                return true;
            case 573:
                synchronized (this) {
                    this.dirtyFlags |= 131072;
                }
                return true;
            case 680:
                synchronized (this) {
                    this.dirtyFlags |= 262144;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Ids 3 and 4 both open the website, so buttonThree and buttonOne act alike. Id 1 from
     * imageTwo shares the profile, and id 2 from buttonTwo toggles following. Every branch reads
     * this.model at click time and does nothing while it is null.
     */
    @Override
    public final void onItemClick(int i, View view) {
        switch (i) {
            case 1:
                BrandProfileViewModel brandProfileViewModel = this.model;

                if (brandProfileViewModel != null) {
                    brandProfileViewModel.shareProfile();
                }
                break;
            case 2:
                BrandProfileViewModel brandProfileViewModel2 = this.model;
                if (brandProfileViewModel2 != null) {
                    brandProfileViewModel2.toggleFollow();
                }
                break;
            case 3:
                BrandProfileViewModel brandProfileViewModel4 = this.model;
                if (brandProfileViewModel4 != null) {
                    brandProfileViewModel4.openWebsite();
                }
                break;
            case 4:
                BrandProfileViewModel brandProfileViewModel3 = this.model;
                if (brandProfileViewModel3 != null) {
                    brandProfileViewModel3.openWebsite();
                }
                break;
        }
    }
}
