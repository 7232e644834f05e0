/*
 * Binds a search results layout to a PopularVideosViewModel. An image and a title show only when
 * the item is expanded, the list and the message swap visibility on the empty state, and the
 * binding also sets the message text and the list adapter. setItem and property notifications set
 * dirty bits: 1 for a new item, 2, 4 and 8 for fields 847, 455 and 669, and 16 for a full rebind.
 * executeBindings clears these bits and updates only the views whose masks match.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.PopularVideosViewModel;
import com.velverix.app.views.search.SearchVideoAdapter;

public class SearchResultBinding2 extends ImageListBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = null;
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets 16.
	 */
	private long dirtyFlags = -1L;

	public SearchResultBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 view slots are collected; sViewsWithIds is null, so every view comes from a layout
		// tag.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
	}

	private SearchResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (AppCompatImageView) bindings[1], (RecyclerView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
		this.imageView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.recyclerView.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		SearchVideoAdapter viewModelGetSearchAdapter = null;
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		PopularVideosViewModel viewModel = item;
		int viewGone;
		String viewModelGetMessage;
		int listVisibility;
		int messageVisibility;

		// 31 covers all five bits; with none set, none of the setters below run.
		if ((dirtyFlags & 31) != 0) {

			// 19 is 16, 2 and 1. A null item counts as not expanded, which hides the image and the
			// title.
			long expandedFlags = dirtyFlags & 19;
			if (expandedFlags != 0) {
				boolean viewModelExpanded;
				if (viewModel != null) {

					viewModelExpanded = viewModel.getExpanded();
				} else {
					viewModelExpanded = false;
				}

				if (expandedFlags != 0) {

					dirtyFlags |= viewModelExpanded ? 256 : 128;
				}

				viewGone = viewModelExpanded ? View.VISIBLE : View.GONE;
			} else {
				viewGone = View.VISIBLE;
			}

			if ((dirtyFlags & 21) != 0 && viewModel != null) {

				viewModelGetMessage = viewModel.getMessage();
			} else {
				viewModelGetMessage = null;
			}

			long emptyFlags = dirtyFlags & 25;
			if (emptyFlags != 0) {

				// safeUnbox turns a null empty state, or a missing item, into false, so the list
				// is VISIBLE and the message is GONE.
				boolean viewModelIsEmpty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getEmptyState() : null);

				if (emptyFlags != 0) {
					if (viewModelIsEmpty) {

						dirtyFlags |= 64;

						dirtyFlags |= 1024;
					} else {

						dirtyFlags |= 32;

						dirtyFlags |= 512;
					}
				}

				// an empty result shows the message instead of the list
				messageVisibility = viewModelIsEmpty ? View.VISIBLE : View.GONE;
				listVisibility = viewModelIsEmpty ? View.GONE : View.VISIBLE;
			} else {
				listVisibility = View.VISIBLE;
				messageVisibility = View.VISIBLE;
			}

			// The adapter is fetched only on bit 1 or 16, so a field notification never swaps it;
			// with a null item, a null adapter is passed on.
			if ((dirtyFlags & 17) != 0) {

				if (viewModel != null) {

					viewModelGetSearchAdapter = viewModel.getSearchAdapter();

				}
			}
		} else {
			viewModelGetMessage = null;
			viewGone = View.VISIBLE;
			listVisibility = View.VISIBLE;
			messageVisibility = View.VISIBLE;
		}

		if ((dirtyFlags & 19) != 0) {

			imageView.setVisibility(viewGone);

			titleText.setVisibility(viewGone);
		}

		if ((dirtyFlags & 25) != 0) {

			recyclerView.setVisibility(listVisibility);

			subtitleText.setVisibility(messageVisibility);
		}

		if ((dirtyFlags & 17) != 0) {

			PopularVideosViewModel.bindAdapter(recyclerView, viewModelGetSearchAdapter);
		}

		if ((dirtyFlags & 21) != 0) {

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
			this.dirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeViewModel((PopularVideosViewModel) object, fieldId);
		default:
			return false;
		}
	}

	/**
	 * Each id maps to one bit. fieldId 0 sets bit 1, which every mask includes, so it refreshes
	 * all views; any other id returns false.
	 */
	private boolean onChangeViewModel(PopularVideosViewModel viewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		} else if (fieldId == 847) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		} else if (fieldId == 455) {
			synchronized (this) {
				this.dirtyFlags |= 4L;
			}
			return true;
		} else if (fieldId == 669) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setItem(@Nullable PopularVideosViewModel item) {
		// Moves the slot 0 registration to the new item, then sets bit 1 so the next pass rereads
		// every value, including the adapter.
		this.updateRegistration(0, item);
		this.item = item;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		this.notifyPropertyChanged(543);
		super.requestRebind();
	}
}
