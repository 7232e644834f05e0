/*
 * Binds a favorite-video row to a FavoriteVideoViewModel: a title, a channel name, an avatar, and
 * two images of which only one is visible, depending on the favorite state. setViewModel registers
 * the model as observed slot 0, and onFieldChange turns its property changes into dirty bits.
 * executeBindings snapshots and clears those bits, then reads and applies only the values whose
 * masks are hit. Bit 64 is set only by invalidateAll and marks a full rebind, which attaches three
 * click listeners that onItemClick handles.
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
import com.velverix.app.channeldetails.ui.FavoriteVideoViewModel;
import com.velverix.app.listeners.PositionClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class MediaItemBinding extends CircleCardBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.constraint_video, 6);
        // Slots 6 and 7 of the eight-slot view array are filled by these ids; slot 0 is the root
        // and slots 1 to 5 are the bound views.
        sViewsWithIds.put(R.id.image_container, 7);
    }

    public MediaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds)
        );
    }

    private MediaItemBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        super(
                dataBindingComponent, view, 1, (ConstraintLayout) objArr[0], (CardView) objArr[6], (ConstraintLayout) objArr[7],
                (AppCompatImageView) objArr[4], (CircleImageView) objArr[3], (AppCompatImageView) objArr[1],
                (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[2]
        );
        mDirtyFlags = -1;
        rootLayout.setTag(null);
        primaryImage.setTag(null);
        secondaryImage.setTag(null);
        avatarImage.setTag(null);
        detailText.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        // Each listener passes its own id back into onItemClick, which tells the clicked views
        // apart.
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    // Maps a changed property id of the view model to its dirty-flag bit.
    private boolean onChangeItemFlags(FavoriteVideoViewModel item, int fieldId) {
        // Id 0 (the whole model) sets bit 1, and properties 913, 936, 53, 443 and 404 set bits 2,
        // 4, 8, 16 and 32 in that order. Bit 64 is left for invalidateAll.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 913) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 936) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 443) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId != 404) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        String str;
        int i;
        String str2;
        String str3;
        String str4;
        String str5;
        long j2;
        String str6;
        int i2;
        long j;
        long j4;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FavoriteVideoViewModel item = viewModel;
        // 127 covers bits 1 to 64; when none of them is set, every value keeps its default of null
        // or 0.
        if ((j & 127) != 0) {
            // 69 is 64|4|1, so the title is re-read on a full rebind, a new model, or a change to
            // property 936. The other masks work the same way with their own property bit: 97
            // channel name, 81 image URL, 73 favorite, 67 thumbnail.
            if ((j & 69) == 0 || item == null) {
                str3 = null;
            } else {
                str3 = item.getVideoTitle();
            }
            if ((j & 97) == 0 || item == null) {
                str2 = null;
            } else {
                str2 = item.getChannelName();
            }
            if ((j & 81) == 0 || item == null) {
                str4 = null;
            } else {
                str4 = item.getImageUrl();
            }
            if ((j & 73) != 0) {
                Boolean primaryVisible;
                if (item != null) {
                    primaryVisible = item.isFavorite();
                } else {
                    primaryVisible = null;
                }
                // A null model or a null favorite value unboxes to false.
                boolean z = ViewDataBinding.safeUnbox(primaryVisible);
                if ((j & 73) != 0) {
                    if (z) {
                        j |= 256;
                        j4 = 1024;
                    } else {
                        j |= 128;
                        j4 = 512;
                    }
                    j = j | j4;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. A favorite shows primaryImage and hides
                // secondaryImage, a non-favorite the reverse, so the two values are always
                // opposite.
                i2 = z ? 0 : 8;
                i = z ? 8 : 0;
            } else {
                i2 = 0;
                i = 0;
            }
            if ((j & 67) != 0 && item != null) {
                str6 = item.getThumbnailUrl();
            } else {
                str6 = null;
            }
            str = str3;
        } else {
            str = null;
            i = 0;
            str2 = null;
            str4 = null;
            str6 = null;
            i2 = 0;
        }
        if ((j & 64) != 0) {
            str5 = str4;
            j2 = j;
            // Listener ids are 2 on the primary image, 1 on the secondary image and 3 on the
            // detail text.
            primaryImage.setOnClickListener(mCallback2);
            secondaryImage.setOnClickListener(mCallback1);
            detailText.setOnClickListener(mCallback3);
        } else {
            str5 = str4;
            j2 = j;
        }
        // Both visibilities share mask 73, so they are always updated as a pair.
        if ((j2 & 73) != 0) {
            primaryImage.setVisibility(i2);
            secondaryImage.setVisibility(i);
        }
        // The same image URL goes to both images: one loads the video image, the other a
        // placeholder, and visibility decides which one is seen.
        if ((j2 & 81) != 0) {
            FavoriteVideoViewModel.bindVideoImage(primaryImage, str5);
            FavoriteVideoViewModel.bindPlaceholder(secondaryImage, str5);
        }
        // The thumbnail URL, tied to property 913, feeds the avatar image rather than either main
        // image.
        if ((j2 & 67) != 0) {
            FavoriteVideoViewModel.bindUserImage(avatarImage, str6);
        }
        if ((j2 & 97) != 0) {
            TextViewBindingAdapter.setText(detailText, str2);
        }
        if ((j2 & 69) != 0) {
            TextViewBindingAdapter.setText(titleText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i2) {
        // Only slot 0, the view model, is observed; a change from any other slot is reported as
        // not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItemFlags((FavoriteVideoViewModel) object, i2);
    }

    @Override
    public void setViewModel(@Nullable FavoriteVideoViewModel favoriteVideoViewModel) {
        // Registration in slot 0 routes the model's property changes to onFieldChange. Bit 1 is in
        // every value mask, so a new or null model refreshes every bound view on the next pass.
        updateRegistration(0, favoriteVideoViewModel);
        this.viewModel = favoriteVideoViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(945);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int i, View item) {
        FavoriteVideoViewModel item2;
        // Ids 1, 2 and 3 all call openOwnerProfile; any other id, or a null view model, does nothing.
        if (i != 1) {
            if (i != 2) {
                if (i == 3 && (item2 = viewModel) != null) {
                    boolean z = item2 != null;
                    if (z) {
                        item2.openOwnerProfile();
                    }
                }
            } else if ((item2 = viewModel) != null) {
                boolean z2 = item2 != null;
                if (z2) {
                    item2.openOwnerProfile();
                }
            }
        } else if ((item2 = viewModel) != null) {
            boolean z3 = item2 != null;
            if (z3) {
                item2.openOwnerProfile();
            }
        }
    }
}
