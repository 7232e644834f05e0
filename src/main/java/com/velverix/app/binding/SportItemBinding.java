/*
 * Binds a sport list row to a SportsItemViewModel: the label shows getSportName, and taps on the
 * inner layout call onSportClicked through onItemClick. setViewModel, invalidateAll and observed
 * property changes set bits in mDirtyFlags. executeBindings copies and clears those bits and uses
 * them to decide what to refresh.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class SportItemBinding extends ItemIconBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // img_sport has no expression and becomes slot 3. It is handed to the base class but not
        // bound here.
        sViewsWithIds.put(com.velverix.app.R.id.img_sport, 3);
    }

	private long mDirtyFlags = -1L;
	private final ConstraintLayout mRootLayout;
	private final android.view.View.OnClickListener mClickListener;

	public SportItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private SportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the outer root, 1 the inner layout that receives the click listener, 2 the
		// label and 3 the sport image.
		super(bindingComponent, root, 1 , (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]);
		this.rootLayout.setTag(null);
		mRootLayout = (ConstraintLayout) bindings[0];
		mRootLayout.setTag(null);
		this.label.setTag(null);
		setRootTag(root);
		mClickListener = new com.velverix.app.listeners.PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x4 is the full-rebind bit, and only it attaches the click listener.
			mDirtyFlags = 4L;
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
				return onChangeViewModel((com.velverix.app.challenge.viewmodel.SportsItemViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the values of the generated BR class
	private boolean onChangeViewModel(com.velverix.app.challenge.viewmodel.SportsItemViewModel ViewModel, int fieldId) {
		// Bits: 0x1 is the whole view model and 0x2 is id 373 (sport name). Any other id returns
		// false and requests no rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		else if (fieldId == 373) {
			synchronized(this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(com.velverix.app.challenge.viewmodel.SportsItemViewModel ViewModel) {
		// Observation slot 0 moves to the new view model, so its changes reach onFieldChange.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(798);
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
		String viewModelSportName = null;
		com.velverix.app.challenge.viewmodel.SportsItemViewModel ViewModel = this.viewModel;

		// 0x7 is bits 1, 2 and 4, so a new view model, a name change or a full rebind all re-read
		// the name. A null view model leaves it null, and the label is set with null.
		if ((dirtyFlags & 0x7L) != 0) {
			if (ViewModel != null) {
				viewModelSportName = ViewModel.getSportName();
			}
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// The listener goes on rootLayout, the inner layout, not on mRootLayout.
			this.rootLayout.setOnClickListener(mClickListener);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelSportName);
		}
	}

	@Override
	public final void onItemClick(int id, android.view.View callbackArg_0) {
		com.velverix.app.challenge.viewmodel.SportsItemViewModel ViewModel = this.viewModel;
		// The id and the view are ignored. With no view model bound, the click does nothing.
		boolean viewModelNotNull = ViewModel != null;
		if (viewModelNotNull) {
			ViewModel.onSportClicked();
		}
	}
}
