/*
 * Keeps a chat share row's views in step with a ChatMessageViewModel. setViewModel and the view
 * model's property-change callbacks set bits in dirtyFlags and ask for a rebind. executeBindings
 * then reads those bits and refreshes only the views whose mask matches. Bit 0x1 stands for the
 * whole view model, and bits 0x2 to 0x10000 stand for sixteen single watched properties. Bit
 * 0x20000 marks a full rebind, which also attaches three click listeners. Those listeners route
 * taps on the card, the top layout and the bottom layout through onItemClick to the current view
 * model, and every change to dirtyFlags after construction is made under the instance lock.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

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
import com.velverix.app.chatlist.ChatGroupItemViewModel;
import com.velverix.app.chat.message.ChatMessageViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatShareBinding extends DetailBinding implements PositionClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps resource ids of views that carry no binding expression to slots 17 to 20 of the bindings
   * array, so mapBindings can place them by id.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.left_chat_yourip_share_container, 17);
    viewsWithIds.put(R.id.const_video_link, 18);
    viewsWithIds.put(R.id.cl_video_details_container, 19);
    viewsWithIds.put(R.id.tv_challenge_label, 20);
  }

  /**
   * A non-zero value means a bind is pending. The constructor's invalidateAll replaces this
   * initial all-ones value with 0x20000 before any pass runs.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout chatShareContainer;

  private final ConstraintLayout videoContainer;

  /**
   * The three listeners are created once and never replaced, which is why executeBindings attaches
   * them only on a full rebind.
   */
  private final View.OnClickListener firstClickListener;

  private final View.OnClickListener secondClickListener;

  private final View.OnClickListener thirdClickListener;

  public ChatShareBinding(DataBindingComponent bindingComponent, View root) {
    // 21 is the size of the bindings array that mapBindings fills, covering slots 0 to 20.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
  }

  private ChatShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the view type the parent constructor expects at that position, so the
    // slot order here must match the parent's parameter order. The 1 is the count of observed
    // local fields, matching the single updateRegistration slot 0 used by setViewModel.
    super(bindingComponent, root, 1
        , (CardView) bindings[5], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[18], (View) bindings[16]
        , (AppCompatImageView) bindings[11], (CircleImageView) bindings[15], (AppCompatImageView) bindings[6]
        , (ConstraintLayout) bindings[17], (ProgressBar) bindings[4], (AppCompatTextView) bindings[20]
        , (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[7]
        );
    this.card.setTag(null);
    this.topLayout.setTag(null);
    this.bottomLayout.setTag(null);
    this.divider.setTag(null);
    this.iconOne.setTag(null);
    this.avatar.setTag(null);
    this.iconTwo.setTag(null);
    // Slots 0 and 1 are held in this class's own fields because the parent constructor does not
    // take them.
    this.chatShareContainer = (ConstraintLayout) bindings[0];
    this.chatShareContainer.setTag(null);
    this.videoContainer = (ConstraintLayout) bindings[1];
    this.videoContainer.setTag(null);
    this.headerLayout.setTag(null);
    this.titleText.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.labelFour.setTag(null);
    this.labelFive.setTag(null);
    this.labelSix.setTag(null);
    // Attaches this binding to the root view so the binding can be looked up again from that view.
    setRootTag(root);
    // listeners
    firstClickListener = new PositionClickListener(this, 1);
    secondClickListener = new PositionClickListener(this, 2);
    thirdClickListener = new PositionClickListener(this, 3);
    // Forces the first pass to compute and set every view and to attach the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x20000 alone is enough because every mask tested in
      // executeBindings includes that bit.
      dirtyFlags = 0x20000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(ChatMessageViewModel ViewModel) {
    // Observes the new view model in local slot 0 and stops observing the old one, so its property
    // changes reach onFieldChange as case 0.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in every view mask, so a new view model refreshes every bound view. It does not
      // reattach the listeners, since that needs 0x20000.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(103);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered. Any other slot returns false, which requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelField((ChatMessageViewModel) object, fieldId);
    }
    return false;
  }

  // fieldId values are the bindable property ids of the view model
  private boolean onChangeViewModelField(ChatMessageViewModel viewModel, int fieldId) {
    // fieldId 0 marks bit 0x1, just as a new view model does. Each other id sets exactly one bit;
    // for example, 155 sets 0x2, which only the videoContainer mask 0x20003 tests. Ids not listed
    // return false and leave the views untouched.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 155: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
      case 102: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 689: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
      case 693: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
      case 927: {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
      case 935: {
        synchronized(this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
      case 936: {
        synchronized(this) {
          dirtyFlags |= 0x80L;
        }
        return true;
      }
      case 924: {
        synchronized(this) {
          dirtyFlags |= 0x100L;
        }
        return true;
      }
      case 80: {
        synchronized(this) {
          dirtyFlags |= 0x200L;
        }
        return true;
      }
      case 83: {
        synchronized(this) {
          dirtyFlags |= 0x400L;
        }
        return true;
      }
      case 77: {
        synchronized(this) {
          dirtyFlags |= 0x800L;
        }
        return true;
      }
      case 448: {
        synchronized(this) {
          dirtyFlags |= 0x1000L;
        }
        return true;
      }
      case 449: {
        synchronized(this) {
          dirtyFlags |= 0x2000L;
        }
        return true;
      }
      case 450: {
        synchronized(this) {
          dirtyFlags |= 0x4000L;
        }
        return true;
      }
      case 444: {
        synchronized(this) {
          dirtyFlags |= 0x8000L;
        }
        return true;
      }
      case 197: {
        synchronized(this) {
          dirtyFlags |= 0x10000L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshotting and clearing under the lock means a change that arrives during this pass sets
    // fresh bits and triggers a later pass, instead of being wiped out.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChatMessageViewModel viewModel = this.viewModel;
    // These locals default to 0 (View.VISIBLE) or null. Each one is written to its view only when
    // the same mask that computed it is set.
    int headerLayoutVisibility = 0;
    int labelTwoVisibility = 0;
    String labelFiveTextViewModel = null;
    String titleTextViewModel = null;
    int dividerVisibility = 0;
    String labelFourTextViewModel = null;
    int cardVisibility = 0;
    int videoContainerVisibility = 0;
    int topLayoutVisibility = 0;
    String avatarUrlViewModel = null;
    String labelSixTextViewModel = null;
    Drawable iconDrawableViewModel = null;
    String labelOneTextViewModel = null;
    String labelThreeTextViewModel = null;
    int bottomLayoutVisibility = 0;
    String imageUrlViewModel = null;

    // 0x3ffff covers all eighteen bits from 0x1 to 0x20000, so the whole computing block is
    // skipped when nothing is dirty.
    if ((dirtyFlags & 0x3ffffL) != 0) {
        // Worked example: fieldId 693 sets 0x10, and 0x10 & 0x20011 is non-zero, so only the
        // header is recomputed here and only headerLayout is updated further down.
        long headerLayoutDirty = dirtyFlags & 0x20011L;
        if (headerLayoutDirty != 0) {
            // safeUnbox turns a null Boolean into false, so a missing view model or a null getter
            // result hides the header with GONE.
            boolean headerVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHeaderVisible() : null);
            if (headerLayoutDirty != 0) {
                dirtyFlags |= headerVisible ? 0x80000000L : 0x40000000L;
            }
            headerLayoutVisibility = headerVisible ? View.VISIBLE : View.GONE;
        }

        long labelTwoDirty = dirtyFlags & 0x20009L;
        if (labelTwoDirty != 0) {
            boolean labelTwoVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getLabelTwoVisible() : null);
            if (labelTwoDirty != 0) {
                dirtyFlags |= labelTwoVisible ? 0x800000L : 0x400000L;
            }
            labelTwoVisibility = labelTwoVisible ? View.VISIBLE : View.GONE;
        }

        // With no view model the text stays null, and that null is what labelFive receives further
        // down.
        if ((dirtyFlags & 0x24001L) != 0 && viewModel != null) {
            labelFiveTextViewModel = viewModel.getLabelFiveText();
        }

        if ((dirtyFlags & 0x20401L) != 0 && viewModel != null) {
            titleTextViewModel = viewModel.getTitleText();
        }

        // isSenderChanged returns a primitive, so with no view model the value is set to false
        // directly and the divider is hidden.
        long dividerDirty = dirtyFlags & 0x30001L;
        if (dividerDirty != 0) {
            boolean dividerVisible;
            if (viewModel != null) {
                dividerVisible = viewModel.isSenderChanged();
            } else {
                dividerVisible = false;
            }
            if (dividerDirty != 0) {
                dirtyFlags |= dividerVisible ? 0x8000000L : 0x4000000L;
            }
            dividerVisibility = dividerVisible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x22001L) != 0 && viewModel != null) {
            labelFourTextViewModel = viewModel.getLabelFourText();
        }

        long cardDirty = dirtyFlags & 0x20021L;
        if (cardDirty != 0) {
            boolean cardVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getCardVisible() : null);
            if (cardDirty != 0) {
                dirtyFlags |= cardVisible ? 0x20000000L : 0x10000000L;
            }
            cardVisibility = cardVisible ? View.VISIBLE : View.GONE;
        }

        // The video container is driven by fieldId 155 (bit 0x2), together with bit 0x1 and a full
        // rebind.
        long videoContainerDirty = dirtyFlags & 0x20003L;
        if (videoContainerDirty != 0) {
            boolean videoContainerVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getVideoContainerVisible() : null);
            if (videoContainerDirty != 0) {
                dirtyFlags |= videoContainerVisible ? 0x2000000L : 0x1000000L;
            }
            videoContainerVisibility = videoContainerVisible ? View.VISIBLE : View.GONE;
        }

        long topLayoutDirty = dirtyFlags & 0x20201L;
        if (topLayoutDirty != 0) {
            boolean topLayoutVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getTopLayoutVisible() : null);
            if (topLayoutDirty != 0) {
                dirtyFlags |= topLayoutVisible ? 0x200000L : 0x100000L;
            }
            topLayoutVisibility = topLayoutVisible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x28001L) != 0 && viewModel != null) {
            avatarUrlViewModel = viewModel.getAvatarUrl();
        }

        if ((dirtyFlags & 0x20081L) != 0 && viewModel != null) {
            labelSixTextViewModel = viewModel.getLabelSixText();
        }

        if ((dirtyFlags & 0x20801L) != 0 && viewModel != null) {
            iconDrawableViewModel = viewModel.getIconDrawable();
        }

        if ((dirtyFlags & 0x20005L) != 0 && viewModel != null) {
            labelOneTextViewModel = viewModel.getLabelOneText();
        }

        if ((dirtyFlags & 0x20101L) != 0 && viewModel != null) {
            labelThreeTextViewModel = viewModel.getLabelThreeText();
        }

        // Bit 0x1000 comes from fieldId 448.
        long bottomLayoutDirty = dirtyFlags & 0x21001L;
        if (bottomLayoutDirty != 0) {
            boolean bottomLayoutVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getBottomLayoutVisible() : null);
            if (bottomLayoutDirty != 0) {
                dirtyFlags |= bottomLayoutVisible ? 0x80000L : 0x40000L;
            }
            // Only the hidden case is assigned here. The visible case keeps the default 0, which
            // equals View.VISIBLE.
            if (!bottomLayoutVisible) {
                bottomLayoutVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x20041L) != 0 && viewModel != null) {
            imageUrlViewModel = viewModel.getImageUrl();
        }
      }

    // A full rebind is the only case that sets the listeners, because the listener objects
    // themselves never change.
    if ((dirtyFlags & 0x20000L) != 0) {
            // Card taps go to id 1 (openVideo), top-layout taps to id 2 (openChallenge) and
            // bottom-layout taps to id 3 (openProfile).
            card.setOnClickListener(firstClickListener);
            topLayout.setOnClickListener(secondClickListener);
            bottomLayout.setOnClickListener(thirdClickListener);
      }

    if((dirtyFlags & 0x20021L) != 0) {
            card.setVisibility(cardVisibility);
    }

    if((dirtyFlags & 0x20201L) != 0) {
            topLayout.setVisibility(topLayoutVisibility);
    }

    if((dirtyFlags & 0x21001L) != 0) {
            bottomLayout.setVisibility(bottomLayoutVisibility);
    }

    if((dirtyFlags & 0x30001L) != 0) {
            // The divider mask also includes 0x10000, which is set by fieldId 197.
            divider.setVisibility(dividerVisibility);
    }

    if((dirtyFlags & 0x20801L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(iconOne, iconDrawableViewModel);
    }

    if((dirtyFlags & 0x28001L) != 0) {
            // The URL is null when there is no view model, and it is passed to loadProfileImage as
            // is.
            ChatGroupItemViewModel.loadProfileImage(avatar, avatarUrlViewModel);
    }

    if((dirtyFlags & 0x20041L) != 0) {
            // iconTwo shows the view model's image URL, which is refreshed on fieldId 935 (bit
            // 0x40).
            ChatMessageViewModel.loadImage(iconTwo, imageUrlViewModel);
    }

    if((dirtyFlags & 0x20003L) != 0) {
            videoContainer.setVisibility(videoContainerVisibility);
    }

    if((dirtyFlags & 0x20011L) != 0) {
            headerLayout.setVisibility(headerLayoutVisibility);
    }

    if((dirtyFlags & 0x20401L) != 0) {
            TextViewBindingAdapter.setText(titleText, titleTextViewModel);
    }

    if((dirtyFlags & 0x20005L) != 0) {
            TextViewBindingAdapter.setText(labelOne, labelOneTextViewModel);
    }

    if((dirtyFlags & 0x20009L) != 0) {
            labelTwo.setVisibility(labelTwoVisibility);
    }

    if((dirtyFlags & 0x20101L) != 0) {
            TextViewBindingAdapter.setText(labelThree, labelThreeTextViewModel);
    }

    if((dirtyFlags & 0x22001L) != 0) {
            TextViewBindingAdapter.setText(labelFour, labelFourTextViewModel);
    }

    if((dirtyFlags & 0x24001L) != 0) {
            TextViewBindingAdapter.setText(labelFive, labelFiveTextViewModel);
    }

    if((dirtyFlags & 0x20081L) != 0) {
            TextViewBindingAdapter.setText(labelSix, labelSixTextViewModel);
    }
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        ChatMessageViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openVideo();
        }
        break;
      }
      case 2: {
        ChatMessageViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openChallenge();
        }
        break;
      }
      case 3: {
        ChatMessageViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openProfile();
        }
        break;
      }
    }
  }
}
