/*
 * Binds one list row to a ProfileItemViewModel: an avatar image, three text lines, a follow icon
 * and the row background. Every change becomes a bit in mDirtyFlags, set by setViewModel,
 * invalidateAll or an observed property in onChangeViewModel, and then a rebind is requested.
 * executeBindings later reads those bits under the lock, clears them, and refreshes only the views
 * they gate. Clicks on the icon come back through onItemClick, which calls selectAthlete on the
 * current view model. The constructor must call invalidateAll, because only that method sets bit
 * 0x100, and bit 0x100 is what attaches the icon's click listener.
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

public class CardItemBinding extends ItemHeaderBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * divider_view has no binding expression; listing it here makes mapBindings collect it as slot
	 * 6.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.velverix.app.R.id.divider_view, 6);
    }

	/**
	 * The constructor's invalidateAll overwrites this with 256 before any pass runs. Bits 1 to 128
	 * each mark one view model property, and 256 means rebind everything.
	 */
	private long mDirtyFlags = -1L;
	private final ConstraintLayout mRootLayout;
	private final android.view.View.OnClickListener mClickListener;

	public CardItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root layout, slots 1 to 5 are the bound views and slot 6 is divider_view.
		// The 1 passed to super is the count of observed objects: the view model alone.
		super(bindingComponent, root, 1 , (View) bindings[6], (CircleImageView) bindings[1], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
		// mapBindings found these views through their tags, so the tags are cleared once the views
		// are held in fields.
		this.avatar.setTag(null);
		this.icon.setTag(null);
		mRootLayout = (ConstraintLayout) bindings[0];
		mRootLayout.setTag(null);
		this.text1.setTag(null);
		this.text2.setTag(null);
		this.text3.setTag(null);
		setRootTag(root);
		// The listener is created once, with this binding as its callback and id 1. It is attached
		// to the icon only when bit 0x100 is set.
		mClickListener = new com.velverix.app.listeners.PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This replaces any pending bits rather than OR-ing them in, because 0x100 alone
			// already selects every block in executeBindings.
			mDirtyFlags = 256L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any bit still set means a pass is still owed.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0, the view model registered by setViewModel, is observed. Any other slot
		// returns false, so no rebind is requested.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((com.velverix.app.athletesearch2.ProfileItemViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the values of the generated BR class
	private boolean onChangeViewModel(com.velverix.app.athletesearch2.ProfileItemViewModel ViewModel, int fieldId) {
		// Each property id sets its own bit, and returning true schedules a pass. For example, id
		// 280 sets 0x2, which later refreshes only the avatar through mask 0x103.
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
		else if (fieldId == 903) {
			synchronized(this) {
				mDirtyFlags |= 8L;
			}
			return true;
		}
		else if (fieldId == 221) {
			// Id 221 sets 0x10, which drives only the first text line. Ids 887, 885 and 876 set
			// 0x20, 0x40 and 0x80, which feed only the icon mask 0x1e1.
			synchronized(this) {
				mDirtyFlags |= 16L;
			}
			return true;
		}
		else if (fieldId == 887) {
			synchronized(this) {
				mDirtyFlags |= 32L;
			}
			return true;
		}
		else if (fieldId == 885) {
			synchronized(this) {
				mDirtyFlags |= 64L;
			}
			return true;
		}
		else if (fieldId == 876) {
			synchronized(this) {
				mDirtyFlags |= 128L;
			}
			return true;
		}
		// An unknown property id leaves the flags untouched and returns false, so no rebind
		// follows.
		return false;
	}

	@Override
	public void setViewModel(com.velverix.app.athletesearch2.ProfileItemViewModel ViewModel) {
		// Moves observation slot 0 to the new view model, so its property changes reach
		// onFieldChange and the old one is no longer watched.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		// Tells listeners of this binding itself that its own property, id 22, changed.
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Copying and clearing under the lock means a change that arrives during the pass
			// queues a new pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		com.velverix.app.athletesearch2.ProfileItemViewModel ViewModel = this.viewModel;
		boolean langViewModelFollowed = false;
		int langViewModelBackgroundColor = 0;
		String langViewModelImageUrl = null;
		String langViewModelTitle = null;
		String langViewModelSubtitle = null;
		String langViewModelDetail = null;
		boolean langViewModelShowBackground = false;
		User langViewModelUser = null;
		Boolean langViewModelUserFollowedFlag = null;
		Drawable langViewModelIconDrawable = null;
		Drawable langViewModelSelectedIconDrawable = null;
		Drawable localIconDrawable = null;

		// 0x1ff covers every bit that is set outside this method; the view model is read only
		// inside this block.
		if ((dirtyFlags & 0x1ffL) != 0) {
			if ((dirtyFlags & 0x101L) != 0) {
				// A null view model leaves every value at its default, so the texts and icon are
				// set to null and the background uses backgroundGrey.
				if (ViewModel != null) {
					langViewModelShowBackground = ViewModel.isFollowing();
				}
				if((dirtyFlags & 0x101L) != 0) {
					if(langViewModelShowBackground) {
							dirtyFlags |= 0x400L;
					}
					else {
							dirtyFlags |= 0x200L;
					}
				}
				// isFollowing true gives headerGrey and false gives backgroundGrey. The color is
				// recomputed only on bit 1 or 256, never on a single property change.
				langViewModelBackgroundColor = ViewDataBinding.getColorFromResource(this.mRootLayout, langViewModelShowBackground ? com.velverix.app.R.color.headerGrey : com.velverix.app.R.color.backgroundGrey);
			}
			if ((dirtyFlags & 0x103L) != 0) {
				if (ViewModel != null) {
					langViewModelImageUrl = ViewModel.getImageUrl();
				}
			}
			if ((dirtyFlags & 0x105L) != 0) {
				if (ViewModel != null) {
					langViewModelTitle = ViewModel.getName();
				}
			}
			if ((dirtyFlags & 0x111L) != 0) {
				if (ViewModel != null) {
					langViewModelSubtitle = ViewModel.getFollowersText();
				}
			}
			// 0x1e1 is bits 1, 32, 64, 128 and 256, so ids 887, 885 and 876, a new view model or a
			// full rebind all re-read the profile.
			if ((dirtyFlags & 0x1e1L) != 0) {
				if (ViewModel != null) {
					langViewModelUser = ViewModel.getProfile();
				}
				if (langViewModelUser != null) {
					langViewModelUserFollowedFlag = langViewModelUser.getFollowedFlag();
				}
				// safeUnbox turns a null flag, a null user or a null view model into false, which
				// selects the plus icon.
				langViewModelFollowed = ViewDataBinding.safeUnbox(langViewModelUserFollowedFlag);
				if((dirtyFlags & 0x1e1L) != 0) {
					if(langViewModelFollowed) {
							// The 0x1000 or 0x800 bit decides which of the two icon getters runs
							// below, so only the needed drawable is fetched.
							dirtyFlags |= 0x1000L;
					}
					else {
							dirtyFlags |= 0x800L;
					}
				}
			}
			if ((dirtyFlags & 0x109L) != 0) {
				if (ViewModel != null) {
					langViewModelDetail = ViewModel.getVideoText();
				}
			}
		}
		// getPlusIcon runs only for an unfollowed profile, and getMinusIcon only for a followed
		// one.
		if ((dirtyFlags & 0x800L) != 0) {
			if (ViewModel != null) {
				langViewModelIconDrawable = ViewModel.getPlusIcon();
			}
		}
		if ((dirtyFlags & 0x1000L) != 0) {
			if (ViewModel != null) {
				langViewModelSelectedIconDrawable = ViewModel.getMinusIcon();
			}
		}
		if ((dirtyFlags & 0x1e1L) != 0) {
			// Example: followedFlag true sets 0x1000, so only getMinusIcon was read and it becomes
			// the icon; false uses getPlusIcon instead.
			localIconDrawable = langViewModelFollowed ? langViewModelSelectedIconDrawable : langViewModelIconDrawable;
		}
		if ((dirtyFlags & 0x103L) != 0) {
			// The avatar goes through ProfileItemViewModel's static loader, which runs on bit 1, 2
			// or 256.
			com.velverix.app.athletesearch2.ProfileItemViewModel.loadImage(this.avatar, langViewModelImageUrl);
		}
		if ((dirtyFlags & 0x100L) != 0) {
			// The listener object never changes, so it is attached only on a full rebind.
			this.icon.setOnClickListener(mClickListener);
		}
		if ((dirtyFlags & 0x1e1L) != 0) {
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, localIconDrawable);
		}
		if ((dirtyFlags & 0x101L) != 0) {
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(langViewModelBackgroundColor));
		}
		if ((dirtyFlags & 0x111L) != 0) {
			// followersText goes to text1, the name to text2 and videoText to text3.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, langViewModelSubtitle);
		}
		if ((dirtyFlags & 0x105L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, langViewModelTitle);
		}
		if ((dirtyFlags & 0x109L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, langViewModelDetail);
		}
	}

	@Override
	public final void onItemClick(int id, android.view.View callbackArg_0) {
		// The id from the listener and the clicked view are not read. A click with no view model
		// bound does nothing.
		com.velverix.app.athletesearch2.ProfileItemViewModel ViewModel = this.viewModel;
		boolean viewModelNotNull = ViewModel != null;
		if (viewModelNotNull) {
			ViewModel.selectAthlete();
		}
	}
}
