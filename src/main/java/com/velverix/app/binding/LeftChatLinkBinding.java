/*
 * Binds a chat message row to a ChatMessageTextViewModel: the message text, plus a divider shown
 * only when isSenderChanged is true. setViewModel, invalidateAll and observed property changes
 * become bits in mDirtyFlags. executeBindings copies and clears those bits, then updates only the
 * views whose mask matches. This binding attaches no click listener.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.R;

public class LeftChatLinkBinding extends SimpleItemBinding  {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // left_chat_web_link_container has no expression and is collected as slot 3. It is passed
        // to the base class but never bound here.
        sViewsWithIds.put(R.id.left_chat_web_link_container, 3);
    }

	private long mDirtyFlags = -1L;
	private final ConstraintLayout mRootLayout;

	public LeftChatLinkBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private LeftChatLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root, 1 the message text, 2 the divider and 3 the link container.
		super(bindingComponent, root, 1 , (View) bindings[2], (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[1]);
		this.divider.setTag(null);
		mRootLayout = (ConstraintLayout) bindings[0];
		mRootLayout.setTag(null);
		this.subtitleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x8 is the full-rebind bit, and it sits inside both masks 0xb and 0xd.
			mDirtyFlags = 8L;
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
				return onChangeViewModel((com.velverix.app.chat.message.ChatMessageTextViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the values of the generated BR class
	private boolean onChangeViewModel(com.velverix.app.chat.message.ChatMessageTextViewModel ViewModel, int fieldId) {
		// Bits: 0x1 is the whole view model, 0x2 is id 102 (message) and 0x4 is id 197 (sender
		// change). For example, id 197 alone sets 0x4 and updates only the divider.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		else if (fieldId == 102) {
			synchronized(this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		else if (fieldId == 197) {
			synchronized(this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(com.velverix.app.chat.message.ChatMessageTextViewModel ViewModel) {
		// Observation slot 0 moves to the new view model, so its property changes reach
		// onFieldChange.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(106);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Clearing under the lock lets changes made during the pass queue another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		String viewModelMessage = null;
		com.velverix.app.chat.message.ChatMessageTextViewModel ViewModel = this.viewModel;
		int viewModelIsSenderChangedViewVISIBLEViewGONE = 0;
		boolean viewModelIsSenderChanged = false;

		if ((dirtyFlags & 0xfL) != 0) {
			if ((dirtyFlags & 0xbL) != 0) {
				if (ViewModel != null) {
					viewModelMessage = ViewModel.getMessage();
				}
			}
			if ((dirtyFlags & 0xdL) != 0) {
				if (ViewModel != null) {
					viewModelIsSenderChanged = ViewModel.isSenderChanged();
				}
				if((dirtyFlags & 0xdL) != 0) {
					if(viewModelIsSenderChanged) {
							dirtyFlags |= 0x20L;
					}
					else {
							dirtyFlags |= 0x10L;
					}
				}
				// true gives VISIBLE. False, or a null view model, gives GONE, which also removes
				// the divider's space from the layout.
				viewModelIsSenderChangedViewVISIBLEViewGONE = viewModelIsSenderChanged ? android.view.View.VISIBLE : android.view.View.GONE;
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {
			this.divider.setVisibility(viewModelIsSenderChangedViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xbL) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelMessage);
		}
	}
}
