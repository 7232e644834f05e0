/*
 * Binds a VideoCardViewModel to a recommended-item card made of image views, text views and two
 * constraint layouts. setViewModel and observed property changes mark bits in dirtyFlags, and
 * executeBindings takes and clears them under the lock, calls only the getters whose bits are set
 * and updates the matching views. Bit 0x1 marks the whole view model, 0x2 to 0x400 one property
 * each, and 0x800 is the full refresh from invalidateAll. Three booleans from the view model
 * choose which views show, and the image views are filled through static helpers on other
 * view-model classes. No click handling is set up here.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.feed.items.FollowingItemViewModel;
import com.velverix.app.feed.items.ThumbnailViewModel;
import com.velverix.app.feed.items.VideoCardViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemRecommendedSignleViewBinding extends UserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 14 to 17 hold views looked up by resource id; they are passed to the superclass and
     * their tags are left alone.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * detailsLayout (bindings[10]) and headerLayout (bindings[2]) are kept in this class and take
     * turns showing, driven by the view model's isVisible.
     */
    @NonNull
    private final ConstraintLayout detailsLayout;
    @NonNull
    private final ConstraintLayout headerLayout;
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces the value with 0x800.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.constraint_first, 14);
        viewsWithIds.put(R.id.img_scoring, 15);
        viewsWithIds.put(R.id.container_sport_type, 16);
        viewsWithIds.put(R.id.img_category, 17);
    }

    public ItemRecommendedSignleViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps root into an 18-slot array, which the private constructor casts slot by slot to
        // each view's type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private ItemRecommendedSignleViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the view model.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[14]
                , (ConstraintLayout) bindings[16]
                , (AppCompatImageView) bindings[17]
                , (CircleImageView) bindings[11]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
        );
        // Tags are cleared on the views mapped from the layout, then setRootTag attaches this
        // binding to the root view.
        this.followButton.setTag(null);
        this.icon.setTag(null);
        this.avatar.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.detailsLayout = (ConstraintLayout) bindings[10];
        this.detailsLayout.setTag(null);
        this.headerLayout = (ConstraintLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.nameText.setTag(null);
        this.handle.setTag(null);
        this.followerCount.setTag(null);
        this.followingCount.setTag(null);
        this.bio.setTag(null);
        this.location.setTag(null);
        setRootTag(root);
        // Sets 0x800, which every mask in executeBindings contains, so the first pass fills every
        // view.
        invalidateAll();

    }

    // Field id 0 stands for a change of the whole view model; the others mark single properties.
    private boolean onChangeViewModel(VideoCardViewModel object, int fieldId) {
        // Each known id ORs in one bit; for example id 96 sets 0x100, which only the 0x901 mask
        // tests, so that change refreshes just the icon and icon3 visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 830) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 763) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 768) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 777) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 511) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 445) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        // Any other id returns false, so the library requests no rebind for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means bits marked during this pass start
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String challengeImageUrl = null;
        String thumbnailUrl = null;
        String categoryText = null;
        String handleText = null;
        String followerCountText = null;
        String avatarUrl = null;
        String followingCountText = null;
        int sportVisibility = 0;
        int icon4Visibility = 0;
        int nameVisibility = 0;
        int iconVisibility = 0;
        int icon3Visibility = 0;
        int detailsVisibility = 0;
        int headerVisibility = 0;
        VideoCardViewModel viewModel = this.viewModelHolder;
        // 0xfff spans all twelve bits; each inner mask is 0x801 plus one property bit, so 0x841
        // re-reads getUsername on a new model, a full refresh or id 93 (0x40).
        if ((dirtyFlags & 0xfffL) != 0) {

            if ((dirtyFlags & 0x811L) != 0) {

                // showSport holds getShowScore, with null unboxed to false; true gives icon4 4
                // (INVISIBLE), nameText 8 (GONE) and avatar, followingCount, bio and location 0
                // (VISIBLE), and false reverses each.
                boolean showSport = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getShowScore() : null);
                if ((dirtyFlags & 0x811L) != 0) {
                    if (showSport) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }

                icon4Visibility = showSport ? 4 : 0;
                nameVisibility = showSport ? 8 : 0;
                sportVisibility = showSport ? 0 : 8;
            }
            if ((dirtyFlags & 0x901L) != 0) {

                // showScore holds isHighlighted: true makes icon INVISIBLE (4), so it keeps its
                // space, and shows icon3; false shows icon and removes icon3 with GONE (8).
                boolean showScore = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isHighlighted() : null);
                if ((dirtyFlags & 0x901L) != 0) {
                    if (showScore) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    }
                }

                iconVisibility = showScore ? 4 : 0;
                icon3Visibility = showScore ? 0 : 8;
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    if (viewModel != null) {
                        challengeImageUrl = viewModel.getChallengeImageUrl();
                    }
            }

            if ((dirtyFlags & 0x803L) != 0) {

                    if (viewModel != null) {
                        thumbnailUrl = viewModel.getThumbnailUrl();
                    }
            }

            if ((dirtyFlags & 0x841L) != 0) {

                    if (viewModel != null) {
                        categoryText = viewModel.getUsername();
                    }
            }

            if ((dirtyFlags & 0x805L) != 0) {

                // showFantasy holds isVisible: true gives headerLayout 8 and detailsLayout 0 and
                // false the opposite, so one of the two layouts shows.
                boolean showFantasy = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isVisible() : null);
                if ((dirtyFlags & 0x805L) != 0) {
                    if (showFantasy) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    }
                }

                headerVisibility = showFantasy ? 8 : 0;
                detailsVisibility = showFantasy ? 0 : 8;
            }
            // 0xc01 includes 0x400, the bit set by id 373, so getLabel is re-read on that change
            // as well as on a new model.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        handleText = viewModel.getLabel();
                    }
            }

            if ((dirtyFlags & 0x881L) != 0) {

                    if (viewModel != null) {
                        followerCountText = viewModel.getScoreText();
                    }
            }

            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        avatarUrl = viewModel.getProfileImageUrl();
                    }
            }

            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        followingCountText = viewModel.getBadgeText();
                    }
            }

        }
        if ((dirtyFlags & 0x901L) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.icon3.setVisibility(icon3Visibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // bindAvatar, bindImage and bindThumbnail are static helpers on other view-model
            // classes; they receive null URLs when no view model is set.
            FollowingItemViewModel.bindAvatar(this.avatar, avatarUrl);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            VideoCardViewModel.bindImage(this.icon, challengeImageUrl);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // sportVisibility drives four views at once, so avatar, followingCount, bio and
            // location always share one state.
            this.avatar.setVisibility(sportVisibility);
            this.icon4.setVisibility(icon4Visibility);
            this.nameText.setVisibility(nameVisibility);
            this.followingCount.setVisibility(sportVisibility);
            this.bio.setVisibility(sportVisibility);
            this.location.setVisibility(sportVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            ThumbnailViewModel.bindThumbnail(this.icon2, thumbnailUrl);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.detailsLayout.setVisibility(detailsVisibility);
            this.headerLayout.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // The username goes into both nameText and location, and showSport makes exactly one
            // of them visible; for example getShowScore true hides nameText and shows location.
            TextViewBindingAdapter.setText(this.nameText, categoryText);
            TextViewBindingAdapter.setText(this.location, categoryText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.handle, handleText);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            // followerCount shows getScoreText and followingCount shows getBadgeText, each cleared
            // to null when there is no view model.
            TextViewBindingAdapter.setText(this.followerCount, followerCountText);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.followingCount, followingCountText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x800 alone is in every mask and so covers any bits
            // already pending.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered; other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((VideoCardViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoCardViewModel viewModel) {
        // updateRegistration moves the property listener to the new view model so that its changes
        // arrive as local field 0.
        updateRegistration(0, viewModel);
        this.viewModelHolder = viewModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new view model refreshes every view on the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(954);
        super.requestRebind();
    }

}
