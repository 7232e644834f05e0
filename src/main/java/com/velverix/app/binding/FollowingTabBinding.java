/*
 * Concrete data binding for a layout holding a TabLayout, with one observed field typed
 * ChannelDetailsDebugLog. The constructor collects the views through mapBindings, passes the
 * TabLayout to TabOnlyBinding and keeps the root. Changes reported through onFieldChange are
 * routed to onViewModelChanged, which sets a dirty bit. executeBindings clears the bits without
 * binding any values.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.R;
import com.velverix.app.channeldetails.items.ChannelDetailsDebugLog;

public class FollowingTabBinding extends TabOnlyBinding  {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		// Slot 0 of the bindings array is the root, so the TabLayout goes to slot 1.
		viewIdMap.put(R.id.tabs_following_channel_details, 1);
	}
	// views
	private final ConstraintLayout rootLayout;

	public FollowingTabBinding(DataBindingComponent bindingComponent, View root) {
		// The 2 is the array size: the root plus the TabLayout.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
	}
	private FollowingTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 declares one observed local field, which onFieldChange handles as id 0.
		super(bindingComponent, root, 1
			, (TabLayout) bindings[1]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 marks a full rebind, kept apart from bit 0x1, which onViewModelChanged
				// uses for model changes.
				dirtyFlags = 0x2L;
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

	/**
	 * Only field id 0, the id data binding uses to report that all properties changed, sets bit
	 * 0x1 and returns true; any other id returns false, so no rebind is recorded for it.
	 */
	private boolean onViewModelChanged(ChannelDetailsDebugLog viewModel, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}


	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the only observed slot; any other id returns false.
		switch (localFieldId) {
			case 0 :
				return onViewModelChanged((ChannelDetailsDebugLog) object, fieldId);
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
	@Override
	public void setTabData(ChannelDetailsDebugLog tabData) {
	}

}
