/*
 * Binds a LeaderBoardHeaderViewModel to a header row with an avatar, title, subtitle, info and
 * detail texts, a rating text, a header background and an action button. The visibility of the
 * button and of two texts comes from boolean properties. setItem registers the model as local
 * field 0, and onChangeVideo turns each of nine observed property ids into its own dirty bit.
 * executeBindings reads and clears the flags under the lock, recomputes only values whose mask
 * matches and writes only those views. Three PositionClickListeners with source ids 1, 2 and 3
 * route clicks from the avatar, subtitle and action button to onItemClick.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.adapter.ChallengeVideoViewModel;
import com.velverix.app.leaderboard.LeaderBoardHeaderViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoItemBinding extends OrderSummaryBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 is the item, 2 is id 460, 4 is id 461, 8 is id 697, 16 is id 695, 32 is id
     * 443, 64 is id 122, 128 is id 898, 256 is id 30, 512 is id 465, and 1024 is a full
     * invalidate.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallbackOne;
    private final View.OnClickListener mCallbackTwo;
    private final View.OnClickListener mCallbackThree;

    public VideoItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Eleven slots: slots 9 and 10 come from resource ids in sViewsWithIds, and the others
        // from binding tags.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (AppCompatButton) bindings[6], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[10], (CircleImageView) bindings[4], (AppCompatImageView) bindings[9], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8]);
        // -1 lasts only until invalidateAll below sets the single bit 1024.
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.infoText.setTag(null);
        this.detailText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(view);
        // onItemClick switches on these source ids: mCallbackOne (2) goes on the subtitle,
        // mCallbackTwo (3) on the action button and mCallbackThree (1) on the avatar.
        this.mCallbackOne = new PositionClickListener(this, 2);
        this.mCallbackTwo = new PositionClickListener(this, 3);
        this.mCallbackThree = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeVideo(LeaderBoardHeaderViewModel videoViewModel, int fieldId) {
        // Id 0 comes with a whole-object change and sets the item bit, which every value mask
        // includes. Each other id sets one bit from 2 to 512, and an unobserved id returns false
        // without marking anything.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 460) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else if (fieldId == 461) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else if (fieldId == 697) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else if (fieldId == 695) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else if (fieldId == 443) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else if (fieldId == 122) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        } else if (fieldId == 898) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
                return true;
            }
        } else if (fieldId == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
                return true;
            }
        } else if (fieldId != 465) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 512;
                return true;
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is part of every mask, so replacing the flags still refreshes every view and
            // re-attaches the click listeners.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVideo((LeaderBoardHeaderViewModel) object, fieldId);
    }

    @Override // com.velverix.app.binding.OrderSummaryBinding
    public void setItem(LeaderBoardHeaderViewModel videoViewModel) {
        updateRegistration(0, videoViewModel);
        this.item = videoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        int infoTextVisibility;
        int actionButtonVisibility;
        String avatarUrl;
        String subtitle;
        String title;
        String infoText;
        String ratingLabel;
        Drawable drawable;
        synchronized (this) {
            // Copying and resetting under one lock means a change that arrives mid-bind marks a
            // bit for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LeaderBoardHeaderViewModel videoViewModel = this.item;
        // 0 is View.VISIBLE. The value becomes 8, View.GONE, only when the detail flag is read and
        // is false.
        int detailTextVisibility = 0;
        // 2047 is the union of bits 1 through 1024. Each value mask is 1024 + 1 + one property
        // bit. For example, 1089 = 1024 + 64 + 1, so the subtitle is re-read after an invalidate,
        // a new item or a change to id 122, and stays null otherwise or when the model is null.
        if ((2047 & j) != 0) {
            if ((j & 1089) == 0 || videoViewModel == null) {
                subtitle = null;
            } else {
                subtitle = videoViewModel.getSubtitle();
            }
            if ((j & 1153) != 0) {
                // safeUnbox turns a null Boolean into false, including the null passed for a null
                // model, so a missing model or flag hides the button with 8 while true gives 0.
                // Mask 1153 = 1024 + 128 + 1 ties this to id 898.
                boolean actionVisible = ViewDataBinding.safeUnbox(videoViewModel != null ? videoViewModel.getActionVisible() : null);
                if ((j & 1153) != 0) {
                    j |= actionVisible ? 4096 : 2048;
                }
                actionButtonVisibility = actionVisible ? 0 : 8;
            } else {
                actionButtonVisibility = 0;
            }
            if ((j & 1281) == 0 || videoViewModel == null) {
                title = null;
            } else {
                title = videoViewModel.getTitle();
            }
            if ((j & 1057) == 0 || videoViewModel == null) {
                avatarUrl = null;
            } else {
                avatarUrl = videoViewModel.getAvatarUrl();
            }
            if ((j & 1041) != 0) {
                // Mask 1041 = 1024 + 16 + 1 ties the info text's visibility to id 695. As with the
                // button, null reads as false and hides the text.
                boolean infoVisible = ViewDataBinding.safeUnbox(videoViewModel != null ? videoViewModel.getInfoVisible() : null);
                if ((j & 1041) != 0) {
                    j |= infoVisible ? 16384 : 8192;
                }
                infoTextVisibility = infoVisible ? 0 : 8;
            } else {
                infoTextVisibility = 0;
            }
            if ((j & 1537) == 0 || videoViewModel == null) {
                ratingLabel = null;
            } else {
                ratingLabel = videoViewModel.getRatingLabel();
            }
            // 1027 = 1024 + 2 + 1, so the header background follows id 460.
            if ((j & 1027) == 0 || videoViewModel == null) {
                drawable = null;
            } else {
                drawable = videoViewModel.getHeaderBackground();
            }
            if ((j & 1033) != 0) {
                // 1033 = 1024 + 8 + 1 ties detail visibility to id 697. When this mask does not
                // match, detailTextVisibility stays 0, but it is also not written below, because
                // the same mask guards the setter.
                boolean detailVisible = ViewDataBinding.safeUnbox(videoViewModel != null ? videoViewModel.getDetailVisible() : null);
                if ((j & 1033) != 0) {
                    j |= detailVisible ? 65536 : 32768;
                }
                if (!detailVisible) {
                    detailTextVisibility = 8;
                }
            }
            // 1029 = 1024 + 4 + 1, so this one value follows id 461 and feeds both infoText and
            // detailText below.
            if ((j & 1029) == 0 || videoViewModel == null) {
                infoText = null;
            } else {
                infoText = videoViewModel.getInfoText();
            }
        } else {
            infoTextVisibility = 0;
            actionButtonVisibility = 0;
            avatarUrl = null;
            subtitle = null;
            title = null;
            infoText = null;
            ratingLabel = null;
            drawable = null;
        }
        // The listeners never change, so they are attached only on a full invalidate, which the
        // constructor triggers.
        if ((j & 1024) != 0) {
            this.actionButton.setOnClickListener(this.mCallbackTwo);
            this.avatarImage.setOnClickListener(this.mCallbackThree);
            this.subtitleText.setOnClickListener(this.mCallbackOne);
        }
        if ((j & 1153) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((j & 1027) != 0) {
            ViewBindingAdapter.setBackground(this.headerLayout, drawable);
        }
        if ((1057 & j) != 0) {
            ChallengeVideoViewModel.bindCircleImage(this.avatarImage, avatarUrl);
        }
        if ((j & 1281) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((j & 1089) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((j & 1029) != 0) {
            // Both text views receive the same string. Their visibility is set separately under
            // masks 1041 and 1033.
            TextViewBindingAdapter.setText(this.infoText, infoText);
            TextViewBindingAdapter.setText(this.detailText, infoText);
        }
        if ((j & 1041) != 0) {
            this.infoText.setVisibility(infoTextVisibility);
        }
        if ((j & 1033) != 0) {
            this.detailText.setVisibility(detailTextVisibility);
        }
        if ((1537 & j) != 0) {
            TextViewBindingAdapter.setText(this.priceText, ratingLabel);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These two views have no binding tag and are found by resource id. Their slot numbers
        // must match the casts of bindings[9] and bindings[10].
        sparseIntArray.put(R.id.img_video_icon, 9);
        sViewsWithIds.put(R.id.divider_view, 10);
    }

    @Override // com.velverix.app.listeners.PositionClickListener.ClickCallback
    public final void onItemClick(int sourceId, View view) {
        // The item is read at click time, so a click acts on the model bound then and does nothing
        // when none is bound. Sources 1 (avatar) and 2 (subtitle) both call onUserClick, source 3
        // (action button) calls onActionClick, and any other id is ignored.
        switch (sourceId) {
            case 1:
                LeaderBoardHeaderViewModel videoViewModel = this.item;
                boolean videoViewModelNotNull = videoViewModel != null;
                if (videoViewModelNotNull) {
                    videoViewModel.onUserClick();
                    return;
                }
                return;
            case 2:
                LeaderBoardHeaderViewModel videoViewModel2 = this.item;
                boolean videoViewModel2NotNull = videoViewModel2 != null;
                if (videoViewModel2NotNull) {
                    videoViewModel2.onUserClick();
                    return;
                }
                return;
            case 3:
                LeaderBoardHeaderViewModel videoViewModel3 = this.item;
                boolean videoViewModel3NotNull = videoViewModel3 != null;
                if (videoViewModel3NotNull) {
                    videoViewModel3.onActionClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
