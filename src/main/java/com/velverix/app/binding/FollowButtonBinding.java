/*
 * Binds a row to a FollowUserViewModel: an avatar, a name and a follow button whose label and text
 * color track isFollowing. setViewModel, invalidateAll and observed property changes set bits in
 * mDirtyFlags. executeBindings copies and clears those bits, then updates only the views they
 * gate. Button clicks arrive in onItemClick, which calls onFollowClick on the bound view model.
 * Bit 0x10 comes only from invalidateAll, which the constructor calls, and that bit is what
 * attaches the button's listener.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowButtonBinding extends ButtonCardBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // divider_view has no binding expression and is collected as slot 4.
        sViewsWithIds.put(com.velverix.app.R.id.divider_view, 4);
    }

	private long mDirtyFlags = -1L;
	private final android.view.View.OnClickListener mClickListener;

	public FollowButtonBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private FollowButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the container, 1 the avatar, 2 the name text, 3 the action button and 4 the
		// divider. The 1 is the single observed view model.
		super(bindingComponent, root, 1 , (AppCompatButton) bindings[3], (ConstraintLayout) bindings[0], (View) bindings[4], (CircleImageView) bindings[1], (AppCompatTextView) bindings[2]);
		this.actionButton.setTag(null);
		this.container.setTag(null);
		this.avatar.setTag(null);
		this.nameText.setTag(null);
		setRootTag(root);
		mClickListener = new com.velverix.app.listeners.PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x10 is the full-rebind bit, and it is part of every mask in executeBindings.
			mDirtyFlags = 16L;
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
				return onChangeViewModel((com.velverix.app.connections.FollowUserViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the values of the generated BR class
	private boolean onChangeViewModel(com.velverix.app.connections.FollowUserViewModel ViewModel, int fieldId) {
		// Bits: 0x1 is the whole view model, 0x2 is id 280 (image URL), 0x4 is id 373 (name) and
		// 0x8 is id 863 (following state).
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
		else if (fieldId == 863) {
			synchronized(this) {
				mDirtyFlags |= 8L;
			}
			return true;
		}
		// Any other property id is ignored and requests no rebind.
		return false;
	}

	@Override
	public void setViewModel(com.velverix.app.connections.FollowUserViewModel ViewModel) {
		// Observation slot 0 moves to the new view model, so its changes reach onFieldChange.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(295);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Clearing under the lock means a change during the pass sets fresh bits and schedules
			// another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		String langViewModelImageUrl = null;
		com.velverix.app.connections.FollowUserViewModel ViewModel = this.viewModel;
		int localActionButtonTextColor = 0;
		String langViewModelName = null;
		boolean langViewModelIsFollowing = false;
		String localActionButtonText = null;

		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x13L) != 0) {
				if (ViewModel != null) {
					langViewModelImageUrl = ViewModel.getImageUrl();
				}
			}
			if ((dirtyFlags & 0x15L) != 0) {
				if (ViewModel != null) {
					langViewModelName = ViewModel.getName();
				}
			}
			// 0x19 fires on a new view model, on id 863 or on a full rebind. The label and the
			// color are always recomputed together.
			if ((dirtyFlags & 0x19L) != 0) {
				if (ViewModel != null) {
					langViewModelIsFollowing = ViewModel.isFollowing();
				}
				if((dirtyFlags & 0x19L) != 0) {
					if(langViewModelIsFollowing) {
							dirtyFlags |= 0x40L;
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x20L;
							dirtyFlags |= 0x80L;
					}
				}
				// Example: isFollowing true gives the following_label string and positiveGreen.
				// False, or a null view model, gives follow_label and whiteOne.
				localActionButtonText = this.actionButton.getResources().getString(langViewModelIsFollowing ? com.velverix.app.R.string.following_label : com.velverix.app.R.string.follow_label);
				localActionButtonTextColor = ViewDataBinding.getColorFromResource(this.actionButton, langViewModelIsFollowing ? com.velverix.app.R.color.positiveGreen : com.velverix.app.R.color.whiteOne);
			}
		}
		if ((dirtyFlags & 0x10L) != 0) {
			// The listener object is fixed, so it is attached once, on the full rebind.
			this.actionButton.setOnClickListener(mClickListener);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, localActionButtonText);
			this.actionButton.setTextColor(localActionButtonTextColor);
		}
		if ((dirtyFlags & 0x13L) != 0) {
			// The avatar is loaded through ProfileSummaryViewModel's static loader, on bit 1, 2 or
			// 16.
			com.velverix.app.athletesearch2.ProfileSummaryViewModel.loadImage(this.avatar, langViewModelImageUrl);
		}
		if ((dirtyFlags & 0x15L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, langViewModelName);
		}
	}

	@Override
	public final void onItemClick(int id, android.view.View callbackArg_0) {
		com.velverix.app.connections.FollowUserViewModel ViewModel = this.viewModel;
		// The id and the view are not used. With no view model bound, the click is dropped.
		boolean viewModelNotNull = ViewModel != null;
		if (viewModelNotNull) {
			ViewModel.onFollowClick();
		}
	}
}
