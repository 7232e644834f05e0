/*
 * Binds an InvitationItemViewModel to a card showing two texts, a badge, a thumbnail and two image
 * views of which only one is visible, and forwards a tap on the card to the item. setArticleItem
 * observes the item in slot 0, onChangeModel maps its property ids to dirty bits, and
 * executeBindings consumes those bits, rereading only the values whose masks they hit. The item's
 * pending flag decides which image view is shown and which thumbnail drawable is used. The same
 * image URL is handed to both image views.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.UserDetailsViewModel;
import com.velverix.app.challenge.binding.InvitationItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class JudgeInviteBinding extends ArticleCardBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Lists the one view with an id but no binding expression, so mapBindings stores it at index 8
     * beside the eight tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 8);
    }

    /**
     * The root view at index 0, kept here because the superclass constructor is not handed it.
     */
    private final ConstraintLayout container;

    private final View.OnClickListener callback;

    /**
     * Bits: 0x1 item swap or all properties, 0x2 property 294, 0x4 319, 0x8 278, 0x10 280, 0x20
     * 64, 0x40 full rebind; all access holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public JudgeInviteBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots: eight tagged views at 0 to 7 plus the id-only view at 8.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9,
                includes, sViewsWithIds
        ));
    }

    private JudgeInviteBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
                (CardView) bindings[1],
                (ConstraintLayout) bindings[8],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[6],
                (CircleImageView) bindings[5],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[2]
        );

        cardRoot.setTag(null);
        thumbImage.setTag(null);
        bookmarkImage.setTag(null);
        avatarImage.setTag(null);
        shareImage.setTag(null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        titleText.setTag(null);
        dateText.setTag(null);

        setRootTag(view);
        callback = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is included in every mask executeBindings tests, so it alone redraws everything
            // and attaches the card listener.
            mDirtyFlags = 64;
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
    public void setArticleItem(InvitationItemViewModel articleItem) {
        // Slot 0 now follows the new item; the old item's notifications no longer reach
        // onFieldChange.
        updateRegistration(0, articleItem);
        this.articleItem = articleItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((InvitationItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(InvitationItemViewModel articleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 294) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 319) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and zeroed under the lock so a notification during this pass marks new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InvitationItemViewModel articleItem = this.articleItem;

        String nameString = null;
        int BR_avatar = 0;
        Drawable thumbString = null;
        String userAvatarUrlString = null;
        int BR_pending = 0;
        Drawable shareImageString = null;
        String monthString = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: property 64 sets 0x20; 0x20 & 0x61 is nonzero, so only the title text is
            // reread and set, as 0x20 misses 0x43, 0x51, 0x45 and 0x49.
            if ((dirtyFlags & 0x61L) != 0) {
                if (articleItem != null) {
                    nameString = articleItem.getValueText();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (articleItem != null) {
                    monthString = articleItem.getCountText();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (articleItem != null) {
                    userAvatarUrlString = articleItem.getImageUrl();
                }
            }
            // A null item counts as not pending, so the bookmark image is hidden, the avatar shown
            // and the envelope icon used.
            if ((dirtyFlags & 0x45L) != 0) {
                boolean pending = false;
                if (articleItem != null) {
                    pending = articleItem.isPending();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (pending) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE: a pending item hides the avatar and shows
                // the bookmark image, otherwise the reverse.
                if (pending) {
                    BR_avatar = 8;
                    BR_pending = 0;
                } else {
                    BR_avatar = 0;
                    BR_pending = 8;
                }
                // The drawable is resolved from the thumbnail view's context on every pending
                // change or full rebind, picking the invite panel when pending and the envelope
                // otherwise.
                thumbString = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbImage.getContext(),
                        pending ? R.drawable.pannel_judge_invite : R.drawable.envelope_icon);
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (articleItem != null) {
                    shareImageString = articleItem.getBadgeDrawable();
                }
            }
        }
        // The card listener is set only on a full rebind, since it reads the item when tapped.
        if ((dirtyFlags & 0x40L) != 0) {
            cardRoot.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbImage, thumbString);
            this.bookmarkImage.setVisibility(BR_pending);
            this.avatarImage.setVisibility(BR_avatar);
        }
        // Both image views load the same URL whenever property 280 changes; the visibility set
        // above decides which one the user sees.
        if ((dirtyFlags & 0x51L) != 0) {
            InvitationItemViewModel.setImage(this.bookmarkImage, userAvatarUrlString);
            UserDetailsViewModel.loadAvatar(this.avatarImage, userAvatarUrlString);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.shareImage, shareImageString);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, nameString);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, monthString);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // articleItem
        InvitationItemViewModel articleItem = this.articleItem;

        boolean articleItemJavaLangObjectNull = false;
        // articleItem != null
        articleItemJavaLangObjectNull = (articleItem) != (null);
        // Taps with no item bound do nothing; the click position is ignored because only one
        // listener exists.
        if (articleItemJavaLangObjectNull) {
            articleItem.onInvitationClick();
        }
    }
}
