/*
 * Concrete data binding for a reels item with a label, an action button, two icons and a user
 * image, observing a WatchNowViewModel as its user data. The constructor maps the views, passes
 * them to AvatarBaseBinding, clears the binding tags and creates a PositionClickListener that
 * calls back into onItemClick. invalidateAll sets bit 0x2, and executeBindings then attaches that
 * listener to actionButton. setUserData registers the model under local field 0 and sets bit 0x1,
 * and a click forwards to the model's onWatchNowClick.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.watchnow.WatchNowViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReelsItemBinding extends AvatarBaseBinding implements PositionClickListener.ClickCallback  {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		// Slot 0 is the root and slot 1 is the action button; slot 1 is not in this map, so
		// mapBindings has to find that view in the layout by its binding tag.
		viewIdMap.put(R.id.reels_icon, 2);
		viewIdMap.put(R.id.reels_share_icon, 3);
		viewIdMap.put(R.id.highlight_reel_label, 4);
		viewIdMap.put(R.id.reels_user_image, 5);
	}
	// views
	private final ConstraintLayout rootLayout;
	// listeners
	private final View.OnClickListener clickListener;

	public ReelsItemBinding(DataBindingComponent bindingComponent, View root) {
		// The 6 is the array size: the root, the action button and the four mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
	}
	private ReelsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 declares one observed local field, the user data registered in setUserData.
		super(bindingComponent, root, 1
			, (AppCompatTextView) bindings[4]
			, (AppCompatButton) bindings[1]
			, (AppCompatImageView) bindings[2]
			, (AppCompatImageView) bindings[3]
			, (CircleImageView) bindings[5]
			);
		// Clears the binding tag that identified the button during mapBindings.
		this.actionButton.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// listeners
		clickListener = new PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 is the only bit executeBindings checks, so only a full invalidate
				// attaches the click listener.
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
	 * Field id 0, which data binding uses when every property changed, sets bit 0x1 and returns
	 * true; any other id returns false.
	 */
	private boolean onViewModelChanged(WatchNowViewModel viewModel, int fieldId) {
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
		switch (localFieldId) {
			case 0 :
				return onViewModelChanged((WatchNowViewModel) object, fieldId);
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		// The flags are copied to a local and reset inside the lock, so changes that arrive during
		// binding set fresh bits for the next pass. For example, flags 0x2 give 0x2 & 0x2 = 2, so
		// the listener is set; flags 0x1 from setUserData alone give 0x1 & 0x2 = 0, so nothing is
		// rebound.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x2L) != 0) {
			this.actionButton.setOnClickListener(clickListener);
		}
	}
	@Override
	public void setUserData(WatchNowViewModel userData) {
		updateRegistration(0, userData);
		this.userData = userData;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// The number passed is the library-assigned property id for this binding variable and must
		// match it.
		notifyPropertyChanged(955);
		super.requestRebind();
	}
	// Callback Functions
	@Override
	public final void onItemClick(final int positionData, final View v) {
		// localize variables for thread safety
		WatchNowViewModel viewModel = this.userData;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;

		// The field is read into a local once, so a concurrent setUserData cannot replace it
		// between the null check and the call; a null model makes the click a no-op.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {


			viewModel.onWatchNowClick();
		}
	}
}
