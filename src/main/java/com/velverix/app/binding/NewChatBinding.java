/*
 * Binds a new-chat user search screen to a NewChatUserViewModel. Model property changes set dirty
 * bits, and executeBindings reads only the affected values and applies them to the search field,
 * the clear image, the results list and three text views. Typing in the search field reaches the
 * model through one lazily created SearchTextWatcher that is pointed at each new model. A tap on
 * the clear image goes through a PositionClickListener to onItemClick. The model is the only
 * observed local field.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.userprofile.NewChatUserViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.newchat.NewChatUserAdapter;

public class NewChatBinding extends SearchBinding5 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots 7 to 9 of the 10-slot bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 7);
        sViewsWithIds.put(R.id.cl_user_search_view, 8);
        sViewsWithIds.put(R.id.tv_to, 9);
    }

    /**
     * Created on the first bind that has a model and then reused; only its model reference
     * changes.
     */
    private SearchTextWatcher mSearchWatcher;

    /**
     * Bits 0x1 to 0x80 match the property ids in onChangeNewChatViewModel, and 0x100 is the
     * full-bind bit from invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mListener1;

    public NewChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NewChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that one observable local field, the view model, is tracked.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[8],
                (AppCompatAutoCompleteTextView) bindings[1],
                (ToolbarView) bindings[7],
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[6],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[9]);
        // Clearing the tags drops the markers mapBindings used to locate these views.
        this.searchInput.setTag(null);
        this.clearImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.resultsList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // The single listener goes on the clear image, and its number is ignored by onItemClick.
        this.mListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed under the lock, so a change made during the pass schedules
        // another one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String hint = null;
        NewChatUserAdapter adapter = null;
        SearchTextWatcher textWatcher = null;
        int detailsVisibility = 0;
        int clearVisibility = 0;
        int avatarVisibility = 0;
        int primaryTextVisibility = 0;
        int badgeTextVisibility = 0;
        String text2 = null;
        NewChatUserViewModel viewModel = this.viewModel;
        String text1 = null;


        // 0x1ff covers all tracked bits, and each inner test adds 0x1 and 0x100 to one property
        // bit. For example, a mask of 0x10 (loading changed) passes only 0x111 and updates just
        // the two swapped texts.
        if ((dirtyFlags & 0x1ffL) != 0L) {

            // The adapter and the watcher are refreshed only when the model itself is replaced or
            // on a full bind, not on single-property changes.
            if ((dirtyFlags & 0x101L) != 0L) {


                if (viewModel != null) {


                    adapter = viewModel.getAdapter();


                    textWatcher = mSearchWatcher;
                    if (textWatcher == null) {
                        textWatcher = new SearchTextWatcher();
                        this.mSearchWatcher = textWatcher;
                    }

                    // Inside this null check bindViewModel always receives a model, so it returns
                    // the shared instance. With no model, textWatcher stays null.
                    textWatcher = textWatcher.bindViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x121L) != 0L) {

                if (viewModel != null) {

                    text1 = viewModel.getRecentLabel();
                }
            }
            if ((dirtyFlags & 0x141L) != 0L) {

                boolean loadingMore = false;
                if (viewModel != null) {

                    loadingMore = viewModel.isLoadingMore();
                }
                if ((dirtyFlags & 0x141L) != 0L) {
                    if (loadingMore) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // The title text is VISIBLE (0) only while more results are loading, and GONE (8)
                // otherwise.
                detailsVisibility = loadingMore ? 0x0 : 0x8;
            }
            if ((dirtyFlags & 0x181L) != 0L) {

                boolean empty = false;
                if (viewModel != null) {

                    empty = viewModel.isEmpty();
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    if (empty) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // The results list is GONE when the model reports empty. With no model, empty
                // stays false, so the list is shown.
                clearVisibility = empty ? 0x8 : 0x0;
            }
            if ((dirtyFlags & 0x109L) != 0L) {

                boolean searchActive = safeUnbox(viewModel != null ? viewModel.getSearchActive() : null);
                if ((dirtyFlags & 0x109L) != 0L) {
                    if (searchActive) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The clear image is shown only while a search is active; safeUnbox reads a null
                // Boolean as false.
                avatarVisibility = searchActive ? 0x0 : 0x8;
            }
            if ((dirtyFlags & 0x111L) != 0L) {

                boolean loading = false;
                if (viewModel != null) {


                    loading = viewModel.isLoading();
                }


                if ((dirtyFlags & 0x111L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }

                // The two texts swap: while loading, countText is visible and subtitleText is
                // gone, and the reverse holds when idle.
                badgeTextVisibility = loading ? 0x0 : 0x8;
                primaryTextVisibility = loading ? 0x8 : 0x0;
            }
            // Bit 0x2 re-reads the hint; a null model leaves it null.
            if ((dirtyFlags & 0x103L) != 0L) {
                if (viewModel != null) {
                    hint = viewModel.getSearchHint();
                }
            }
            if ((dirtyFlags & 0x105L) != 0L) {
                if (viewModel != null) {
                    text2 = viewModel.getSearchText();
                }
            }
        }


        if ((dirtyFlags & 0x103L) != 0L) {
            this.searchInput.setHint(hint);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            TextViewBindingAdapter.setText(this.searchInput, text2);
        }
        if ((dirtyFlags & 0x101L) != 0L) {

            // Only the on-change callback is supplied, so only text changes are forwarded. With no
            // model, null is passed there as well.
            TextViewBindingAdapter.setTextWatcher(this.searchInput
                    , null
                    , textWatcher
                    , null
                    , null);
            // The adapter reaches the list through the view model's static binder.
            NewChatUserViewModel.bindAdapter(this.resultsList, adapter);
        }
        // The click listener is attached only on the full bind, and it reads the model when
        // tapped.
        if ((dirtyFlags & 0x100L) != 0L) {

            this.clearImage.setOnClickListener(mListener1);
        }
        if ((dirtyFlags & 0x109L) != 0L) {

            this.clearImage.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0L) {

            this.resultsList.setVisibility(clearVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0L) {

            this.titleText.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0L) {

            TextViewBindingAdapter.setText(this.subtitleText, text1);
        }
        if ((dirtyFlags & 0x111L) != 0L) {

            this.subtitleText.setVisibility(primaryTextVisibility);
            this.countText.setVisibility(badgeTextVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is only this binding's mask, since there are no included bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100, which every update mask includes, so a full refresh needs no other
            // bits.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNewChatViewModel((NewChatUserViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated property ids of the bound model
    private boolean onChangeNewChatViewModel(NewChatUserViewModel NewChatViewModel, int fieldId) {
        // Returning true asks for a rebind; ids not listed return false and set nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 524) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.query) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.searchActive) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.loading) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.recentLabel) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.loadingMore) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.empty) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NewChatUserViewModel NewChatViewModel) {
        // Moves observation to the new model so its property changes reach onFieldChange as local
        // field 0.
        updateRegistration(0, NewChatViewModel);
        this.viewModel = NewChatViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every update mask, so the adapter, the watcher and all texts are
            // re-read on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(945);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Only one listener exists, so the position is not checked; a null model makes the tap do
        // nothing.
        final NewChatUserViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.clearSearch();
        }
    }

    /**
     * Adapts the binding library's text-change callback to the view model by forwarding the same
     * arguments to onQueryChanged.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private NewChatUserViewModel mViewModel;

        /**
         * Returns itself when given a model, so the result can go straight to setTextWatcher, or
         * null so that no callback is installed.
         */
        public SearchTextWatcher bindViewModel(NewChatUserViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Expects bindViewModel to have set a model first. The arguments are the TextWatcher
            // values: the new text, where the change starts, how many characters were replaced and
            // how many were inserted.
            this.mViewModel.onQueryChanged(s, start, before, count);
        }
    }
}
