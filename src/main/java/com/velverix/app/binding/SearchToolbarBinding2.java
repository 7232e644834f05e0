/*
 * Keeps the search toolbar views in step with a SearchAthleteViewModel and passes user input back
 * to it. Property changes from the registered view model arrive through onFieldChange and
 * onChangeViewModel, which set bits in mDirtyFlags. executeBindings later takes a snapshot of
 * those bits, clears them, reads only the properties whose masks are hit and pushes the results to
 * the views. Text edits reach the view model through one reused SearchTextWatcher, and taps on
 * saveButton and iconImage reach it through onItemClick. mDirtyFlags is shared by all these paths
 * and is only touched while holding the instance lock.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch.SearchAthleteViewModel;
import com.velverix.app.views.athleteandfollowers.SearchFollowerRivalsAdapter;

public class SearchToolbarBinding2 extends SearchToolbarBinding implements PositionClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps the views that have ids but no binding expression to slots 6 to 9 of the bindings
     * array; the root sits at 0 and the bound views at 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 6);
        sViewsWithIds.put(R.id.cl_search_view, 7);
        sViewsWithIds.put(R.id.img_search, 8);
        sViewsWithIds.put(R.id.separator_view, 9);
    }

    @Nullable
    private final View.OnClickListener mClickListener1;
    @Nullable
    private final View.OnClickListener mClickListener2;
    /**
     * Starts with every bit set, so the binding reports pending work from creation, and the
     * constructor's invalidateAll then narrows it to 0x40. Bit 0x1 means a new view model or a
     * change with BR._all, 0x2 to 0x20 each mark one property (0x4 is query), and 0x40 forces a
     * full rebind that also attaches the click listeners.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Created lazily on the first bind that has a view model, then rebound rather than recreated
     * when the view model changes.
     */
    private SearchTextWatcher mSearchWatcher;

    public SearchToolbarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for ten slots, covering indices 0 to 9 that the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatButton) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[1],
                (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[6],
                (androidx.appcompat.widget.AppCompatImageView) bindings[8],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.view.View) bindings[9],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find the bound views; views with plain ids keep
        // theirs.
        this.saveButton.setTag(null);
        this.searchInput.setTag(null);
        this.iconImage.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.resultList.setTag(null);
        this.emptyText.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mClickListener2 = new PositionClickListener(this, 2);
        mClickListener1 = new PositionClickListener(this, 1);
        // Has to run after the listeners exist, because the first pass attaches them when bit 0x40
        // is set.
        invalidateAll();
    }

    // Field ids are the generated ids of the view model's bindable properties.
    private boolean onChangeViewModel(SearchAthleteViewModel ViewModel, int fieldId) {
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
        } else if (fieldId == 517) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 379) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and resetting under the lock means a change reported while the views
        // are being updated sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHint = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged searchInputTextWatcher = null;
        SearchFollowerRivalsAdapter inputAdapter = null;
        int emptyTextVisibility = 0;
        android.graphics.drawable.Drawable saveButtonAndroidBgSaveButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectOverrideSaveButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = null;
        int iconImageVisibility = 0;
        java.lang.String viewModelQuery = null;
        boolean viewModelIsFirstPage = false;
        int saveButtonAndroidTextColorViewModelIsFirstPageWhiteOneWhiteThreeWhiteTwo = 0;
        int resultListVisibility = 0;
        // Read once into a local so the whole pass works with one view model reference.
        SearchAthleteViewModel viewModel = this.viewModel;
        boolean viewModelIsEmpty = false;
        boolean viewModelHasQuery = false;

        // 0x7f covers bits 0x1 to 0x40, and every apply mask below lies inside it, so with none of
        // them set nothing is read or applied.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each read mask is 0x41 plus one property bit, so a new view model or a full rebind
            // reads everything again, while a single change reads only its own property. With no
            // view model isEmpty stays false, which shows resultList and hides emptyText.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelIsEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.isEmpty ? View.VISIBLE : View.GONE
                emptyTextVisibility = (viewModelIsEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.isEmpty ? View.GONE : View.VISIBLE
                resultListVisibility = (viewModelIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The clear icon shows only when hasQuery is true; it stays GONE when hasQuery is
            // false or there is no view model.
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasQuery
                    viewModelHasQuery = viewModel.getHasQuery();
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModelHasQuery) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.hasQuery ? View.VISIBLE : View.GONE
                iconImageVisibility = (viewModelHasQuery) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Only a new view model or a full rebind refreshes the adapter and the watcher target,
            // since neither has a property bit of its own.
            if ((dirtyFlags & 0x41L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    inputAdapter = viewModel.getAdapter();
                    // read viewModel::onQueryChanged
                    searchInputTextWatcher = (((mSearchWatcher == null) ? (mSearchWatcher = new SearchTextWatcher()) : mSearchWatcher).bindViewModel(viewModel));
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    // read viewModel.query
                    viewModelQuery = viewModel.getQuery();
                }
            }
            // When isFirstPage is true, the save button is enabled with whiteOne text and the
            // brand blue background. When it is false or there is no view model, the button is
            // disabled with whiteThree text and the disabled background.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFirstPage
                    viewModelIsFirstPage = viewModel.isFirstPage();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelIsFirstPage) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                }


                // read viewModel.isFirstPage ? @color/whiteOne : @color/whiteThree
                saveButtonAndroidTextColorViewModelIsFirstPageWhiteOneWhiteThreeWhiteTwo = (viewModelIsFirstPage) ? getColorFromResource(this.saveButton, R.color.whiteOne) : getColorFromResource(this.saveButton, R.color.whiteThree);
                // read viewModel.isFirstPage ? @drawable/rounded_corner_brand_blue_btn_ripple_effect : @drawable/rounded_corner_btn_ripple_effect_disabled
                saveButtonAndroidBgSaveButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectOverrideSaveButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.saveButton.getContext(), (viewModelIsFirstPage) ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect : R.drawable.rounded_corner_btn_ripple_effect_disabled);
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                }
            }
        }

        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.saveButton, saveButtonAndroidBgSaveButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectOverrideSaveButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled);
            this.saveButton.setEnabled(viewModelIsFirstPage);
            this.saveButton.setTextColor(saveButtonAndroidTextColorViewModelIsFirstPageWhiteOneWhiteThreeWhiteTwo);
        }
        // Only a full rebind sets these; the listener objects are fixed in the constructor, so
        // property changes skip this block.
        if ((dirtyFlags & 0x40L) != 0) {

            this.saveButton.setOnClickListener(mClickListener2);
            this.iconImage.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.searchInput.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelQuery);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Goes into the on-text-changed slot of setTextWatcher; a null watcher leaves that
            // slot empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, searchInputTextWatcher, null, null);
            com.velverix.app.ui.bindings.RecyclerBindingAdapters.bindAdapter(this.resultList, inputAdapter);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.iconImage.setVisibility(iconImageVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.resultList.setVisibility(resultListVisibility);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. Every apply mask includes 0x40, so
            // the next pass reads every property again and attaches the click listeners again.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model registered in setViewModel, and no other slot is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SearchAthleteViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchAthleteViewModel ViewModel) {
        // Registers before storing, so later property changes of the new view model arrive through
        // slot 0 of onFieldChange; passing null stops observing the old one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 alone reaches every read block, since each mask includes it.
            mDirtyFlags |= 0x1L;
        }
        // generated id of the view model variable
        notifyPropertyChanged(516);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // A tap does nothing when there is no view model or when sourceId is neither 1 nor 2.
        SearchAthleteViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch (sourceId) {
                case (2): {
                    viewModel.submitSelected();
                    break;
                }
                case (1): {
                    viewModel.clearQuery();
                    break;
                }
            }
        }
    }

    /**
     * Hands text-change callbacks to the view model's onQueryChanged, passing all four arguments
     * on unchanged.
     */
    public static class SearchTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private SearchAthleteViewModel mViewModel;

        public SearchTextWatcher bindViewModel(SearchAthleteViewModel value) {
            this.mViewModel = value;
            // Returning null for a null view model lets the caller install no watcher at all.
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {
            mViewModel.onQueryChanged(p0, p1, p2, p3);
        }
    }
}
