/*
 * Binds an athlete card to an AthleteCardViewModel: an avatar, two text lines, a selection image
 * and the card background. setViewModel, invalidateAll and observed property changes set bits in
 * mDirtyFlags. executeBindings copies and clears those bits and refreshes only the views whose
 * masks match. Taps on the profile image reach onItemClick, which calls toggleSelection. The
 * image's listener is attached only on bit 0x80, which only invalidateAll sets, and the
 * constructor calls it.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.user.User;
import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileHeaderBinding extends CardProfileBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // divider_view has no expression and becomes slot 5.
        sViewsWithIds.put(com.velverix.app.R.id.divider_view, 5);
    }

	/**
	 * The constructor's invalidateAll overwrites this with 128 before the first pass.
	 */
	private long mDirtyFlags = -1L;
	private final android.view.View.OnClickListener mClickListener;

	public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root layout, 1 the avatar, 2 the subtitle, 3 the title, 4 the profile
		// image and 5 the divider. The 1 is the single observed object, the view model.
		super(bindingComponent, root, 1 , (ConstraintLayout) bindings[0], (View) bindings[5], (CircleImageView) bindings[1], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
		this.rootLayout.setTag(null);
		this.avatar.setTag(null);
		this.profileImage.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		setRootTag(root);
		// Created once, with this binding as its callback and id 1.
		mClickListener = new com.velverix.app.listeners.PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces pending bits with 0x80, which sits in every mask in executeBindings.
			mDirtyFlags = 128L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Only slot 0, the view model, is observed.
				return onChangeViewModel((com.velverix.app.athletesearch.AthleteCardViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the values of the generated BR class
	private boolean onChangeViewModel(com.velverix.app.athletesearch.AthleteCardViewModel ViewModel, int fieldId) {
		// Bits: 0x1 is the whole view model, 0x2 is id 280 (image URL), 0x4 is id 373 (name) and
		// 0x8 is id 221 (followers text). 0x10, 0x20 and 0x40 come from ids 887, 885 and 876 and
		// feed only the profile image.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		else if (fieldId == 280) {
			synchronized(this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		else if (fieldId == 373) {
			synchronized(this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		else if (fieldId == 221) {
			synchronized(this) {
				mDirtyFlags |= 8L;
			}
			return true;
		}
		else if (fieldId == 887) {
			synchronized(this) {
				mDirtyFlags |= 16L;
			}
			return true;
		}
		else if (fieldId == 885) {
			synchronized(this) {
				mDirtyFlags |= 32L;
			}
			return true;
		}
		else if (fieldId == 876) {
			synchronized(this) {
				mDirtyFlags |= 64L;
			}
			return true;
		}
		// An unknown id returns false and leaves the flags as they were.
		return false;
	}

	@Override
	public void setViewModel(com.velverix.app.athletesearch.AthleteCardViewModel ViewModel) {
		// Observation slot 0 moves to the new view model, so its changes reach onFieldChange and
		// the old one is no longer watched.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		// Tells this binding's own listeners that property id 22 changed.
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Clearing under the lock lets a change made during the pass schedule another pass
			// instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		com.velverix.app.athletesearch.AthleteCardViewModel ViewModel = this.viewModel;
		int langViewModelBackgroundColor = 0;
		String langViewModelImageUrl = null;
		Drawable langViewModelIconDrawable = null;
		Drawable langViewModelSelectedIconDrawable = null;
		boolean langViewModelShowBackground = false;
		boolean langViewModelFollowed = false;
		String langViewModelSubtitle = null;
		User langViewModelUser = null;
		Boolean langViewModelUserFollowedFlag = null;
		Drawable localIconDrawable = null;
		String langViewModelTitle = null;

		if ((dirtyFlags & 0xffL) != 0) {
			// The background depends only on isFollowed, the list's highlight flag. It is recomputed
			// only on view model replacement or full invalidation (0x81), never on a single field change.
			if ((dirtyFlags & 0x81L) != 0) {
				if (ViewModel != null) {
					langViewModelShowBackground = ViewModel.isFollowed();
				}
				if((dirtyFlags & 0x81L) != 0) {
					if(langViewModelShowBackground) {
							dirtyFlags |= 0x200L;
					}
					else {
							dirtyFlags |= 0x100L;
					}
				}
				// Example: isFollowed true paints headerGrey; false, or no view model, paints
				// backgroundGrey.
				langViewModelBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, langViewModelShowBackground ? com.velverix.app.R.color.headerGrey : com.velverix.app.R.color.backgroundGrey);
			}
			if ((dirtyFlags & 0x83L) != 0) {
				if (ViewModel != null) {
					langViewModelImageUrl = ViewModel.getImageUrl();
				}
			}
			if ((dirtyFlags & 0x85L) != 0) {
				if (ViewModel != null) {
					// The name goes to subtitleText, while the followers text goes to titleText.
					langViewModelSubtitle = ViewModel.getName();
				}
			}
			if ((dirtyFlags & 0x89L) != 0) {
				if (ViewModel != null) {
					langViewModelTitle = ViewModel.getFollowersText();
				}
			}
			// Any of bits 1, 16, 32, 64 or 128 (0xf1) recomputes the profileImage. A null view model, a
			// null user or a null followed flag all unbox to false, which shows the unselected
			// profileImage.
			if ((dirtyFlags & 0xf1L) != 0) {
				if (ViewModel != null) {
					langViewModelUser = ViewModel.getProfile();
				}
				if (langViewModelUser != null) {
					langViewModelUserFollowedFlag = langViewModelUser.getFollowedFlag();
				}
				langViewModelFollowed = ViewDataBinding.safeUnbox(langViewModelUserFollowedFlag);
				if((dirtyFlags & 0xf1L) != 0) {
					if(langViewModelFollowed) {
							// The 0x800 or 0x400 bit decides which icon getter runs below, so only
							// one drawable is fetched per pass.
							dirtyFlags |= 0x800L;
					}
					else {
							dirtyFlags |= 0x400L;
					}
				}
			}
		}
		if ((dirtyFlags & 0x400L) != 0) {
			if (ViewModel != null) {
				langViewModelIconDrawable = ViewModel.getUnselectedIcon();
			}
		}
		if ((dirtyFlags & 0x800L) != 0) {
			if (ViewModel != null) {
				langViewModelSelectedIconDrawable = ViewModel.getSelectedIcon();
			}
		}
		if ((dirtyFlags & 0xf1L) != 0) {
			// Example: followedFlag true means only getSelectedIcon was read and shown; otherwise
			// getUnselectedIcon is shown.
			localIconDrawable = langViewModelFollowed ? langViewModelSelectedIconDrawable : langViewModelIconDrawable;
		}
		if ((dirtyFlags & 0x81L) != 0) {
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(langViewModelBackgroundColor));
		}
		if ((dirtyFlags & 0x83L) != 0) {
			// The avatar is loaded with ProfileSummaryViewModel's static loader, on bit 1, 2 or
			// 128.
			com.velverix.app.athletesearch2.ProfileSummaryViewModel.loadImage(this.avatar, langViewModelImageUrl);
		}
		if ((dirtyFlags & 0x80L) != 0) {
			// The listener never changes, so it is attached only on a full rebind.
			this.profileImage.setOnClickListener(mClickListener);
		}
		if ((dirtyFlags & 0xf1L) != 0) {
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.profileImage, localIconDrawable);
		}
		if ((dirtyFlags & 0x89L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, langViewModelTitle);
		}
		if ((dirtyFlags & 0x85L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, langViewModelSubtitle);
		}
	}

	@Override
	public final void onItemClick(int id, android.view.View callbackArg_0) {
		com.velverix.app.athletesearch.AthleteCardViewModel ViewModel = this.viewModel;
		// The id and the view are ignored. Without a view model, the tap does nothing.
		boolean viewModelNotNull = ViewModel != null;
		if (viewModelNotNull) {
			ViewModel.toggleSelection();
		}
	}
}
