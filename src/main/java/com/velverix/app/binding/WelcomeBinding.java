/*
 * Binds a small welcome dialog layout to a RecoveryViewModel, with subtitleText showing the view
 * model's message. Two PositionClickListener instances route taps on closeButton and titleText
 * through onItemClick to openLogin and navigateBack. Dirty bit 1 marks a new view model, bit 2
 * marks field 177 and bit 4 marks a full rebind. executeBindings clears these bits, resets the
 * text whenever any bit is set, and attaches the listeners only on bit 4.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.recovery.viewmodel.RecoveryViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class WelcomeBinding extends ToolbarScreenBinding2 implements PositionClickListener.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header_toolbar_container, 4);
		sViewsWithIds.put(R.id.dialog_title, 5);
		sViewsWithIds.put(R.id.img_welcome_sckateboard, 6);
		sViewsWithIds.put(R.id.view_divider, 7);
		sViewsWithIds.put(R.id.tv_bottom_padding, 8);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	@NonNull
	private final View.OnClickListener dismissClick;
	@NonNull
	private final View.OnClickListener cancelClick;
	/**
	 * -1 keeps a pass pending until invalidateAll narrows it to 4.
	 */
	private long dirtyFlags = -1L;

	public WelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
	}

	private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (AppCompatButton) bindings[3], (AppCompatTextView) bindings[5], (ToolbarView) bindings[4], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (View) bindings[7]);
		this.closeButton.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		setRootTag(root);
		// Ids 2 and 1 select openLogin and navigateBack in onItemClick.
		dismissClick = new PositionClickListener(this, 2);
		cancelClick = new PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		RecoveryViewModel viewModel = mViewModel;
		String viewModelGetMessage = null;

		// 7 covers all three bits. A null view model leaves the message null, which clears the
		// subtitle text.
		if ((dirtyFlags & 7) != 0) {

			if (viewModel != null) {

				viewModelGetMessage = viewModel.getMessage();
			}
		}

		// Listeners are attached only on a full rebind. They look up mViewModel when tapped, so a
		// view model set later needs no re-attach.
		if ((dirtyFlags & 4) != 0) {

			closeButton.setOnClickListener(dismissClick);

			titleText.setOnClickListener(cancelClick);
		}

		if ((dirtyFlags & 7) != 0) {

			TextViewBindingAdapter.setText(subtitleText, viewModelGetMessage);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeViewModel((RecoveryViewModel) object, fieldId);
		default:
			return false;
		}
	}

	/**
	 * fieldId 0 and 177 each set a bit that the message mask includes; any other id returns false
	 * and triggers no rebind.
	 */
	private boolean onChangeViewModel(RecoveryViewModel viewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		} else if (fieldId == 177) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setViewModel(@Nullable RecoveryViewModel viewModel) {
		// Moves the change registration to the new view model before storing it; bit 1 then makes
		// the next pass reread the message.
		this.updateRegistration(0, viewModel);
		this.mViewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		this.notifyPropertyChanged(485);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int callbackArg_1, View callbackArg_0) {
		RecoveryViewModel viewModel;
		boolean viewModelGoogleLoginClick = false;
		switch (callbackArg_1) {
		case 1:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.navigateBack();
			}
			return;
		case 2:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.openLogin();
			}
		default:
		}
	}
}
